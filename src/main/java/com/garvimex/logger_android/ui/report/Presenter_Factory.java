/*
 * Dagger factory for Presenter, which takes no dependencies: create hands back one shared
 * INSTANCE, while get and newPresenter build a new Presenter on each call.
 */
package com.garvimex.logger_android.ui.report;

import dagger.internal.Factory;

public final class Presenter_Factory implements Factory<Presenter> {
  private static final Presenter_Factory INSTANCE = new Presenter_Factory();

  @Override
  public Presenter get() {
    return new Presenter();
  }

  public static Presenter_Factory create() {
    return INSTANCE;
  }

  public static Presenter newPresenter() {
    return new Presenter();
  }
}

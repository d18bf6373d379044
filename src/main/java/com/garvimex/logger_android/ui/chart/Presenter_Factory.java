/*
 * Supplies Presenter instances through Dagger's Factory interface: get creates a new Presenter on
 * each call, with a DataManager taken from the provider.
 */
package com.garvimex.logger_android.ui.chart;

import com.garvimex.logger_android.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Presenter_Factory implements Factory<Presenter> {
  private final Provider<DataManager> dataManagerProvider;

  public Presenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public Presenter get() {
    return new Presenter(dataManagerProvider.get());
  }

  public static Presenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new Presenter_Factory(dataManagerProvider);
  }

  /**
   * Creates a Presenter directly from a given DataManager, without a provider.
   */
  public static Presenter newPresenter(DataManager dataManager) {
    return new Presenter(dataManager);
  }
}

/*
 * Creates Presenter instances for dependency injection: it keeps providers for DataManager and
 * Logger and, on each get(), builds a new Presenter from the values they return. create wraps the
 * two providers in a factory, and newPresenter builds a Presenter directly from objects already at
 * hand.
 */
package com.garvimex.logger_android.ui.main;

import com.garvimex.logger_android.DataManager;
import com.garvimex.logger_android.model.Logger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Presenter_Factory implements Factory<Presenter> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<Logger> loggerProvider;

  public Presenter_Factory(Provider<DataManager> dataManagerProvider,
      Provider<Logger> loggerProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public Presenter get() {
    return new Presenter(dataManagerProvider.get(), loggerProvider.get());
  }

  public static Presenter_Factory create(Provider<DataManager> dataManagerProvider,
      Provider<Logger> loggerProvider) {
    return new Presenter_Factory(dataManagerProvider, loggerProvider);
  }

  /** Proxies a call to {@link Presenter#Presenter} */
  public static Presenter newPresenter(DataManager dataManager, Logger logger) {
    return new Presenter(dataManager, logger);
  }
}

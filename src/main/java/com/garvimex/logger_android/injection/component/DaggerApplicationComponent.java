/*
 * Implements ApplicationComponent from a single ApplicationModule. The Builder requires the
 * module, the constructor keeps it, and initialize() creates a memoizing provider for the
 * application, Realm, USB service, USB receiver and data manager. The accessor methods just read
 * those providers, so each returns one instance per component. context() is the exception: it asks
 * the module again on every call.
 */
package com.garvimex.logger_android.injection.component;

import android.app.Application;
import android.content.Context;

import com.garvimex.logger_android.DataManager;
import com.garvimex.logger_android.DataManager_Factory;
import com.garvimex.logger_android.injection.module.ApplicationModule;
import com.garvimex.logger_android.injection.module.ApplicationModule_ProvideApplicationFactory;
import com.garvimex.logger_android.injection.module.ApplicationModule_ProvideContextFactory;
import com.garvimex.logger_android.injection.module.ApplicationModule_ProvideRealmFactory;
import com.garvimex.logger_android.injection.module.ApplicationModule_ProvideServiceFactory;
import com.garvimex.logger_android.ui.main.UsbReceiver;
import com.garvimex.logger_android.ui.main.UsbReceiver_Factory;
import com.garvimex.logger_android.ui.main.UsbService;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.realm.Realm;

import javax.inject.Provider;

public final class DaggerApplicationComponent implements ApplicationComponent {
  private Provider<Application> provideApplicationProvider;

  /**
   * Used only by dataManagerProvider; no accessor exposes Realm directly.
   */
  private Provider<Realm> provideRealmProvider;

  private Provider<DataManager> dataManagerProvider;

  private Provider<UsbService> provideServiceProvider;

  private Provider<UsbReceiver> usbReceiverProvider;

  private final ApplicationModule applicationModule;

  private DaggerApplicationComponent(ApplicationModule applicationModuleParam) {

    this.applicationModule = applicationModuleParam;
    initialize(applicationModuleParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final ApplicationModule applicationModuleParam) {
    this.provideApplicationProvider = DoubleCheck.provider(ApplicationModule_ProvideApplicationFactory.create(applicationModuleParam));
    this.provideRealmProvider = DoubleCheck.provider(ApplicationModule_ProvideRealmFactory.create(applicationModuleParam));
    this.provideServiceProvider = DoubleCheck.provider(ApplicationModule_ProvideServiceFactory.create(applicationModuleParam));
    this.usbReceiverProvider = DoubleCheck.provider(UsbReceiver_Factory.create());
    // Created last because it receives the Realm, service and receiver providers as arguments;
    // moving it earlier would pass it null fields. Because it gets the same memoizing providers,
    // anything DataManager pulls from them is the same instance that usbService() and
    // usbreceiver() return.
    this.dataManagerProvider = DoubleCheck.provider(DataManager_Factory.create(provideRealmProvider, provideServiceProvider, usbReceiverProvider));
  }


  @Override
  public Context context() {
    // Not memoized: each call goes to the module's provide method again.
    return ApplicationModule_ProvideContextFactory.proxyProvideContext(applicationModule);
  }

  @Override
  public Application application() {
    return provideApplicationProvider.get();
  }

  @Override
  public DataManager dataManager() {
    return dataManagerProvider.get();
  }

  @Override
  public UsbService usbService() {
    return provideServiceProvider.get();
  }

  @Override
  public UsbReceiver usbreceiver() {
    return usbReceiverProvider.get();
  }

  /**
   * build() throws IllegalStateException if applicationModule(...) was never called.
   */
  public static final class Builder {
    private ApplicationModule applicationModule;

    private Builder() {
    }

    public ApplicationComponent build() {
      Preconditions.checkBuilderRequirement(applicationModule, ApplicationModule.class);
      return new DaggerApplicationComponent(applicationModule);
    }

    /**
     * Null is rejected here with a NullPointerException, so a null module fails at this point
     * rather than at build().
     */
    public Builder applicationModule(ApplicationModule applicationModule) {
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }
  }
}

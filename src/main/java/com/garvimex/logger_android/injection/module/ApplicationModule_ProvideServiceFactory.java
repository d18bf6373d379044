/*
 * Supplies a UsbService for injection: get() forwards to the static proxy, which calls
 * provideService() on the stored ApplicationModule each time, so whether callers share one
 * UsbService depends on that method.
 */
package com.garvimex.logger_android.injection.module;

import com.garvimex.logger_android.ui.main.UsbService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideServiceFactory implements Factory<UsbService> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideServiceFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public UsbService get() {
    return proxyProvideService(module);
  }

  public static ApplicationModule_ProvideServiceFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideServiceFactory(module);
  }

  /**
   * A null from provideService() makes checkNotNull throw NullPointerException with the message
   * below instead of handing null to the caller.
   */
  public static UsbService proxyProvideService(ApplicationModule instance) {
    return Preconditions.checkNotNull(
        instance.provideService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Supplies the @ActivityContext Context of a ServiceModule: get() forwards to the static proxy,
 * which reads providesContext() from the stored module on every call.
 */
package com.garvimex.logger_android.injection.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ServiceModule_ProvidesContextFactory implements Factory<Context> {
  private final ServiceModule module;

  public ServiceModule_ProvidesContextFactory(ServiceModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return proxyProvidesContext(module);
  }

  public static ServiceModule_ProvidesContextFactory create(ServiceModule module) {
    return new ServiceModule_ProvidesContextFactory(module);
  }

  /**
   * A module built with a null Context makes this throw NullPointerException with the message
   * below.
   */
  public static Context proxyProvidesContext(ServiceModule instance) {
    return Preconditions.checkNotNull(
        instance.providesContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

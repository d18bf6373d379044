/*
 * Supplies the Context held by a BroadCastReceiverModule: get() forwards to the static proxy,
 * which calls providesContext() on the stored module per request and so returns the module's
 * constructor argument.
 */
package com.garvimex.logger_android.injection.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BroadCastReceiverModule_ProvidesContextFactory implements Factory<Context> {
  private final BroadCastReceiverModule module;

  public BroadCastReceiverModule_ProvidesContextFactory(BroadCastReceiverModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return proxyProvidesContext(module);
  }

  public static BroadCastReceiverModule_ProvidesContextFactory create(
      BroadCastReceiverModule module) {
    return new BroadCastReceiverModule_ProvidesContextFactory(module);
  }

  /**
   * Throws NullPointerException with the message below if the module was built with a null
   * Context, since providesContext returns it unchanged.
   */
  public static Context proxyProvidesContext(BroadCastReceiverModule instance) {
    return Preconditions.checkNotNull(
        instance.providesContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

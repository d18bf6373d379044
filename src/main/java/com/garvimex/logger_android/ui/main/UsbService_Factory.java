/*
 * Dagger factory that builds UsbService from a Context provider; get asks the provider for a
 * Context and constructs a new UsbService on each call, keeping no instance itself.
 */
package com.garvimex.logger_android.ui.main;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UsbService_Factory implements Factory<UsbService> {
  private final Provider<Context> contextProvider;

  public UsbService_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public UsbService get() {
    return new UsbService(contextProvider.get());
  }

  public static UsbService_Factory create(Provider<Context> contextProvider) {
    return new UsbService_Factory(contextProvider);
  }

  /**
   * Builds directly from a given Context, without a provider.
   */
  public static UsbService newUsbService(Context context) {
    return new UsbService(context);
  }
}

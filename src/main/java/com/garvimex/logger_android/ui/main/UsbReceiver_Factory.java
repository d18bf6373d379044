/*
 * Supplies UsbReceiver instances for injection; get and newUsbReceiver each build a new one, while
 * create always returns the one shared factory.
 */
package com.garvimex.logger_android.ui.main;

import dagger.internal.Factory;

public final class UsbReceiver_Factory implements Factory<UsbReceiver> {
  private static final UsbReceiver_Factory INSTANCE = new UsbReceiver_Factory();

  @Override
  public UsbReceiver get() {
    return new UsbReceiver();
  }

  public static UsbReceiver newUsbReceiver() {
    return new UsbReceiver();
  }

  public static UsbReceiver_Factory create() {
    return INSTANCE;
  }
}

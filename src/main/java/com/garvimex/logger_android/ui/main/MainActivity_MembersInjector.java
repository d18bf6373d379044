/*
 * Dagger MembersInjector for MainActivity: injectMembers takes one value from each of its three
 * providers and writes them into the activity's usbReceiver, mUsbService and mPresenter fields.
 * The static inject methods each set one field, so the fields can also be set one at a time.
 */
package com.garvimex.logger_android.ui.main;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<UsbReceiver> usbReceiverProvider;

  private final Provider<UsbService> mUsbServiceProvider;

  private final Provider<Presenter> mPresenterProvider;

  public MainActivity_MembersInjector(
      Provider<UsbReceiver> usbReceiverProvider,
      Provider<UsbService> mUsbServiceProvider,
      Provider<Presenter> mPresenterProvider) {
    this.usbReceiverProvider = usbReceiverProvider;
    this.mUsbServiceProvider = mUsbServiceProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<UsbReceiver> usbReceiverProvider,
      Provider<UsbService> mUsbServiceProvider,
      Provider<Presenter> mPresenterProvider) {
    return new MainActivity_MembersInjector(
        usbReceiverProvider, mUsbServiceProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // Fields are filled in this order, receiver, then service, then presenter, and each call asks
    // every provider again.
    injectUsbReceiver(instance, usbReceiverProvider.get());
    injectMUsbService(instance, mUsbServiceProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectUsbReceiver(MainActivity instance, UsbReceiver usbReceiver) {
    instance.usbReceiver = usbReceiver;
  }

  public static void injectMUsbService(MainActivity instance, UsbService mUsbService) {
    instance.mUsbService = mUsbService;
  }

  public static void injectMPresenter(MainActivity instance, Presenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}

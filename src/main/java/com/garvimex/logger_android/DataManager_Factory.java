/*
 * Builds DataManager instances for dependency injection. Each get() takes a value from every
 * provider and passes them to the constructor in the order Realm, UsbService, UsbReceiver. The
 * factory keeps no instance itself, so each get() call builds a new DataManager. create wraps the
 * providers, and newDataManager builds directly from ready values.
 */
package com.garvimex.logger_android;

import com.garvimex.logger_android.ui.main.UsbReceiver;
import com.garvimex.logger_android.ui.main.UsbService;

import dagger.internal.Factory;

import io.realm.Realm;

import javax.inject.Provider;

public final class DataManager_Factory implements Factory<DataManager> {
  private final Provider<Realm> realmProvider;

  private final Provider<UsbService> serviceProvider;

  private final Provider<UsbReceiver> usbReceiverProvider;

  public DataManager_Factory(
      Provider<Realm> realmProvider,
      Provider<UsbService> serviceProvider,
      Provider<UsbReceiver> usbReceiverProvider) {
    this.realmProvider = realmProvider;
    this.serviceProvider = serviceProvider;
    this.usbReceiverProvider = usbReceiverProvider;
  }

  @Override
  public DataManager get() {
    return new DataManager(realmProvider.get(), serviceProvider.get(), usbReceiverProvider.get());
  }

  public static DataManager_Factory create(
      Provider<Realm> realmProvider,
      Provider<UsbService> serviceProvider,
      Provider<UsbReceiver> usbReceiverProvider) {
    return new DataManager_Factory(realmProvider, serviceProvider, usbReceiverProvider);
  }

  public static DataManager newDataManager(Realm realm, UsbService service, UsbReceiver receiver) {
    return new DataManager(realm, service, receiver);
  }
}

/*
 * Injector for UsbReceiver instances, scoped PerActivity, combining the application component's
 * exposed bindings with BroadCastReceiverModule.
 */
package com.garvimex.logger_android.injection.component;

import com.garvimex.logger_android.injection.PerActivity;
import com.garvimex.logger_android.injection.module.BroadCastReceiverModule;
import com.garvimex.logger_android.ui.main.UsbReceiver;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = BroadCastReceiverModule.class)
public interface BroadcastReceiverComponent {
    void inject(UsbReceiver usbReceiver);
}

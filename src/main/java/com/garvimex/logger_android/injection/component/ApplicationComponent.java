/*
 * Root singleton injector built from ApplicationModule. Its accessor methods are the only bindings
 * that dependent components, such as the activity and receiver ones, can see.
 */
package com.garvimex.logger_android.injection.component;

import android.app.Application;
import android.content.Context;

import com.garvimex.logger_android.DataManager;
import com.garvimex.logger_android.injection.ApplicationContext;
import com.garvimex.logger_android.injection.module.ApplicationModule;
import com.garvimex.logger_android.ui.main.UsbReceiver;
import com.garvimex.logger_android.ui.main.UsbService;

import dagger.Component;

import javax.inject.Singleton;

@Component(modules = ApplicationModule.class)
@Singleton
public interface ApplicationComponent {
    /**
     * The qualifier tells this Context apart from other Context bindings.
     */
    @ApplicationContext
    Context context();

    Application application();

    DataManager dataManager();

    UsbService usbService();

    UsbReceiver usbreceiver();
}

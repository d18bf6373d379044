/*
 * Supplies application-wide objects to the Dagger graph; each @Singleton method is called at most
 * once per component.
 */
package com.garvimex.logger_android.injection.module;

import android.app.Application;
import android.content.Context;

import com.garvimex.logger_android.injection.ApplicationContext;
import com.garvimex.logger_android.ui.main.UsbService;

import dagger.Module;
import dagger.Provides;

import io.realm.Realm;

import javax.inject.Singleton;

/**
 * Provides the application, its Context, the default Realm and the one UsbService.
 */
@Module
public class ApplicationModule {
    protected final Application mApplication;

    public ApplicationModule(Application application) {
        mApplication = application;
    }

    @Provides
    @Singleton
    Application provideApplication() {
        return mApplication;
    }

    @Provides
    @ApplicationContext
    Context provideContext() {
        return mApplication;
    }

    @Provides
    @Singleton
    Realm provideRealm() {
        // Relies on LoggerApplication.onCreate having set the default Realm configuration first.
        return Realm.getDefaultInstance();
    }

    @Provides
    @Singleton
    UsbService provideService() {
        // The service receives the application, not an activity, as its context.
        return new UsbService(mApplication);
    }
}

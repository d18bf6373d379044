/*
 * Sets up app-wide state once at process start and lazily builds the Dagger application component
 * that activities reach through get(context).
 */
package com.garvimex.logger_android;

import android.app.Application;
import android.content.Context;

import com.garvimex.logger_android.injection.component.ApplicationComponent;
import com.garvimex.logger_android.injection.component.DaggerApplicationComponent;
import com.garvimex.logger_android.injection.module.ApplicationModule;
import com.garvimex.logger_android.model.NotifyModel;

import io.realm.Realm;
import io.realm.RealmConfiguration;

/**
 * Opens Realm, hands the application context to NotifyModel and holds the one application
 * component.
 */
public class LoggerApplication extends Application {

    public static Context context;

    private ApplicationComponent mApplicationComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        // Realm.init has to run before the default configuration is set and before any
        // Realm.getDefaultInstance call, such as the one in ApplicationModule.
        Realm.init(this);
        // With deleteRealmIfMigrationNeeded, a schema change deletes the stored Realm file instead
        // of migrating it.
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder().deleteRealmIfMigrationNeeded().build());
        NotifyModel.getInstance().setContext(this);
    }

    public static LoggerApplication get(Context context) {
        // Throws ClassCastException if the application object is not a LoggerApplication.
        return (LoggerApplication) context.getApplicationContext();
    }

    public ApplicationComponent getComponent() {
        if (mApplicationComponent == null) {
            mApplicationComponent = DaggerApplicationComponent.builder()
                    .applicationModule(new ApplicationModule(this))
                    .build();
        }
        return mApplicationComponent;
    }
}

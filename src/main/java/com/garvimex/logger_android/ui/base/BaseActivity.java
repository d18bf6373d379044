/*
 * Gives each activity a Dagger component that joins its own ActivityModule to the application
 * component.
 */
package com.garvimex.logger_android.ui.base;

import androidx.appcompat.app.AppCompatActivity;

import com.garvimex.logger_android.LoggerApplication;
import com.garvimex.logger_android.injection.component.ActivityComponent;
import com.garvimex.logger_android.injection.component.DaggerActivityComponent;
import com.garvimex.logger_android.injection.module.ActivityModule;

/**
 * Builds the activity component on the first call and reuses it for the life of the activity.
 */
public class BaseActivity extends AppCompatActivity {

    private ActivityComponent mActivityComponent;

    public ActivityComponent getActivityComponent() {
        if (mActivityComponent == null) {
            // Each activity instance builds its own component, so a recreated activity gets a new
            // one; LoggerApplication.get casts the application, which only works when the
            // Application class is LoggerApplication.
            mActivityComponent = DaggerActivityComponent.builder()
                    .activityModule(new ActivityModule(this))
                    .applicationComponent(LoggerApplication.get(this).getComponent())
                    .build();
        }
        return mActivityComponent;
    }
}

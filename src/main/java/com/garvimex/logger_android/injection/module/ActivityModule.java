package com.garvimex.logger_android.injection.module;

import android.app.Activity;
import android.content.Context;

import com.garvimex.logger_android.injection.ActivityContext;

import dagger.Module;
import dagger.Provides;

/**
 * Provides the activity it was built with and that activity as its @ActivityContext Context.
 */
@Module
public class ActivityModule {

    private Activity mActivity;

    public ActivityModule(Activity activity) {
        mActivity = activity;
    }

    @Provides
    Activity provideActivity() {
        return mActivity;
    }

    @Provides
    @ActivityContext
    Context providesContext() {
        return mActivity;
    }
}

/*
 * Offers the Context passed to its constructor under the @ActivityContext qualifier, so only
 * injection points carrying that qualifier receive it.
 */
package com.garvimex.logger_android.injection.module;

import android.content.Context;

import com.garvimex.logger_android.injection.ActivityContext;

import dagger.Provides;

@dagger.Module
public class ServiceModule {
    private Context mContext;

    public ServiceModule(Context context) {
        mContext = context;
    }

    @ActivityContext
    @Provides
    Context providesContext() {
        return mContext;
    }
}

/*
 * Offers the Context passed to its constructor as an injectable binding; providesContext returns
 * that same stored object each time.
 */
package com.garvimex.logger_android.injection.module;

import android.content.Context;

import dagger.Provides;

@dagger.Module
public class BroadCastReceiverModule {
    private Context mContext;

    public BroadCastReceiverModule(Context context) {
        mContext = context;
    }

    @Provides
    Context providesContext() {
        return mContext;
    }
}

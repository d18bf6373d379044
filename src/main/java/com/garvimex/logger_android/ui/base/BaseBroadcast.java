/*
 * Base receiver with an empty onReceive that subclasses override. It builds an injection component
 * on the first request, from the given context and the application's component. The same receiver
 * instance then reuses that component.
 */
package com.garvimex.logger_android.ui.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.garvimex.logger_android.LoggerApplication;
import com.garvimex.logger_android.injection.component.BroadcastReceiverComponent;
import com.garvimex.logger_android.injection.component.DaggerBroadcastReceiverComponent;
import com.garvimex.logger_android.injection.module.BroadCastReceiverModule;

public class BaseBroadcast extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }

    BroadcastReceiverComponent mBroadcastReceiverComponent;

    public BroadcastReceiverComponent getmBroadcastReceiverComponent(Context context) {
        // The component is built once, so only the first call's context is used and later contexts
        // are ignored.
        if (mBroadcastReceiverComponent == null) {
            mBroadcastReceiverComponent = DaggerBroadcastReceiverComponent.builder()
                    .broadCastReceiverModule(new BroadCastReceiverModule(context))
                    .applicationComponent(LoggerApplication.get(context).getComponent())
                    .build();
        }
        return mBroadcastReceiverComponent;
    }

}

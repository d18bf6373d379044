/*
 * Acts on notification dismissals by intent action: DELETE_SOUND stops the sound started by
 * NotifyModel.beep2, DELETE_UPDATE saves LoggerGlobal.onlineVer as VERSION in the private UPDATE
 * preferences, and other actions are ignored.
 */
package com.garvimex.logger_android.ui.sms;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.garvimex.logger_android.model.Globals.LoggerGlobal;
import com.garvimex.logger_android.model.NotifyModel;

public class NotificationDismissedReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // A switch on a null action throws NullPointerException, which the catch below prints
            // and ignores.
            switch (intent.getAction()){
                case "DELETE_SOUND":
                    NotifyModel.getInstance().cancelBeep2();
                    break;
                case "DELETE_UPDATE":
                    SharedPreferences.Editor sharedPrefEditor = context.getSharedPreferences("UPDATE", Context.MODE_PRIVATE).edit();
                    sharedPrefEditor.putString("VERSION", LoggerGlobal.onlineVer);
                    sharedPrefEditor.apply();
                    break;
                default:
                    break;
            }
        }
        catch (NullPointerException e){
            e.printStackTrace();
        }
    }
}

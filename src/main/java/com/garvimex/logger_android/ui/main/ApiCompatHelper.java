/*
 * Forwards two API 26 calls to the platform: registering a broadcast receiver with flags, and
 * building a NotificationChannel. MainActivity calls them only after its own SDK checks, and each
 * method returns the platform result.
 */
package com.garvimex.logger_android.ui.main;

import android.app.NotificationChannel;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import androidx.annotation.RequiresApi;

public final class ApiCompatHelper {
    @RequiresApi(api = Build.VERSION_CODES.O)
    public static Intent registerReceiverCompat(MainActivity mainActivity, BroadcastReceiver usbReceiver, IntentFilter filter, int flags) {
        return mainActivity.registerReceiver(usbReceiver, filter,
                flags);
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public static NotificationChannel createNotificationChannel(String id, CharSequence name, int importance) {
        return new NotificationChannel(id, name, importance);
    }
}

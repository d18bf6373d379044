package com.garvimex.logger_android.push;

import android.app.Application;
import android.content.Intent;

import com.garvimex.logger_android.AppDriver;
import com.garvimex.logger_android.ui.sms.MyFirebaseMessagingService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/** Delivers pushes the way the Firebase stand-in does, and finds the activity an intent started. */
final class Push {

    private Push() {}

    /** Starts the messaging service with the push data as string extras (key, value, key, value...). */
    static void deliver(String... data) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyFirebaseMessagingService.class);
        for (int i = 0; i < data.length; i += 2) intent.putExtra(data[i], data[i + 1]);
        Robolectric.buildService(MyFirebaseMessagingService.class, intent).create().startCommand(0, 1);
        AppDriver.idle();
    }

    /** The latest started activity of that class, skipping others (e.g. permission requests). */
    static Intent nextStarted(Class<?> activity) {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedActivity()) != null)
            if (intent.getComponent() != null && activity.getName().equals(intent.getComponent().getClassName()))
                return intent;
        return null;
    }
}

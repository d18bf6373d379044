package com.garvimex.logger_android;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;

import com.garvimex.logger_android.model.Globals.LoggerGlobal;
import com.garvimex.logger_android.ui.main.MainActivity;

import java.io.File;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import standin.usb.LoggerDevice;
import standin.usb.ShadowLoggerConnection;

/**
 * Drives the app in tests the way Android and a user do: starts the launcher activity, answers its
 * permission request, and waits for the app's background threads while running the main looper.
 */
public final class AppDriver {

    private AppDriver() {}

    /** Starts MainActivity as the launcher does. */
    public static MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    /** The user allows what MainActivity asks for at start (storage, notifications). */
    public static void grantStartPermissions(MainActivity activity) {
        String[] asked = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.POST_NOTIFICATIONS};
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        activity.onRequestPermissionsResult(10, asked,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        idle();
    }

    /**
     * Plugs the logger in, starts the app, grants the permissions and waits for the config read.
     * The data of an earlier test is dropped first (the app's statics outlive a test).
     */
    public static MainActivity connect(LoggerDevice logger) {
        LoggerGlobal.isConfigReaded = false;
        ReflectionHelpers.setStaticField(LoggerGlobal.class, "mLogger", null);
        ShadowLoggerConnection.attach(logger, true);
        MainActivity activity = start();
        grantStartPermissions(activity);
        waitUntil(() -> LoggerGlobal.isConfigReaded);
        return activity;
    }

    /** Download/garvimex, where the app keeps its files. */
    public static File appFolder() {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "garvimex");
        dir.mkdirs();
        return dir;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (background work posts back to it). */
    public static void waitUntil(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < deadline) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("condition not reached in 30 s");
    }
}

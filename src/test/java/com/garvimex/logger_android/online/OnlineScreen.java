package com.garvimex.logger_android.online;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvimex.logger_android.AppDriver;
import com.garvimex.logger_android.R;
import com.garvimex.logger_android.model.NotifyModel;
import com.garvimex.logger_android.ui.main.MainActivity;
import com.garvimex.logger_android.ui.sms.SettingsSMSFragment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.usb.LoggerDevice;

/** The online screen as a user reaches it: drawer item, toolbar icon, clicks; and a clean profile. */
final class OnlineScreen {

    private OnlineScreen() {}

    /** The NotifyModel singleton outlives a test: the profile starts empty. */
    static void clearProfile() {
        NotifyModel m = NotifyModel.getInstance();
        m.setH1(null); m.setL1(null); m.setH2(null); m.setL2(null);
        m.setEmail(false); m.setSms(false); m.setPeriodic(false); m.setSound(false); m.setGPS(false);
        m.setObjName(null); m.setCh1(null); m.setCh2(null); m.setOwnPeriod(null); m.setPhone1(null);
        m.setMALogger(false); m.clearALARM(); m.resetViolations();
    }

    /** A recording RHT logger, S/n 4660, reading 25.00 °C and 49.41 %. */
    static LoggerDevice rht() {
        long now = System.currentTimeMillis() / 1000;
        return new LoggerDevice().type(2, 0, 0, 0).serial(0x1234).firmware("52").name("Склад").period(60)
                .created(now - 86400).batteryUntil(now + 86400 * 365).time(now)
                .recording(now - 600, 6510, 1500);
    }

    /** Taps the drawer item "Онлайн-режим". */
    static SettingsSMSFragment open(MainActivity a) {
        RecyclerView rv = a.drawerCreator.getmDrawer().getRecyclerView();
        View row = null;
        for (int i = 0; i < rv.getChildCount(); i++)
            if (find(rv.getChildAt(i), "Онлайн-режим") != null) row = rv.getChildAt(i);
        assertNotNull(row);
        row.performClick();
        AppDriver.idle();
        SettingsSMSFragment f = (SettingsSMSFragment) a.getSupportFragmentManager().findFragmentByTag("SMS");
        assertNotNull(f);
        return f;
    }

    /** The toolbar's settings icon. */
    static void toggleSettings(MainActivity a) {
        click(a.findViewById(R.id.settings));
    }

    /** A tap, then the main looper runs (ButterKnife lets the next click through only then). */
    static void click(View v) {
        v.performClick();
        AppDriver.idle();
    }

    static void type(TextView v, String text) {
        v.setText(text);
        AppDriver.idle();
    }

    /** The first TextView under root showing exactly text, or null. */
    static TextView find(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return (TextView) root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView t = find(((ViewGroup) root).getChildAt(i), text);
                if (t != null) return t;
            }
        return null;
    }

    static boolean snackbar(MainActivity a, String text) {
        return find(a.getWindow().getDecorView(), text) != null;
    }

    /** Lets time pass on the main looper (delayed posts run) until the condition holds. */
    static void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("condition not reached in 20 s");
    }
}

package com.garvimex.logger_android.online;

import static org.junit.Assert.*;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvimex.logger_android.AppDriver;
import com.garvimex.logger_android.R;
import com.garvimex.logger_android.model.NotifyModel;
import com.garvimex.logger_android.ui.main.MainActivity;
import com.garvimex.logger_android.ui.sms.SettingsSMSFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.usb.LoggerDevice;

@RunWith(RobolectricTestRunner.class)
public class OnlineModeTest {

    static SettingsSMSFragment openOnline(MainActivity a) {
        RecyclerView rv = a.drawerCreator.getmDrawer().getRecyclerView();
        View row = null;
        for (int i = 0; i < rv.getChildCount(); i++)
            if (hasText(rv.getChildAt(i), "Онлайн-режим")) row = rv.getChildAt(i);
        assertNotNull(row);
        row.performClick();
        AppDriver.idle();
        return (SettingsSMSFragment) a.getSupportFragmentManager().findFragmentByTag("SMS");
    }

    static boolean hasText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return true;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                if (hasText(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    @Test
    public void explore() {
        long now = System.currentTimeMillis() / 1000;
        LoggerDevice d = new LoggerDevice().type(2, 0, 0, 0).serial(0x1234).firmware("52").name("Склад").period(60)
                .created(now - 86400).batteryUntil(now + 86400 * 365).time(now).status(2)
                .recording(now - 600, 6510, 1500);
        MainActivity a = AppDriver.connect(d);
        SettingsSMSFragment f = openOnline(a);
        assertNotNull(f);
        AppDriver.waitUntil(() -> f.bind.channel1.getText().toString().endsWith("°C"));
        System.out.println("CH1 " + f.bind.channel1.getText() + " CH2 " + f.bind.channel2.getText());
    }
}

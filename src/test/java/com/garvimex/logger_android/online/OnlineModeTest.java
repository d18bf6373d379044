package com.garvimex.logger_android.online;

import static com.garvimex.logger_android.online.OnlineScreen.*;
import static org.junit.Assert.*;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.garvimex.logger_android.AppDriver;
import com.garvimex.logger_android.R;
import com.garvimex.logger_android.model.NotifyModel;
import com.garvimex.logger_android.ui.main.MainActivity;
import com.garvimex.logger_android.ui.sms.SettingsSMSFragment;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToneGenerator;

import standin.usb.LoggerDevice;

/** Job 15: the online screen shows the live values, blinks on an alarm, and toggles to the settings. */
@RunWith(RobolectricTestRunner.class)
public class OnlineModeTest {

    @Test
    public void liveValuesAlarmBlinkAndSettingsToggle() {
        clearProfile();
        LoggerDevice d = rht();
        MainActivity a = AppDriver.connect(d);
        SettingsSMSFragment f = open(a);
        int white = ContextCompat.getColor(a, R.color.white), accent = ContextCompat.getColor(a, R.color.accent);

        // an earlier test's values may still show until this logger's come in
        waitFor(() -> f.bind.channel1.getText().toString().equals("25.00°C")
                && f.bind.channel2.getText().toString().equals("49.41 %"));
        assertEquals(white, f.bind.channel1.getCurrentTextColor());
        assertTrue(f.bind.channel1.getTextSize() > 70 * a.getResources().getDisplayMetrics().scaledDensity);
        assertEquals(View.VISIBLE, f.bind.layoutOnline.getVisibility());

        // the settings icon: a limit of 30 °C for channel 1 with sound, saved
        toggleSettings(a);
        assertEquals(View.GONE, f.bind.layoutOnline.getVisibility());
        assertEquals(View.VISIBLE, f.bind.layoutSettings.getVisibility());
        click(f.bind.c1);
        type(f.bind.edH1, "30");
        click(f.bind.cbSound);
        click(f.bind.save);
        toggleSettings(a);
        assertEquals(View.VISIBLE, f.bind.layoutOnline.getVisibility());
        assertEquals(View.GONE, f.bind.layoutSettings.getVisibility());
        assertEquals("30.00", f.bind.tvh1.getText().toString());

        // the logger warms to 35 °C: accent colour, beeps, the alarm button blinks
        int tones = ShadowToneGenerator.getPlayedTones().size();
        d.lastMeasure(7510, 1500);
        waitFor(() -> f.bind.channel1.getText().toString().equals("35.00°C")
                && ShadowToneGenerator.getPlayedTones().size() > tones);
        assertEquals(accent, f.bind.channel1.getCurrentTextColor());
        assertEquals(white, f.bind.channel2.getCurrentTextColor());
        assertEquals(View.VISIBLE, f.bind.btnAlarm.getVisibility());
        assertNotNull(f.bind.btnAlarm.getAnimation());
        assertTrue(NotifyModel.getInstance().isALARM());

        // pressing it stops the blink and the beeps, and clears the alarm
        click(f.bind.btnAlarm);
        int beeped = ShadowToneGenerator.getPlayedTones().size();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));   // a beep comes every 6 s
        assertEquals(beeped, ShadowToneGenerator.getPlayedTones().size());
        assertEquals(View.GONE, f.bind.btnAlarm.getVisibility());
        assertNull(f.bind.btnAlarm.getAnimation());
        assertFalse(NotifyModel.getInstance().isALARM());
    }
}

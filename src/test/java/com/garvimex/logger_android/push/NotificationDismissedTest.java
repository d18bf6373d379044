/*
 * Robolectric tests for what the app does when a notification's delete intent fires, which stands
 * in for the user swiping the notification away. After an alarm push (notification 1), no further
 * beep plays once it is dismissed. After the update notice (notification 2), the version it
 * announced is written to the "UPDATE" shared preferences. Beeps are counted as growth of
 * ShadowToneGenerator's played-tone list from a baseline taken at the start of each test.
 */
package com.garvimex.logger_android.push;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import com.garvimex.logger_android.AppDriver;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToneGenerator;

import standin.net.StorePage;

/** Job 21: swiping a notification away (NotificationDismissedReceiver). */
@RunWith(RobolectricTestRunner.class)
public class NotificationDismissedTest {

    /**
     * The Robolectric application's NotificationManager, whose shadow keeps the posted
     * notifications by their id.
     */
    private static NotificationManager manager() {
        return RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
    }

    @Test
    public void dismissingAlarmPushStopsTheRepeatedBeep() throws Exception {
        // Baseline of tones already played, so the assertions count only the tones this push adds.
        int tones = ShadowToneGenerator.getPlayedTones().size();
        Push.deliver("ptype", "1", "title", "NOTIFICATION", "sn", "4660", "date", "01.02.25 10:00:00",
                "chvalue1", "31.50", "chvalue2", "40.00", "h1", "true");
        assertEquals(tones + 1, ShadowToneGenerator.getPlayedTones().size());

        shadowOf(manager()).getNotification(1).deleteIntent.send();
        AppDriver.idle();
        // Advances the main looper clock by 20 seconds, so any beep still scheduled to repeat
        // would be played, and counted, in this window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));

        // Still exactly one tone: the beep that played on delivery, and nothing after the
        // dismissal.
        assertEquals(tones + 1, ShadowToneGenerator.getPlayedTones().size());
    }

    @Test
    public void dismissingUpdateNoticeStoresTheAnnouncedVersion() throws Exception {
        StorePage store = new StorePage();
        store.setVersion(RuntimeEnvironment.getApplication().getPackageName(), "9.9");
        store.start(new File("target/standin.jks"), "changeit".toCharArray());
        try {
            AppDriver.start();
            // Blocks until the startup check has seen the newer store version and posted the
            // update notice as notification 2.
            AppDriver.waitUntil(() -> shadowOf(manager()).getNotification(2) != null);
        } finally {
            // Stopped even if the wait fails; the notice is already posted, so the rest of the
            // test does not need the store.
            store.stop();
        }
        Notification update = shadowOf(manager()).getNotification(2);

        update.deleteIntent.send();
        AppDriver.idle();

        // The empty default makes the assertion fail when dismissing stored nothing.
        assertEquals("9.9", RuntimeEnvironment.getApplication()
                .getSharedPreferences("UPDATE", Context.MODE_PRIVATE).getString("VERSION", ""));
    }
}

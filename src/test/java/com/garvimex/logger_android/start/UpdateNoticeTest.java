package com.garvimex.logger_android.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.garvimex.logger_android.AppDriver;
import com.garvimex.logger_android.ui.sms.NotificationDismissedReceiver;

import java.io.File;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import standin.net.StorePage;

/** Job 23: the update notice from the store page at start. */
@RunWith(RobolectricTestRunner.class)
public class UpdateNoticeTest {

    private static final String PACKAGE = "com.garvimex.logger_android";

    private final StorePage store = new StorePage();
    private NotificationManager notifications;

    @Before
    public void setUp() throws Exception {
        store.start(new File("target/standin.jks"), "changeit".toCharArray());
        // The version check's background work runs in place, so it has ended when start returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        notifications = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @After
    public void tearDown() {
        store.stop();
    }

    /** Starts the app with this version on the store page; the notices it leaves. */
    private List<Notification> startWithStoreVersion(String version) {
        notifications.cancelAll();
        store.setVersion(PACKAGE, version);
        AppDriver.start();
        return shadowOf(notifications).getAllNotifications();
    }

    @Test
    public void newerVersionIsNoticedOnceUntilDismissed() {
        List<Notification> posted = startWithStoreVersion("2.0");
        assertEquals(1, posted.size());
        assertTrue(posted.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString().contains("новая версия"));
        assertTrue(store.queries().get(0).startsWith("id=" + PACKAGE));

        // The user swipes it away: Android sends its delete intent.
        new NotificationDismissedReceiver().onReceive(RuntimeEnvironment.getApplication(),
                shadowOf(posted.get(0).deleteIntent).getSavedIntent());

        assertEquals(0, startWithStoreVersion("2.0").size());
        assertEquals(1, startWithStoreVersion("2.1").size());
    }

    @Test
    public void onlyAHigherVersionNumberIsNoticed() {
        // The manifest's versionName is "1.0".
        assertEquals(0, startWithStoreVersion("1.0").size());
        assertEquals(0, startWithStoreVersion("0.9").size());
        assertEquals(1, startWithStoreVersion("1.05").size());
    }
}

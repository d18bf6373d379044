package com.garvimex.logger_android.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import com.garvimex.logger_android.AppDriver;
import com.garvimex.logger_android.model.Realm.FirebaseIdRealm;
import com.garvimex.logger_android.model.Realm.NotifyRealm;
import com.garvimex.logger_android.model.Realm.PushMessage;
import com.garvimex.logger_android.ui.main.MainActivity;
import com.garvimex.logger_android.ui.sms.InfoActivity;
import com.google.firebase.iid.FirebaseInstanceId;

import io.realm.Realm;

import java.io.File;
import java.time.Duration;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToneGenerator;

import standin.net.FcmServer;

/** Job 19: a push arriving at MyFirebaseMessagingService. */
@RunWith(RobolectricTestRunner.class)
public class ReceivePushTest {

    @Test
    public void alarmPushIsArchivedNotifiedBeepsAndTapOpensArchive() throws Exception {
        // MainActivity is running first, so the intent that a tap starts can be handed to it
        // through newIntent below.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        AppDriver.grantStartPermissions(main.get());
        int tones = ShadowToneGenerator.getPlayedTones().size();

        // Type "2" selects the T/RH text format, and "h1" set to "true" makes it an alarm with "T
        // high temp"; the "id" of 7 is not kept, as the stored id of 0 shows.
        Push.deliver("ptype", "1", "title", "NOTIFICATION", "sn", "4660", "object", "Склад",
                "date", "01.02.25 10:00:00", "type", "2", "chname1", "T", "chname2", "RH",
                "chvalue1", "31.50", "chvalue2", "40.00", "h1", "true", "gpsOFf", "unuse", "id", "7");

        // The archive is the message list of the first NotifyRealm, and this push is its only
        // entry.
        NotifyRealm notify = Realm.getDefaultInstance().where(NotifyRealm.class).findFirst();
        assertEquals(1, notify.getNotifyList().size());
        PushMessage stored = notify.getNotifyList().get(0);
        assertEquals("Склад", stored.getObject());
        assertEquals("40.00", stored.getChvalue2());
        assertEquals(0, stored.getId());

        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        Notification notification = shadowOf(manager).getNotification(1);
        assertEquals("admin_channel", notification.getChannelId());
        // The channel exists in the manager; the notification does not merely name it.
        assertNotNull(manager.getNotificationChannel("admin_channel"));
        assertEquals("NOTIFICATION", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Alarm!\n01.02.25 10:00:00\nS/n: 4660\nObject: Склад\nT = 31.50°C\nRH = 40.00%\nT high temp",
                notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // Receiving the alarm plays exactly one tone.
        assertEquals(tones + 1, ShadowToneGenerator.getPlayedTones().size());

        // Void never matches an activity, so this drains every start queued so far and leaves only
        // those caused by the tap.
        Push.nextStarted(Void.class); // skips what the start opened
        notification.contentIntent.send();
        // The tap starts MainActivity; handing it to the live activity makes it open InfoActivity.
        Intent tapped = Push.nextStarted(MainActivity.class);
        main.newIntent(tapped);
        assertNotNull(Push.nextStarted(InfoActivity.class));
    }

    @Test
    public void checkRequestIsAnsweredWithOwnTokenAndAnswerConfirmsOnlyThatRecipient() throws Exception {
        AppDriver.start();
        FcmServer fcm = new FcmServer();
        fcm.start(new File("target/standin.jks"), "changeit".toCharArray());
        try {
            fcm.register("sender-token");
            Push.deliver("ptype", "2", "fromm", "sender-token");
            // Runs 200 ms of main-looper time so the reply gets sent, then waits until the server
            // has received it.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            AppDriver.waitUntil(() -> !fcm.received().isEmpty());
            JSONObject body = fcm.received().get(0).json();
            assertEquals("sender-token", body.getString("to"));
            // The reply is ptype 3, goes "to" the requester, and carries this device's own token
            // in "fromm".
            assertEquals(3, body.getJSONObject("data").getInt("ptype"));
            assertEquals(FirebaseInstanceId.getInstance().getToken(), body.getJSONObject("data").getString("fromm"));
        } finally {
            fcm.stop();
        }

        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        // Two recipients in the list, so the ptype 3 answer below has to pick the one whose id
        // matches.
        NotifyRealm notify = realm.createObject(NotifyRealm.class);
        FirebaseIdRealm peer = realm.createObject(FirebaseIdRealm.class);
        peer.setId("peer-token");
        FirebaseIdRealm other = realm.createObject(FirebaseIdRealm.class);
        other.setId("other-token");
        notify.getIdList().add(peer);
        notify.getIdList().add(other);
        realm.commitTransaction();

        Push.deliver("ptype", "3", "fromm", "peer-token");

        // Only the matching recipient is marked CONFIRMED and stamped with a dd.MM.yy HH:mm:ss
        // time; the other keeps a null time, and the answer is not archived as a message.
        assertEquals(FirebaseIdRealm.CONFIRMED, peer.getResult());
        assertTrue(peer.getLastTime().matches("\\d\\d\\.\\d\\d\\.\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        assertEquals(null, other.getLastTime());
        assertEquals(0, notify.getNotifyList().size());
    }
}

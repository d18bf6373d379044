/*
 * Drives an alarm end to end. An SMS settings profile with a high limit, e-mail, GPS and a
 * 60-minute period is saved through SettingsSMSFragment, a GPS fix is fed to the shadow
 * LocationManager, and a connected logger device reports measurements. The test checks the mail
 * received by MailServer and the push received by FcmServer, including the fix's coordinates. It
 * also checks that staying above the limit sends nothing new, and that the periodic report goes
 * out without the alarm once NotifyModel's next periodic time is reached.
 */
package com.garvimex.logger_android.online;

import static com.garvimex.logger_android.online.OnlineScreen.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.garvimex.logger_android.AppDriver;
import com.garvimex.logger_android.MailServer;
import com.garvimex.logger_android.model.NotifyModel;
import com.garvimex.logger_android.ui.main.MainActivity;
import com.garvimex.logger_android.ui.sms.SettingsSMSFragment;

import javax.mail.internet.MimeMessage;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;

import standin.net.FcmServer;
import standin.usb.LoggerDevice;

/**
 * Job 18: a limit crossing, and the period, send the alert by e-mail and push, with the GPS fix.
 * Conscrypt off: it refuses the cipher suites GreenMail's SMTPS socket asks for.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class AlarmReportTest {

    @Test
    public void crossingOnceAndPeriodSendMailAndPushWithGpsFix() throws Exception {
        // Clearing the profile first keeps settings left by other tests out of this one.
        clearProfile();
        NotifyProfileTest.fastMail();
        // The location permission and an enabled GPS provider must be in place before the
        // simulated fix can be picked up.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // The push server is started outside the try and stopped in finally, so it stops even if
        // the mail server fails to start.
        FcmServer fcm = PushRecipientsTest.fcm();
        try (MailServer mail = MailServer.start("logger@yandex.ru", "secret")) {
            // The registered name is the same "peer" later typed and added as the push recipient,
            // so the push has a registered target.
            fcm.register("peer");
            LoggerDevice d = rht();
            MainActivity a = AppDriver.connect(d);
            SettingsSMSFragment f = open(a);
            toggleSettings(a);
            type(f.bind.ed1, "peer");
            click(f.bind.add);
            click(f.bind.c1); type(f.bind.edH1, "30");
            click(f.bind.cbEmail); click(f.bind.cbSMS); click(f.bind.cbGPS);
            // A period of 60 here matches the final check that the next periodic time is at least
            // 59 minutes ahead.
            click(f.bind.cbPeriodic); type(f.bind.edP, "60");
            type(f.bind.edObj, "Склад");
            click(f.bind.save);
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            fix.setLatitude(55.7558);
            fix.setLongitude(37.6173);
            fix.setTime(System.currentTimeMillis());
            shadowOf(lm).simulateLocation(fix);
            AppDriver.idle();

            // 35 °C crosses the 30 °C limit: one mail, one push
            d.lastMeasure(7510, 1500);
            // Polls until exactly one mail and one push have arrived.
            waitFor(() -> count(mail) == 1 && fcm.received().size() == 1);
            MimeMessage m = mail.received().get(0);
            assertEquals("boss@example.com", m.getAllRecipients()[0].toString());
            assertEquals("Тревога", m.getSubject());
            String text = MailServer.text(m);
            assertTrue(text, text.startsWith("Alarm!\n"));
            // The body lists the serial number, the object name, each channel's value, then the
            // longitude and latitude of the simulated fix, then the violated limit.
            assertTrue(text, text.contains("\nS/n: 4660\nObject: Склад\n1. = 35.00°C\n2. = 50.71%\n"
                    + "Long = 37.6173\nLat = 55.7558\n1. high temp"));
            JSONObject push = fcm.received().get(0).json();
            assertEquals("peer", push.getString("to"));
            JSONObject data = push.getJSONObject("data");
            assertEquals(1, data.getInt("ptype"));
            // The push data marks the high limit on channel 1 as crossed.
            assertEquals("true", data.getString("h1"));
            assertEquals("35.00", data.getString("chvalue1"));
            assertEquals("55.7558", data.getString("cLat"));
            assertEquals("37.6173", data.getString("cLong"));

            // staying above sends nothing more
            long until = System.currentTimeMillis() + 2500;
            // During 2.5 seconds of readings that stay above the limit, no further mail or push is
            // sent; a crossing is reported once.
            waitFor(() -> System.currentTimeMillis() > until);
            assertEquals(1, count(mail));
            assertEquals(1, fcm.received().size());

            // back to 25 °C and the period is over: the periodic report, without the alarm
            d.lastMeasure(6510, 1500);
            // Waiting for the violation to clear before moving the periodic time keeps the alarm
            // out of the periodic report. Setting the time to now makes the report due at once.
            waitFor(() -> !NotifyModel.getInstance().isViolation());
            NotifyModel.getInstance().setNextPeriodicTime(System.currentTimeMillis());
            waitFor(() -> count(mail) == 2 && fcm.received().size() == 2);
            String report = MailServer.text(mail.received().get(1));
            assertTrue(report, report.contains("\n1. = 25.00°C\n") && !report.contains("Alarm!"));
            assertEquals("false", fcm.received().get(1).json().getJSONObject("data").getString("h1"));
            // After sending, the next periodic time moves about one period ahead; 59 minutes
            // leaves room for the time spent in the test.
            assertTrue(NotifyModel.getInstance().getNextPeriodicTime() > System.currentTimeMillis() + 59 * 60000);
        } finally {
            fcm.stop();
        }
    }

    /**
     * Wraps any exception from received() as unchecked, so count can be called inside the lambdas
     * given to waitFor.
     */
    static int count(MailServer mail) {
        try {
            return mail.received().size();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}

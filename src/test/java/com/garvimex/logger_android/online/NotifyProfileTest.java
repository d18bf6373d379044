/*
 * Exercises the notification profile through the online screen's settings the way a user fills it
 * in: tick a limit's box and type its value, tick the delivery options, then press save. A save is
 * checked in two places: the NotifyRealm row in the default Realm and the NotifyModel singleton's
 * next periodic time. A second MainActivity, started after clearProfile empties the singleton,
 * must show the profile reloaded from Realm. The validation test walks three save attempts on one
 * screen, and the last test connects a logger with its own limits to see them shown and locked.
 */
package com.garvimex.logger_android.online;

import static com.garvimex.logger_android.online.OnlineScreen.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;

import com.garvimex.logger_android.AppDriver;
import com.garvimex.logger_android.AESCrypt;
import com.garvimex.logger_android.model.NotifyModel;
import com.garvimex.logger_android.model.Realm.MailSettingsRealm;
import com.garvimex.logger_android.model.Realm.NotifyRealm;
import com.garvimex.logger_android.ui.main.MainActivity;
import com.garvimex.logger_android.ui.sms.SettingsSMSFragment;

import io.realm.Realm;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.usb.LoggerDevice;

/** Job 16: the notification profile on the online screen's settings: save, load, validation, MA limits. */
@RunWith(RobolectricTestRunner.class)
public class NotifyProfileTest {

    @Before
    public void setUp() {
        // The singleton keeps the previous test's profile; without this, a limit set elsewhere
        // could appear in the fields or let validation pass.
        clearProfile();
    }

    /** Fast mail set up on the files screen, so the e-mail box can be ticked. */
    static void fastMail() {
        // A write needs an open transaction; the object made by createObject inside it is stored
        // on commit, and close then releases this instance.
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        MailSettingsRealm m = realm.createObject(MailSettingsRealm.class);
        m.setType(1); m.setFrom("logger@yandex.ru"); m.setPassword(AESCrypt.encrypt("secret"));
        m.setTo("boss@example.com"); m.setTo2(""); m.setSubject("Тревога"); m.setMessage(""); m.setFastSend(true);
        realm.commitTransaction();
        realm.close();
    }

    static SettingsSMSFragment settings(MainActivity a) {
        // open shows the live layout, and the settings icon swaps it for the settings layout that
        // holds the profile fields.
        SettingsSMSFragment f = open(a);
        toggleSettings(a);
        return f;
    }

    @Test
    public void saveStoresTheProfileAndTheNextStartShowsIt() {
        fastMail();
        // Location permission is granted before the activity starts, so the GPS box is ticked with
        // the permission already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity a = AppDriver.start();
        SettingsSMSFragment f = settings(a);
        // ed1 takes a recipient's token and add puts it in the list; without a recipient the push
        // box fails validation, as the next test shows.
        type(f.bind.ed1, "peer-token");
        click(f.bind.add);
        // Each limit pairs a box with a field: c1 with edH1, c2 with edL1, c4 with edL2; c3 (edH2)
        // stays unticked, so H2 is saved as null.
        click(f.bind.c1); type(f.bind.edH1, "30.5");
        click(f.bind.c2); type(f.bind.edL1, "-2");
        click(f.bind.c4); type(f.bind.edL2, "20");
        // cbSMS is the push box here; ticking it with no recipient is what the validation test
        // refuses.
        click(f.bind.cbEmail); click(f.bind.cbSMS); click(f.bind.cbSound); click(f.bind.cbGPS);
        click(f.bind.cbPeriodic); type(f.bind.edP, "15");
        type(f.bind.edObj, "Склад"); type(f.bind.edCh1, "Камера"); type(f.bind.edCh2, "Влажность");
        // before and the clock after the save bound when the next periodic time was set: now plus
        // 15 × 60000 ms.
        long before = System.currentTimeMillis();
        click(f.bind.save);

        assertTrue(snackbar(a, "Профиль успешно сохранен"));
        NotifyRealm saved = Realm.getDefaultInstance().where(NotifyRealm.class).findFirst();
        assertEquals(Float.valueOf(30.5f), saved.getH1());
        assertEquals(Float.valueOf(-2f), saved.getL1());
        assertNull(saved.getH2());
        assertEquals(Float.valueOf(20f), saved.getL2());
        assertTrue(saved.isEmail() && saved.isSms() && saved.isSound() && saved.isGps() && saved.isPeriodic());
        assertEquals(Long.valueOf(15), saved.getOwnPeriod());
        assertEquals("Склад", saved.getObjName());
        assertEquals("Камера", saved.getCh1());
        assertEquals("Влажность", saved.getCh2());
        long next = NotifyModel.getInstance().getNextPeriodicTime();
        assertTrue(next >= before + 15 * 60000 && next <= System.currentTimeMillis() + 15 * 60000);
        // The next-time label appears only after the main looper has run.
        AppDriver.idle();
        assertEquals(View.VISIBLE, f.bind.tvNextTime.getVisibility());
        assertTrue(f.bind.tvNextTime.getText().toString().startsWith("ВРЕМЯ СЛЕДУЮЩЕГО УВЕДОМЛЕНИЯ: "));

        // the next start loads it and the screen shows it
        clearProfile();
        // A fresh activity with an empty singleton can show the profile only by loading it from
        // Realm.
        MainActivity b = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppDriver.idle();
        SettingsSMSFragment g = settings(b);
        AppDriver.idle();
        // Loaded limits show two decimals: 30.5 as 30.50 and -2 as -2.00; the null H2 leaves its
        // field empty and c3 unticked.
        assertEquals("30.50", g.bind.edH1.getText().toString());
        assertEquals("-2.00", g.bind.edL1.getText().toString());
        assertEquals("", g.bind.edH2.getText().toString());
        assertEquals("20.00", g.bind.edL2.getText().toString());
        assertTrue(g.bind.c1.isChecked() && g.bind.c2.isChecked() && !g.bind.c3.isChecked() && g.bind.c4.isChecked());
        assertTrue(g.bind.cbEmail.isChecked() && g.bind.cbSMS.isChecked() && g.bind.cbSound.isChecked()
                && g.bind.cbGPS.isChecked() && g.bind.cbPeriodic.isChecked());
        assertEquals("15", g.bind.edP.getText().toString());
        assertEquals("Склад", g.bind.edObj.getText().toString());
        assertEquals("Камера", g.bind.ch1name.getText().toString());
        assertEquals("Влажность", g.bind.ch2name.getText().toString());
    }

    @Test
    public void validationNamesEachMissingPieceAndSavesNothing() {
        // Without the mail settings the e-mail box could not be ticked, and the missing-limit case
        // below would not arise.
        fastMail();
        MainActivity a = AppDriver.start();
        SettingsSMSFragment f = settings(a);

        // push without recipients, e-mail with no limit ticked, periodic without minutes
        click(f.bind.cbSMS); click(f.bind.cbEmail); click(f.bind.cbPeriodic);
        // A single save reports all three problems at once: the toast for the empty push list, the
        // limits note and the period field's error.
        click(f.bind.save);
        assertEquals("Нужно добавить хотя бы одного push-адресата!", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, f.bind.tvLimitsNoSet.getVisibility());
        assertTrue(f.bind.TILP.isErrorEnabled());
        assertTrue(snackbar(a, "Профиль не сохранен. (Не заполнено поле/поля)"));

        // a ticked limit left empty marks its own field; the cleared errors stay cleared
        click(f.bind.cbSMS); click(f.bind.c3); type(f.bind.edP, "5");
        // Clicking cbSMS again unticks push; c3 is ticked with edH2 left empty and 5 minutes are
        // given, so only the empty limit remains.
        click(f.bind.save);
        assertTrue(f.bind.TILV3.isErrorEnabled());
        assertFalse(f.bind.TILV1.isErrorEnabled());
        assertEquals(View.GONE, f.bind.tvLimitsNoSet.getVisibility());
        assertFalse(f.bind.TILP.isErrorEnabled());
        // No save attempt so far has written a profile.
        assertNull(Realm.getDefaultInstance().where(NotifyRealm.class).findFirst());

        // periodic with neither e-mail nor push is dropped, and the rest saves
        click(f.bind.cbEmail); type(f.bind.edH2, "60");
        // Unticking e-mail leaves periodic with no way to send, so save unticks it and stores the
        // rest, including the H2 of 60.
        click(f.bind.save);
        assertFalse(f.bind.cbPeriodic.isChecked());
        NotifyRealm saved = Realm.getDefaultInstance().where(NotifyRealm.class).findFirst();
        assertFalse(saved.isPeriodic());
        assertEquals(Float.valueOf(60f), saved.getH2());
    }

    @Test
    public void hazardLoggerShowsItsOwnLimitsLocked() {
        // The device's clock is in seconds: made a day ago, with the battery good for a year.
        long now = System.currentTimeMillis() / 1000;
        // hazard RHT: 10.0 .. 30.0 °C (raw 3334, 4667), 20 .. 80 % (raw 2000, 8000)
        LoggerDevice d = new LoggerDevice().type(2, 8, 1, 0).serial(0x1234).firmware("52").name("MA").period(60)
                .created(now - 86400).batteryUntil(now + 86400 * 365).time(now)
                .limits(3334, 4667, 2000, 8000, 0, 0).recording(now - 600, 6510, 1500);
        // The logger's built-in limits reach the model and mark it as an MA logger, which the next
        // assertion checks.
        MainActivity a = AppDriver.connect(d);
        SettingsSMSFragment f = settings(a);
        // The fields fill with the logger's limits only after the main looper runs.
        AppDriver.idle();
        assertTrue(NotifyModel.getInstance().isMALogger());
        assertEquals("30.00", f.bind.edH1.getText().toString());
        assertEquals("10.00", f.bind.edL1.getText().toString());
        assertEquals("80.00", f.bind.edH2.getText().toString());
        assertEquals("20.00", f.bind.edL2.getText().toString());
        assertEquals("30.00", f.bind.tvh1.getText().toString());
        // Both the boxes and the fields are disabled, so the logger's limits cannot be edited from
        // this screen.
        for (View v : new View[]{f.bind.c1, f.bind.c2, f.bind.c3, f.bind.c4, f.bind.edH1, f.bind.edL1, f.bind.edH2, f.bind.edL2})
            assertFalse(v.isEnabled());
    }
}

/*
 * Drives the NotifyModel singleton directly, without any screen, to pin down the rules behind
 * alarms and reports: when a limit check reports a new violation, when the periodic report falls
 * due, and what the alert text and push payload contain. setUp stops the poll timer that an
 * earlier MainActivity may have left running, then empties the profile. It also sets status 2,
 * type 2, serial 4660 and readings of 25 and 50, so each test starts from the same shared state.
 * The helper at feeds both readings and runs the check in one step. The last test also passes a
 * GPS fix through MyLocationListener so the texts carry coordinates.
 */
package com.garvimex.logger_android.online;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.garvimex.logger_android.model.NotifyModel;
import com.garvimex.logger_android.ui.main.MainActivity;
import com.garvimex.logger_android.ui.main.MyLocationListener;

import java.util.Locale;
import java.util.Timer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** NotifyModel's rules under the alarms and reports: violation edges, the period, the texts sent. */
@RunWith(RobolectricTestRunner.class)
public class NotifyModelRulesTest {

    /**
     * The singleton is shared with every other test in the run, which is why setUp resets its
     * fields instead of relying on a fresh instance.
     */
    private final NotifyModel m = NotifyModel.getInstance();

    @Before
    public void setUp() {
        // An earlier test's MainActivity poll (a static timer) would set the status to -1 meanwhile.
        Timer poll = ReflectionHelpers.getStaticField(MainActivity.class, "mTimer");
        // The field is null when no earlier test has set the timer.
        if (poll != null) {
            poll.cancel();
        }
        OnlineScreen.clearProfile();
        // The US locale makes formatted numbers use a dot, as in 31.50 and 55.7558 below; under a
        // locale with a decimal comma every expected text would differ.
        Locale.setDefault(Locale.US);
        // Status 2 is the state in which readings go into the message and push; the last test
        // switches to 1 to see the status texts instead.
        m.setStatus(2);
        m.setType(2);
        m.setsN(4660);
        m.setCurrent1(25.0);
        m.setCurrent2(50.0);
    }

    /**
     * Returns checkLoggerForViolation's answer for the given readings, which is true only on the
     * step where a violation begins, as the first test traces.
     */
    private boolean at(double t, double rh) {
        m.setCurrent1(t);
        m.setCurrent2(rh);
        return m.checkLoggerForViolation();
    }

    @Test
    public void aViolationReportsOnlyItsRisingEdgeAndLatchesTheAlarm() {
        m.setH1(30f);
        m.setL1(10f);
        m.setL2(40f);
        assertFalse(at(29.9, 50));
        assertTrue(at(30.0, 50));             // a limit itself counts
        assertTrue(m.isALARM() && m.isViol1() && !m.isViol2());
        assertFalse(at(35, 50));
        // 30 % is below channel 2's low of 40, yet the answer stays false while channel 1 is still
        // out of range: the edge is taken over the whole logger, not per channel.
        assertFalse(at(35, 30));              // the other channel joins: still the same violation
        // Both readings back in range: no report, and the violation flag drops.
        assertFalse(at(25, 50));
        assertFalse(m.isViolation());
        assertTrue(m.isALARM());              // until the button clears it
        assertTrue(at(10, 50));               // low edge
        assertFalse(at(25, 50));
        // 40 equals channel 2's low limit, so it counts, just as 30.0 did for the high.
        assertTrue(at(25, 40));               // channel 2's own edge
        assertTrue(m.isViol2() && !m.isViol1());
        m.setCurrent2(50.0);
        assertFalse(m.checkViolations(true)); // a simple check leaves the edge state
        assertTrue(m.isViolation());
        // Without this reset the at(25, 40) below would return false, because the violation flag
        // is still set from the previous edge.
        m.resetViolations();                  // a saved profile starts afresh
        assertTrue(at(25, 40));
    }

    @Test
    public void thePeriodFiresOncePerPeriodOnlyWhenPeriodic() {
        // ownPeriod is in minutes: 15 becomes 15 × 60000 = 900000 ms after the current time.
        m.setOwnPeriod(15L);
        m.setNextPeriodicTime(null);
        m.updateTime();
        assertNull(m.getNextPeriodicTime());
        m.setPeriodic(true);
        // before and the clock read after the call bound the moment updateTime read the time.
        long before = System.currentTimeMillis();
        m.updateTime();
        long next = m.getNextPeriodicTime();
        assertTrue(next >= before + 15 * 60000 && next <= System.currentTimeMillis() + 15 * 60000);
        assertFalse(m.isOwnPeriodReady());
        // A next time equal to now counts as due; the call that reports it also moves the next
        // time a full period on, so it fires once per period.
        m.setNextPeriodicTime(System.currentTimeMillis());
        assertTrue(m.isOwnPeriodReady());
        assertTrue(m.getNextPeriodicTime() >= before + 15 * 60000);
        assertFalse(m.isOwnPeriodReady());
        // Even a long-past next time is ignored once periodic is off.
        m.setNextPeriodicTime(0L);
        m.setPeriodic(false);
        assertFalse(m.isOwnPeriodReady());
    }

    @Test
    public void alertTextAndPushCarryValuesLimitsNamesAndTheFix() throws Exception {
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // Robolectric's LocationManager shadow reports GPS as on, which decides between
        // coordinates and the GPS OFF line later.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(55.75581);
        fix.setLongitude(37.61729);
        fix.setTime(1700000000000L);
        // The fix reaches the model through the app's listener; 37.61729 and 55.75581 are printed
        // to four places as 37.6173 and 55.7558.
        new MyLocationListener().onLocationChanged(fix);
        m.setGPS(true);
        m.setObjName("Склад");
        m.setCh1("Камера");
        m.setH1(30f);
        m.setL2(55f);
        // 31.5 crosses channel 1's high of 30 and 49.414 is below channel 2's low of 55, so both
        // channels are in violation on this first edge.
        assertTrue(at(31.5, 49.414));

        m.createMessage();
        String text = m.getMessageBuilder().toString();
        assertTrue(text, text.startsWith("Alarm!\n"));
        // Channel 2 has no name, so it appears as its number "2."; 49.414 is printed to two places
        // as 49.41, and one line per broken limit follows the coordinates.
        assertTrue(text, text.endsWith("\nS/n: 4660\nObject: Склад\nКамера = 31.50°C\n2. = 49.41%\n"
                + "Long = 37.6173\nLat = 55.7558\nКамера high temp\n2. low temp"));

        // The argument becomes the push's to field; every data value, booleans included, is a
        // string except ptype.
        JSONObject push = m.createNotification("peer");
        assertEquals("peer", push.getString("to"));
        JSONObject data = push.getJSONObject("data");
        assertEquals(1, data.getInt("ptype"));
        assertEquals("NOTIFICATION", data.getString("title"));
        assertEquals("true", data.getString("alarm"));
        assertEquals("4660", data.getString("sn"));
        assertEquals("2", data.getString("type"));
        assertEquals("Склад", data.getString("object"));
        assertEquals("Камера", data.getString("chname1"));
        assertEquals("31.50", data.getString("chvalue1"));
        assertEquals("2.", data.getString("chname2"));
        assertEquals("49.41", data.getString("chvalue2"));
        assertEquals("true", data.getString("h1"));
        assertEquals("false", data.getString("l1"));
        assertEquals("true", data.getString("l2"));
        assertEquals("55.7558", data.getString("cLat"));
        assertEquals("37.6173", data.getString("cLong"));
        // Only the shape of locTime is checked: two-digit day, month and year, then the time.
        assertTrue(data.getString("locTime").matches("\\d\\d\\.\\d\\d\\.\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        assertEquals("false", data.getString("gpsOFf"));

        // GPS wanted but switched off; the logger not recording
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        // Status 1 replaces the readings with status texts: "ВЫКЛ." and "STATUS" in the push, "НЕ
        // ПОДКЛ." in the message.
        m.setStatus(1);
        m.setNextPeriodicTime(0L);
        m.setPeriodic(true);
        // A past next time makes this return true and moves the next time a period on; the message
        // built after it carries the status rather than readings.
        assertTrue(m.isOwnPeriodReady());
        m.createMessage();
        text = m.getMessageBuilder().toString();
        assertTrue(text, text.endsWith("\nS/n: 4660\nObject: Склад\n GPS OFF\nНЕ ПОДКЛ."));
        data = m.createNotification("peer").getJSONObject("data");
        assertEquals("ВЫКЛ.", data.getString("chvalue1"));
        assertEquals("STATUS", data.getString("chvalue2"));
        assertEquals("true", data.getString("gpsOFf"));
        assertEquals("false", data.getString("alarm"));
        // With GPS switched off the coordinates go out empty, even though a fix was received
        // earlier.
        assertEquals("", data.getString("cLat"));
    }
}

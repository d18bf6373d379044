/*
 * Checks the text NotifyModel.createStringFromPush builds for a received PushMessage: the alarm
 * header, date, serial, object and one line per channel with its unit and flag. Each case sets the
 * push's own type field, while the phone's logger type stays fixed at 1.
 */
package com.garvimex.logger_android.push;

import static org.junit.Assert.assertEquals;

import com.garvimex.logger_android.model.NotifyModel;
import com.garvimex.logger_android.model.Realm.PushMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The text a received push is shown with (NotifyModel.createStringFromPush), per sending logger's type. */
@RunWith(RobolectricTestRunner.class)
public class PushRulesTest {

    /**
     * Builds a push with a fixed date; an empty object or channel name is passed as "" so the
     * model's fallbacks show.
     */
    private static PushMessage push(String type, String sn, String object, String ch1, String v1, String ch2, String v2) {
        PushMessage m = new PushMessage();
        m.setType(type);
        m.setDate("01.02.25 10:00:00");
        m.setSn(sn);
        m.setObject(object);
        m.setChname1(ch1);
        m.setChvalue1(v1);
        m.setChname2(ch2);
        m.setChvalue2(v2);
        return m;
    }

    @Test
    public void pushTextFollowsTheSendersTypeNotThisPhonesLogger() {
        NotifyModel model = NotifyModel.getInstance();
        // This phone's logger is type 1, yet the type 2 and type 3 pushes below get their own
        // formats.
        model.setType(1);

        // Type 1: the empty object becomes "unknown", the empty channel name becomes "1.", and L1
        // adds "Alarm!" plus "1. low temp".
        PushMessage t = push("1", "11", "", "", "-18.20", "", "");
        t.setL1("true");
        assertEquals("Alarm!\n01.02.25 10:00:00\nS/n: 11\nObject: unknown\n1. = -18.20°C\n1. low temp",
                model.createStringFromPush(t));

        // Type 2: T in °C, RH in %, then the coordinates as Long and Lat; no flag is set, so there
        // is no "Alarm!" line.
        PushMessage rht = push("2", "22", "Склад", "T", "21.00", "RH", "45.00");
        rht.setcLong("37.6200");
        rht.setcLat("55.7500");
        assertEquals("01.02.25 10:00:00\nS/n: 22\nObject: Склад\nT = 21.00°C\nRH = 45.00%\nLong = 37.6200\nLat = 55.7500",
                model.createStringFromPush(rht));

        // Type 3: both channels are temperatures in °C; H2 gives "Alarm!" and "2. high temp".
        PushMessage tt = push("3", "33", "Камера", "", "5.00", "", "6.00");
        tt.setH2("true");
        assertEquals("Alarm!\n01.02.25 10:00:00\nS/n: 33\nObject: Камера\n1. = 5.00°C\n2. = 6.00°C\n2. high temp",
                model.createStringFromPush(tt));

        // With "ВЫКЛ." as the first value, the text ends after the T line and the second value
        // "STATUS" is not shown.
        PushMessage off = push("2", "44", "Склад", "T", "ВЫКЛ.", "RH", "STATUS");
        assertEquals("01.02.25 10:00:00\nS/n: 44\nObject: Склад\nT = ВЫКЛ.", model.createStringFromPush(off));
    }
}

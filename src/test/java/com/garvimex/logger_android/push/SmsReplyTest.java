package com.garvimex.logger_android.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Binder;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;

import com.garvimex.logger_android.AppDriver;
import com.garvimex.logger_android.model.NotifyModel;
import com.garvimex.logger_android.model.Realm.FirebaseIdRealm;
import com.garvimex.logger_android.model.Realm.NotifyRealm;

import com.android.internal.telephony.ISms;

import io.realm.Realm;

import java.lang.reflect.Proxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.shadows.ShadowSmsManager;

import standin.usb.LoggerDevice;

/** Job 22: a call from a listed number, while a logger records, is answered by SMS (PhoneStateReceiver). */
@RunWith(RobolectricTestRunner.class)
public class SmsReplyTest {

    /**
     * Idles after broadcasting so the receiver has run, and any SMS been sent, before the caller
     * asserts.
     */
    private static void ring(String number) {
        Intent intent = new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
        intent.putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING);
        intent.putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number);
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        AppDriver.idle();
    }

    /** The phone has an SMS service (Robolectric registers none, and SmsManager.divideMessage asks it). */
    private static void phoneHasSms() {
        // Answers getPreferredSmsSubscription with 1, asBinder with a fresh Binder, any boolean
        // method with false and everything else with null.
        ISms service = (ISms) Proxy.newProxyInstance(ISms.class.getClassLoader(), new Class<?>[]{ISms.class},
                (proxy, method, args) -> method.getName().equals("getPreferredSmsSubscription") ? 1
                        : method.getName().equals("asBinder") ? new Binder()
                        : method.getReturnType() == boolean.class ? false : null);
        // Registered under the service name "isms", where SmsManager looks it up.
        ShadowServiceManager.addBinderService("isms", ISms.class, service);
    }

    @Test
    public void ringFromListedNumberIsAnsweredWithCurrentValuesOthersGetNothing() {
        long now = System.currentTimeMillis() / 1000;
        // A type 2 logger with serial 0x1234 (4660) that has been recording with a 60 s period
        // since ten minutes ago.
        LoggerDevice d = new LoggerDevice().type(2, 0, 0, 0).serial(0x1234).firmware("52").name("Склад").period(60)
                .created(now - 86400).batteryUntil(now + 86400 * 365).time(now).status(2)
                .recording(now - 600, 102, 202, 103, 203);
        AppDriver.connect(d);
        // Waits for status 2 and a first current value, since the SMS text is built from these
        // values.
        AppDriver.waitUntil(() -> NotifyModel.getInstance().getStatus() == 2 && NotifyModel.getInstance().getCurrent1() != null);

        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        NotifyRealm notify = realm.createObject(NotifyRealm.class);
        FirebaseIdRealm recipient = realm.createObject(FirebaseIdRealm.class);
        // A phone number goes in the same id field that holds push tokens.
        recipient.setId("+79161234567");
        notify.getIdList().add(recipient);
        realm.commitTransaction();
        phoneHasSms();
        ShadowSmsManager sms = shadowOf(SmsManager.getDefault());

        ring("+79161234567");

        ShadowSmsManager.TextMultipartParams sent = sms.getLastSentMultipartTextMessageParams();
        assertEquals("+79161234567", sent.getDestinationAddress());
        // The parts are joined because divideMessage may split one text into several SMS parts.
        String text = String.join("", sent.getParts());
        assertTrue(text, text.contains("\nS/n: " + NotifyModel.getInstance().getsN() + "\n"));
        // Formatted with %.2f in the default locale, the same as the expected " = value" part of
        // the text.
        assertTrue(text, text.contains(" = " + String.format("%.2f", NotifyModel.getInstance().getCurrent1())));

        // Cleared so that the null check after the next call proves it sent nothing.
        sms.clearLastSentMultipartTextMessageParams();
        ring("+70000000000");
        assertNull(sms.getLastSentMultipartTextMessageParams());
    }
}

/*
 * Drives the push-recipient list on the online screen's settings against a local FCM server that
 * delivers only to registered tokens. A single test adds recipients up to the limit of three,
 * renames and deletes rows through their own controls, checks recipients one at a time and then
 * two at once, and finally shows, copies and shares this phone's token. Each step is checked both
 * on screen and in the FirebaseIdRealm rows of the default Realm. The server starts first,
 * retrying while the port is busy, and is stopped in finally so a failure does not hold the port.
 */
package com.garvimex.logger_android.online;

import static com.garvimex.logger_android.online.OnlineScreen.*;
import static org.junit.Assert.*;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.garvimex.logger_android.AppDriver;
import com.garvimex.logger_android.R;
import com.garvimex.logger_android.model.Globals.VolleySing;
import com.garvimex.logger_android.model.Realm.FirebaseIdRealm;
import com.garvimex.logger_android.ui.main.MainActivity;
import com.garvimex.logger_android.ui.sms.SettingsSMSFragment;
import com.google.firebase.iid.FirebaseInstanceId;

import io.realm.Realm;

import java.io.File;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.net.FcmServer;

/** Job 17: push recipients on the online screen's settings, and this phone's own token. */
@RunWith(RobolectricTestRunner.class)
public class PushRecipientsTest {

    /** The FCM stand-in on 127.0.0.1:443 (another test run may hold the port for a while). */
    static FcmServer fcm() throws Exception {
        FcmServer fcm = new FcmServer();
        // Binding is retried every 500 ms for up to 60 s; after that the BindException is rethrown
        // and the test fails.
        long deadline = System.currentTimeMillis() + 60000;
        while (true) {
            try {
                fcm.start(new File("target/standin.jks"), "changeit".toCharArray());
                return fcm;
            } catch (java.net.BindException e) {
                if (System.currentTimeMillis() > deadline) throw e;
                Thread.sleep(500);
            }
        }
    }

    /**
     * Every recipient row in the default Realm; after the deletion below the test relies on index
     * 0 being tok-A and index 1 tok-B.
     */
    static List<FirebaseIdRealm> stored() {
        return Realm.getDefaultInstance().where(FirebaseIdRealm.class).findAll();
    }

    /**
     * Measuring at an exact 480-pixel width with unspecified height, then laying out, makes the
     * RecyclerView create its row views so getChildAt finds them; idling first lets pending
     * adapter updates land.
     */
    static View row(SettingsSMSFragment f, int i) {
        AppDriver.idle();
        RecyclerView rv = f.bind.recyclerId;
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        rv.layout(0, 0, 480, rv.getMeasuredHeight());
        return rv.getChildAt(i);
    }

    @Test
    public void addRenameDeleteCheckAndOwnToken() throws Exception {
        OnlineScreen.clearProfile();
        FcmServer fcm = fcm();
        try {
            // Only tok-B is registered with the server, so a check of tok-B is delivered and a
            // check of tok-A is not.
            fcm.register("tok-B");
            MainActivity a = AppDriver.start();
            SettingsSMSFragment f = open(a);
            toggleSettings(a);

            add(f, "tok-A");
            add(f, "tok-B");
            // A repeated token is refused with a toast and not stored again.
            add(f, "tok-A");
            assertEquals("Получатель уже добавлен!", ShadowToast.getTextOfLatestToast());
            add(f, "tok-C");
            // tok-D would be a fourth recipient; it is refused, leaving three rows both in Realm
            // and in the adapter.
            add(f, "tok-D");
            assertEquals("Невозможно добавить больше 3-ех адресатов", ShadowToast.getTextOfLatestToast());
            assertEquals(3, stored().size());
            assertEquals(3, f.bind.recyclerId.getAdapter().getItemCount());

            // rename the first
            View first = row(f, 0);
            // Tapping the address opens the name editor; confirm writes the name both to the row
            // and to tok-A's record in Realm.
            click(first.findViewById(R.id.addr));
            type(first.findViewById(R.id.ed_name), "Склад 2");
            click(first.findViewById(R.id.tv_confirm));
            assertEquals("Склад 2", ((android.widget.TextView) first.findViewById(R.id.id)).getText().toString());
            assertEquals("Склад 2", Realm.getDefaultInstance().where(FirebaseIdRealm.class).equalTo("id", "tok-A").findFirst().getName());

            // delete the third, after the confirm
            View third = row(f, 2);
            // Delete first shows a confirm strip; only tv_yes removes the row, here tok-C's.
            click(third.findViewById(R.id.del));
            assertEquals(View.VISIBLE, third.findViewById(R.id.ll_del).getVisibility());
            click(third.findViewById(R.id.tv_yes));
            assertEquals(2, stored().size());
            assertNull(Realm.getDefaultInstance().where(FirebaseIdRealm.class).equalTo("id", "tok-C").findFirst());
            assertEquals(2, f.bind.recyclerId.getAdapter().getItemCount());

            // check the second: a ptype 2 message from this phone, answered and timed
            VolleySing.getInstance(a).id = "";   // no check of an earlier test still waits
            // The check sends a ptype 2 push to the recipient with this phone's token as fromm and
            // the server key in the Authorization header; the server's answer sets the row's
            // result and last time.
            click(row(f, 1).findViewById(R.id.check));
            waitFor(() -> FirebaseIdRealm.SENT.equals(
                    Realm.getDefaultInstance().where(FirebaseIdRealm.class).equalTo("id", "tok-B").findFirst().getResult()));
            // The check is the first request the server has received in this test.
            FcmServer.Received sent = fcm.received().get(0);
            JSONObject body = sent.json();
            assertEquals("tok-B", body.getString("to"));
            assertEquals(2, body.getJSONObject("data").getInt("ptype"));
            assertEquals(FirebaseInstanceId.getInstance().getToken(), body.getJSONObject("data").getString("fromm"));
            assertTrue(sent.headers.get("Authorization").startsWith("key="));
            String shown = ((android.widget.TextView) row(f, 1).findViewById(R.id.status)).getText().toString();
            // The status shows the last check's date, then the result on its own line.
            assertTrue(shown, shown.startsWith("Дата последней проверки:") && shown.endsWith("\n" + FirebaseIdRealm.SENT));
            assertNotNull(Realm.getDefaultInstance().where(FirebaseIdRealm.class).equalTo("id", "tok-B").findFirst().getLastTime());

            // an unknown token is not delivered
            click(row(f, 0).findViewById(R.id.check));
            // tok-A was never registered, so its check ends as NOT_SENT.
            waitFor(() -> FirebaseIdRealm.NOT_SENT.equals(
                    Realm.getDefaultInstance().where(FirebaseIdRealm.class).equalTo("id", "tok-A").findFirst().getResult()));

            // two checks waiting at once: each answer reaches its own recipient
            Realm realm = Realm.getDefaultInstance();
            realm.beginTransaction();
            // Clearing the results lets the wait below see only the answers to these two checks.
            for (FirebaseIdRealm r : stored()) r.setResult("");
            realm.commitTransaction();
            // Both checks go out before either answer arrives; the third argument ties each answer
            // to its recipient, so tok-A and tok-B must not swap results.
            for (String to : new String[]{"tok-A", "tok-B"})
                VolleySing.getInstance(a).checkConnection(new JSONObject().put("to", to), a, to);
            waitFor(() -> FirebaseIdRealm.NOT_SENT.equals(stored().get(0).getResult())
                    && FirebaseIdRealm.SENT.equals(stored().get(1).getResult()));

            // own token: shown, copied on a long press, shared
            String token = FirebaseInstanceId.getInstance().getToken();
            assertEquals(token, f.bind.fbId.getText().toString());
            // A long press copies the token to the clipboard and reports the long click as
            // handled.
            assertTrue(f.bind.fbId.performLongClick());
            ClipboardManager clip = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
            assertEquals(token, clip.getPrimaryClip().getItemAt(0).getText().toString());
            click(f.bind.shareWith);
            // Share starts a chooser; the send intent sits inside it as EXTRA_INTENT, with the
            // token as its text.
            Intent chooser = org.robolectric.Shadows.shadowOf(a).getNextStartedActivity();
            Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, share.getAction());
            assertEquals(token, share.getStringExtra(Intent.EXTRA_TEXT));
        } finally {
            // Stopping the server frees the port for the next run, even when an assertion has
            // failed.
            fcm.stop();
        }
    }

    /**
     * Types a token into the entry field and taps add; any toast this raises becomes the latest
     * toast for the caller to check.
     */
    static void add(SettingsSMSFragment f, String id) {
        type(f.bind.ed1, id);
        click(f.bind.add);
    }
}

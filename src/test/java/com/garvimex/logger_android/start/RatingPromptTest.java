package com.garvimex.logger_android.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.DialogFragment;

import com.garvimex.logger_android.AppDriver;
import com.garvimex.logger_android.R;
import com.garvimex.logger_android.model.Realm.Raitings;
import com.garvimex.logger_android.ui.main.MainActivity;

import io.realm.Realm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 24: the rating prompt after 5 launches and the countdown, and each of its choices. */
@RunWith(RobolectricTestRunner.class)
public class RatingPromptTest {

    private static final long DAY = 86400000L;

    /** The Raitings row as earlier launches left it. */
    private static void launchedBefore(int launches, long uptime) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        Raitings raitings = realm.where(Raitings.class).findFirst();
        if (raitings == null) raitings = realm.createObject(Raitings.class);
        raitings.launchCount = launches;
        raitings.uptime = uptime;
        realm.commitTransaction();
    }

    private static Raitings raitings() {
        return Realm.getDefaultInstance().where(Raitings.class).findFirst();
    }

    private static DialogFragment prompt(MainActivity activity) {
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("beforeDialog");
    }

    @Test
    public void fifthLaunchAfterCountdownPromptsAndRateNowOpensStoreForGood() {
        launchedBefore(4, System.currentTimeMillis() - 1000);
        MainActivity activity = AppDriver.start();
        DialogFragment dialog = prompt(activity);
        assertNotNull(dialog);
        assertTrue(dialog.getDialog().isShowing());

        dialog.requireView().findViewById(R.id.btn_now).performClick();
        AppDriver.idle();

        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.garvimex.logger_android", store.getData().toString());
        assertEquals(-1, raitings().uptime);
        assertNull(prompt(activity));
        assertNull(prompt(AppDriver.start()));
    }

    @Test
    public void alreadyNotNowAndLaterAreKeptWhereCheckRatingsReadsThem() {
        int[] buttons = {R.id.btn_already, R.id.btn_not, R.id.btn_later};
        long[] waits = {0, 30 * DAY, 7 * DAY};
        for (int i = 0; i < buttons.length; i++) {
            launchedBefore(9, System.currentTimeMillis() - 1000);
            MainActivity activity = AppDriver.start();
            long clicked = System.currentTimeMillis();
            prompt(activity).requireView().findViewById(buttons[i]).performClick();
            AppDriver.idle();

            long uptime = raitings().uptime;
            if (waits[i] == 0)
                assertEquals(-1, uptime);
            else
                assertTrue(uptime >= clicked + waits[i] && uptime <= System.currentTimeMillis() + waits[i]);
            activity.checkRatings();
            AppDriver.idle();
            assertNull(prompt(activity));
        }
    }

    @Test
    public void countdownRules() {
        // First launch: the one-day countdown starts, no prompt.
        long before = System.currentTimeMillis();
        MainActivity activity = AppDriver.start();
        assertNull(prompt(activity));
        assertEquals(1, raitings().launchCount);
        assertTrue(raitings().uptime >= before + DAY && raitings().uptime <= System.currentTimeMillis() + DAY);

        // Many launches, countdown still running; countdown over but only 4 launches; rated.
        long[][] noPrompt = {{20, System.currentTimeMillis() + 60000}, {4, System.currentTimeMillis() - 1000}, {20, -1}};
        for (long[] state : noPrompt) {
            launchedBefore((int) state[0], state[1]);
            activity.checkRatings();
            AppDriver.idle();
            assertNull(prompt(activity));
        }
        // The fifth launch once the countdown is over.
        launchedBefore(5, System.currentTimeMillis() - 1000);
        activity.checkRatings();
        AppDriver.idle();
        assertNotNull(prompt(activity));
    }
}

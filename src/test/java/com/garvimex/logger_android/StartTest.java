package com.garvimex.logger_android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.garvimex.logger_android.model.Realm.Raitings;
import com.garvimex.logger_android.ui.main.MainActivity;

import io.realm.Realm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 1: the launcher starts MainActivity with the main screen and the drawer. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherOpensMainScreenAndDrawerAndCountsLaunch() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("Main"));
        assertTrue(activity.drawerCreator.getmDrawer().isDrawerOpen());
        Raitings raitings = Realm.getDefaultInstance().where(Raitings.class).findFirst();
        assertEquals(1, raitings.launchCount);
    }
}

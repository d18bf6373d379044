package com.garvimex.logger_android.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.garvimex.logger_android.AppDriver;
import com.garvimex.logger_android.R;
import com.garvimex.logger_android.model.Globals.LoggerGlobal;
import com.garvimex.logger_android.model.NotifyModel;
import com.garvimex.logger_android.model.Realm.MailSettingsRealm;
import com.garvimex.logger_android.model.Realm.NotifyRealm;
import com.garvimex.logger_android.model.Realm.Raitings;
import com.garvimex.logger_android.ui.main.FilesActivity;
import com.garvimex.logger_android.ui.main.MainActivity;
import com.garvimex.logger_android.ui.main.MainFragment;
import com.garvimex.logger_android.ui.sms.InfoActivity;

import io.realm.Realm;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowProcess;

import standin.usb.LoggerDevice;
import standin.usb.ShadowLoggerConnection;

/** Job 1: start, the drawer's screens, and the main screen across a re-creation. */
@RunWith(RobolectricTestRunner.class)
public class StartJobTest {

    /** Opens the drawer and taps the item with this name, as the user does. */
    static void openFromDrawer(MainActivity activity, String name) {
        activity.drawerCreator.getmDrawer().openDrawer();
        AppDriver.idle();
        RecyclerView list = activity.drawerCreator.getmDrawer().getRecyclerView();
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            list.scrollToPosition(position);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            RecyclerView.ViewHolder item = list.findViewHolderForAdapterPosition(position);
            if (item != null && hasText(item.itemView, name)) {
                item.itemView.performClick();
                AppDriver.idle();
                return;
            }
        }
        fail("no drawer item " + name);
    }

    private static boolean hasText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                if (hasText(((ViewGroup) view).getChildAt(i), text)) return true;
        return false;
    }

    private static void assertShown(MainActivity activity, String tag) {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull(tag, fragment);
        assertTrue(tag, fragment.isVisible());
    }

    @Test
    public void launcherLoadsSettingsCountsLaunchAndDrawerOpensEveryScreen() {
        NotifyModel.getInstance().setObjName(null);
        NotifyModel.getInstance().setFastMail(false);
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        NotifyRealm profile = realm.createObject(NotifyRealm.class);
        profile.setObjName("Холодильник 2");
        profile.setH1(8f);
        MailSettingsRealm mail = realm.createObject(MailSettingsRealm.class);
        mail.setFastSend(true);
        mail.setTo("lab@example.com");
        realm.commitTransaction();

        long before = System.currentTimeMillis();
        MainActivity activity = AppDriver.start();

        assertShown(activity, "Main");
        assertTrue(activity.drawerCreator.getmDrawer().isDrawerOpen());
        Raitings raitings = Realm.getDefaultInstance().where(Raitings.class).findFirst();
        assertEquals(1, raitings.launchCount);
        assertTrue(raitings.uptime >= before + 86400000L && raitings.uptime <= System.currentTimeMillis() + 86400000L);
        assertEquals("Холодильник 2", NotifyModel.getInstance().getObjName());
        assertEquals(8f, NotifyModel.getInstance().getH1(), 0f);
        assertTrue(NotifyModel.getInstance().isFastMail());
        assertEquals("lab@example.com", NotifyModel.getInstance().getMail1());

        String[][] fragments = {{"Работа с данными", "data"}, {"Онлайн-режим", "SMS"}, {"О приложении", "About"},
                {"Обратная связь", "feedback"}, {"Регистратор", "Main"}};
        for (String[] item : fragments) {
            openFromDrawer(activity, item[0]);
            assertShown(activity, item[1]);
        }
        openFromDrawer(activity, "Архив уведомлений");
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(InfoActivity.class.getName(), started.getComponent().getClassName());
        openFromDrawer(activity, "Архив, отправка, просмотр");
        started = shadowOf(activity).getNextStartedActivity();
        assertEquals(FilesActivity.class.getName(), started.getComponent().getClassName());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void mainScreenKeepsSessionTableAndStatusAcrossRecreation() {
        long now = System.currentTimeMillis() / 1000;
        LoggerDevice device = new LoggerDevice().type(2, 0, 0, 0).serial(0x1234).firmware("52").name("Склад")
                .period(60).created(now - 86400).batteryUntil(now + 86400 * 365).time(now).status(2)
                .session(now - 7200, 100, 200, 101, 201).session(now - 3600, 102, 202)
                .recording(now - 600, 103, 203);
        LoggerGlobal.isConfigReaded = false;
        ShadowLoggerConnection.attach(device, true);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        AppDriver.grantStartPermissions(controller.get());
        AppDriver.waitUntil(() -> LoggerGlobal.isConfigReaded);
        LoggerGlobal.list = null;
        controller.get().findViewById(R.id.download).performClick();
        AppDriver.waitUntil(() -> LoggerGlobal.list != null);
        MainFragment shown = (MainFragment) controller.get().getSupportFragmentManager().findFragmentByTag("Main");
        int rows = ((RecyclerView) shown.getView().findViewById(R.id.recycler)).getAdapter().getItemCount();
        String status = ((TextView) shown.getView().findViewById(R.id.status_text)).getText().toString();
        assertTrue(rows > 0);

        // Android re-creates the activity (e.g. on rotation) from the state it saved.
        Bundle state = new Bundle();
        controller.saveInstanceState(state).pause().stop().destroy();
        ActivityController<MainActivity> again = Robolectric.buildActivity(MainActivity.class).create(state);
        MainFragment restored = (MainFragment) again.get().getSupportFragmentManager().findFragmentByTag("Main");
        again.start().postCreate(state).resume().visible();
        AppDriver.idle();

        View main = again.get().getSupportFragmentManager().findFragmentByTag("Main").getView();
        assertEquals(rows, ((RecyclerView) main.findViewById(R.id.recycler)).getAdapter().getItemCount());
        assertEquals(status, ((TextView) main.findViewById(R.id.status_text)).getText().toString());
        // The fragment Android restored read back what it had saved.
        Bundle kept = new Bundle();
        restored.onSaveInstanceState(kept);
        assertEquals(rows, kept.getBundle("bundle").getParcelableArrayList("mft").size());
        assertEquals(status, kept.getBundle("bundle").getString("status"));
    }
}

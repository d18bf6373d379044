/*
 * Checks the data screen's table tab under Robolectric. A two-session file shows one table per
 * session, and the tab's own filter bar replaces them with one result table until the bar is
 * closed. Shared helpers build the two-session file, read a row by binding a fresh holder, and
 * read a header's time caption; T0, T1 and twoSessions also serve the filter dialog test. The last
 * test recreates the activity, then uses tab, sets and chartLoad to count how often each tab
 * reacts to a newly opened file, reaching the chart's presenter by reflection.
 */
package com.garvimex.logger_android.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.garvimex.logger_android.AppDriver;
import com.garvimex.logger_android.R;
import com.garvimex.logger_android.model.Globals.LoggerGlobal;
import com.garvimex.logger_android.ui.chart.ChartFragment2;
import com.garvimex.logger_android.ui.drawer.DrawerCreator;
import com.garvimex.logger_android.ui.main.MainActivity;
import com.garvimex.logger_android.ui.report.ReportFragment;
import com.garvimex.logger_android.ui.table.TableFragment;

import java.io.File;
import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import standin.usb.LoggerDevice;

/** Job 7: the table tab shows a table per session; its own filter bar shows the result as one table and clears it. */
@RunWith(RobolectricTestRunner.class)
public class TableTest {

    /**
     * The second session starts one hour after the first.
     */
    static final long T0 = 1_600_000_000L, T1 = T0 + 3600;

    /** A two-channel logger: session 0 reads 20 and 25 °C, session 1 reads 30, 10 and 20 °C, 60 s apart. */
    static File twoSessions(long timestamp) {
        LoggerDevice dev = new LoggerDevice().type(2, 0, 0, 0).name("Склад").period(60);
        // Each long[] is one session: its start time, then raw channel values, two per reading for
        // this two-channel type.
        return EclFile.write(dev, timestamp, new long[]{T0, 6010, 1000, 6510, 1000},
                new long[]{T1, 7010, 1000, 5010, 1000, 6010, 1000});
    }

    /** The texts of one row (time, channel 1, channel 2) as the table's adapter binds it. */
    static String row(RecyclerView table, int position) {
        // A new holder is created and bound for the position, so any row can be read whether or
        // not the list has laid it out.
        RecyclerView.ViewHolder holder = table.getAdapter().onCreateViewHolder(table, 0);
        table.getAdapter().onBindViewHolder(holder, position);
        View v = holder.itemView;
        TextView ch2 = v.findViewById(R.id.channel2);
        // The channel-2 text is appended only when that view is visible, so a one-channel row
        // yields two fields.
        return ((TextView) v.findViewById(R.id.time)).getText() + " " + ((TextView) v.findViewById(R.id.channel1)).getText()
                + (ch2.getVisibility() == View.VISIBLE ? " " + ch2.getText() : "");
    }

    static String header(View table, int i) {
        // Reads the time caption of the i-th child of the headers group, which holds one header
        // per table shown.
        return ((TextView) ((ViewGroup) table.findViewById(R.id.headers)).getChildAt(i).findViewById(R.id.time)).getText().toString();
    }

    @Test
    public void tablePerSessionAndOwnFilterBarFiltersAndClears() {
        MainActivity activity = AppDriver.start();
        AppDriver.grantStartPermissions(activity);
        TableFragment tab = EclFile.open(activity, twoSessions(1_600_010_000L), TableFragment.class);
        View view = tab.getView();
        ViewGroup root = view.findViewById(R.id.root);

        // There are two tables, one per session: row 0 of session 0 is its first reading at T0,
        // and row 2 of session 1 is its last at T1 + 120.
        assertEquals(2, root.getChildCount());
        assertEquals("Сессия 0. Время", header(view, 0));
        assertEquals("Сессия 1. Время", header(view, 1));
        assertEquals("RH, %", ((TextView) ((ViewGroup) view.findViewById(R.id.headers)).getChildAt(0).findViewById(R.id.channel2)).getText().toString());
        assertEquals(2, ((RecyclerView) root.getChildAt(0)).getAdapter().getItemCount());
        assertEquals("13.09.20 12:26:40 20.00 32.61", row((RecyclerView) root.getChildAt(0), 0));
        assertEquals("13.09.20 13:28:40 20.00 32.61", row((RecyclerView) root.getChildAt(1), 2));

        ((CheckBox) view.findViewById(R.id.max_y1)).setChecked(true);
        ((EditText) view.findViewById(R.id.ed_max_y1)).setText("24");
        ((CheckBox) view.findViewById(R.id.min_y1)).setChecked(true);
        ((EditText) view.findViewById(R.id.ed_min_y1)).setText("15");
        // Bounds of 24 above and 15 below keep 25 at T0 + 60, 30 at T1 and 10 at T1 + 60 from both
        // sessions, shown in one table under a plain time header.
        view.findViewById(R.id.btn_ok).performClick();
        AppDriver.waitUntil(() -> LoggerGlobal.filtered != null);

        assertEquals(1, root.getChildCount());
        assertEquals("Время", header(view, 0));
        RecyclerView result = (RecyclerView) root.getChildAt(0);
        assertEquals(3, result.getAdapter().getItemCount());
        // Only the first 23 characters are compared: date, time and channel-1 value (8 + 1 + 8 + 1
        // + 5), leaving the channel-2 text out.
        assertEquals("13.09.20 12:27:40 25.00", row(result, 0).substring(0, 23));
        assertEquals("13.09.20 13:26:40 30.00", row(result, 1).substring(0, 23));
        assertEquals("13.09.20 13:27:40 10.00", row(result, 2).substring(0, 23));

        // Closing the bar drops the result and rebuilds one table per session.
        view.findViewById(R.id.btn_close).performClick();
        AppDriver.idle();
        assertEquals(2, root.getChildCount());
        assertEquals("Сессия 1. Время", header(view, 1));
    }

    @Test
    public void barLocksToStoredLimitsAndTimeSpanThenFreesForFileWithoutLimits() {
        MainActivity activity = AppDriver.start();
        AppDriver.grantStartPermissions(activity);
        // A hazard RHT logger with stored limits 15..24 °C and none for RH.
        LoggerDevice dev = new LoggerDevice().type(2, 8, 1, 0).name("Камера").period(60)
                .limits(3667, 4267, 32768, 32768, 0, 0);
        View view = EclFile.open(activity, EclFile.write(dev, 1_600_020_000L, new long[]{T0, 6010, 1000, 6510, 1000},
                new long[]{T1, 7010, 1000, 5010, 1000, 6010, 1000}), TableFragment.class).getView();

        CheckBox maxY1 = view.findViewById(R.id.max_y1), timeMin = view.findViewById(R.id.cb_time_min);
        // Stored limits lock the bar: the limited bounds and both time bounds are ticked and
        // disabled, and the time fields show the first and last readings.
        assertTrue(maxY1.isChecked() && !maxY1.isEnabled() && timeMin.isChecked() && !timeMin.isEnabled());
        assertTrue(((CheckBox) view.findViewById(R.id.cb_time_max)).isChecked());
        assertFalse(((CheckBox) view.findViewById(R.id.max_y2)).isChecked());
        assertEquals("24.0", ((EditText) view.findViewById(R.id.ed_max_y1)).getText().toString());
        assertEquals("15.0", ((EditText) view.findViewById(R.id.ed_min_y1)).getText().toString());
        assertEquals("13.09.20 12:26:40", ((TextView) view.findViewById(R.id.tv_date_time_min)).getText().toString());
        assertEquals("13.09.20 13:28:40", ((TextView) view.findViewById(R.id.tv_date_time_max)).getText().toString());
        // Applying the locked bounds gives the same three readings as the hand-set 24/15 bounds in
        // the test above.
        view.findViewById(R.id.btn_ok).performClick();
        AppDriver.waitUntil(() -> LoggerGlobal.filtered != null);
        RecyclerView result = (RecyclerView) ((ViewGroup) view.findViewById(R.id.root)).getChildAt(0);
        assertEquals(3, result.getAdapter().getItemCount());
        assertEquals("13.09.20 13:27:40 10.00", row(result, 2).substring(0, 23));

        // A file without stored limits frees and empties the bar. Ticking only the upper time
        // bound keeps all five readings, since time bounds alone pass every reading inside them.
        view = EclFile.open(activity, twoSessions(1_600_020_060L), TableFragment.class).getView();
        maxY1 = view.findViewById(R.id.max_y1);
        assertTrue(!maxY1.isChecked() && maxY1.isEnabled() && ((EditText) view.findViewById(R.id.ed_max_y1)).getText().length() == 0);
        assertFalse(((CheckBox) view.findViewById(R.id.cb_time_min)).isChecked());
        ((CheckBox) view.findViewById(R.id.cb_time_max)).setChecked(true);
        view.findViewById(R.id.btn_ok).performClick();
        AppDriver.waitUntil(() -> LoggerGlobal.filtered != null);
        assertEquals(5, ((RecyclerView) ((ViewGroup) view.findViewById(R.id.root)).getChildAt(0)).getAdapter().getItemCount());
    }

    /** The data screen's tab of the given class, after the drawer opened the screen. */
    private static View tab(MainActivity activity, Class<? extends Fragment> tab) {
        // Publishing DATA on the drawer subject opens the data screen, and 100 ms of main-looper
        // time lets its child fragments be created before they are searched.
        activity.drawerCreator.getPublishSubject().onNext(DrawerCreator.DATA);
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        for (Fragment f : activity.getSupportFragmentManager().findFragmentByTag("data").getChildFragmentManager().getFragments())
            if (tab.isInstance(f))
                return f.getView();
        throw new AssertionError("no " + tab.getSimpleName());
    }

    /** Counts the times the text is set. */
    private static int[] sets(View view, int id) {
        // The count lives in a one-element array so the anonymous watcher can change it and the
        // caller can read it later; each afterTextChanged call counts as one set.
        int[] count = {0};
        ((TextView) view.findViewById(id)).addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int a, int b, int c) {}
            public void onTextChanged(CharSequence s, int a, int b, int c) {}
            public void afterTextChanged(Editable s) { count[0]++; }
        });
        return count;
    }

    /** The chart tab's latest load. */
    private static Object chartLoad(ChartFragment2 chart) throws ReflectiveOperationException {
        // mPresenter is private, so it is read by reflection. The returned load is compared by
        // identity to tell whether a new load started.
        Field presenter = ChartFragment2.class.getDeclaredField("mPresenter");
        presenter.setAccessible(true);
        return ((com.garvimex.logger_android.ui.chart.Presenter) presenter.get(chart)).getLoadChartTask();
    }

    @Test
    public void recreatedViewsShowKeptFilterResultAndFollowEachLoadedFileOnce() throws Exception {
        // The controller is kept so the activity can be recreated later in the test.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        AppDriver.idle();
        AppDriver.grantStartPermissions(controller.get());
        View view = EclFile.open(controller.get(), twoSessions(1_600_040_000L), TableFragment.class).getView();
        ((CheckBox) view.findViewById(R.id.max_y1)).setChecked(true);
        ((EditText) view.findViewById(R.id.ed_max_y1)).setText("24");
        view.findViewById(R.id.btn_ok).performClick();
        AppDriver.waitUntil(() -> LoggerGlobal.filtered != null);
        // This is the chart fragment the data screen holds before the turn; after recreation it is
        // the one checked for not reloading.
        ChartFragment2 kept = null;
        for (Fragment f : controller.get().getSupportFragmentManager().findFragmentByTag("data").getChildFragmentManager().getFragments())
            if (f instanceof ChartFragment2)
                kept = (ChartFragment2) f;

        // The device is turned: the data screen opened again shows the kept result and a bar spanning the readings.
        MainActivity activity = controller.recreate().get();
        // After recreation the table tab still shows the kept result: two readings over 24 (25 and
        // 30) in a single table, with the upper time field at the last reading, T1 + 120.
        AppDriver.idle();
        view = tab(activity, TableFragment.class);
        ViewGroup root = view.findViewById(R.id.root);
        assertEquals(1, root.getChildCount());
        assertEquals("Время", header(view, 0));
        assertEquals(2, ((RecyclerView) root.getChildAt(0)).getAdapter().getItemCount());
        assertEquals("13.09.20 13:28:40", ((TextView) view.findViewById(R.id.tv_date_time_max)).getText().toString());

        // Left for the main screen and back: each tab follows the next loaded file once, and the
        // chart retained over the turn (its views gone with the old data screen) not at all.
        activity.drawerCreator.getPublishSubject().onNext(DrawerCreator.MAIN);
        AppDriver.idle();
        // Each tab call publishes DATA again, so the data screen is open before the watchers are
        // attached.
        int[] table = sets(tab(activity, TableFragment.class), R.id.tv_date_time_min);
        int[] report = sets(tab(activity, ReportFragment.class), R.id.file);
        Object load = chartLoad(kept);
        // Opening another file must set the table's lower time text and the report's file text
        // exactly once each, and must leave the retained chart's load as the same object.
        EclFile.open(activity, twoSessions(1_600_040_060L), TableFragment.class);
        assertEquals("table, report", "1 1", table[0] + " " + report[0]);
        assertSame(load, chartLoad(kept));
    }
}

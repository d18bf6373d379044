/*
 * Drives the data screen's filter dialog end to end under Robolectric. A two-session file is
 * opened into the table tab and the dialog is opened from the filter button. Its fields are filled
 * and Apply's error text is read back after each attempt. The open dialog's view is kept in a
 * field that the set, check and apply helpers all search, so openDialog must run before them and
 * again to reopen the dialog. After a valid apply the test reads the static results the filter
 * leaves (LoggerGlobal.filtered, Report.model) together with the table and chart views, then
 * resets and checks that the per-session tables return.
 */
package com.garvimex.logger_android.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvimex.logger_android.AppDriver;
import com.garvimex.logger_android.R;
import com.garvimex.logger_android.model.Globals.LoggerGlobal;
import com.garvimex.logger_android.model.Globals.Report;
import com.garvimex.logger_android.ui.data.DataFragment;
import com.garvimex.logger_android.ui.main.MainActivity;
import com.garvimex.logger_android.ui.table.QueryModel;
import com.garvimex.logger_android.ui.table.TableFragment;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Job 8: the filter dialog checks its bounds against the logger's range, applies them to table and chart, and resets. */
@RunWith(RobolectricTestRunner.class)
public class FilterDialogTest {

    /**
     * View of the dialog currently open; set, check and apply look their widgets up in it, so it
     * is reassigned each time openDialog reopens the dialog.
     */
    private View dialog;

    /**
     * Clicks the filter button and runs the main looper for 100 ms so the dialog fragment is shown
     * and its view exists before getView is read.
     */
    private View openDialog(MainActivity activity, DataFragment data) {
        activity.findViewById(R.id.filter).performClick();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        return data.getFilterDialog().getView();
    }

    private void set(int id, String text) {
        ((TextView) dialog.findViewById(id)).setText(text);
    }

    private void check(int id, boolean on) {
        ((CheckBox) dialog.findViewById(id)).setChecked(on);
    }

    /**
     * Presses Apply, lets the app settle and returns the dialog's error line, so a rejected bound
     * can be asserted by its exact message; callers applying valid bounds ignore the text.
     */
    private String apply() {
        dialog.findViewById(R.id.apply).performClick();
        AppDriver.idle();
        return ((TextView) dialog.findViewById(R.id.tvError)).getText().toString();
    }

    @Test
    public void boundsAreCheckedAppliedToTableAndChartAndReset() throws Exception {
        MainActivity activity = AppDriver.start();
        AppDriver.grantStartPermissions(activity);
        TableFragment table = EclFile.open(activity, TableTest.twoSessions(1_600_020_000L), TableFragment.class);
        DataFragment data = (DataFragment) activity.getSupportFragmentManager().findFragmentByTag("data");
        // filterModel is a static field read by reflection (get(null)); the test waits until its
        // upper time reaches T1 + 120, the last reading of the second session, so the loaded
        // file's range is in place before the dialog opens.
        Field shared = DataFragment.class.getDeclaredField("filterModel");
        shared.setAccessible(true);
        AppDriver.waitUntil(() -> {
            try {
                return Long.valueOf(TableTest.T1 + 120).equals(((QueryModel) shared.get(null)).getXmax());
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });

        dialog = openDialog(activity, data);
        // The prefilled fields show the file's channel-1 extremes, 30 and 10, and the upper time
        // field shows the last reading's time.
        assertEquals("30.00", ((TextView) dialog.findViewById(R.id.e1)).getText().toString());
        assertEquals("10.00", ((TextView) dialog.findViewById(R.id.e2)).getText().toString());
        assertEquals("13:28", ((TextView) dialog.findViewById(R.id.time_max)).getText().toString());

        // Rejections are checked in turn: a lower time before the first reading, an upper time
        // after the last, then an upper time below the lower. The messages give the first and last
        // readings as 12:26:40 and 13:28:40, that is T0 and T1 + 120.
        check(R.id.c6, true);
        set(R.id.date_min, "13.09.20");
        set(R.id.time_min, "12:00");
        set(R.id.sec_min, "0");
        assertEquals("Ошибка. Нижняя граница времени 13 Sep 2020 12:00:00 не может быть меньше минимума 13 Sep 2020 12:26:40", apply());
        set(R.id.time_min, "13:00");
        check(R.id.c5, true);
        set(R.id.time_max, "13:30");
        set(R.id.sec_max, "0");
        assertEquals("Ошибка. Верхняя граница времени 13 Sep 2020 13:30:00 не может быть больше максимума 13 Sep 2020 13:28:40", apply());
        set(R.id.time_max, "12:59");
        assertEquals("Ошибка. Верхняя граница времени 13 Sep 2020 12:59:00 не может меньше нижней границы 13 Sep 2020 13:00:00", apply());

        // This apply keeps the lower time of 13:00 and adds 24 in e1. It is meant to succeed, so
        // its error text is not checked and the test waits for the filter's result instead.
        check(R.id.c5, false);
        check(R.id.c1, true);
        set(R.id.e1, "24");
        apply();
        AppDriver.waitUntil(() -> LoggerGlobal.filtered != null);

        // Only the reading at T1 (30) is over 24 and after 13:00; the 25 at T0 + 60 is earlier.
        // 13:00:00 is 33:20, or 2000 s, after the first reading at 12:26:40, hence Report.model's
        // xmin of T0 + 2000.
        assertEquals(1, LoggerGlobal.filtered.size());
        assertEquals(TableTest.T1, LoggerGlobal.filtered.get(0).getNumber());
        assertEquals(Long.valueOf(TableTest.T0 + 2000), Report.model.getXmin());
        // The table tab now holds one result table with that single row, and the chart draws the
        // applied 24 as its first left-axis limit line.
        ViewGroup root = table.getView().findViewById(R.id.root);
        assertEquals(1, root.getChildCount());
        assertEquals(1, ((RecyclerView) root.getChildAt(0)).getAdapter().getItemCount());
        assertEquals(24f, data.getChartFragment2().getView().<com.github.mikephil.charting.charts.LineChart>findViewById(R.id.chart)
                .getAxisLeft().getLimitLines().get(0).getLimit(), 0f);

        // On reopening, the dialog still has c1 ticked. Reset then clears the static filter
        // result, and the table goes back to one table per session.
        dialog = openDialog(activity, data);
        assertTrue(((CheckBox) dialog.findViewById(R.id.c1)).isChecked());
        dialog.findViewById(R.id.reset).performClick();
        AppDriver.idle();
        assertNull(LoggerGlobal.filtered);
        assertEquals(2, root.getChildCount());
    }
}

/*
 * An .ecl file with two sessions of a two-channel hazard logger is written through the app, opened
 * on the chart tab, and the chart's data is read by reflection. The asserts check one data set per
 * session and channel, channel 1 on the left axis and channel 2 on the right, the limit lines on
 * both axes, the axis titles and the time labels. Choosing the tab again must leave the chart
 * undimmed, and two taps on the range bar must narrow the x axis to the chosen seconds.
 */
package com.garvimex.logger_android.data;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.garvimex.logger_android.AppDriver;
import com.garvimex.logger_android.R;
import com.garvimex.logger_android.ui.chart.ChartFragment2;
import com.garvimex.logger_android.ui.main.MainActivity;
import com.google.android.material.tabs.TabLayout;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import standin.usb.LoggerDevice;

/** Job 9: the chart tab draws a line per session and channel with the logger's limit lines; the range bar zooms. */
@RunWith(RobolectricTestRunner.class)
public class ChartTest {

    private static List<LineDataSet> sets(LineChart chart) {
        try {
            // Read by reflection; it stays null until the chart has data, which waitUntil polls
            // for.
            Field data = LineChart.class.getDeclaredField("data");
            data.setAccessible(true);
            return data.get(chart) == null ? null : ((LineData) data.get(chart)).getDataSets();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static String limits(YAxis axis) {
        StringBuilder s = new StringBuilder();
        // Limits are joined in the axis's own order, e.g. "30.0 10.0" for the left axis.
        for (LimitLine line : axis.getLimitLines()) s.append(line.getLimit()).append(' ');
        return s.toString().trim();
    }

    private static void touch(View bar, int action, float x) {
        long now = SystemClock.uptimeMillis();
        // The event sits at the bar's vertical middle; only x picks the point.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, bar.getHeight() / 2f, 0));
    }

    @Test
    public void linePerSessionAndChannelWithLimitLinesAndRangeBarZoom() {
        // A hazard RHT logger with limits 10..30 °C and 30..70 %RH.
        LoggerDevice dev = new LoggerDevice().type(2, 8, 1, 0).name("Камера").period(60)
                .limits(3334, 4667, 3000, 7000, 2, 2);
        MainActivity activity = AppDriver.start();
        AppDriver.grantStartPermissions(activity);
        ChartFragment2 tab = EclFile.open(activity, EclFile.write(dev, 1_600_030_000L,
                new long[]{TableTest.T0, 6010, 1000, 6510, 1000},
                new long[]{TableTest.T1, 7010, 1000, 5010, 1000, 6010, 1000}), ChartFragment2.class);
        LineChart chart = tab.getView().findViewById(R.id.chart);
        AppDriver.waitUntil(() -> sets(chart) != null && !chart.getAxisRight().getLimitLines().isEmpty());

        List<LineDataSet> sets = sets(chart);
        // Two sessions times two channels give 4 sets: the first session's 4 words are 2 readings
        // per channel, the second's 6 words are 3.
        assertEquals(4, sets.size());
        assertEquals(YAxis.AxisDependency.LEFT, sets.get(2).getAxisDependency());
        assertEquals(YAxis.AxisDependency.RIGHT, sets.get(3).getAxisDependency());
        assertEquals(2, sets.get(0).getEntries().size());
        assertEquals(3, sets.get(3).getEntries().size());
        // x counts seconds from the first session's start, so the second session's first point
        // lies one hour in.
        assertEquals(3600f, sets.get(2).getEntries().get(0).getX(), 0f);
        assertEquals(30f, sets.get(2).getEntries().get(0).getY(), 0.001f);
        assertEquals("30.0 10.0", limits(chart.getAxisLeft()));
        assertEquals("30.0 70.0", limits(chart.getAxisRight()));
        // With x = 0 at 12:26:40, 60 s is formatted as 12:27:40.
        assertEquals("12:27:40", chart.getXAxis().getValueFormatter().getFormattedValue(60f));
        assertEquals("T, °C", ((TextView) tab.getView().findViewById(R.id.tvL)).getText().toString());
        assertEquals("RH, %", ((TextView) tab.getView().findViewById(R.id.tvR)).getText().toString());
        // Its tab chosen with no load running, the chart is dimmed only for a moment.
        ((TabLayout) activity.findViewById(R.id.tabLayout)).getTabAt(1).select();
        // Moves the main looper 400 ms on, so the short dimming ends and the alpha is back to 1.
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        assertEquals(1f, chart.getAlpha(), 0f);
        assertEquals(View.INVISIBLE, tab.getView().findViewById(R.id.tvLoading).getVisibility());

        View bar = tab.getView().findViewById(R.id.rangeSeekBar);
        TextView tvMin = tab.getView().findViewById(R.id.tvmin), tvMax = tab.getView().findViewById(R.id.tvmax);
        // The whole range, 12:26:40 to 13:28:40, is 3720 s, the width given to the bar below.
        assertEquals("13.09.20 12:26:40", tvMin.getText().toString());
        assertEquals("13.09.20 13:28:40", tvMax.getText().toString());
        // r is 10 dp in pixels; the bar's width is 2 * r plus 3720, so x = r + s stands for s
        // seconds.
        float r = 10 * bar.getResources().getDisplayMetrics().density;
        bar.layout(0, 0, (int) (2 * r) + 3720, (int) (3 * r));   // one pixel per second of the 3720 s span
        // The first tap at 600 s sets the lower end, 12:26:40 + 10 min = 12:36:40; the second at
        // 3000 s sets the upper, 13:16:40.
        touch(bar, MotionEvent.ACTION_DOWN, r + 600);
        touch(bar, MotionEvent.ACTION_UP, r + 600);
        touch(bar, MotionEvent.ACTION_DOWN, r + 3000);
        touch(bar, MotionEvent.ACTION_UP, r + 3000);
        AppDriver.idle();
        assertEquals("13.09.20 12:36:40", tvMin.getText().toString());
        assertEquals("13.09.20 13:16:40", tvMax.getText().toString());
        // The chart's x axis takes the chosen range in seconds.
        assertEquals(600f, chart.getXAxis().getAxisMinimum(), 0f);
        assertEquals(3000f, chart.getXAxis().getAxisMaximum(), 0f);
    }
}

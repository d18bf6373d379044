/*
 * Loads a logger's stored readings into a LineChart on a background task, then fits the axes and
 * draws dashed limit lines for up to two channels. loadChartData starts a new LoadChartTask. Its
 * onPreExecute resets the chart and counts the readings for progress. doInBackground builds one or
 * two data sets per session, with x shifted by xHold. onPostExecute sets the data and records the
 * chart's auto-computed axis ranges in ymin1..ymax2. setFilter reads those recorded ranges, which
 * stay 0 until a load has completed, so it depends on a prior load.
 */
package com.garvimex.logger_android.ui.chart;

import android.graphics.Color;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.listener.InDrawListener;
import com.garvimex.logger_android.DataManager;
import com.garvimex.logger_android.DateTimeHelper;
import com.garvimex.logger_android.LoggerApplication;
import com.garvimex.logger_android.model.Globals.LoggerGlobal;
import com.garvimex.logger_android.model.Realm.LimitsRealm;
import com.garvimex.logger_android.model.Realm.LoggerRealm;
import com.garvimex.logger_android.model.Realm.SessionRealm;
import com.garvimex.logger_android.model.Realm.ValsBase;
import com.garvimex.logger_android.model.Realm.ValsRealm;
import com.garvimex.logger_android.ui.base.BasePresenter;
import com.garvimex.logger_android.ui.table.QueryModel;
import com.garvimex.logger_android.views.CircleDisplay;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class Presenter extends BasePresenter<ChartView> {

    /**
     * Initialised here so getLoadChartTask does not return null before the first load.
     */
    private LoadChartTask loadChartTask = new LoadChartTask();
    DataManager mDataManager;
    // number of the first reading; x values are stored relative to it
    long xHold = 0;

    @Inject
    public Presenter(DataManager mDataManager) {
        this.mDataManager = mDataManager;
    }


    /**
     * A new task is created on each call because an AsyncTask can be executed only once. The three
     * setters must run before execute, since onPreExecute already reads the chart, progress bar
     * and logger.
     */
    public void loadChartData(LineChart mChart, LoggerRealm mLogger, CircleDisplay mProgressBar) {
        loadChartTask = new LoadChartTask();
        loadChartTask.setChart(mChart);
        loadChartTask.setProgressBar(mProgressBar);
        loadChartTask.setLogger(mLogger);
        loadChartTask.execute();
    }


    /**
     * The opaque colours draw the data lines; the argb ones, with alpha 100, are translucent and
     * are used for limit lines and their labels.
     */
    int blue = Color.rgb(4, 70, 111);
    int red = Color.rgb(255, 0, 0);
    int ablue = Color.argb(100, 4, 70, 111);
    int ared = Color.argb(100, 255, 0, 0);
    int black = Color.argb(100, 0, 0, 0);

    /**
     * When model.isLimited() is true the chart is left untouched. Otherwise the axis range is
     * applied before the limit lines are added, because calculateAlignment compares each line to
     * the axis minimum and maximum that setAxisVisibility has just set. Any exception ends in a
     * long toast instead of a crash.
     */
    public void setFilter(LineChart mChart, QueryModel model) {
        try {
            if (model.isLimited()) return;
            getMvpView().showUpdating();
            mChart.getAxisLeft().removeAllLimitLines();
            mChart.getAxisRight().removeAllLimitLines();
            LimitsRealm limits = new LimitsRealm(model);
            setAxisVisibility(mChart, limits);
            addLimitLines(mChart, limits);
            mChart.fitScreen();
        } catch (Exception e1) {
            e1.printStackTrace();
            Toast.makeText(LoggerApplication.context, "Ошибка границ графика, пожалуйста обратитесь к разработчику через форму обратной связи", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Channel 1 bounds go on the left axis in red and channel 2 bounds on the right in translucent
     * blue; each bound is drawn only when it is non-null. Label names come from LoggerGlobal's
     * logger.
     */
    private void addLimitLines(LineChart mChart, LimitsRealm limits) {
        if (limits != null) {
            if (limits.getYmax1() != null)
                mChart.getAxisLeft().addLimitLine(initLimit(limits.getYmax1(), ared, "Верх. гр. " + LoggerGlobal.getLogger().getChannel1Name(), 1, mChart));
            if (limits.getYmin1() != null)
                mChart.getAxisLeft().addLimitLine(initLimit(limits.getYmin1(), ared, "Ниж. гр. " + LoggerGlobal.getLogger().getChannel1Name(), 1, mChart));
            if (limits.getYmin2() != null)
                mChart.getAxisRight().addLimitLine(initLimit(limits.getYmin2(), ablue, "Ниж. гр. " + LoggerGlobal.getLogger().getChannel2Name(), 2, mChart));
            if (limits.getYmax2() != null)
                mChart.getAxisRight().addLimitLine(initLimit(limits.getYmax2(), ablue, "Верх. гр. " + LoggerGlobal.getLogger().getChannel2Name(), 2, mChart));
        }
    }

    /**
     * Works on a clone so that filling in missing y bounds does not alter the caller's limits; if
     * cloning throws, an empty LimitsRealm is used instead. X bounds have LoggerGlobal's getXmin
     * subtracted. Unset y bounds take the recorded data range, and each axis spans the extremes of
     * data and bounds. Example: ymin1 10, ymax1 30, Ymin1 5, Ymax1 unset → 30, giving left min
     * min(30, min(10, 5)) = 5 and max 30. Type 1 loggers have no second channel, so the right axis
     * copies the left.
     */
    private void setAxisVisibility(LineChart mChart, LimitsRealm limits) {
        if (limits == null) return;
        LimitsRealm limitsRealm = new LimitsRealm();
        try {
            limitsRealm = (LimitsRealm) limits.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (limitsRealm.isXmin()) {
            mChart.getXAxis().setAxisMinimum(limitsRealm.getXmin().intValue() - LoggerGlobal.getLogger().getXmin());
        }
        if (limitsRealm.isXmax()) {
            mChart.getXAxis().setAxisMaximum(limitsRealm.getXmax().intValue() - LoggerGlobal.getLogger().getXmin());
        }
        if (!limitsRealm.isYmin1()) limitsRealm.setYmin1(ymin1);
        if (!limitsRealm.isYmin2()) limitsRealm.setYmin2(ymin2);
        if (!limitsRealm.isYmax1()) limitsRealm.setYmax1(ymax1);
        if (!limitsRealm.isYmax2()) limitsRealm.setYmax2(ymax2);

        mChart.getAxisLeft().setAxisMinimum(Math.min(limitsRealm.getYmax1(), Math.min(ymin1, limitsRealm.getYmin1())));
        mChart.getAxisLeft().setAxisMaximum(Math.max(limitsRealm.getYmax1(), Math.max(ymax1, limitsRealm.getYmin1())));
        if (LoggerGlobal.getLogger().getType() != 1) {
            mChart.getAxisRight().setAxisMinimum(Math.min(limitsRealm.getYmax2(), Math.min(ymin2, limitsRealm.getYmin2())));
            mChart.getAxisRight().setAxisMaximum(Math.max(limitsRealm.getYmax2(), Math.max(ymax2, limitsRealm.getYmin2())));
        } else {
            mChart.getAxisRight().setAxisMinimum(Math.min(limitsRealm.getYmax1(), Math.min(ymin1, limitsRealm.getYmin1())));
            mChart.getAxisRight().setAxisMaximum(Math.max(limitsRealm.getYmax1(), Math.max(ymax1, limitsRealm.getYmin1())));
        }
    }

    /**
     * Auto-computed axis ranges of the loaded data, captured in onPostExecute before any limits
     * are applied.
     */
    private float ymin1, ymin2, ymax1, ymax2;

    /**
     * Builds a dashed line (10 on, 10 off, width 2) with an 8-unit translucent black label placed
     * by calculateAlignment.
     */
    private LimitLine initLimit(float yPos, int color, String description, int side, LineChart mChart) {
        LimitLine ll = new LimitLine(yPos);
        ll.setLineColor(color);
        ll.setLabel(description);
        ll.setTextSize(8f);
        ll.setTextColor(black);
        ll.setLabelPosition(calculateAlignment(yPos, mChart, side));
        ll.enableDashedLine(10f, 10f, 0);
        ll.setLineWidth(2f);
        return ll;
    }


    /**
     * Side 1 gives left labels and side 2 right labels; any other value falls back to LEFT_TOP. A
     * line exactly at the axis maximum gets its label below it so the label stays inside the plot;
     * every other position puts it above. The float comparison is exact, so it matches only when
     * the bound itself became the axis limit, as setAxisVisibility does when a bound is the
     * largest value.
     */
    private LimitLine.LimitLabelPosition calculateAlignment(float pos, LineChart mChart, int axis) {
        if (axis == 1) {
            if (pos == mChart.getAxisLeft().getAxisMaximum()) {
                return LimitLine.LimitLabelPosition.LEFT_BOTTOM;
            } else if (pos == mChart.getAxisLeft().getAxisMinimum()) {
                return LimitLine.LimitLabelPosition.LEFT_TOP;
            } else {
                return LimitLine.LimitLabelPosition.LEFT_TOP;            //default
            }
        } else if (axis == 2) {
            if (pos == mChart.getAxisRight().getAxisMaximum()) {
                return LimitLine.LimitLabelPosition.RIGHT_BOTTOM;
            } else if (pos == mChart.getAxisRight().getAxisMinimum()) {
                return LimitLine.LimitLabelPosition.RIGHT_TOP;
            } else {
                return LimitLine.LimitLabelPosition.RIGHT_TOP;            //default
            }

        }
        return LimitLine.LimitLabelPosition.LEFT_TOP;            //default
    }


    public LoadChartTask getLoadChartTask() {
        return loadChartTask;
    }

    /**
     * The Float passed to publishProgress is ignored; onProgressUpdate reads the current field
     * directly.
     */
    public class LoadChartTask extends AsyncTask<Void, Float, Void> {

        LineChart mChart;
        LoggerRealm logger;
        CircleDisplay progressBar;

        /**
         * Collects the data sets of all sessions; max is the total reading count and current the
         * number processed so far.
         */
        LineData data;
        float max;
        float current;
        LimitsRealm limits;

        public LoadChartTask() {
            this.data = new LineData();
            this.max = 0;
            this.current = 0;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            getMvpView().showLoading();
            // The total is counted on the UI thread before the background work, so
            // doInBackground's progress step and label positions can use it.
            for (SessionRealm sessionRealm : logger.getSessionRealms()) {
                max += sessionRealm.getValsRealms().size();
            }

            progressBar.setTextSize(14f);
            progressBar.setDrawInnerCircle(true);
            progressBar.setColor(blue);

            progressBar.showValue(0, 100, false);
            // Adds xHold back to each relative x so DateTimeHelper formats the absolute reading
            // number. xHold is read at draw time, so the labels follow the latest load.
            mChart.getXAxis().setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    return DateTimeHelper.convertTime(((long) value + xHold));
                }
            });
            // Clearing the chart and resetting every axis bound lets onPostExecute read ranges
            // computed from the new data alone. Touch, drag and scaling are all disabled.
            mChart.clear();
            mChart.setDrawMarkers(false);
            mChart.setHardwareAccelerationEnabled(true);
            mChart.setScaleEnabled(false);
            mChart.setDragEnabled(false);
            mChart.setTouchEnabled(false);
            mChart.setDragDecelerationEnabled(false);
            mChart.getXAxis().resetAxisMaximum();
            mChart.getXAxis().resetAxisMinimum();
            mChart.getAxisLeft().resetAxisMaximum();
            mChart.getAxisLeft().resetAxisMinimum();
            mChart.getAxisRight().resetAxisMinimum();
            mChart.getAxisRight().resetAxisMaximum();
            mChart.setInDrawListener(new InDrawListener() {
                @Override
                public void onDrawBegin() {
                }

                @Override
                public void onDrawEnd() {
                    // The loading indicator is hidden when the chart reports that drawing has
                    // ended.
                    getMvpView().hideLoading();
                }
            });
        }


        @Override
        protected void onProgressUpdate(Float... values) {
            super.onProgressUpdate(values);
            // current divided by one hundredth of max gives a percentage; for example 250 of 1000
            // readings shows 25.
            progressBar.showValue(current / (max / 100), 100, false);
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Needs at least one session whose reading list is non-empty at index 0, otherwise
            // get(0) throws.
            xHold = logger.getSessionRealms().get(0).getValsRealms().get(0).getNumber();
            for (SessionRealm sessionRealm : logger.getSessionRealms()) {
                List<Entry> yVals1 = new ArrayList<>();
                List<Entry> yVals2 = new ArrayList<>();
                for (ValsBase row : sessionRealm.getValsRealms()) {
                    // Cancellation is checked per reading; when it happens AsyncTask calls
                    // onCancelled rather than onPostExecute, so no data is set.
                    if (isCancelled()) {
                        Log.d("LoadTask:", "Cancelled");
                        return null;
                    }
                    current++;
                    // Publishes about 500 times over the whole load. With max 1000 the step is 2,
                    // so the remainder is 0 at every even count.
                    if (current % (max / 500) <= 0.2f)
                        publishProgress(current);
                    // An entry's data carries the channel name only at the readings that reach
                    // 25%, 50% and 75% of the total; for max 1000 these are readings 250, 500 and
                    // 750. Channel 2 uses 15%, 40% and 65%. current counts across all sessions, so
                    // the marks land in whichever session reaches that count.
                    yVals1.add(new Entry(row.getNumber() - xHold,
                            row.getValue1(), (current == (int) (max * 0.25)) || (current == (int) (max * 0.50)) || (current == (int) (max * 0.75)) ? logger.getChannel1Name() : null));
                    // Only loggers whose type is not 1 have a second value; the cast expects those
                    // rows to be ValsRealm.
                    if (logger.getType() != 1)
                        yVals2.add(new Entry(row.getNumber() - xHold,
                                ((ValsRealm) row).getValue2(), (current == (int) (max * 0.15)) || (current == (int) (max * 0.40)) || (current == (int) (max * 0.65)) ? logger.getChannel2Name() : null));
                }
                // A separate pair of sets per session keeps each session a separate line.
                LineDataSet set1 = new LineDataSet(yVals1, "Temp");
                LineDataSet set2 = new LineDataSet(yVals2, "Humy");

                set1.setColor(red);
                set1.setLineWidth(0.6f);
                set1.setDrawValues(false);
                set1.setDrawCircles(false);
                set1.setMode(LineDataSet.Mode.LINEAR);
                set1.setDrawFilled(false);
                set1.setAxisDependency(YAxis.AxisDependency.LEFT);

                set2.setAxisDependency(YAxis.AxisDependency.RIGHT);
                set2.setColor(blue);
                set2.setLineWidth(0.6f);
                set2.setDrawValues(false);
                set2.setDrawCircles(false);
                set2.setMode(LineDataSet.Mode.LINEAR);
                set2.setDrawFilled(false);
                // set2 is always built but is added only for two-channel loggers.
                data.addDataSet(set1);
                if (logger.getType() != 1)
                    data.addDataSet(set2);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            try {
                super.onPostExecute(result);
                // setData makes the chart compute its axis ranges from the data; they are read
                // below before setAxisVisibility overrides them.
                mChart.setData(data);
                limits = LoggerGlobal.getLogger().getLimitsRealm();
                mChart.getAxisLeft().removeAllLimitLines();
                mChart.getAxisRight().removeAllLimitLines();
                // Forces exactly six evenly spaced x labels.
                mChart.getXAxis().setLabelCount(6, true);
                mChart.highlightValue(200f, 200);
                ymin1 = mChart.getAxisLeft().getAxisMinimum();
                ymax1 = mChart.getAxisLeft().getAxisMaximum();
                ymin2 = mChart.getAxisRight().getAxisMinimum();
                ymax2 = mChart.getAxisRight().getAxisMaximum();
                setAxisVisibility(mChart, limits);
                addLimitLines(mChart, limits);
                mChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
                mChart.fitScreen();
            } catch (Exception e1) {
                e1.printStackTrace();
                Toast.makeText(LoggerApplication.context, "Ошибка границ графика, пожалуйста обратитесь к разработчику через форму обратной связи", Toast.LENGTH_LONG).show();
            }
        }

        /**
         * The three setters supply what the task reads in onPreExecute and doInBackground.
         */
        public void setChart(LineChart mChart) {
            this.mChart = mChart;
        }

        public void setLogger(LoggerRealm logger) {
            this.logger = logger;
        }

        public void setProgressBar(CircleDisplay progressBar) {
            this.progressBar = progressBar;
        }
    }

}

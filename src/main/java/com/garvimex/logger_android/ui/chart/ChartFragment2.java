/*
 * Plots a logger's data in a line chart, with a two-thumb range bar for picking the visible span.
 * An injected presenter fills the chart and runs the load task. The fragment keeps the titles, the
 * range bar and the dimmed, loading and progress states that the presenter drives through
 * ChartView. Each new view loads the current global logger and subscribes to the global publish
 * subject, so every logger published later reloads the chart. Drawing is switched off while the
 * fragment is hidden and back on shortly after it is shown. The range bar works in offsets from
 * the logger's first x value.
 */
package com.garvimex.logger_android.ui.chart;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.LineChart;
import com.innovattic.rangeseekbar.RangeSeekBar;
import com.garvimex.logger_android.DateTimeHelper;
import com.garvimex.logger_android.R;
import com.garvimex.logger_android.model.Globals.LoggerGlobal;
import com.garvimex.logger_android.model.Globals.Report;
import com.garvimex.logger_android.model.Realm.LoggerRealm;
import com.garvimex.logger_android.ui.base.BaseFragment;
import com.garvimex.logger_android.ui.table.QueryModel;
import com.garvimex.logger_android.views.CircleDisplay;

import javax.inject.Inject;

import rx.Subscriber;

public class ChartFragment2 extends BaseFragment implements ChartView {


    @BindView(R.id.chart) LineChart mChart;
    @BindView(R.id.progressBar) CircleDisplay progressBar;
    @BindView(R.id.rangeSeekBar) RangeSeekBar rangeSeekBar;
    @BindView(R.id.tvmin) TextView tvMin;
    @BindView(R.id.tvmax) TextView tvMax;
    @BindView(R.id.tvL) TextView tvL;
    @BindView(R.id.tvR) TextView tvR;
    @BindView(R.id.tvLoading) TextView tvLoading;

    @Inject
    Presenter mPresenter;

    private int xmin;
    private int xmax;
    private float ymax1;
    private float ymin1;
    private float ymin2;
    private float ymax2;


    private QueryModel filter;

    /**
     * Latest thumb offsets reported while dragging.
     */
    long min;
    long max;

    /**
     * Offsets last applied to the chart; onStoppedSeeking compares against these so it only acts
     * on a thumb that moved.
     */
    long lastMin;
    long lastMax;

    public void setFilter(QueryModel filter) {
        mPresenter.setFilter(mChart, filter);
        // Converts the filter's absolute bounds to offsets from the logger start. With a logger
        // xmin of 1000 and a filter of 1200..1500, the thumbs go to 200 and 500. The (int) cast
        // keeps only the low 32 bits, so offsets must fit in int range.
        if (!filter.isLimited()) {
            lastMin = filter.getXmin() - LoggerGlobal.getLogger().getXmin();
            lastMax = filter.getXmax() - LoggerGlobal.getLogger().getXmin();
            rangeSeekBar.setMinThumbValue((int) lastMin);
            rangeSeekBar.setMaxThumbValue((int) lastMax);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("LIFE", "onResume");
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d("LIFE", "onPause");
    }

    /**
     * Static, so it is shared by every instance in the process: only the first view ever created
     * draws at once, and later views start with drawing off until checkUserVisibleHint turns it
     * on.
     */
    static boolean isFirstTime = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.d("LIFE", "onCreate");
        // The retained instance survives configuration changes, so onCreate runs once per instance
        // while onCreateView runs for each new view.
        setRetainInstance(true);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // Stops a load still running so it does not keep working for a fragment that is going
        // away.
        if ((mPresenter.getLoadChartTask() != null) && (mPresenter.getLoadChartTask().getStatus() == AsyncTask.Status.RUNNING))
            mPresenter.getLoadChartTask().cancel(true);
        subscriber.unsubscribe();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // The retained fragment gets a new view and subscription from onCreateView.
        subscriber.unsubscribe();
        super.onDestroyView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        Log.d("LIFE", "onHiddenChange");
    }

    /**
     * Nothing changes while a report bitmap is being made, with no chart or logger, or while a
     * load runs. Shown: the chart is dimmed, and after 300 ms drawing resumes and the dimming
     * goes. Hidden: drawing stops.
     */
    private void checkUserVisibleHint(boolean isVisibleToUser) {
        // While a report bitmap is being made, the progress ring is hidden.
        if (Report.isBitmapCreating) progressBar.setVisibility(View.INVISIBLE);
        if (!Report.isBitmapCreating && mChart != null && LoggerGlobal.isAvailable())
            if ((mPresenter.getLoadChartTask() == null) || (mPresenter.getLoadChartTask().getStatus() != AsyncTask.Status.RUNNING)) {
                if (!isVisibleToUser) {
                    mChart.setWillNotDraw(true);
                } else {
                    mChart.setWillNotDraw(true);
                    tvLoading.setVisibility(View.VISIBLE);
                    mChart.setAlpha(0.5f);
                    // re-enable drawing and undim shortly after the chart becomes visible
                    mChart.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mChart.setWillNotDraw(false);
                            hideUpdating();
                            Log.d("LIFE_DRAW", Boolean.toString(!mChart.willNotDraw()));
                        }
                    }, 300);
                }

                Log.d("LIFE_DRAW", Boolean.toString(!mChart.willNotDraw()));
            }
    }

    /**
     * Posts to the main thread, so the delayed check touches views only there.
     */
    Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Latest hint; the delayed runnable reads it so that it acts on the newest state rather than
     * the one captured at posting.
     */
    boolean visible;

    @Override
    public void setUserVisibleHint(final boolean isVisibleToUser) {
        Log.d("LIFE_VISIBLE_HINT", Boolean.toString(isVisibleToUser));
        visible = isVisibleToUser;
        // A hide neither calls super nor stops drawing right away. After 100 ms it re-checks only
        // if the fragment was shown again in the meantime. Example: false at 0 ms and true at 50
        // ms runs the visible check at 50 ms and again at 100 ms; if it stays false, nothing runs.
        if (!isVisibleToUser) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Log.d("LIFE_VISIBLE_HINT_HAND", Boolean.toString(visible));
                    if (visible) checkUserVisibleHint(visible);
                }
            }, 100);
        } else {
            Log.d("LIFE_VISIBLE_HINT_ELSE", Boolean.toString(isVisibleToUser));
            super.setUserVisibleHint(isVisibleToUser);
            checkUserVisibleHint(visible);
        }
    }


    public void load(LoggerRealm logger) {
        // The titles and range bar below read the global logger, not the argument, so they follow
        // whatever LoggerGlobal holds at this point.
        mPresenter.loadChartData(mChart, logger, progressBar);
        initGraphTitles();
        initRangeBar();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chart2, container, false);
        Log.d("LIFE", "onCreateView");
        // Injection must come before attachView and load, which use mPresenter; binding must come
        // before any access to mChart.
        getComponent().inject(ChartFragment2.this);
        ButterKnife.bind(this, view);

        if (isFirstTime) {
            mChart.setWillNotDraw(false);
            isFirstTime = false;
        } else mChart.setWillNotDraw(true);
        mPresenter.attachView(ChartFragment2.this);

        System.gc();
        if (LoggerGlobal.isAvailable())
            load(LoggerGlobal.getLogger());

        // Static references let report code reach this chart and status text.
        Report.chart = mChart;
        Report.status = tvLoading;
        mChart.setHighlightPerDragEnabled(false);
        mChart.setHighlightPerTapEnabled(false);

        mChart.getDescription().setEnabled(false);
        mChart.getLegend().setEnabled(false);
        mChart.setLogEnabled(true);
        mChart.setHardwareAccelerationEnabled(true);

        // Each logger emitted on the publish subject reloads the chart; completion and errors are
        // ignored.
        subscriber = new Subscriber<LoggerRealm>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(LoggerRealm logger) {
                load(logger);
            }
        };


        LoggerGlobal.getPublishSubject().subscribe(subscriber);

        return view;
    }

    Subscriber<LoggerRealm> subscriber;

    private void moveToX(LineChart chart, float valueX) {
        // The thumb offset is used as the axis minimum as is, with no logger xmin added; fitScreen
        // then resets any zoom.
        chart.getXAxis().setAxisMinimum(valueX);
        chart.fitScreen();
    }

    private void scaleX(LineChart chart, float valueX) {

        // Ignores valueX and reads the max thumb directly.
        chart.getXAxis().setAxisMaximum(rangeSeekBar.getMaxThumbValue());
        chart.fitScreen();
    }

    private void initGraphTitles() {
        LoggerRealm logger = LoggerGlobal.getLogger();
        if (logger == null) return;
        tvL.setVisibility(View.VISIBLE);
        tvL.setTextColor(getResources().getColor(com.mikepenz.materialize.R.color.accent));
        tvL.setText(logger.getChannel1Name());

        // Type 1 hides the right-hand title; any other type shows it.
        if (logger.getType() == 1) tvR.setVisibility(View.GONE);
        else tvR.setVisibility(View.VISIBLE);
        tvR.setTextColor(getResources().getColor(com.mikepenz.materialize.R.color.primary));
        tvR.setText(logger.getChannel2Name());
    }

    private void initRangeBar() {
        LoggerRealm logger = LoggerGlobal.getLogger();
        if (logger == null) return;

        // After this reset both the stored and applied offsets are 0. So the first stop after any
        // drag also applies the max thumb, because onValueChanged sets max to the full span, which
        // differs from lastMax.
        min = 0;
        max = 0;
        lastMax = 0;
        lastMin = 0;
        // Detaching first means the previous listener, which captured the previous logger's xmin,
        // sees none of the updates below.
        rangeSeekBar.setSeekBarChangeListener(null);
        rangeSeekBar.setVisibility(View.VISIBLE);
        final long xmin = logger.getXmin();
        rangeSeekBar.setMinThumbValue(0);
        // The bar works in offsets from xmin. With xmin 500 and xmax 2500 its range is 0..2000,
        // and thumbs at 300 and 1800 are labelled from 800 and 2300.
        rangeSeekBar.setMaxThumbValue((int) (logger.getXmax() - xmin));
        tvMin.setText(DateTimeHelper.convertFullDateExcel(xmin));
        tvMax.setText(DateTimeHelper.convertFullDateExcel(logger.getXmax()));
        rangeSeekBar.setMax((int) (logger.getXmax() - xmin));

        rangeSeekBar.setSeekBarChangeListener(new RangeSeekBar.SeekBarChangeListener() {
            @Override
            public void onStoppedSeeking() {

                if (min != lastMin) {
                    showUpdating();
                    moveToX(mChart, min);
                    lastMin = min;
                }
                if (max != lastMax) {
                    showUpdating();
                    scaleX(mChart, max);
                    lastMax = max;
                }
            }

            @Override
            public void onValueChanged(int minThumbValue, int maxThumbValue) {

                // Adds the offset back to xmin so the labels show absolute times while dragging.
                tvMin.setText(DateTimeHelper.convertFullDateExcel(xmin + minThumbValue));
                tvMax.setText(DateTimeHelper.convertFullDateExcel(xmin + maxThumbValue));
                min = minThumbValue;
                max = maxThumbValue;
            }

            @Override
            public void onStartedSeeking() {

            }
        });
    }


    @Override
    public void showUpdating() {
        // Only dims the chart at 0.3 alpha, unlike showLoading, which hides it completely.
        mChart.setAlpha(0.3f);
        tvLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideUpdating() {
        mChart.setAlpha(1f);
        tvLoading.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showLoading() {
        Log.d("GRAPH", "LOADING SHOW");
        // Alpha 0 hides the chart while the progress ring is shown.
        mChart.setAlpha(0f);
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        // Posting to the main looper lets this be called from any thread while the views are
        // changed only on the main thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Log.d("GRAPH", "LOADING HIDE");
                tvLoading.setVisibility(View.INVISIBLE);
                mChart.setAlpha(1.0f);
                progressBar.setVisibility(View.INVISIBLE);
            }
        });

    }

    @Override
    public void showError(Throwable e) {

    }
}

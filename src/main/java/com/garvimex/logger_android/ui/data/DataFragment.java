/*
 * Hosts the data screen: a three-tab pager with table, chart and report pages, plus a filter
 * dialog opened from a filter button in the host activity. The filter model is static, so one
 * model is shared by every instance. onCreateView binds views, sets the model's min/max range on a
 * background thread, and subscribes to LoggerGlobal so each newly published logger resets that
 * range. Each model the dialog emits restarts the table query and updates the chart. onDestroy
 * undoes the button wiring and the subscription that onCreateView set up, so it relies on that
 * method having run first.
 */
package com.garvimex.logger_android.ui.data;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.garvimex.logger_android.R;
import com.garvimex.logger_android.model.Globals.LoggerGlobal;
import com.garvimex.logger_android.model.Globals.Report;
import com.garvimex.logger_android.model.Logger;
import com.garvimex.logger_android.model.Realm.LoggerRealm;
import com.garvimex.logger_android.ui.base.BaseFragment;
import com.garvimex.logger_android.ui.chart.ChartFragment2;
import com.garvimex.logger_android.ui.report.ReportFragment;
import com.garvimex.logger_android.ui.table.QueryModel;
import com.garvimex.logger_android.ui.table.TableFragment;

import rx.Subscriber;

public class DataFragment extends BaseFragment {

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager mPager;
    @BindView(R.id.container)
    FrameLayout container;

    /**
     * Static, so the model outlives this fragment and is shared by all instances; onCreateView
     * creates it only while it is still null.
     */
    private static QueryModel filterModel;
    private FilterDialog filterDialog;

    /**
     * Created in onCreateView and unsubscribed in onDestroy.
     */
    Subscriber<LoggerRealm> subscriber;
    private Logger logger;

    /**
     * These same instances are given to the pager and are also called directly by the filter
     * callback in onCreateView.
     */
    private TableFragment tableFragment = new TableFragment();
    private ChartFragment2 chartFragment2 = new ChartFragment2();
    private ReportFragment reportFragment = new ReportFragment();

    public DataFragment() {
        // Required empty public constructor
    }

    @Override
    public void onDestroy() {
        // The filter button belongs to the activity and outlives this fragment, so its listener is
        // cleared and the button is hidden here.
        getActivity().findViewById(R.id.filter).setOnClickListener(null);
        getActivity().findViewById(R.id.filter).setVisibility(View.GONE);
        subscriber.unsubscribe();
        super.onDestroy();
    }

    @Override
    public View getView() {
        Log.d("VIEW_PAGER", "getView");
        return super.getView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_data, container, false);
        ButterKnife.bind(this, view);
        filterDialog = new FilterDialog();
        if (filterModel == null) filterModel = new QueryModel();

        Log.d("DATA_FRAGMENT", "onCreateView");
        // The button is shown, and the range set, only when a logger is already loaded; otherwise
        // the subscriber below does this once one is published.
        if (LoggerGlobal.isAvailable()) {
            getActivity().findViewById(R.id.filter).setVisibility(View.VISIBLE);
            new Thread(new Runnable() {
                @Override
                public void run() {

                    Log.d("INITZ", "CALL FROM onCreate");
                    // Skips setting the range while a report is being built or when a filtered
                    // result already exists.
                    if (!Report.busy && LoggerGlobal.filtered == null) {

                        filterModel.initWithMinMax();

                    }
                }
            }).start();

        }

        // onNext runs for each logger LoggerGlobal publishes. Unlike the check above, it resets
        // the filter range without looking at Report.busy or the filtered state.
        subscriber = new Subscriber<LoggerRealm>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(LoggerRealm loggerRealm) {
                getActivity().findViewById(R.id.filter).setVisibility(View.VISIBLE);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Log.d("INITZ", "CALL FROM subscribe");
                        filterModel.initWithMinMax();

                    }
                }).start();


            }
        };
        LoggerGlobal.getPublishSubject().subscribe(subscriber);

        // The dialog emits an edited model, which becomes the current model here and in
        // Report.model before the table query restarts and the chart gets the same filter.
        filterDialog.getSubject().subscribe(filterModel -> {
            this.filterModel = filterModel;
            Report.model = filterModel;

            tableFragment.getmPresenter().startQuery(this.filterModel);

            chartFragment2.setFilter(filterModel);
        });
        getActivity().findViewById(R.id.filter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While a report is being built the dialog is not opened; a short toast is shown
                // instead.
                if (Report.busy) {
                    Toast.makeText(getContext(), "Недоступно во время создания отчета", Toast.LENGTH_SHORT).show();
                    return;
                }
                try {
                    // The dialog edits a clone, so the current model changes only when the dialog
                    // emits. If cloning throws, the trace is printed and the dialog keeps whatever
                    // model it held before.
                    filterDialog.setModel((QueryModel) filterModel.clone());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Guards against showing the same dialog instance twice on repeated taps.
                if (!filterDialog.isVisible()) {
                    filterDialog.show(getChildFragmentManager(), "filter");
                }
            }
        });
        initPager();

        return view;
    }

    private void initPager() {
        // With three pages the farthest page is two away, so a limit of 2 keeps all three pages
        // alive while any one is shown.
        mPager.setOffscreenPageLimit(2);
        tabLayout.setupWithViewPager(mPager);
        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                Log.d("VIEW_PAGER", "onPageSelected");
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {

            @Override
            public Fragment getItem(int position) {
                Fragment fragment = null;
                // Positions 0, 1 and 2 map to table, chart and report; getCount limits positions
                // to these three.
                switch (position) {
                    case 0: {
                        fragment = tableFragment;
                        break;
                    }
                    case 1: {
                        fragment = chartFragment2;
                        break;
                    }
                    case 2: {
                        fragment = reportFragment;
                        break;
                    }
                }
                return fragment;
            }

            @Override
            public CharSequence getPageTitle(int position) {

                // Fixed titles for the three positions; any other position falls back to the
                // adapter's default.
                switch (position) {
                    case 0: {
                        return "Таблица";
                    }
                    case 1: {
                        return "График";
                    }
                    case 2: {
                        return "Отчет";
                    }
                }

                return super.getPageTitle(position);
            }

            @Override
            public int getCount() {
                return 3;
            }

        });
    }

    public ChartFragment2 getChartFragment2() {
        return chartFragment2;
    }

    public FilterDialog getFilterDialog() {
        return filterDialog;
    }

    public void setLogger(Logger logger) {
        this.logger = logger;
    }


}

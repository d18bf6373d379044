/*
 * Shows a logger's readings as tables, with one RecyclerView per session under a header row, above
 * a filter bar of checkboxes and text fields for the time range and the two channels' bounds. The
 * tables are built from LoggerGlobal when the view is created and rebuilt whenever its publish
 * subject emits. OK turns the ticked bar into a QueryModel and passes it to the presenter. The
 * presenter then calls showLoading, hideLoading and showFiltered to swap in a single table of
 * results. Each rebuild first frees the filter bar, then locks it to the logger's stored limits
 * when it has any. A running query task is cancelled on close, on a new query and on destroy.
 */
package com.garvimex.logger_android.ui.table;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.snackbar.Snackbar;
import com.garvimex.logger_android.DateTimeHelper;
import com.garvimex.logger_android.R;
import com.garvimex.logger_android.model.Globals.LoggerGlobal;
import com.garvimex.logger_android.model.Realm.LimitsRealm;
import com.garvimex.logger_android.model.Realm.LoggerRealm;
import com.garvimex.logger_android.model.Realm.SessionRealm;
import com.garvimex.logger_android.model.Realm.ValsBase;
import com.garvimex.logger_android.ui.base.BaseFragment;
import com.garvimex.logger_android.views.RecyclerItemAdapter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Subscriber;

public class TableFragment extends BaseFragment implements TableView {

    /**
     * Earliest and latest reading numbers, set in initRecyclers and sent as the time bounds by
     * createQuery.
     */
    private long tminSet;
    private long tmaxSet;
    private int tmin;
    private int tmax;

    @BindView(R.id.min_y1)
    CheckBox cbMinY1;
    @BindView(R.id.ed_min_y1)
    EditText edMinY1;
    @BindView(R.id.min_y2)
    CheckBox cbMinY2;
    @BindView(R.id.ed_min_y2)
    EditText edMinY2;
    @BindView(R.id.max_y1)
    CheckBox cbMaxY1;
    @BindView(R.id.ed_max_y1)
    EditText edMaxY1;
    @BindView(R.id.max_y2)
    CheckBox cbMaxY2;
    @BindView(R.id.ed_max_y2)
    EditText edMaxY2;
    @BindView(R.id.root)
    LinearLayout llRoot;
    @BindView(R.id.filter2)
    RelativeLayout layoutFilter2;
    @BindView(R.id.headers)
    LinearLayout llHeaders;
    @BindView(R.id.layout_filter)
    HorizontalScrollView layoutFilter;
    @BindView(R.id.layout_button)
    LinearLayout layoutButton;
    @BindView(R.id.progress_layout)
    FrameLayout progressLayout;
    @BindView(R.id.cb_time_min)
    CheckBox cbTimeMin;
    @BindView(R.id.tv_date_time_min)
    TextView tvTimeMin;
    @BindView(R.id.cb_time_max)
    CheckBox cbTimeMax;
    @BindView(R.id.tv_date_time_max)
    TextView tvTimeMax;

    @Inject
    Presenter mPresenter;

    /**
     * One table per session, cleared on each rebuild.
     */
    private List<RecyclerView> recyclerViews;
    /**
     * Logger last drawn by initRecyclers; initHeaderFilter reads it, so showFiltered needs
     * initRecyclers to have run with a logger first.
     */
    private LoggerRealm loggerRealm;

    public TableFragment() {
        recyclerViews = new ArrayList<>();
    }

    @Override
    public void onDestroy() {
        // Only a task in the RUNNING state is cancelled; pending or finished tasks are left alone.
        if (mPresenter.getQueryTask().getStatus() == AsyncTask.Status.RUNNING) {
            mPresenter.cancelQuery();
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Each view gets its own subscription in onCreateView.
        subscriber.unsubscribe();
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_table, container, false);
        // Injection must come before attachView, which uses mPresenter, and binding before
        // initRecyclers, which touches the bound views.
        getComponent().inject(this);
        ButterKnife.bind(this, view);
        mPresenter.attachView(this);
        try {
            if (LoggerGlobal.isAvailable()) {
                // The bar and loggerRealm are set up first; a kept filtered result then takes
                // precedence over the full per-session tables when the view is re-created.
                initRecyclers();
                if (LoggerGlobal.filtered != null) {
                    showFiltered(LoggerGlobal.filtered);
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
            Toast.makeText(getContext(), "Ошибка. Пожалуйста обратитесь к разработчику и опишите действия, которые приводят к ошибке", Toast.LENGTH_LONG).show();
        }

        // Created anew for each view and unsubscribed in onDestroyView; errors and completion are
        // ignored.
        subscriber = new Subscriber<LoggerRealm>() {
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(LoggerRealm logger) {
                // The emitted logger is ignored; initRecyclers rereads LoggerGlobal.
                initRecyclers();
            }

            @Override
            public void onCompleted() {

            }
        };

        LoggerGlobal.getPublishSubject().subscribe(subscriber);

        return view;
    }

    /**
     * The bar is locked only if at least one of the four stored bounds is non-null; a limits
     * object with all four null leaves the bar editable.
     */
    private void initFilter() {
        LoggerRealm logger = LoggerGlobal.getLogger();
        if (logger == null) return;
        LimitsRealm limitsRealm = logger.getLimitsRealm();
        if (limitsRealm != null && (limitsRealm.getYmin1() != null || limitsRealm.getYmax1() != null || limitsRealm.getYmax2() != null || limitsRealm.getYmin2() != null)) {
            blockAllFilters(limitsRealm);
        }
    }

    /**
     * Clear-filter and save-CSV clicks reach this method, but no case handles them, so they do
     * nothing here.
     */
    @OnClick({R.id.btn_close, R.id.btn_ok, R.id.btn_clear_filter, R.id.btn_save_csv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_close:
                if (mPresenter.getQueryTask().getStatus() == AsyncTask.Status.RUNNING) {
                    mPresenter.cancelQuery();
                }
                // Rebuilding the full tables also resets the filter bar through unblockAllFilters
                // and initFilter.
                initRecyclers();
                break;
            case R.id.btn_ok:
                if (mPresenter.getQueryTask().getStatus() == AsyncTask.Status.RUNNING) {
                    mPresenter.cancelQuery();
                }

                QueryModel query = createQuery();
                // Null means validation failed and a snackbar has already been shown.
                if (query == null) return;
                mPresenter.startQuery(query);
                break;
        }
    }

    /**
     * Sets only the bounds whose boxes are ticked; the rest stay null. The enable flags follow the
     * boxes.
     */
    private QueryModel createQuery() {
        // Rejects a query when none of the six boxes is ticked.
        if (!cbTimeMin.isChecked() && !cbTimeMax.isChecked() && !cbMinY1.isChecked() && !cbMinY2.isChecked() && !cbMaxY2.isChecked() && !cbMaxY1.isChecked()) {
            Snackbar.make(llRoot, "Ошибка. Не выбраны параметры фильтрации", Snackbar.LENGTH_SHORT).show();
            return null;
        }
        QueryModel query = new QueryModel();
        query.setExmax(cbTimeMax.isChecked());
        query.setExmin(cbTimeMin.isChecked());
        query.setEymax1(cbMaxY1.isChecked());
        query.setEymax2(cbMaxY2.isChecked());
        query.setEymin1(cbMinY1.isChecked());
        query.setEymin2(cbMinY2.isChecked());
        // Float.parseFloat throws on empty or non-numeric text such as "" or "12,5", since it
        // accepts only a dot; any failure shows one snackbar and drops the query.
        try {
            // The time bounds always come from the logger's full span in tminSet and tmaxSet; the
            // displayed dates are not read back.
            if (cbTimeMax.isChecked())
                query.setXmax(tmaxSet);
            if (cbTimeMin.isChecked())
                query.setXmin(tminSet);
            if (cbMaxY1.isChecked())
                query.setYmax1(Float.parseFloat(edMaxY1.getText().toString()));
            if (cbMaxY2.isChecked())
                query.setYmax2(Float.parseFloat(edMaxY2.getText().toString()));
            if (cbMinY1.isChecked())
                query.setYmin1(Float.parseFloat(edMinY1.getText().toString()));
            if (cbMinY2.isChecked())
                query.setYmin2(Float.parseFloat(edMinY2.getText().toString()));
        } catch (Exception e) {
            Snackbar.make(llRoot, "Ошибка. Неверно заполнено поле фильтра", Snackbar.LENGTH_SHORT).show();
            return null;
        }
        return query;
    }


    /**
     * The session id is shown in the header label.
     */
    private void initHeader(int sessionId, LinearLayout headerLayout, LoggerRealm loggerRealm) {
        // Fills one session header: the label with the session id, the channel 1 name, and the
        // channel 2 name, which is hidden for type 1.
        TextView time = headerLayout.findViewById(R.id.time);
        TextView channel1 = headerLayout.findViewById(R.id.channel1);
        TextView channel2 = headerLayout.findViewById(R.id.channel2);

        time.setText("Сессия " + sessionId + ". " + "Время");
        channel1.setText(loggerRealm.getChannel1Name());
        // type 1 loggers have no second channel
        if (loggerRealm.getType() == 1) {
            channel2.setVisibility(View.GONE);
        } else {
            channel2.setText(loggerRealm.getChannel2Name());
        }
    }


    /**
     * Replaces the per-session headers with one header without a session number, for the single
     * filtered table.
     */
    private void initHeaderFilter() {
        llHeaders.removeAllViews();
        llHeaders.setVisibility(View.VISIBLE);
        LinearLayout headerLayout = (LinearLayout) LinearLayout.inflate(getContext(), R.layout.item_data_header, null);
        llHeaders.addView(headerLayout);
        TextView time = headerLayout.findViewById(R.id.time);
        TextView channel1 = headerLayout.findViewById(R.id.channel1);
        TextView channel2 = headerLayout.findViewById(R.id.channel2);


        time.setText("Время");

        channel1.setText(loggerRealm.getChannel1Name());
        if (loggerRealm.getType() == 1) {
            channel2.setVisibility(View.GONE);
        } else {
            channel2.setText(loggerRealm.getChannel2Name());
        }
    }

    /**
     * Adds one header per session, in the same session order as the tables built in initRecyclers.
     */
    private void addHeaders(LoggerRealm log) {
        llHeaders.removeAllViews();
        llHeaders.setVisibility(View.VISIBLE);
        for (SessionRealm session : log.getSessionRealms()) {
            LinearLayout headerLayout = (LinearLayout) LinearLayout.inflate(getContext(), R.layout.item_data_header, null);
            initHeader(session.getId(), headerLayout, log);
            llHeaders.addView(headerLayout);
        }
    }



    /**
     * Rebuilds the tables whenever a logger is published.
     */
    private Subscriber<LoggerRealm> subscriber;

    /**
     * Full rebuild of bar, headers and tables from the current global logger. With no logger, the
     * button row and filter bar are hidden and the tables stay empty.
     */
    private void initRecyclers() {
        recyclerViews.clear();
        llRoot.removeAllViews();
        LoggerRealm log = LoggerGlobal.getLogger();

        if (log == null) {
            layoutButton.setVisibility(View.GONE);
            layoutFilter.setVisibility(View.GONE);
            return;
        }

        loggerRealm = log;

        // The bar starts free, then locks to the logger's limits; the time bounds span its readings.
        unblockAllFilters();
        initFilter();
        // Seeded with the extremes so the first reading replaces both. Example: numbers 100, 250
        // and 180 give 100 and 250. With no readings, the extremes themselves are formatted.
        tminSet = Long.MAX_VALUE;
        tmaxSet = Long.MIN_VALUE;
        for (SessionRealm session : loggerRealm.getSessionRealms()) {
            for (ValsBase vals : session.getValsRealms()) {
                tminSet = Math.min(tminSet, vals.getNumber());
                tmaxSet = Math.max(tmaxSet, vals.getNumber());
            }
        }
        tvTimeMin.setText(DateTimeHelper.convertFullDateExcel(tminSet));
        tvTimeMax.setText(DateTimeHelper.convertFullDateExcel(tmaxSet));

        addHeaders(loggerRealm);

        for (SessionRealm session : loggerRealm.getSessionRealms()) {
            RecyclerView recyclerView = new RecyclerView(getContext());
            recyclerViews.add(recyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView.setAdapter(new RecyclerItemAdapter<>(R.layout.item_data,
                    session.getValsRealms(), new RecyclerItemAdapter.HolderFactory() {
                @Override
                public RecyclerView.ViewHolder createInstance(View view) {
                    DataHolder viewHolder = new DataHolder(view);
                    // DataHolder.type is static and shared by every holder, so it is reset to this
                    // logger's type each time a holder is created.
                    DataHolder.type = log.getType();
                    return viewHolder;
                }
            }));

            llRoot.addView(recyclerView);
        }
    }

    @Override
    public void showLoading() {
        // Hides tables and headers behind the progress layout; hideLoading restores all three.
        llHeaders.setVisibility(View.GONE);
        llRoot.setVisibility(View.GONE);
        progressLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        progressLayout.setVisibility(View.GONE);
        llRoot.setVisibility(View.VISIBLE);
        llHeaders.setVisibility(View.VISIBLE);
    }

    @Override
    public void showFiltered(List<ValsBase> valsRealms) {
        llRoot.removeAllViews();
        initHeaderFilter();

        RecyclerView recyclerView = new RecyclerView(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(new RecyclerItemAdapter<>(R.layout.item_data,
                valsRealms, new RecyclerItemAdapter.HolderFactory() {
            @Override
            public RecyclerView.ViewHolder createInstance(View v) {
                DataHolder viewHolder = new DataHolder(v);
                // With no logger, the static type keeps whatever value it last had.
                if (LoggerGlobal.isAvailable())
                    DataHolder.type = LoggerGlobal.getLogger().getType();
                return viewHolder;
            }
        }));

        llRoot.addView(recyclerView);

    }

    /**
     * Presenter errors produce no visible feedback.
     */
    @Override
    public void showError(Throwable e) {
    }

    /**
     * Ticks and fills only the bounds that are present, but disables all four boxes and fields. It
     * forces both time boxes on, so createQuery then sends the stored limits plus the full time
     * span. Float.toString followed by parseFloat in createQuery gives back the same float.
     */
    private void blockAllFilters(LimitsRealm limitsRealm) {

        cbMinY1.setEnabled(false);
        if (limitsRealm.getYmin1() != null) {
            cbMinY1.setChecked(true);
            edMinY1.setText(Float.toString(limitsRealm.getYmin1()));
        }
        edMinY1.setEnabled(false);
        cbMinY2.setEnabled(false);
        if (limitsRealm.getYmin2() != null) {
            cbMinY2.setChecked(true);
            edMinY2.setText(Float.toString(limitsRealm.getYmin2()));
        }
        edMinY2.setEnabled(false);
        cbMaxY1.setEnabled(false);
        if (limitsRealm.getYmax1() != null) {
            cbMaxY1.setChecked(true);
            edMaxY1.setText(Float.toString(limitsRealm.getYmax1()));
        }
        edMaxY1.setEnabled(false);
        cbMaxY2.setEnabled(false);
        if (limitsRealm.getYmax2() != null) {
            cbMaxY2.setChecked(true);
            edMaxY2.setText(Float.toString(limitsRealm.getYmax2()));
        }
        edMaxY2.setEnabled(false);

        cbTimeMin.setEnabled(false);
        cbTimeMax.setEnabled(false);
        cbTimeMax.setChecked(true);
        cbTimeMin.setChecked(true);
        tvTimeMin.setClickable(false);
        tvTimeMax.setClickable(false);
    }

    /**
     * Unticks, clears and enables every control, leaving no bound selected.
     */
    private void unblockAllFilters() {
        cbMinY1.setChecked(false);
        cbMinY1.setEnabled(true);
        edMinY1.setEnabled(true);
        edMinY1.getText().clear();
        cbMinY2.setChecked(false);
        cbMinY2.setEnabled(true);
        edMinY2.setEnabled(true);
        edMinY2.getText().clear();
        cbMaxY1.setChecked(false);
        cbMaxY1.setEnabled(true);
        edMaxY1.setEnabled(true);
        edMaxY1.getText().clear();
        cbMaxY2.setChecked(false);
        cbMaxY2.setEnabled(true);
        edMaxY2.setEnabled(true);
        edMaxY2.getText().clear();

        cbTimeMin.setEnabled(true);
        cbTimeMax.setEnabled(true);
        cbTimeMax.setChecked(false);
        cbTimeMin.setChecked(false);
        tvTimeMin.setClickable(true);
        tvTimeMax.setClickable(true);
    }

    public Presenter getmPresenter() {
        return mPresenter;
    }
}

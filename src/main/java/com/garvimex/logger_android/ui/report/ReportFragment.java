/*
 * Report screen: it estimates how many pages a report on the current logger will take, collects
 * name, company and object text, and hands the job to Presenter as a plain or thermo report.
 * onCreateView injects the presenter, binds views, computes the page count and subscribes to
 * logger, filter and report-model changes; those subscriptions are cleared in onDestroyView.
 * Presenter reports back through onProgressUpdate and onReportDone, which update the status text
 * and show a custom snackbar that can switch the drawer to item 4. The shared Report.busy flag
 * blocks a second start and is cleared when progress reaches stage 3.
 */
package com.garvimex.logger_android.ui.report;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.google.android.material.snackbar.Snackbar;
import com.garvimex.logger_android.R;
import com.garvimex.logger_android.model.Filter;
import com.garvimex.logger_android.model.Globals.LoggerGlobal;
import com.garvimex.logger_android.model.Globals.Report;
import com.garvimex.logger_android.model.Realm.SessionRealm;
import com.garvimex.logger_android.ui.base.BaseFragment;
import com.garvimex.logger_android.ui.main.MainActivity;

import javax.inject.Inject;

import rx.subscriptions.CompositeSubscription;

public class ReportFragment extends BaseFragment implements ReportView {


    /**
     * Bound to R.id.create, which OnClick treats as cancel; the report itself is started from
     * R.id.create2. The button is shown during page building and hidden from stage 2 on.
     */
    @BindView(R.id.create)
    Button btnCancel;
    @BindView(R.id.file)
    TextView tvFile;
    @BindView(R.id.filter)
    Button btnFilter;
    @BindView(R.id.company)
    EditText edCompany;
    @BindView(R.id.name)
    EditText edName;
    @BindView(R.id.object)
    EditText edObject;
    @BindView(R.id.font)
    EditText edFont;
    @BindView(R.id.exportAll)
    CheckBox cbExportAll;
    @BindView(R.id.thermo)
    CheckBox cbThermo;
    @Inject
    Presenter mPresenter;

    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_page_count)
    TextView tvPageCount;
    @BindView(R.id.tv_attention)
    TextView tvAttention;
    /**
     * Last snackbar made by myCustomSnackbar, kept so lifecycle callbacks can dismiss it; it is
     * LENGTH_INDEFINITE and would otherwise stay up.
     */
    Snackbar snackbar;
    private CompositeSubscription subscriptions = new CompositeSubscription();


    @Override
    public void onHiddenChanged(boolean hidden) {
        // A hidden fragment dismisses its snackbar; pause, detach and destroy do the same.
        if (hidden) {
            if (snackbar != null && snackbar.isShown()) {
                snackbar.dismiss();
            }
        }
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onDestroy() {
        if (snackbar != null && snackbar.isShown()) {
            snackbar.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Each view gets its own subscriptions in onCreateView.
        subscriptions.clear();
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        if (snackbar != null && snackbar.isShown()) {
            snackbar.dismiss();
        }
        super.onDetach();
    }

    @Override
    public void onPause() {
        if (snackbar != null && snackbar.isShown()) {
            snackbar.dismiss();
        }
        super.onPause();
    }

    /**
     * Estimates pages as base pages plus data pages. Columns per page are the page width (595, or
     * 204 in thermo mode) divided by one time column plus one value column for type 1 loggers, or
     * for other types a time column plus two value columns and a half-column gap. Example with
     * timeW 40 and valW 30: time column 50, value column 30, gap 15; type 1 gives 595/80 = 7
     * columns, other types 595/125 = 4.
     */
    private void calcPageCount() {
        if (LoggerGlobal.isAvailable()) {
            for (SessionRealm sessionRealm : LoggerGlobal.getLogger().getSessionRealms()) {
                sessionRealm.getValsRealms().size();
            }
            Paint mPaint = new Paint();
            mPaint.setColor(Color.BLACK);
            mPaint.setTextSize(8f);
            int timeColumn = Report.timeW + 10;
            int valueGap = Report.valW / 2;
            int valueColumn = Report.valW;
            int w = cbThermo.isChecked() ? 204 : 595;
            if (LoggerGlobal.getLogger().getType() == 1) {
                w = w / (timeColumn + valueColumn);
            } else {
                w = w / (timeColumn + valueColumn + (valueGap + valueColumn));
            }
            // Base pages before any data: 1, or 2 in thermo mode.
            int count = 1;
            if (cbThermo.isChecked())
                count = 2;
            Filter filter = new Filter(Report.model, LoggerGlobal.getLogger());
            // A stored LoggerGlobal.filtered set replaces the filter's data; otherwise the filter runs here.
            if (LoggerGlobal.filtered != null)
                filter.setData(LoggerGlobal.filtered);
            else filter.start();
            if (!filter.getAllValues().isEmpty()) {
                // Export-all counts every value, otherwise only the values that passed the filter.
                int size = (cbExportAll.isChecked() ? filter.getAllValues() : filter.getFiltered()).size();
                int dataPages = 0;
                if (size != 0) {
                    // 96 values per column, w columns per page
                    dataPages = (int) Math.ceil(size / 96.0 / w);
                }
                // With 1000 values and 7 columns: ceil(1000 / 96 / 7) = ceil(1.49) = 2 data pages,
                // so a plain report counts 3 pages.
                count += dataPages;
            }
            // With no filter model and limits absent or disabled, no report can start (OnClick
            // checks the same condition), so the count is blanked and Report.pagesCol is left as
            // it is.
            if ((LoggerGlobal.getLogger().getLimitsRealm() == null && Report.model == null) || (Report.model == null && LoggerGlobal.getLogger().getLimitsRealm() != null && !LoggerGlobal.getLogger().getLimitsRealm().isEnabled()))
                tvPageCount.setText("");
            else {
                Report.pagesCol = count;
                tvPageCount.setText("Количество страниц в отчете: " + count);
            }
        }
    }


    /**
     * Both boxes change the page count: thermo sets the width and the base pages, export-all the
     * value count.
     */
    @OnCheckedChanged({R.id.exportAll, R.id.thermo})
    public void OnCheckedChanged(CheckBox cb, boolean isChecked) {
        calcPageCount();
    }


    /**
     * Injection comes before attachView so that mPresenter is set; calcPageCount reads the bound
     * checkboxes, so it runs after bind.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_report, container, false);
        //noinspection ConstantConditions
        getComponent().inject(this);
        ButterKnife.bind(this, view);
        calcPageCount();
        if (LoggerGlobal.isAvailable()) {
            tvFile.setText(LoggerGlobal.getLogger().getFileName());
        }
        // A new logger updates the file name and blanks the page count; the count is recomputed
        // when Filter.publishSubject next fires.
        subscriptions.add(LoggerGlobal.getPublishSubject().subscribe(logger -> {
            tvFile.setText(logger.getFileName());
            tvPageCount.setText("");
        }));
        btnFilter.setText(Report.model == null ? "Задать фильтры" : "Изменить фильтры");
        mPresenter.attachView(this);
        subscriptions.add(Filter.publishSubject.subscribe(aBoolean -> calcPageCount()));
        // The button reads 'set filters' while Report.model is null and 'change filters' once a
        // model exists.
        subscriptions.add(Report.getPublishSubject().subscribe(o -> btnFilter.setText(Report.model == null ? "Задать фильтры" : "Изменить фильтры")));
        return view;
    }

    @OnClick({R.id.file, R.id.create, R.id.create2, R.id.filter})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.create:
                mPresenter.cancelTask();
                break;
            case R.id.create2:
                // Report.busy blocks a second start until stage 3 clears it.
                if (LoggerGlobal.isAvailable() && !Report.busy) {
                    if ((LoggerGlobal.getLogger().getLimitsRealm() == null && Report.model == null) || (Report.model == null && LoggerGlobal.getLogger().getLimitsRealm() != null && !LoggerGlobal.getLogger().getLimitsRealm().isEnabled()))
                        Toast.makeText(getContext(), "Не применены настройки фильтра!", Toast.LENGTH_SHORT).show();
                    else {
                        // Stored in shared Report state before the task starts.
                        Report.exportAll = cbExportAll.isChecked();
                        if (cbThermo.isChecked())
                            mPresenter.startThermoTask(getContext(), edName.getText().toString(), edCompany.getText().toString(), edObject.getText().toString(), cbExportAll.isChecked());
                        else
                            mPresenter.startReportTask(getContext(), edName.getText().toString(), edCompany.getText().toString(), edObject.getText().toString(), cbExportAll.isChecked());
                    }
                }
                break;
            // The file label forwards to MainActivity's own click handler with the activity's
            // folder view.
            case R.id.file:
                ((MainActivity) getActivity()).onClick(getActivity().findViewById(R.id.folder));
                break;
            case R.id.filter:
                // Relays the click to the view with id filter found through the activity, and only
                // when a logger is loaded.
                if (LoggerGlobal.isAvailable())
                    getActivity().findViewById(R.id.filter).callOnClick();
                break;
        }
    }

    /**
     * Clears the status and offers, in the custom snackbar, a jump to the archive page; time is
     * shown in seconds. Exceptions are printed and not rethrown.
     */
    @Override
    public void onReportDone(long time) {
        try {
            tvStatus.setText(null);


            myCustomSnackbar("Отчет успешно сформирован за " + time + " сек\n" + "Перейти на страницу <Архив, отправка, просмотр>?");


            Snackbar snack = Snackbar.make(edCompany, "Отчет успешно сформирован за " + time + " сек.Перейти на страницу отправки ?", Snackbar.LENGTH_INDEFINITE);
            snack.setActionTextColor(getResources().getColor(R.color.white));
            snack.setDuration(5000);
            snack.setAction("Да", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((MainActivity) getActivity()).drawerCreator.getPublishSubject().onNext(4);
                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * getIdentifier returns 0 when the system has no navigation_bar_height dimension, and the
     * method then returns 0.
     */
    public static int getNavBarHeight(Context context) {
        int result = 0;
        int resourceId = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }


    /**
     * Builds an indefinite snackbar whose stock text is hidden and whose padding is removed, then
     * adds the report_snackbar layout: txtOne switches the drawer to item 4 and dismisses, txtTwo
     * only dismisses. The snackbar field is replaced with this one.
     */
    public void myCustomSnackbar(String text) {

        LinearLayout.LayoutParams params =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        snackbar = Snackbar.make(edCompany, "", Snackbar.LENGTH_INDEFINITE);
        Snackbar.SnackbarLayout snackbarView = (Snackbar.SnackbarLayout) snackbar.getView();
        snackbarView.setPadding(0, 0, 0, 0);

        TextView sb = snackbarView.findViewById(com.mikepenz.materialdrawer.R.id.snackbar_text);
        sb.setVisibility(View.INVISIBLE);

        getLayoutInflater();
        View snackView = getLayoutInflater().inflate(R.layout.report_snackbar, null);
        TextView snackbarTextView = snackView.findViewById(R.id.txtOne);
        TextView info = snackView.findViewById(R.id.info);
        info.setText(text);

        snackbarTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).drawerCreator.getPublishSubject().onNext(4);
                snackbar.dismiss();
            }
        });

        TextView button2 = snackView.findViewById(R.id.txtTwo);
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                snackbar.dismiss();
            }
        });

        snackbarView.addView(snackView, params);
        snackbar.show();
    }


    /**
     * Stage 0 is preparing, 1 is page progress, 2 is saving and 3 is done; other stages clear the
     * text. Stage 1 shows the cancel button, 2 and 3 hide it, and 3 also clears Report.busy.
     * Example: stage 1 with progress 3 and max 10 shows 'Сформировано страниц: 3/10'.
     */
    @Override
    public void onProgressUpdate(int progress, int max, int stage) {

        final String message;
        switch (stage) {

            case 2:
                message = "Сохранение файла...";
                break;

            case 1:
                message = "Сформировано страниц: " + progress + "/" + max;
                break;
            case 0:
                message = "Подготовка отчета...";
                break;
            default:
                message = "";
        }
        try {
            if (stage == 1 && btnCancel.getVisibility() == View.GONE)
                btnCancel.setVisibility(View.VISIBLE);
            else if (stage == 3) {
                tvStatus.setText("");
                Report.busy = false;
                btnCancel.setVisibility(View.GONE);
            } else if (stage == 2)
                btnCancel.setVisibility(View.GONE);
            // Runs for every stage, so stage 3 ends with empty status text.
            tvStatus.setText(message);

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public void showError(Throwable error) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}

/*
 * Shows the state of a logger: its limits, violation flags, device and schedule details, a list of
 * recorded sessions and the last online measurement. Other code pushes data in through the public
 * show and on-done methods. onCreateView replays whatever LoggerGlobal already holds. The status
 * text and session list survive view and instance loss as a nested Bundle under key "bundle":
 * onDestroyView snapshots them into savedState, onSaveInstanceState reuses that snapshot or takes
 * a fresh one, and onCreateView and onActivityCreated read it back. The send button opens
 * FilesActivity only once write-storage permission is granted, otherwise it asks for it.
 */
package com.garvimex.logger_android.ui.main;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvimex.logger_android.DateTimeHelper;
import com.garvimex.logger_android.R;
import com.garvimex.logger_android.model.Globals.LoggerGlobal;
import com.garvimex.logger_android.model.Logger;
import com.garvimex.logger_android.model.MFTDecoded;
import com.garvimex.logger_android.model.Parameters;
import com.garvimex.logger_android.ui.base.BaseFragment;
import com.garvimex.logger_android.views.RecyclerItemAdapter;

import java.util.ArrayList;
import java.util.List;

public class MainFragment extends BaseFragment {

    /**
     * Request code passed with the storage permission request so its result can be told apart from
     * other requests.
     */
    private static final int REQUEST_WRITE_STORAGE_2 = 11;

    @BindView(R.id.send)
    Button btnSend;

    @BindView(R.id.recycler)
    RecyclerView recyclerView;

    @BindView(R.id.test)
    Button btnTest;

    @BindView(R.id.time)
    TextView tvTime;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @BindView(R.id.tv_progress)
    TextView tvProgress;


    //Config
    @BindView(R.id.tv_low)
    TextView tvLow;
    @BindView(R.id.tv_low2)
    TextView tvLow2;
    @BindView(R.id.tv_high)
    TextView tvHigh;
    @BindView(R.id.tv_high2)
    TextView tvHigh2;
    @BindView(R.id.cb_low)
    CheckBox cbLow;
    @BindView(R.id.cb_low2)
    CheckBox cbLow2;
    @BindView(R.id.cb_high)
    CheckBox cbHigh;
    @BindView(R.id.cb_high2)
    CheckBox cbHigh2;
    @BindView(R.id.tv_type_reg_value)
    TextView tvTypeRegValue;
    @BindView(R.id.tv_serial_number_value)
    TextView tvSerialNumberValue;
    @BindView(R.id.tv_firmware_version_value)
    TextView tvFirmwareVersionValue;
    @BindView(R.id.tv_date_create_value)
    TextView tvDateCreateValue;
    @BindView(R.id.tv_bat_death_value)
    TextView tvBatDeathValue;
    @BindView(R.id.tv_name_value)
    TextView tvNameValue;
    @BindView(R.id.tv_rec_type_value)
    TextView tvRecTypeValue;
    @BindView(R.id.tv_rec_period_value)
    TextView tvRecPeriodValue;
    @BindView(R.id.tv_type_start_value)
    TextView tvTypeStartValue;
    @BindView(R.id.cb_indication_value)
    CheckBox cbIndicationValue;
    @BindView(R.id.tv_status_value)
    TextView tvStatusValue;
    @BindView(R.id.tv_date_start)
    TextView tvDateStart;
    @BindView(R.id.tv_date_start_value)
    TextView tvDateStartValue;
    @BindView(R.id.tv_date_end)
    TextView tvDateEnd;
    @BindView(R.id.tv_date_end_value)
    TextView tvDateEndValue;
    @BindView(R.id.tv_bat_death)
    TextView tvBatDeath;

    @BindView(R.id.parameters_layout)
    LinearLayout parametersLayout;
    @BindView(R.id.info_layout)
    LinearLayout infoLayout;
    @BindView(R.id.progress_layout)
    LinearLayout progressLayout;
    @BindView(R.id.violation_layout)
    LinearLayout llViolations;


    //Limits
    @BindView(R.id.limits_layout)
    LinearLayout llLimits;
    @BindView(R.id.tit_lim_hi_ch1)
    TextView tit_lim_hi_ch1;
    @BindView(R.id.val_lim_hi_ch1)
    TextView val_lim_hi_ch1;
    @BindView(R.id.tit_lim_hi_ch2)
    TextView tit_lim_hi_ch2;
    @BindView(R.id.val_lim_hi_ch2)
    TextView val_lim_hi_ch2;
    @BindView(R.id.tit_lim_lo_ch1)
    TextView tit_lim_lo_ch1;
    @BindView(R.id.val_lim_lo_ch1)
    TextView val_lim_lo_ch1;
    @BindView(R.id.tit_lim_lo_ch2)
    TextView tit_lim_lo_ch2;
    @BindView(R.id.val_lim_lo_ch2)
    TextView val_lim_lo_ch2;
    @BindView(R.id.tit_lim_hi_time)
    TextView tit_lim_hi_time;
    @BindView(R.id.val_lim_hi_time)
    TextView val_lim_hi_time;
    @BindView(R.id.tit_lim_lo_time)
    TextView tit_lim_lo_time;
    @BindView(R.id.val_lim_lo_time)
    TextView val_lim_lo_time;


    @BindView(R.id.tv_sched)
    TextView tvSched;
    @BindView(R.id.cb_sched_value)
    CheckBox cbChedValue;
    @BindView(R.id.status_text)
    TextView tvStatus;
    @BindView(R.id.online_text)
    TextView tvOnline;

    /**
     * Copy of the session list last passed to showMFT, kept so it can be written to the
     * saved-state bundle under "mft".
     */
    private ArrayList<MFTDecoded> currentMFT = new ArrayList<>();

    @Override
    public void onResume() {
        super.onResume();
        Log.d("LIFE", "onResume");
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState != null) {
            // Reads the nested bundle written by onSaveInstanceState. The session list is only
            // restored into currentMFT here; the recycler is filled only by showMFT.
            Bundle state = savedInstanceState.getBundle("bundle");
            currentMFT = state.getParcelableArrayList("mft");
            tvStatus.setText(state.getString("status"));
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main, container, false);
        getComponent().inject(this);
        // Fills every @BindView field from the inflated view, so all view access below must come
        // after this call.
        ButterKnife.bind(this, view);

        // SRC_IN keeps the drawable's shape and replaces its colour with the primary colour.
        progressBar
                .getProgressDrawable()
                .setColorFilter(
                        getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_IN);

        // Replays data already held in LoggerGlobal, so a newly created view shows the current
        // logger and its sessions at once.
        if (LoggerGlobal.logger != null) {
            onConfigReadDone(LoggerGlobal.logger);
        }
        if (LoggerGlobal.list != null) {
            showMFT(LoggerGlobal.list);
        }

        // savedState is set when only the view was destroyed and the fragment instance kept;
        // otherwise the status comes from the instance-state bundle.
        if (savedInstanceState != null && savedState == null) {
            savedState = savedInstanceState.getBundle("bundle");
        }

        if (savedState != null) {
            tvStatus.setText(savedState.getString("status"));
        }

        // Cleared so a later onSaveInstanceState takes a fresh snapshot from the live views rather
        // than this old one.
        savedState = null;

        return view;
    }


    /**
     * Snapshot taken in onDestroyView; null while a view is alive.
     */
    private Bundle savedState = null;

    /**
     * Uses the same "status" and "mft" keys that the restore code reads.
     */
    private Bundle saveState() {
        Bundle state = new Bundle();
        state.putString("status", tvStatus.getText().toString());
        state.putParcelableArrayList("mft", currentMFT);
        return state;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Taken while the views still hold their text, because onSaveInstanceState may come later,
        // after the view is gone.
        savedState = saveState();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Prefers the snapshot from view destruction; with a live view it reads the current status
        // and list instead.
        Bundle state = savedState != null ? savedState : saveState();
        outState.putBundle("bundle", state);
    }


    /**
     * The test button does nothing; send opens the files screen.
     */
    @OnClick({R.id.send, R.id.test})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.test:
                break;
            case R.id.send:
                if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    startActivity(new Intent(getContext(), FilesActivity.class));
                } else {
                    // Asked through the activity, so the result arrives in the activity's
                    // permission callback. Nothing in this method opens FilesActivity after a
                    // grant.
                    ActivityCompat.requestPermissions(getActivity(),
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            REQUEST_WRITE_STORAGE_2);
                }
                break;
        }
    }


    public void showTime(String time) {
        tvTime.setText(time);
    }


    /**
     * Parses the raw configuration bytes, tags them with the logger type and stores them on the
     * logger without touching the screen. onConfigReadDone reads logger.parameters, so it needs
     * this or an equivalent step to have run first.
     */
    public void showConfig(Logger logger, byte[] configRaw) {
        Parameters parameters = new Parameters(configRaw);
        parameters.setLoggerType(logger.getType());
        logger.parameters = parameters;
    }

    public void showProgress(long currentProgress, long totalProgress) {
        progressBar.setMax((int) totalProgress);
        progressBar.setProgress((int) currentProgress);
        // Integer percentage: 37 of 120 gives 3700 / 120 = 30, shown as "30%". A total of zero
        // makes the long division throw ArithmeticException.
        tvProgress.setText(Long.toString(currentProgress * 100 / totalProgress) + "%");
    }

    public void showLoading() {
    }

    public void hideLoading() {
    }

    public void showError(Throwable e) {

    }

    public void onReadDataDone(Logger logger) {
    }


    /**
     * Renders a logger's configuration. The limits block appears only for hazard loggers, and each
     * limit row hides when its value is null. Channel-2 rows are also hidden for type 1.
     */
    public void onConfigReadDone(Logger logger) {
        Parameters param = logger.parameters;

        if (!logger.isHazard()) {
            llLimits.setVisibility(View.GONE);
        } else {
            llLimits.setVisibility(View.VISIBLE);
            // Limit indices: 1 - low ch1, 2 - high ch1, 3 - low ch2, 4 - high ch2.
            // Logger type 3 shows channel 1 as "T"; type 1 has no second channel.
            // Ch1
            Float hiCh1 = logger.parameters.getHazardVals().getLimitValue(Parameters.HIGH1);
            tit_lim_hi_ch1.setVisibility(hiCh1 != null ? View.VISIBLE : View.GONE);
            val_lim_hi_ch1.setVisibility(hiCh1 != null ? View.VISIBLE : View.GONE);
            tit_lim_hi_ch1.setText("Верхняя граница " + (logger.getType() == 3 ? "T" : logger.getChannelName1()));
            val_lim_hi_ch1.setText(hiCh1 != null ? Float.toString(hiCh1) : "");

            //Ch2
            Float hiCh2 = logger.parameters.getHazardVals().getLimitValue(Parameters.HIGH2);
            tit_lim_hi_ch2.setVisibility(hiCh2 != null && logger.getType() != 1 ? View.VISIBLE : View.GONE);
            val_lim_hi_ch2.setVisibility(hiCh2 != null && logger.getType() != 1 ? View.VISIBLE : View.GONE);
            tit_lim_hi_ch2.setText("Верхняя граница " + logger.getChannelName2());
            val_lim_hi_ch2.setText(hiCh2 != null ? Float.toString(hiCh2) : "");

            //Ch1
            Float lowCh1 = logger.parameters.getHazardVals().getLimitValue(Parameters.LOW1);
            tit_lim_lo_ch1.setVisibility(lowCh1 != null ? View.VISIBLE : View.GONE);
            val_lim_lo_ch1.setVisibility(lowCh1 != null ? View.VISIBLE : View.GONE);
            tit_lim_lo_ch1.setText("Нижняя граница " + (logger.getType() == 3 ? "T" : logger.getChannelName1()));
            val_lim_lo_ch1.setText(lowCh1 != null ? Float.toString(lowCh1) : "");


            //Ch2
            Float lowCh2 = logger.parameters.getHazardVals().getLimitValue(Parameters.LOW2);
            tit_lim_lo_ch2.setVisibility(lowCh2 != null && logger.getType() != 1 ? View.VISIBLE : View.GONE);
            val_lim_lo_ch2.setVisibility(lowCh2 != null && logger.getType() != 1 ? View.VISIBLE : View.GONE);
            tit_lim_lo_ch2.setText("Нижняя граница " + logger.getChannelName2());
            val_lim_lo_ch2.setText(lowCh2 != null ? Float.toString(lowCh2) : "");


            // time
            tit_lim_hi_time.setVisibility(logger.parameters.getHazardVals().getTimeHi() != 0 ? View.VISIBLE : View.GONE);
            val_lim_hi_time.setVisibility(logger.parameters.getHazardVals().getTimeHi() != 0 ? View.VISIBLE : View.GONE);
            // The hazard time is multiplied by the recording period before formatting; for example
            // 6 and 600 pass 3600 to convertTime. A zero time hides the row.
            val_lim_hi_time.setText(logger.parameters.getHazardVals().getTimeHi() != 0 ? DateTimeHelper.convertTime(logger.parameters.getHazardVals().getTimeHi() * logger.parameters.getPeriod()) : "");

            tit_lim_lo_time.setVisibility(logger.parameters.getHazardVals().getTimeLo() != 0 ? View.VISIBLE : View.GONE);
            val_lim_lo_time.setVisibility(logger.parameters.getHazardVals().getTimeLo() != 0 ? View.VISIBLE : View.GONE);
            val_lim_lo_time.setText(logger.parameters.getHazardVals().getTimeLo() != 0 ? DateTimeHelper.convertTime(logger.parameters.getHazardVals().getTimeLo() * logger.parameters.getPeriod()) : "");

            // With no limit values at all, the high channel-1 title row, hidden above, is reused
            // to say that no limits are set.
            if (logger.parameters.getHazardVals().getLimitValue(Parameters.HIGH1) == null &&
                    logger.parameters.getHazardVals().getLimitValue(Parameters.LOW1) == null &&
                    logger.parameters.getHazardVals().getLimitValue(Parameters.HIGH2) == null &&
                    logger.parameters.getHazardVals().getLimitValue(Parameters.LOW2) == null) {
                tit_lim_hi_ch1.setVisibility(View.VISIBLE);
                tit_lim_hi_ch1.setText("Параметры границ не заданы");
            }
        }

        // The violations block shows only for a hazard logger whose flags report a violation. The
        // four flag rows below are still updated even when the block is hidden.
        if (!logger.isHazard() || !param.getHazardFlags().isViolation()) {
            llViolations.setVisibility(View.GONE);
        } else {
            llViolations.setVisibility(View.VISIBLE);
        }


        if (param.getHazardFlags().isViolLow()) {
            tvLow.setText("Нарушение нижней границы " + logger.getChannelName1());
            // Each checkbox is only ever set to checked; when its flag is clear the row is hidden
            // instead of unchecked.
            cbLow.setChecked(true);
            tvLow.setVisibility(View.VISIBLE);
            cbLow.setVisibility(View.VISIBLE);
        } else {
            tvLow.setVisibility(View.GONE);
            cbLow.setVisibility(View.GONE);
        }

        if (param.getHazardFlags().isViolLow2()) {
            tvLow2.setText("Нарушение нижней границы " + logger.getChannelName2());
            cbLow2.setChecked(true);
            tvLow2.setVisibility(View.VISIBLE);
            cbLow2.setVisibility(View.VISIBLE);
        } else {
            tvLow2.setVisibility(View.GONE);
            cbLow2.setVisibility(View.GONE);
        }

        if (param.getHazardFlags().isViolHigh()) {
            tvHigh.setText("Нарушение верхней границы " + logger.getChannelName1());
            cbHigh.setChecked(true);
            tvHigh.setVisibility(View.VISIBLE);
            cbHigh.setVisibility(View.VISIBLE);
        } else {
            tvHigh.setVisibility(View.GONE);
            cbHigh.setVisibility(View.GONE);
        }

        if (param.getHazardFlags().isViolHigh2()) {
            tvHigh2.setText("Нарушение верхней границы " + logger.getChannelName2());
            cbHigh2.setChecked(true);
            tvHigh2.setVisibility(View.VISIBLE);
            cbHigh2.setVisibility(View.VISIBLE);
        } else {
            tvHigh2.setVisibility(View.GONE);
            cbHigh2.setVisibility(View.GONE);
        }


        tvTypeRegValue.setText(logger.getTypeStr());
        tvSerialNumberValue.setText(Integer.toString(logger.getSn()));
        // Firmware shows element 1 before element 0; for example {3, 2} becomes "E2.3".
        tvFirmwareVersionValue.setText("E" + logger.getFn()[1] + "." + logger.getFn()[0]);

        tvDateCreateValue.setText(DateTimeHelper.convertFullDate(logger.parameters.getData()));

        // The battery end date is shown only when the logger reports one.
        if (!logger.isBatDeath()) {
            tvBatDeath.setVisibility(View.GONE);
            tvBatDeathValue.setVisibility(View.GONE);
        } else {
            tvBatDeath.setVisibility(View.VISIBLE);
            tvBatDeathValue.setVisibility(View.VISIBLE);
            tvBatDeathValue.setText(DateTimeHelper.convertFullDate(logger.getBatDeath()));
        }

        tvNameValue.setText(logger.getName());
        tvRecTypeValue.setText(logger.getRecType());
        tvRecPeriodValue.setText(logger.getPeriod());
        tvTypeStartValue.setText(logger.getTypeStart());
        cbIndicationValue.setChecked(logger.isDispBlink());
        tvStatusValue.setText(logger.getStatus());


        // Start type 0 carries a schedule with start and end dates
        if (logger.getTypeStartInt() == 0) {
            // The schedule checkbox mirrors isScheduled, and the start and end dates are shown
            // only for this start type.
            if (logger.isScheduled()) {
                cbChedValue.setChecked(true);
            } else {
                cbChedValue.setChecked(false);
            }
            cbChedValue.setVisibility(View.VISIBLE);
            tvSched.setVisibility(View.VISIBLE);
            tvDateStart.setVisibility(View.VISIBLE);
            tvDateStartValue.setVisibility(View.VISIBLE);
            tvDateEnd.setVisibility(View.VISIBLE);
            tvDateEndValue.setVisibility(View.VISIBLE);
            tvDateStartValue.setText(DateTimeHelper.convertFullDate(logger.getDateStart()));
            tvDateEndValue.setText(DateTimeHelper.convertFullDate(logger.getDateEnd()));
        } else {
            // Any other start type hides all six schedule and date views.
            cbChedValue.setVisibility(View.GONE);
            tvSched.setVisibility(View.GONE);
            tvDateStart.setVisibility(View.GONE);
            tvDateStartValue.setVisibility(View.GONE);
            tvDateEnd.setVisibility(View.GONE);
            tvDateEndValue.setVisibility(View.GONE);
        }

    }


    /**
     * Replaces the saved copy and installs a new layout manager and adapter on each call. The
     * adapter is built on the list passed in, not on currentMFT.
     */
    public void showMFT(List<MFTDecoded> mft) {
        currentMFT.clear();
        currentMFT.addAll(mft);

        recyclerView.setVisibility(View.VISIBLE);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(
                new RecyclerItemAdapter<>(
                        R.layout.item_session, mft, new RecyclerItemAdapter.HolderFactory() {
                    @Override
                    public RecyclerView.ViewHolder createInstance(View rootView) {
                        // Each row of item_session is wrapped in a SessionHolder.
                        return new SessionHolder(rootView);
                    }
                }));
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    /**
     * Empties the saved copy and hides the list; the adapter is left in place until the next
     * showMFT.
     */
    public void clearMFT() {
        currentMFT.clear();
        recyclerView.setVisibility(View.GONE);
    }

    /**
     * Shows readings only when the status code is 2 and otherwise clears the text. Types 2 to 4
     * read two values, so lastMeasure needs at least two entries for them; other types leave the
     * text unchanged.
     */
    public void showLastMeasure(Logger logger, double[] lastMeasure) {
        // Status 2: the logger is online
        if (logger.getStatusInt() == 2) {
            switch (logger.getType()) {
                case 1:
                    tvOnline.setText("T = " + String.format("%.2f", lastMeasure[0]) + "°C");
                    break;
                case 2:
                    // For example {21.456, 45.0} gives "T = 21.46°C" and "RH = 45.00%" on two
                    // lines. The decimal separator follows the device's default locale.
                    tvOnline.setText("T = " + String.format("%.2f", lastMeasure[0]) + "°C\n" + "RH = " + String.format("%.2f", lastMeasure[1]) + "%");
                    break;
                case 3:
                    tvOnline.setText("T1 = " + String.format("%.2f", lastMeasure[0]) + "°C\nT2 = " + String.format("%.2f", lastMeasure[1]) + "°C");
                    break;
                case 4:
                    tvOnline.setText("T раб. = " + String.format("%.2f", lastMeasure[0]) + "°C\nT хол. = " + String.format("%.2f", lastMeasure[1]) + "°C");
                    break;
            }
        } else {
            tvOnline.setText("");
        }
    }

}

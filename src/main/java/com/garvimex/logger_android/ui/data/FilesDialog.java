/*
 * Picks logger data and converts it into a LoggerRealm graph on an AsyncTask. In direct mode the
 * dialog hides its list and at once converts the Logger set through setLogger. Otherwise it lists
 * files and converts whichever row is tapped after reading it from disk. The task closes the
 * dialog, counts the raw bytes of all sessions, and builds sessions and values while pushing
 * progress through the static progressSubject on the main thread. When it finishes, it stores the
 * result in LoggerGlobal and emits null on this dialog's subject and on Report's subject.
 */
package com.garvimex.logger_android.ui.data;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvimex.logger_android.DataManager;
import com.garvimex.logger_android.LoggerApplication;
import com.garvimex.logger_android.R;
import com.garvimex.logger_android.model.FileProgress;
import com.garvimex.logger_android.model.Globals.LoggerGlobal;
import com.garvimex.logger_android.model.Globals.Report;
import com.garvimex.logger_android.model.Logger;
import com.garvimex.logger_android.model.MFT;
import com.garvimex.logger_android.model.Parameters;
import com.garvimex.logger_android.model.Realm.LimitsRealm;
import com.garvimex.logger_android.model.Realm.LoggerRealm;
import com.garvimex.logger_android.model.Realm.SessionRealm;
import com.garvimex.logger_android.model.Realm.ValsBase;
import com.garvimex.logger_android.model.Realm.ValsRealm;
import com.garvimex.logger_android.views.RecyclerItemAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.PublishSubject;

public class FilesDialog extends DialogFragment {

    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.header)
    TextView header;
    /**
     * Emits null once a conversion has finished and the result is in LoggerGlobal, so subscribers
     * treat it as a done signal.
     */
    private PublishSubject publishSubject = PublishSubject.create();
    private Logger logger;

    /**
     * In direct mode, setLogger must be called before the dialog is shown; onCreateView reads
     * both.
     */
    private boolean direct = false;

    public FilesDialog() {

    }

    /**
     * Shared by all dialogs and tasks. The FileProgress singleton is changed and then pushed, so
     * every emission carries the same object.
     */
    public static PublishSubject<FileProgress> progressSubject = PublishSubject.create();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_file_choose, container, false);
        // A window feature must be requested before the dialog's content is set, and onCreateView
        // runs before that.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        ButterKnife.bind(this, view);

        if (direct) {
            recyclerView.setVisibility(View.GONE);
            header.setVisibility(View.GONE);
            load(logger);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            header.setVisibility(View.VISIBLE);
            initRecyclerView();
        }
        return view;
    }

    private void load(File file) {
        GenerateDataTask task = new GenerateDataTask();
        task.setFile(file);
        task.execute();
    }

    private void load(Logger logger) {
        GenerateDataTask task = new GenerateDataTask();
        task.setLogger(logger);
        task.execute();
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // Each holder's click subscription starts a new conversion task for the tapped file.
        recyclerView.setAdapter(new RecyclerItemAdapter<>(R.layout.item_file_realm, DataManager.generateFilesList("ecl")
                , new RecyclerItemAdapter.HolderFactory() {
            @Override
            public RecyclerView.ViewHolder createInstance(View view) {
                FileHolder fileHolder = new FileHolder(view);
                fileHolder.getPublishSubject().subscribe(file -> load(file.getFile()));
                return fileHolder;
            }
        }));
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Sizes the dialog window to its content; this is done in onStart because the window
        // exists by then.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public PublishSubject getPublishSubject() {
        return publishSubject;
    }

    public boolean isDirect() {
        return direct;
    }

    public void setDirect(boolean direct) {
        this.direct = direct;
    }

    public void setLogger(Logger logger) {
        this.logger = logger;
    }

    /**
     * current and max count raw bytes, not samples, so progress is measured in bytes handled out
     * of the total bytes in all sessions.
     */
    private class GenerateDataTask extends AsyncTask<Void, Integer, Void> {

        private Logger logger;
        private int current = 0;
        private int max = 0;
        private File file;
        private LoggerRealm loggerRealm = new LoggerRealm();

        @Override
        protected Void doInBackground(Void... params) {

            // The dialog closes first while the conversion keeps running; progress is then visible
            // only through progressSubject.
            dismiss();

            // In file mode no Logger was set, so the file is read here.
            if (logger == null)
                logger = DataManager.readFile(LoggerApplication.context, file);

            // With no sessions, the toast is posted to the main thread and the task is cancelled,
            // so onPostExecute does not run and nothing is published.
            if (logger.getSessionList().isEmpty()) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(LoggerApplication.context, "Нет данных!", Toast.LENGTH_SHORT).show();
                    }
                });
                this.cancel(true);
                return null;
            }

            long startTime = System.currentTimeMillis();

            // The total byte count replaces the placeholder maximum set in onPreExecute.
            for (MFT mft : logger.getSessionList()) {
                max += mft.vals.array().length;
            }

            FileProgress.getInstance().setMAX(max);
            FileProgress.getInstance().setACTION(FileProgress.ACTION_MAX);
            new Handler(Looper.getMainLooper()).post(() -> progressSubject.onNext(FileProgress.getInstance()));

            logger.setType(logger.getType());
            loggerRealm.setTimestamp(logger.getTimestamp());
            loggerRealm.setFileName(logger.fileName);
            loggerRealm.setName(logger.getTypeStr());
            loggerRealm.setNameByUser(logger.getName());
            loggerRealm.setSn(Integer.toString(logger.getSn()));

            loggerRealm.setPeriod(logger.parameters.getPeriod());

            // Each channel label is the channel name and its unit, joined by a comma.
            loggerRealm.setChannel1(logger.getChannelName1() + ", " + logger.getChannelUnit1());
            loggerRealm.setChannel2(logger.getChannelName2() + ", " + logger.getChannelUnit2());
            loggerRealm.setType(logger.getType());
            // Hazard loggers carry limits; a bound that reads as null is left unset.
            if (logger.isHazard()) {
                LimitsRealm limitsRealm = new LimitsRealm();
                Float ymin1 = logger.parameters.getHazardVals().getLimitValue(Parameters.LOW1);
                Float ymax1 = logger.parameters.getHazardVals().getLimitValue(Parameters.HIGH1);
                Float ymin2 = logger.parameters.getHazardVals().getLimitValue(Parameters.LOW2);
                Float ymax2 = logger.parameters.getHazardVals().getLimitValue(Parameters.HIGH2);
                limitsRealm.setTimeLo(logger.parameters.getHazardVals().getTimeLo());
                limitsRealm.setTimeHi(logger.parameters.getHazardVals().getTimeHi());
                limitsRealm.vmax1 = logger.parameters.getHazardFlags().isViolHigh();
                limitsRealm.vmax2 = logger.parameters.getHazardFlags().isViolHigh2();
                limitsRealm.vmin1 = logger.parameters.getHazardFlags().isViolLow();
                limitsRealm.vmin2 = logger.parameters.getHazardFlags().isViolLow2();

                if (ymin1 != null)
                    limitsRealm.setYmin1(ymin1);
                if (ymax1 != null)
                    limitsRealm.setYmax1(ymax1);

                // Type 2 has its own second-channel bounds. Type 3 copies the first channel's
                // bounds onto the second, including nulls, which are passed straight to the
                // setters.
                if (logger.getType() == 2) {
                    if (ymin2 != null)
                        limitsRealm.setYmin2(ymin2);
                    if (ymax2 != null)
                        limitsRealm.setYmax2(ymax2);
                } else if (logger.getType() == 3) {
                    limitsRealm.setYmin2(ymin1);
                    limitsRealm.setYmax2(ymax1);
                }
                loggerRealm.setLimitsRealm(limitsRealm);
            }

            byte[] bytes = new byte[4];
            // type 1 loggers store one 2-byte channel, others two channels in 4 bytes
            int step = 4;
            if (logger.getType() == 1)
                step = 2;
            // Each MFT becomes one SessionRealm holding one value record per step-sized sample.
            for (MFT mft : logger.getSessionList()) {
                SessionRealm sessionRealm = new SessionRealm();
                sessionRealm.setId(mft.id);
                loggerRealm.getSessionRealms().add(sessionRealm);

                for (int i = 0; i < mft.vals.array().length; i += step) {
                    // current grows by step before the progress check, so on the first sample of a
                    // type 2 logger it is already 4.
                    current += step;

                    // If the array length is not a multiple of step, the out-of-range index is
                    // caught and logged, and the sample is still converted from the bytes left in
                    // the buffer.
                    try {
                        bytes[0] = mft.vals.array()[i];
                        bytes[1] = mft.vals.array()[i + 1];
                        if (logger.getType() != 1) {
                            bytes[2] = mft.vals.array()[i + 2];
                            bytes[3] = mft.vals.array()[i + 3];
                        }
                    } catch (Exception e) {
                        Log.d("catch", Integer.toString(mft.vals.array().length));
                        Log.d("catch", Integer.toString(i));
                    }

                    // convertMeasure decodes the buffer, and the result is read back through
                    // getLastMeasureF.
                    logger.convertMeasure(bytes);
                    ValsBase valsBase;
                    // Type 1 gets a single-value ValsBase; other types get ValsRealm so a second
                    // value can be stored.
                    if (logger.getType() == 1) {
                        valsBase = new ValsBase();
                    } else {
                        valsBase = new ValsRealm();
                    }
                    sessionRealm.getValsRealms().add(valsBase);
                    // i / step is the sample index. For example, with step 4, period 10 and i 8,
                    // the number is tBeg + 80 / 4 = tBeg + 20, the third sample.
                    valsBase.setNumber(mft.tBeg + (logger.parameters.getPeriod() * i) / step);
                    valsBase.setValue1((float) logger.getLastMeasureF()[0]);
                    if (logger.getType() != 1) {
                        ((ValsRealm) valsBase).setValue2((float) logger.getLastMeasureF()[1]);
                    }
                    // The divisor is about one percent of max, rounded down to a multiple of step.
                    // For max 1000 and step 4: 10 - 10 % 4 = 8, so an update is posted every 8
                    // bytes. When max is 100 or less, no updates are posted.
                    if (max > 100 && current % (max / 100f - max / 100f % step) <= 0.1f) {
                        new Handler(Looper.getMainLooper())
                                .post(new Runnable() {
                                    @Override
                                    public void run() {

                                        // Runs on the main thread and publishes current as it
                                        // stands when the runnable runs.
                                        onProgressUpdate(0);

                                    }
                                });
                    }
                }
            }

            Log.d("REALM GENERATED TIME:", Long.toString(System.currentTimeMillis() - startTime));


            long time = System.currentTimeMillis();
            List res = new ArrayList();
            Log.d("Loop TIME:", Long.toString(System.currentTimeMillis() - time));
            Log.d("Result:", Integer.toString(res.size()));


            // Only loggerRealm is needed from here on, and onPostExecute uses only that.
            logger = null;
            return null;
        }


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressSubject.subscribeOn(AndroidSchedulers.mainThread());
            progressSubject.observeOn(AndroidSchedulers.mainThread());

            // A placeholder maximum is shown until doInBackground knows the real byte total.
            FileProgress.getInstance().setACTION(FileProgress.ACTION_MAX);
            FileProgress.getInstance().setMAX(1_000_000);
            progressSubject.onNext(FileProgress.getInstance());


        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Hides the progress display and resets its count before the result is published.
            FileProgress.getInstance().setACTION(FileProgress.ACTION_GONE);
            FileProgress.getInstance().setCURRENT(0);
            progressSubject.onNext(FileProgress.getInstance());

            // LoggerGlobal is set before the two signals, so their subscribers find the new logger
            // there.
            LoggerGlobal.setLogger(loggerRealm);
            getPublishSubject().onNext(null);
            Report.getPublishSubject().onNext(null);
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            // Marks this emission as a current-value update carrying the byte count reached so
            // far.
            FileProgress.getInstance().setACTION(FileProgress.ACTION_CURRENT);
            FileProgress.getInstance().setCURRENT(current);
            progressSubject.onNext(FileProgress.getInstance());
            super.onProgressUpdate(values);
        }

        /**
         * Set either a Logger or a File before execute; the Logger is used first when it is set.
         */
        public void setLogger(Logger logger) {
            this.logger = logger;
        }

        public void setFile(File file) {
            this.file = file;
        }
    }
}

/*
 * Shows a dialog where the user picks a time window and up to four numeric bounds, and turns the
 * entries into a QueryModel. setModel must be called before the dialog is shown, because
 * onCreateView binds that model and onStart copies its xmin and xmax into the date, time and
 * seconds fields on every start. Apply runs createQuery, which either returns null after showing
 * an error or returns a new model that is pushed to the subject. Time entries are read in GMT and
 * become epoch seconds.
 */
package com.garvimex.logger_android.ui.data;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.google.android.material.snackbar.Snackbar;
import com.garvimex.logger_android.DateTimeHelper;
import com.garvimex.logger_android.R;
import com.garvimex.logger_android.databinding.FragmentFilterBinding;
import com.garvimex.logger_android.model.Globals.LoggerGlobal;
import com.garvimex.logger_android.model.Globals.Report;
import com.garvimex.logger_android.ui.table.QueryModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import rx.subjects.PublishSubject;

public class FilterDialog extends DialogFragment {
    private QueryModel model;
    /**
     * PublishSubject passes a query only to observers subscribed when Apply is pressed, so a
     * caller must subscribe through getSubject before that.
     */
    private PublishSubject<QueryModel> subject = PublishSubject.create();
    /**
     * checkBoxes and editTexts are parallel lists: index i of one belongs with index i of the
     * other, and validateAll depends on that pairing.
     */
    private List<CheckBox> checkBoxes =new ArrayList<>();
    private List<EditText> editTexts =new ArrayList<>();
    /**
     * The format holds no seconds, so seconds come from a separate field and are added after
     * parsing; onCreateView sets the zone to GMT.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yy HH:mm");
    private FragmentFilterBinding bind;
    private Date date;

    public FilterDialog() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        FragmentFilterBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_filter, container, false);
        View view = binding.getRoot();
        // The title-bar feature is requested here, before the returned view is added to the dialog
        // window.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        bind = DataBindingUtil.bind(view);
        ButterKnife.bind(this, view);
        bind.setModel(model);
        sdf.setTimeZone(TimeZone.getTimeZone("GMT+0"));
        initSecondsValidate();
        // onCreateView can run again when the view is recreated, and clearing first keeps the
        // lists at four entries each.
        checkBoxes.clear();
        editTexts.clear();
        checkBoxes.add(bind.c1);
        checkBoxes.add(bind.c2);
        checkBoxes.add(bind.c3);
        checkBoxes.add(bind.c4);
        editTexts.add(bind.e1);
        editTexts.add(bind.e2);
        editTexts.add(bind.e3);
        editTexts.add(bind.e4);
        return view;
    }

    /**
     * Fills the fields from model.getXmin and model.getXmax, which are epoch seconds. Since
     * onStart calls it, any unapplied edits are replaced each time the dialog starts.
     */
    private void initFilter(){
        date = new Date();
        bind.dateMax.setText(DateTimeHelper.convertDate2(model.getXmax()));
        bind.dateMin.setText(DateTimeHelper.convertDate2(model.getXmin()));
        bind.timeMax.setText(DateTimeHelper.convertTime2(model.getXmax()));
        bind.timeMin.setText(DateTimeHelper.convertTime2(model.getXmin()));
        bind.secMin.setText(DateTimeHelper.convertSec(model.getXmin()));
        bind.secMax.setText(DateTimeHelper.convertSec(model.getXmax()));
        // getTimezoneOffset gives UTC minus local time in minutes, so this shift makes the local
        // Date show the UTC clock values. For example, at UTC+3 the offset is -180, and xmin 0
        // gives 0 - 10,800,000 ms, which prints as 00:00 local on 1 Jan 1970.
        bind.dateMin.setInitialDate(new Date(model.getXmin()*1000 + date.getTimezoneOffset() * 60000));
        bind.dateMax.setInitialDate(new Date(model.getXmax()*1000 + date.getTimezoneOffset() * 60000));
        bind.timeMin.setInitialDate(new Date(model.getXmin()*1000 + date.getTimezoneOffset() * 60000));
        bind.timeMax.setInitialDate(new Date(model.getXmax()*1000+ date.getTimezoneOffset() * 60000));

    }

    /**
     * Watches both seconds fields and replaces any value above 60 with "59". Setting "59" fires
     * the watcher again, but that value passes the check, so the calls stop.
     */
    private void initSecondsValidate(){
        bind.secMax.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                try{
                    if(!bind.secMax.getText().toString().isEmpty() && Integer.parseInt(bind.secMax.getText().toString())>60)
                        bind.secMax.setText("59");
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        bind.secMin.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                try{
                    if(!bind.secMin.getText().toString().isEmpty() && Integer.parseInt(bind.secMin.getText().toString())>60)
                        bind.secMin.setText("59");
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @OnFocusChange({R.id.e1, R.id.e2, R.id.e3, R.id.e4})
    public void onFocusChange(final View view, boolean hasFocus) {
        if(hasFocus){
            // Posting delays the call until the current focus handling finishes, and only then
            // moves the cursor to the end of the text.
            view.post(new Runnable() {
                @Override public void run() {
                    ((EditText)view).setSelection(((EditText)view).getText().length());
                }
            });
        }
    }

    @Override
    public void onStart()
    {
        super.onStart();
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // The dialog cannot be closed with back or an outside tap, so it closes only through the
        // three buttons.
        getDialog().setCancelable(false);
        initFilter();
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
    }

    /**
     * Returns null on any failure, after showing a Snackbar or filling tvError, and tvError is
     * hidden only when the whole query succeeds. The type and limited flag are copied from the
     * bound model, and everything else is read from the views.
     */
    private QueryModel createQuery() {
        // At least one of the six checkboxes must be ticked, or no query is built.
        if (!bind.c1.isChecked() && !bind.c2.isChecked() &&!bind.c3.isChecked() &&!bind.c4.isChecked() && !bind.c5.isChecked() && !bind.c6.isChecked()) {
            Snackbar.make(bind.getRoot(), "Ошибка. Не выбраны параметры фильтрации",Snackbar.LENGTH_SHORT).show();
            return null;
        }
        QueryModel model = new QueryModel();
        model.setType(bind.getModel().getType());
        model.setLimited(bind.getModel().isLimited());
        try {
            model.setExmax(bind.c5.isChecked());
            model.setExmin(bind.c6.isChecked());
            // The date and time are parsed in GMT and then the seconds field is added. For
            // example, "01.01.70 00:01" parses to 60,000 ms, which is 60 s, and seconds "30" make
            // min 90. An empty seconds field throws here and reaches the catch below.
            long min=sdf.parse(bind.dateMin.getText()+" "+bind.timeMin.getText()).getTime()/1000+Integer.parseInt(bind.secMin.getText().toString());
            // The lower time bound is checked against the global logger's range only when c6 is
            // ticked. Otherwise min is stored without any check.
            if(bind.c6.isChecked() && min < LoggerGlobal.getLogger().getXmin()){
                bind.tvError.setVisibility(View.VISIBLE);
                bind.tvError.setText("Ошибка. Нижняя граница времени "+DateTimeHelper.convertFullDate(min)+ " не может быть меньше минимума "+ DateTimeHelper.convertFullDate(LoggerGlobal.getLogger().getXmin()));
                return null;
            }else if (bind.c6.isChecked() && min > LoggerGlobal.getLogger().getXmax()){
                bind.tvError.setVisibility(View.VISIBLE);
                bind.tvError.setText("Ошибка. Нижняя граница времени "+DateTimeHelper.convertFullDate(min)+ " не может быть больше максимума "+ DateTimeHelper.convertFullDate(LoggerGlobal.getLogger().getXmax()));
                return null;
            }else {
                model.setXmin(min);
            }
            long max=sdf.parse(bind.dateMax.getText()+" "+bind.timeMax.getText()).getTime()/1000+Integer.parseInt(bind.secMax.getText().toString());
            Log.d("APP", Boolean.toString(bind.c5.isChecked()));
            Log.d("APP", DateTimeHelper.convertFullDate(max));
            // The same range check is made for max when c5 is ticked, and then the order check
            // follows. min must be strictly less than max, so equal bounds are rejected too.
            if(bind.c5.isChecked() && max> LoggerGlobal.getLogger().getXmax()){
                Log.d("APP", DateTimeHelper.convertFullDate(max)+":"+ DateTimeHelper.convertFullDate(LoggerGlobal.getLogger().getXmax()));
                bind.tvError.setVisibility(View.VISIBLE);
                bind.tvError.setText("Ошибка. Верхняя граница времени "+DateTimeHelper.convertFullDate(max)+ " не может быть больше максимума "+ DateTimeHelper.convertFullDate(LoggerGlobal.getLogger().getXmax()));
                return null;
            }else if(bind.c5.isChecked() && max<LoggerGlobal.getLogger().getXmin()){
                Log.d("APP", DateTimeHelper.convertFullDate(max)+":"+ DateTimeHelper.convertFullDate(LoggerGlobal.getLogger().getXmax()));
                bind.tvError.setVisibility(View.VISIBLE);
                bind.tvError.setText("Ошибка. Верхняя граница времени "+DateTimeHelper.convertFullDate(max)+ " не может быть меньше минимума "+ DateTimeHelper.convertFullDate(LoggerGlobal.getLogger().getXmin()));
                return null;
            }else if(bind.c5.isChecked() && bind.c6.isChecked() && min>=max){
                bind.tvError.setVisibility(View.VISIBLE);
                bind.tvError.setText("Ошибка. Верхняя граница времени "+DateTimeHelper.convertFullDate(max)+ " не может меньше нижней границы "+ DateTimeHelper.convertFullDate(min));
                return null;
            }else {
                model.setXmax(max);
            }


            // Numeric fields are checked only after both times pass. A field may be empty when its
            // paired box is unticked, and it is then stored as null.
            if(!validateAll()) return null;
            model.setYmax1(bind.e1.getText().toString().isEmpty()?null:Float.parseFloat(bind.e1.getText().toString()));
            model.setYmin1(bind.e2.getText().toString().isEmpty()?null:Float.parseFloat(bind.e2.getText().toString()));
            model.setYmax2(bind.e3.getText().toString().isEmpty()?null:Float.parseFloat(bind.e3.getText().toString()));
            model.setYmin2(bind.e4.getText().toString().isEmpty()?null:Float.parseFloat(bind.e4.getText().toString()));
            model.setEymax1(bind.c1.isChecked());
            model.setEymin1(bind.c2.isChecked());
            model.setEymax2(bind.c3.isChecked());
            model.setEymin2(bind.c4.isChecked());

        } catch (Exception e) {
            e.printStackTrace();
            Snackbar.make(bind.getRoot(), "Ошибка. Неверно заполнено поле фильтра",Snackbar.LENGTH_SHORT).show();

            return null;
        }
        bind.tvError.setVisibility(View.GONE);
        return model;
    }

    /**
     * Returns false, and shows a Snackbar, for the first ticked checkbox whose paired EditText is
     * empty. c5 and c6 are not in the lists, so they are never checked here.
     */
    private boolean validateAll(){
        for (int i =0;i<checkBoxes.size();i++){
            if(checkBoxes.get(i).isChecked() && editTexts.get(i).getText().toString().isEmpty()){
                Log.d("APP", Integer.toString(editTexts.get(i).getText().toString().length()));
                Snackbar.make(bind.getRoot(), "Ошибка. Не заполнено поле фильтра",Snackbar.LENGTH_SHORT).show();
                return false;
            }
        }
        return true;
    }

    @OnClick({R.id.cancel, R.id.apply, R.id.reset})
    public void onClick1(View view) {
        switch (view.getId()){
            case R.id.apply:
                QueryModel model = createQuery();
                if(model == null)return;
                // The query is emitted before Report's subject gets its null signal, and both
                // happen before the dialog closes.
                getSubject().onNext(model);
                Report.getPublishSubject().onNext(null);
                getDialog().dismiss();
                break;
            case R.id.cancel:
                getDialog().dismiss();
                break;
            case R.id.reset:
                bind.tvError.setVisibility(View.GONE);
                dismiss();
                // Reset emits nothing to subject. It sets the global logger to its current value
                // again and signals Report's subject, after the dialog is already dismissed.
                LoggerGlobal.setLogger(LoggerGlobal.getLogger());
                Report.getPublishSubject().onNext(null);
                break;
        }
    }

    public PublishSubject<QueryModel> getSubject(){
        return subject;
    }

    public void setModel(QueryModel model){
        this.model=model;
    }
}

/*
 * Shows live channel readings from a connected logger and edits its alert settings: limits, push
 * recipients, periodic reports, GPS, sound and email. onCreateView inflates a data binding tied to
 * the NotifyModel singleton, sizes the readout text, subscribes four Rx streams that redraw parts
 * of the view on the main thread, and builds the recipient list from Realm. Grey marks saved
 * values and the edit colour marks changed ones: restoreColors greys everything, text watchers and
 * checkbox handlers tint what the user touches, and firstCreation holds tinting off while the
 * binding fills in initial values. Saving validates the fields, copies them into NotifyModel,
 * persists through Realm and greys the fields again. initSubscribers must run before onDestroy,
 * which unsubscribes all four subscribers.
 */
package com.garvimex.logger_android.ui.sms;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.telephony.SmsManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Patterns;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.iid.FirebaseInstanceId;
import com.garvimex.logger_android.DateTimeHelper;
import com.garvimex.logger_android.R;
import com.garvimex.logger_android.databinding.FragmentSmsSettingsBinding;
import com.garvimex.logger_android.model.Globals.LoggerGlobal;
import com.garvimex.logger_android.model.Globals.VolleySing;
import com.garvimex.logger_android.model.Logger;
import com.garvimex.logger_android.model.NotifyModel;
import com.garvimex.logger_android.model.Realm.FirebaseIdRealm;
import com.garvimex.logger_android.model.Realm.NotifyRealm;
import com.garvimex.logger_android.ui.base.BaseFragment;
import com.garvimex.logger_android.ui.main.FilesActivity;
import com.garvimex.logger_android.views.RecyclerItemAdapter;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class SettingsSMSFragment extends BaseFragment {

    /**
     * Layout binding created in each onCreateView; nearly every method reads or writes views
     * through it.
     */
    public FragmentSmsSettingsBinding bind;
    /**
     * Binding that the text watchers were last attached to; onStart compares it with bind so each
     * binding gets its watchers once.
     */
    private FragmentSmsSettingsBinding watched;
    /**
     * Recipient list, filled by ButterKnife.bind in onCreateView, so initRecycler cannot run
     * before that call.
     */
    @BindView(R.id.recycler_id)
    RecyclerView recycler;
    /**
     * False shows the online readout panel and true shows the settings panel; it also picks the
     * toolbar colour and icon.
     */
    private boolean settings = false;
    /**
     * Whether the full push id is shown on several lines; toggled by the show_hide button.
     */
    private boolean isIdShow = false;
    /**
     * While true, checkbox changes are taken as coming from binding and are not tinted as edited.
     * Logger events and the test button set it; the first checkbox change afterwards clears it 500
     * ms later.
     */
    public boolean firstCreation = true;

    /**
     * Runs the token polling and the colour reset after a logger disconnect; onDestroy removes
     * everything queued on it.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Runs the watcher attachment, the firstCreation reset and the restoreColors call after
     * saving.
     */
    private Handler handler2 = new Handler(Looper.getMainLooper());

    /**
     * Redraws channel values and alarm state on each update-currents event.
     */
    private Subscriber<Object> currentVals;
    /**
     * Reacts to a logger appearing (non-null) or going away (null).
     */
    private Subscriber<Logger> logger;
    /**
     * Refreshes the next-notification time on each tick of the time subject.
     */
    private Subscriber<Long> time;
    /**
     * Rebuilds the recipient list on each check-id event.
     */
    private Subscriber<Object> checkID;

    /**
     * Static, so it outlives the fragment; onCreateView restarts the animation when an alarm was
     * blinking before the view was rebuilt.
     */
    private static boolean blink = false;


    /**
     * Checkbox tint for edited values; built in onCreateView, so checkbox handlers need the view
     * to exist first.
     */
    ColorStateList editTint;
    /**
     * Checkbox tint for saved values, applied by restoreColors.
     */
    ColorStateList greyTint;

    /**
     * Colour resource the text watchers give most fields. It goes grey for 500 ms after a
     * disconnect, and stays grey on a MA logger, so binding-driven text changes do not look
     * edited.
     */
    private int color = R.color.edit;
    /**
     * Colour for name, channel and period fields on a MA logger; set to the edit colour at start
     * and on every non-null logger event.
     */
    private int color2 = R.color.grey;

    /**
     * Set true by validateAll and ANDed by isValidMobile and isValidMail, so it stays true only
     * while every string they check is empty.
     */
    boolean emptyAll;



    private int sizePort;
    private int sizeLand;
    private int sizePort2;
    private int sizeLand2;

    /**
     * Readout text size found by defineTextViewSize, then applied to both channel views.
     */
    private int mSize;


    private final static int SEND_SMS = 0;
    private final static int GPS = 1;





    /**
     * Opens the system request to exempt the app from battery optimization, only when it is not
     * already exempt. onResume then runs checkOptimization to show the result.
     */
    private void showDialogOptimization() {
        Intent intent = new Intent();
        String packageName = getContext().getPackageName();
        PowerManager pm = (PowerManager) getContext().getSystemService(Context.POWER_SERVICE);
        if (!pm.isIgnoringBatteryOptimizations(packageName)) {
            intent.setAction(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
            intent.setData(Uri.parse("package:" + packageName));
            startActivity(intent);
        }
    }

    /**
     * Hides the button and shows a green "off" label once the app is exempt. Otherwise it shows
     * the button and an accent "on" label.
     */
    private void checkOptimization() {
        String packageName = getContext().getPackageName();
        PowerManager pm = (PowerManager) getContext().getSystemService(Context.POWER_SERVICE);
        bind.optButt.setVisibility(pm.isIgnoringBatteryOptimizations(packageName) ? View.GONE : View.VISIBLE);
        bind.optText.setVisibility(View.VISIBLE);
        bind.optText.setText(pm.isIgnoringBatteryOptimizations(packageName) ? "ОПТИМИЗАЦИЯ:ВЫКЛЮЧЕНА" : "ОПТИМИЗАЦИЯ:ВКЛЮЧЕНА");
        bind.optText.setTextColor(pm.isIgnoringBatteryOptimizations(packageName) ? getResources().getColor(R.color.md_green_900) : getResources().getColor(R.color.accent));
    }

    /**
     * Fast mail must be set up on another screen, so the email box is disabled and cleared without
     * it; a save then cannot turn email notifications on.
     */
    @Override
    public void onResume() {
        super.onResume();
        checkOptimization();
        bind.cbEmail.setEnabled(NotifyModel.getInstance().isFastMail());
        if (!NotifyModel.getInstance().isFastMail()) {
            bind.cbEmail.setChecked(false);
        }
    }


    /**
     * Stores the push-help panel state under the "help" key in default shared preferences, so it
     * survives restarts.
     */
    private void savePushHelpVisibility(boolean showState) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("help", showState);
        editor.apply();
    }

    /**
     * Defaults to false, so the help panel starts hidden until the user opens it.
     */
    private boolean loadPushHelpVisibility() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        return prefs.getBoolean("help", false);
    }


    /**
     * The screen width and height change on rotation, so the readout size is measured again and
     * reapplied.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        defineTextViewSize();
        bind.channel1.setTextSize(mSize);
        bind.channel2.setTextSize(mSize);

    }

    /**
     * Grows the text size from 70 until a sample reading, measured at its natural size, reaches
     * the screen width or a third of the screen height. The increment comes after measuring, so
     * mSize ends one above the size that first met a bound. For example, if size 95 first reaches
     * the width, mSize becomes 96. The do-while runs at least once, so the result is at least 71.
     */
    public void defineTextViewSize() {
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point sizePoint = new Point();
        display.getSize(sizePoint);
        int sx = sizePoint.x;
        int sy = sizePoint.y;
        Log.d("DISPLAY: ", sx + "," + sy);

        TextView textView = new TextView(getContext());

        mSize = 70;

        textView.setText("555.55ʰC");

        long startTime = System.currentTimeMillis();

        Log.d("MEASURE: ", textView.getMeasuredWidth() + "," + textView.getMeasuredHeight());

        do {
            textView.setTextSize(mSize);
            // measure(0, 0) passes UNSPECIFIED for both dimensions, so the view reports its full
            // unconstrained text size.
            textView.measure(0, 0);
            mSize++;
        } while (textView.getMeasuredWidth() < sx && textView.getMeasuredHeight() < sy / 3);

        long endTime = System.currentTimeMillis();

        Log.d("TIME: ", Long.toString(endTime - startTime));

    }

    /**
     * Hides the activity's settings icon and resets the toolbar, then stops token polling and the
     * colour reset. unSubscribeAll needs the subscribers that initSubscribers created in
     * onCreateView.
     */
    @Override
    public void onDestroy() {
        getActivity().findViewById(R.id.settings).setVisibility(View.GONE);
        getActivity().findViewById(R.id.toolbar).setBackgroundColor(getResources().getColor(R.color.primary));
        settings = false;
        handler.removeCallbacksAndMessages(null);
        unSubscribeAll();
        super.onDestroy();

    }

    @Override
    public void onStart() {
        super.onStart();
        // Matches the toolbar colour and icon to the current panel: primary colour with the sync
        // icon in settings, black with the gear icon on the readout.
        getActivity().findViewById(R.id.toolbar).setBackgroundColor(settings ? getResources().getColor(R.color.primary) : getResources().getColor(R.color.black));
        ((ImageView) getActivity().findViewById(R.id.settings)).setImageDrawable(getResources().getDrawable(!settings ? R.drawable.ic_settings_black_24dp : R.drawable.sync));
        // The value is ignored by currentVals. The event only makes the readout redraw now,
        // without waiting for the next data update.
        NotifyModel.getInstance().getUpdateCurrents().onNext(123);
        // Text watchers are attached one second after the first start of each view, so text set
        // by the initial binding does not colour the fields as edited.
        handler2.postDelayed(new Runnable() {
            @Override
            public void run() {
                // A restart without a new view keeps the same binding, so this check stops
                // duplicate watchers on the same fields.
                if (watched != bind) addOnChangeTextListener();
                watched = bind;
            }
        }, 1000);

    }

    /**
     * Ends all four subscriptions, so subjects stop calling into a fragment whose views are gone.
     */
    private void unSubscribeAll() {
        currentVals.unsubscribe();
        logger.unsubscribe();
        time.unsubscribe();
        checkID.unsubscribe();


    }


    /**
     * Fades the alarm button from opaque to clear over 500 ms and back, forever, so one full blink
     * takes one second. The static blink flag records that the animation runs.
     */
    private void startBlink() {
        bind.btnAlarm.setTextColor(getResources().getColor(R.color.accent));
        bind.btnAlarm.setVisibility(View.VISIBLE);


        Animation anim = new AlphaAnimation(1.0f, 0.0f);
        anim.setDuration(500); //You can manage the blinking time with this parameter
        anim.setInterpolator(new LinearInterpolator());
        anim.setRepeatCount(Animation.INFINITE);
        anim.setRepeatMode(Animation.REVERSE);
        bind.btnAlarm.startAnimation(anim);
        blink = true;
        Log.d("BLINK", "STARTED");
    }


    /**
     * Every subscriber ignores errors and completion. All four observe on the main thread, so
     * their onNext bodies may touch views directly.
     */
    private void initSubscribers() {

        checkID = new Subscriber<Object>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(Object o) {
                // Rebuilds the list from Realm so a recipient's new state shows.
                initRecycler();
            }
        };

        currentVals = new Subscriber<Object>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(Object trigger) {
                // The readout shows offline when no logger is set, its status is not 2, or its
                // configuration is not read yet; a running alarm blink is stopped and hidden.
                if (LoggerGlobal.logger == null || LoggerGlobal.logger.getStatusInt() != 2 || !LoggerGlobal.isConfigReaded) {
                    if (blink) {
                        blink = false;
                        bind.btnAlarm.clearAnimation();
                        bind.btnAlarm.setVisibility(View.GONE);
                    }
                    bind.channel1.setText("offline");
                    bind.channel2.setText("offline");
                } else {
                    // When both current values are exactly 0, the next-notification label is
                    // turned to the accent colour.
                    if (NotifyModel.getInstance().getCurrent1() == 0 && NotifyModel.getInstance().getCurrent2() == 0) {
                        bind.tvNextTime.setTextColor(getResources().getColor(R.color.accent));
                    }
                    // The first branch starts the blink only on the change into violation, so the
                    // animation is not restarted on every update.
                    if (!blink && NotifyModel.getInstance().isALARM() && NotifyModel.getInstance().checkViolations(true)) {
                        startBlink();
                    } else if (blink && NotifyModel.getInstance().isALARM() && !NotifyModel.getInstance().checkViolations(true)) {
                        blink = false;
                        bind.btnAlarm.clearAnimation();
                        bind.btnAlarm.setTextColor(getResources().getColor(R.color.white));
                        bind.btnAlarm.setVisibility(View.VISIBLE);
                    }
                    // Logger type picks what is shown. Type 1 shows only channel 1 in °C, type 2
                    // shows °C and humidity %, and types 3 and 4 show two °C channels. Any other
                    // type leaves the old text. With default-locale formatting, 21.456 becomes
                    // "21.46°C", which may show a decimal comma in some locales.
                    switch (LoggerGlobal.logger.getType()) {
                        case 1:
                            bind.channel1.setText(String.format("%.2f", NotifyModel.getInstance().getCurrent1()) + "°C");

                            break;
                        case 2:
                            bind.channel1.setText(String.format("%.2f", NotifyModel.getInstance().getCurrent1()) + "°C");
                            bind.channel2.setText(String.format("%.2f", NotifyModel.getInstance().getCurrent2()) + " %");
                            break;

                        case 3:
                            bind.channel1.setText(String.format("%.2f", NotifyModel.getInstance().getCurrent1()) + "°C");
                            bind.channel2.setText(String.format("%.2f", NotifyModel.getInstance().getCurrent2()) + "°C");
                            break;
                        case 4:
                            bind.channel1.setText(String.format("%.2f", NotifyModel.getInstance().getCurrent1()) + "°C");
                            bind.channel2.setText(String.format("%.2f", NotifyModel.getInstance().getCurrent2()) + "°C");
                            break;
                    }
                    // A channel in violation turns accent, otherwise white.
                    bind.channel1.setTextColor(NotifyModel.getInstance().isViol1() ? getResources().getColor(R.color.accent) : getResources().getColor(R.color.white));
                    bind.channel2.setTextColor(NotifyModel.getInstance().isViol2() ? getResources().getColor(R.color.accent) : getResources().getColor(R.color.white));
                }
            }
        };

        logger = new Subscriber<Logger>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(Logger next) {
                // A new logger: firstCreation stops checkbox tinting while invalidateAll refills
                // the fields from NotifyModel, and restoreColors greys them. color turns grey for
                // a MA logger, so its limit fields stay grey when edited.
                if (next != null) {
                    firstCreation = true;
                    restoreColors();
                    bind.invalidateAll();
                    color = NotifyModel.getInstance().isMALogger() ? R.color.grey : R.color.edit;
                    color2 = R.color.edit;
                } else {
                    firstCreation = true;
                    NotifyModel.getInstance().setMALogger(false);
                    NotifyModel.getInstance().loadFromRealm(false);
                    restoreColors();
                    color = R.color.grey;
                    bind.invalidateAll();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            color = R.color.edit;
                        }
                    }, 500);
                    bind.channel1.setText("offline");
                    bind.channel2.setText("offline");
                }
            }
        };
        time = new Subscriber<Long>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(Long aLong) {
                // Status 2 asks updateTime to show the next periodic time; updateTime hides it
                // when periodic mode is off.
                updateTime(2);
            }
        };

        // Each stream gets its own subscriber so unSubscribeAll can end them one by one.
        // Subscribing here, after the binding exists, keeps early events from reaching null views.
        LoggerGlobal.getPhysLoggerSubject().observeOn(AndroidSchedulers.mainThread()).subscribe(logger);
        NotifyModel.getInstance().getUpdateCurrents().observeOn(AndroidSchedulers.mainThread()).subscribe(currentVals);
        NotifyModel.getInstance().getTimeSubject().observeOn(AndroidSchedulers.mainThread()).subscribe(time);
        NotifyModel.getInstance().getUpdateCheckId().observeOn(AndroidSchedulers.mainThread()).subscribe(checkID);

    }

    /**
     * Builds a JSON body with "to" set to the recipient and "data" holding ptype 2 and the sender
     * token under "fromm". If put throws, the error is logged and the object is returned partly
     * filled.
     */
    private JSONObject createNotification(String sendTo, String token) {
        JSONObject notification = new JSONObject();
        JSONObject notifcationBody = new JSONObject();
        try {
            notifcationBody.put("ptype", 2);
            notifcationBody.put("fromm", token);
            notification.put("to", sendTo);
            notification.put("data", notifcationBody);
        } catch (Exception e) {
            Log.d("NOTIFICATION", "onCreate: " + e.getMessage());
        }
        return notification;

    }

    /**
     * Reads the single NotifyRealm and gives the adapter detached copies of its id list made by
     * copyFromRealm, so rows stay usable after the realm closes below. With no NotifyRealm it
     * returns early and leaves the current adapter unchanged.
     */
    private void initRecycler() {
        Realm realm = Realm.getDefaultInstance();
        NotifyRealm notify = realm.where(NotifyRealm.class).findFirst();
        if (notify == null) {
            realm.close();
            return;
        }
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler.setAdapter(new RecyclerItemAdapter<FirebaseIdRealm>(R.layout.item_id, realm.copyFromRealm(notify.getIdList()), new RecyclerItemAdapter.HolderFactory() {
            @Override
            public RecyclerView.ViewHolder createInstance(View view) {
                IdHolder idHolder = new IdHolder(view);
                // Each holder subscribes to its own subject. Turning recycling off keeps that
                // subscription with the row it was made for.
                idHolder.setIsRecyclable(false);
                idHolder.getPublishSubject().observeOn(AndroidSchedulers.mainThread()).subscribe(model -> {
                    // The row's model says which action was asked for: delete or connection check.
                    switch (model.realmGet$request()) {
                        // delete the recipient
                        case FirebaseIdRealm.DELETE:
                            Realm realm1 = Realm.getDefaultInstance();
                            realm1.beginTransaction();
                            // Looks up the stored record by the row's id, deletes it in its own
                            // transaction, then rebuilds the list from Realm so the copy shown
                            // matches the database.
                            FirebaseIdRealm recipient = realm1.where(FirebaseIdRealm.class).like("id", model.getId()).findFirst();
                            recipient.deleteFromRealm();
                            realm1.commitTransaction();
                            realm1.close();
                            initRecycler();
                            break;

                        // check the connection to the recipient
                        case FirebaseIdRealm.CHECK_ID:
                            // An empty id in the Volley singleton means no check is running. The
                            // check passes the recipient id, so a second request waits until the
                            // first one clears it.
                            if (VolleySing.getInstance(getActivity()).id.equals("")) {
                                VolleySing.getInstance(getActivity()).checkConnection(createNotification(model.getId(), FirebaseInstanceId.getInstance().getToken()), getActivity(), model.getId());
                            } else {
                                Toast.makeText(getActivity(), "Проверка одного получателя уже запущена", Toast.LENGTH_LONG).show();
                            }
                            break;
                    }
                });
                return idHolder;
            }
        }));
        recycler.getAdapter().notifyDataSetChanged();
        recycler.refreshDrawableState();
        realm.close();


    }

    /**
     * Call order matters. The binding is inflated first, ButterKnife.bind fills recycler before
     * initRecycler, initSubscribers runs after the binding exists, and the tint lists are built
     * last, so checkbox handlers need the view to be ready.
     */
    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        bind = DataBindingUtil.inflate(inflater, R.layout.fragment_sms_settings, container, false);
        View view = bind.getRoot();
        defineTextViewSize();
        // Loads the digital-style font from assets for the two readout views.
        Typeface myfont = Typeface.createFromAsset(getResources().getAssets(), "digital.ttf");

        bind.channel1.setTypeface(myfont);
        bind.channel2.setTypeface(myfont);
        bind.channel1.setTextSize(mSize);
        bind.channel2.setTextSize(mSize);

        ButterKnife.bind(this, view);
        getActivity().findViewById(R.id.settings).setVisibility(View.VISIBLE);



        bind.llHelp.setVisibility(loadPushHelpVisibility() ? View.VISIBLE : View.GONE);
        // Binds the NotifyModel singleton to the layout's expressions, so invalidateAll elsewhere
        // refills the fields from the model.
        bind.setNotify(NotifyModel.getInstance());

        updateTime(2);

        initSubscribers();

        // The token may not exist yet. The runnable checks once a second and re-posts itself until
        // a non-empty token appears, then shows it; onDestroy stops it through handler.
        if (FirebaseInstanceId.getInstance().getToken() == null || FirebaseInstanceId.getInstance().getToken().isEmpty()) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (FirebaseInstanceId.getInstance().getToken() != null && !FirebaseInstanceId.getInstance().getToken().isEmpty()) {
                        bind.fbId.setText(FirebaseInstanceId.getInstance().getToken());
                        handler.removeCallbacks(this);
                    } else {
                        handler.postDelayed(this, 1000);
                    }
                }
            }, 1000);

        } else {
            bind.fbId.setText(FirebaseInstanceId.getInstance().getToken());
        }

        // The static flag can still be true from an earlier view, so the new alarm button blinks
        // again.
        if (blink) startBlink();

        initRecycler();

        // Both tint lists cover the checked and unchecked states with the same colour.
        int[][] states = new int[][]{
                new int[]{-android.R.attr.state_checked}, // unchecked
                new int[]{android.R.attr.state_checked}, // checked
        };

        int[] colors = new int[]{
                getResources().getColor(R.color.edit),
                getResources().getColor(R.color.edit)
        };

        int[][] states2 = new int[][]{
                new int[]{-android.R.attr.state_checked}, // unchecked
                new int[]{android.R.attr.state_checked}, // checked
        };

        int[] colors2 = new int[]{
                getResources().getColor(R.color.grey),
                getResources().getColor(R.color.grey)
        };

        // editTint holds the edit colour and greyTint the grey. Each uses one colour for both states,
        // so the tint signals edited versus saved, not checked versus unchecked.
        editTint = new ColorStateList(states, colors);
        greyTint = new ColorStateList(states2, colors2);



        return view;
    }

    /**
     * Request code 0 is the location request from the GPS checkbox click. An empty result, another
     * permission or a denial unticks GPS and shows a snackbar.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 0) {
            Log.d("APP", "onRequestPermission");
            if (permissions.length == 0 || grantResults.length == 0
                    || !permissions[0].equals(Manifest.permission.ACCESS_FINE_LOCATION) || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                bind.cbGPS.setChecked(false);
                Snackbar.make(getView(), "Разрешение не было принято", Snackbar.LENGTH_SHORT).show();

            }
        }


    }

    /**
     * Runs for binding-driven and user changes alike. While firstCreation is set, tinting is
     * skipped and the flag is cleared 500 ms later. After that, notification options get the edit
     * tint, and limit boxes stay grey on a MA logger.
     */
    @OnCheckedChanged({R.id.c1, R.id.c2, R.id.c3, R.id.c4, R.id.cbSMS, R.id.cbEmail, R.id.cbPeriodic, R.id.cbSound, R.id.cbGPS})
    public void onCheckedChanged(CompoundButton checkBox, boolean isChecked) {
        if (firstCreation) {
            handler2.postDelayed(new Runnable() {
                @Override
                public void run() {
                    firstCreation = false;
                }
            }, 500);
        } else {
            switch (checkBox.getId()) {
                case R.id.cbGPS:
                case R.id.cbSMS:
                case R.id.cbEmail:
                case R.id.cbSound:
                case R.id.cbPeriodic:
                    checkBox.setButtonTintList(editTint);
                    break;
                default:
                    checkBox.setButtonTintList(NotifyModel.getInstance().isMALogger() ? greyTint : editTint);
            }

            // Switches the state off and back, so the button redraws with its new tint. It ends in
            // the isChecked state.
            checkBox.setChecked(!isChecked);
            checkBox.setChecked(isChecked);
        }
        Log.d("CHECK", Boolean.toString(isChecked));
        // Each limit box and the periodic box enable their matching field, so a field is editable
        // only while its box is checked.
        switch (checkBox.getId()) {
            case R.id.c1:
                bind.edH1.setEnabled(isChecked);
                break;
            case R.id.c2:
                bind.edL1.setEnabled(isChecked);
                break;
            case R.id.c3:
                bind.edH2.setEnabled(isChecked);
                break;
            case R.id.c4:
                bind.edL2.setEnabled(isChecked);
                break;
            case R.id.cbPeriodic:
                bind.edP.setEnabled(isChecked);
                break;
        }
    }

    /**
     * Copies the displayed token to the clipboard. Returning true marks the long press as handled.
     */
    @OnLongClick({R.id.fb_id})
    public boolean onLongClick(View view) {
        ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("ID", bind.fbId.getText().toString());
        clipboard.setPrimaryClip(clip);
        Toast.makeText(getContext(), "СКОПИРОВАНО", Toast.LENGTH_LONG).show();
        return true;
    }

    /**
     * Handles the buttons and checkboxes. For a checkbox, the checked-change handler runs first
     * when toggled, then this one.
     */
    @OnClick({R.id.test, R.id.add, R.id.share_with, R.id.push_help, R.id.help, R.id.help2, R.id.show_hide, R.id.opt_butt, R.id.em_settings, R.id.fb_id, R.id.cbGPS, R.id.cbEmail,
            R.id.cbPeriodic,
            R.id.cbSMS,
            R.id.cbSound, R.id.c1, R.id.c2, R.id.c3, R.id.c4, R.id.save, R.id.btnAlarm})
    public void onClick(View v) {
        Log.d("APP", "onClick");
        switch (v.getId()) {
            case R.id.test:
                // Returns the fields to the saved model values. firstCreation stops the rebind
                // from tinting checkboxes, and restoreColors greys them.
                firstCreation = true;
                bind.invalidateAll();
                restoreColors();
                break;

            case R.id.cbGPS:

                // The checked-change handler skips tinting while firstCreation is set, so a real
                // click tints the box here.
                if (firstCreation) {
                    ((CompoundButton) v).setButtonTintList(editTint);
                }
                if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    // Request code 0 is the code onRequestPermissionsResult checks.
                    requestPermissions(new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION}, 0);
                }
                break;
            case R.id.cbEmail:
            case R.id.cbPeriodic:
            case R.id.cbSMS:
            case R.id.cbSound:
                if (firstCreation) {
                    ((CompoundButton) v).setButtonTintList(editTint);
                }
                break;
            case R.id.em_settings:
                Intent intent = new Intent(getContext(), FilesActivity.class);
                // The "email" action tells FilesActivity which screen to open.
                intent.setAction("email");

                startActivity(intent);
                break;
            case R.id.help:
                Toast.makeText(getContext(), "Для выбора email-уведомлений необходимо настроить быструю отправку почты на странице <Архив, отправка, просмотр>", Toast.LENGTH_LONG).show();
                break;
            case R.id.help2:
                Toast.makeText(getContext(), "Внимание! Опрос GPS также работает, если приложение находится в фоновом режиме -> что может привести к оповещению OS Android о разряде батареи приложением! >", Toast.LENGTH_LONG).show();
                break;
            case R.id.opt_butt:
                Log.d("APP", "CLICKED optimization button");
                showDialogOptimization();
                break;
            case R.id.push_help:
                // Toggles the help panel and saves the new state, so loadPushHelpVisibility
                // restores it next time.
                bind.llHelp.setVisibility(bind.llHelp.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                savePushHelpVisibility(bind.llHelp.getVisibility() == View.VISIBLE);
                break;
            case R.id.add:
                // Allows at most three recipients; a null adapter counts as none, and empty input
                // is ignored. For example, with 2 rows an add gives 3, and the next add shows the
                // limit toast. A duplicate id is refused and cleared. Otherwise the id goes under
                // the single NotifyRealm, which is created if missing, and the list is rebuilt.
                if (recycler.getAdapter() == null || recycler.getAdapter().getItemCount() < 3) {
                    if (bind.ed1.getText().toString().length() != 0) {
                        Realm realm = Realm.getDefaultInstance();
                        if (realm.where(FirebaseIdRealm.class).like("id", bind.ed1.getText().toString()).findFirst() == null) {
                            realm.beginTransaction();
                            NotifyRealm notifyRealm = realm.where(NotifyRealm.class).findFirst();
                            if (notifyRealm == null) notifyRealm = realm.createObject(NotifyRealm.class);
                            FirebaseIdRealm id = realm.createObject(FirebaseIdRealm.class);
                            id.setId(bind.ed1.getText().toString());
                            notifyRealm.getIdList().add(id);
                            realm.commitTransaction();
                            realm.close();
                            bind.ed1.getText().clear();
                            initRecycler();
                        } else {
                            Toast.makeText(getContext(), "Получатель уже добавлен!", Toast.LENGTH_LONG).show();
                            bind.ed1.getText().clear();
                            realm.close();
                        }
                    }
                } else {
                    Toast.makeText(getContext(), "Невозможно добавить больше 3-ех адресатов", Toast.LENGTH_LONG).show();
                }
                break;

            case R.id.settings:
                // Swaps between the readout and the settings panel, then matches the toolbar,
                // background and icon.
                settings = !settings;
                getActivity().findViewById(R.id.toolbar).setBackgroundColor(settings ? getResources().getColor(R.color.primary) : getResources().getColor(R.color.black));
                bind.layoutMain.setBackgroundColor(settings ? getResources().getColor(R.color.white) : getResources().getColor(R.color.black));
                bind.layoutOnline.setVisibility(settings ? View.GONE : View.VISIBLE);
                bind.layoutSettings.setVisibility(settings ? View.VISIBLE : View.GONE);
                ((ImageView) getActivity().findViewById(R.id.settings)).setImageDrawable(getResources().getDrawable(!settings ? R.drawable.ic_settings_black_24dp : R.drawable.sync));
                break;

            case R.id.c1:
            case R.id.c2:
            case R.id.c3:
            case R.id.c4:
                if (firstCreation) {
                    ((CompoundButton) v).setButtonTintList(editTint);
                }
                break;
            case R.id.btnAlarm:
                // Acknowledges the alarm: stops and hides the blink and clears the model's alarm
                // and beep.
                bind.btnAlarm.clearAnimation();
                blink = false;
                bind.btnAlarm.setVisibility(View.GONE);
                NotifyModel.getInstance().clearALARM();
                NotifyModel.getInstance().cancelBeep();
                break;
            case R.id.show_hide:
                isIdShow = !isIdShow;
                bind.showHide.setText(isIdShow ? "СКРЫТЬ" : "ПОКАЗАТЬ\nПОЛНОСТЬЮ");
                // The full id spreads over several lines; a single line keeps it short.
                bind.fbId.setSingleLine(!isIdShow);

                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) bind.showWrapper.getLayoutParams();
                // Showing the full id gives the id field weight 2 and the button wrapper 1; hiding
                // it reverses this.
                params.weight = isIdShow ? 1 : 2;
                params = (LinearLayout.LayoutParams) bind.fbId.getLayoutParams();
                params.weight = isIdShow ? 2 : 1;
                break;

            case R.id.share_with:
                String transferID = bind.fbId.getText().toString();
                Intent i = new Intent(Intent.ACTION_SEND);
                i.setType("text/plain");
                i.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
                i.putExtra(Intent.EXTRA_TEXT, transferID);
                startActivity(Intent.createChooser(i, "Отправить с помощью..."));
                break;

            case R.id.save:
                // saveProfile writes only after validation passes.
                saveProfile();
                break;
        }
    }

    /**
     * Order matters: validate, copy the view into the model, refill the view from it, then run the
     * model's GPS, violation and timing updates around the Realm save. restoreColors is posted 10
     * ms later, after this handler, because the rebind can fire text watchers that tint fields.
     */
    private void saveProfile() {
        if (validateAll()) {
            fromViewToModel();
            bind.invalidateAll();

            NotifyModel.getInstance().cancelBeep();
            NotifyModel.getInstance().checkGPS();
            NotifyModel.getInstance().resetViolations();
            saveToRealm();
            NotifyModel.getInstance().updateTime();
            NotifyModel.getInstance().updateLoggerTime();

            handler2.postDelayed(new Runnable() {
                @Override
                public void run() {
                    restoreColors();
                }
            }, 10);
            Snackbar.make(bind.save, "Профиль успешно сохранен", Snackbar.LENGTH_LONG).show();
        } else {
            Snackbar.make(bind.save, "Профиль не сохранен. (Не заполнено поле/поля)", Snackbar.LENGTH_LONG).show();
        }

    }

    /**
     * Grey marks values matching the saved profile. greyTint holds grey for both checked and
     * unchecked states.
     */
    public void restoreColors() {
        bind.c1.setButtonTintList(greyTint);
        bind.c2.setButtonTintList(greyTint);
        bind.c3.setButtonTintList(greyTint);
        bind.c4.setButtonTintList(greyTint);
        bind.cbEmail.setButtonTintList(greyTint);
        bind.cbGPS.setButtonTintList(greyTint);
        bind.cbPeriodic.setButtonTintList(greyTint);
        bind.cbSMS.setButtonTintList(greyTint);
        bind.cbSound.setButtonTintList(greyTint);
        // Greys every text field that a watcher tints, so saved values look saved.
        bind.edH1.setTextColor(getResources().getColor(R.color.grey));
        bind.edH2.setTextColor(getResources().getColor(R.color.grey));
        bind.edL1.setTextColor(getResources().getColor(R.color.grey));
        bind.edL2.setTextColor(getResources().getColor(R.color.grey));
        bind.edObj.setTextColor(getResources().getColor(R.color.grey));
        bind.edCh1.setTextColor(getResources().getColor(R.color.grey));
        bind.edCh2.setTextColor(getResources().getColor(R.color.grey));
        bind.edP.setTextColor(getResources().getColor(R.color.grey));

    }

    /**
     * Attaches one watcher per field to recolour it on each text change. Limit fields use color,
     * which is grey on a MA logger. Name, channel and period fields use color2 on a MA logger,
     * which is the edit colour. On other loggers every field uses color.
     */
    private void addOnChangeTextListener() {
        bind.edCh1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                bind.edCh1.setTextColor(getResources().getColor(NotifyModel.getInstance().isMALogger() ? color2 : color));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        bind.edCh2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                bind.edCh2.setTextColor(getResources().getColor(NotifyModel.getInstance().isMALogger() ? color2 : color));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        bind.edObj.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                bind.edObj.setTextColor(getResources().getColor(NotifyModel.getInstance().isMALogger() ? color2 : color));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        bind.edH1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                bind.edH1.setTextColor(getResources().getColor(color));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        bind.edH2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                bind.edH2.setTextColor(getResources().getColor(color));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        bind.edL1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                bind.edL1.setTextColor(getResources().getColor(color));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        bind.edL2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                bind.edL2.setTextColor(getResources().getColor(color));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        bind.edP.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                bind.edP.setTextColor(getResources().getColor(NotifyModel.getInstance().isMALogger() ? color2 : color));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }


    /**
     * Splits the text into SMS-sized parts and sends them without sent or delivery intents. Any
     * exception is printed and not passed on.
     */
    void sendSmsMsgFnc(String mblNumVar, String smsMsgVar) {
        try {
            SmsManager smsMgrVar = SmsManager.getDefault();
            smsMgrVar.sendMultipartTextMessage(mblNumVar, null, smsMgrVar.divideMessage(smsMsgVar), null, null);
        } catch (Exception ErrVar) {
            ErrVar.printStackTrace();
        }
    }

    /**
     * Only status 2 shows the next periodic time, and only while periodic mode is on. With
     * periodic off, updateTime(2) becomes status 0 and hides the label.
     */
    public void updateTime(int status) {
        if (!NotifyModel.getInstance().isPeriodic()) status = 0;
        switch (status) {
            case 0:
            case 1:
            case 3:
            case 4:
                bind.tvNextTime.setVisibility(View.GONE);
                break;
            case 2:
                bind.tvNextTime.setVisibility(View.VISIBLE);
                bind.tvNextTime.setText("ВРЕМЯ СЛЕДУЮЩЕГО УВЕДОМЛЕНИЯ: " + DateTimeHelper.convertTimeNotify(NotifyModel.getInstance().getNextPeriodicTime()));
                break;

        }
    }

    /**
     * Clears earlier errors, then checks every rule and returns false if any fails, so one save
     * marks all bad fields at once. SMS needs at least one stored push recipient. Email or SMS
     * needs at least one limit box. Periodic needs a non-empty period other than "0".
     */
    private boolean validateAll() {
        List<EditText> edTextList = new ArrayList<>();
        List<TextInputLayout> edTextInputList = new ArrayList<>();
        List<CheckBox> checkBoxList = new ArrayList<>();
        checkBoxList.add(bind.c1);
        checkBoxList.add(bind.c2);
        checkBoxList.add(bind.c3);
        checkBoxList.add(bind.c4);
        edTextList.add(bind.ed1);
        edTextList.add(bind.ed2);
        edTextList.add(bind.ed3);
        edTextList.add(bind.edH1);
        edTextList.add(bind.edL1);
        edTextList.add(bind.edH2);
        edTextList.add(bind.edL2);
        edTextInputList.add(bind.TIL3);
        edTextInputList.add(bind.TIL4);
        edTextInputList.add(bind.TIL5);
        edTextInputList.add(bind.TILV1);
        edTextInputList.add(bind.TILV2);
        edTextInputList.add(bind.TILV3);
        edTextInputList.add(bind.TILV4);

        for (TextInputLayout t : edTextInputList) {
            t.setErrorEnabled(false);
        }

        bind.tvLimitsNoSet.setVisibility(View.GONE);
        bind.TILP.setErrorEnabled(false);

        boolean result = true;
        Realm realm = Realm.getDefaultInstance();
        if (bind.cbSMS.isChecked() && realm.where(FirebaseIdRealm.class).findFirst() == null) {
            result = false;
            Toast.makeText(getContext(), "Нужно добавить хотя бы одного push-адресата!", Toast.LENGTH_LONG).show();
        }
        realm.close();
        emptyAll = true;
        // Index i+3 pairs c1..c4 with edH1, edL1, edH2, edL2 and TILV1..TILV4. The pattern accepts
        // "12", "-3.5", "+.5" and "7.", and rejects "", "1e3" and "1,5".
        for (int i = 0; i < 4; i++) {
            if (checkBoxList.get(i).isChecked() && !edTextList.get(i + 3).getText().toString().matches("[-+]?(\\d+\\.?\\d*|\\.\\d+)")) {
                result = false;
                edTextInputList.get(i + 3).setErrorEnabled(true);
                edTextInputList.get(i + 3).setError("     !");
            }
        }

        if ((bind.cbEmail.isChecked() || bind.cbSMS.isChecked()) && !bind.c1.isChecked() && !bind.c2.isChecked() && !bind.c3.isChecked() && !bind.c4.isChecked()) {
            bind.tvLimitsNoSet.setVisibility(View.VISIBLE);
            result = false;
        }

        if (bind.cbPeriodic.isChecked() && (bind.edP.getText().toString().isEmpty() || bind.edP.getText().toString().equals("0"))) {
            result = false;
            bind.TILP.setErrorEnabled(true);
            bind.TILP.setError("     !");
        }

        // Periodic reports without email or SMS are unticked quietly. This does not change the
        // result.
        if (bind.cbPeriodic.isChecked() && !bind.cbEmail.isChecked() && !bind.cbSMS.isChecked()) {
            bind.cbPeriodic.setChecked(false);
        }
        return result;
    }


    /**
     * Returns false when the string is only letters. Otherwise only length 0 or 15 passes, so ""
     * and any non-alphabetic 15-character string pass, and "abc" fails.
     */
    private boolean isValidMobile(String phone) {
        boolean check;
        if (!Pattern.matches("[a-zA-Z]+", phone)) {
            emptyAll = emptyAll && phone.length() == 0;
            if (phone.length() != 15 && phone.length() != 0) {
                check = false;
            } else {
                check = true;
            }
        } else {
            check = false;
        }
        return check;
    }

    /**
     * Accepts an empty string or one matching the platform e-mail pattern.
     */
    private boolean isValidMail(String mail) {
        emptyAll = emptyAll && mail.length() == 0;
        return Patterns.EMAIL_ADDRESS.matcher(mail).matches() || mail.length() == 0;
    }



    /**
     * Copies the five option boxes first, then the limits. Phone numbers are copied only with SMS
     * on and the period only with periodic on, so the model keeps its old values otherwise. Names
     * and channel labels are always copied.
     */
    private void fromViewToModel() {
        NotifyModel.getInstance().setSms(bind.cbSMS.isChecked());
        NotifyModel.getInstance().setPeriodic(bind.cbPeriodic.isChecked());
        NotifyModel.getInstance().setEmail(bind.cbEmail.isChecked());
        NotifyModel.getInstance().setSound(bind.cbSound.isChecked());
        NotifyModel.getInstance().setGPS(bind.cbGPS.isChecked());
        // A limit is null when its box is unchecked or its field is empty. validateAll lets a
        // checked field through only when it holds a number, so the parse does not fail here.
        try {
            NotifyModel.getInstance().setH1(bind.c1.isChecked() && !bind.edH1.getText().toString().isEmpty() ? Float.valueOf(bind.edH1.getText().toString()) : null);
            NotifyModel.getInstance().setL1(bind.c2.isChecked() && !bind.edL1.getText().toString().isEmpty() ? Float.valueOf(bind.edL1.getText().toString()) : null);
            NotifyModel.getInstance().setH2(bind.c3.isChecked() && !bind.edH2.getText().toString().isEmpty() ? Float.valueOf(bind.edH2.getText().toString()) : null);
            NotifyModel.getInstance().setL2(bind.c4.isChecked() && !bind.edL2.getText().toString().isEmpty() ? Float.valueOf(bind.edL2.getText().toString()) : null);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (bind.cbSMS.isChecked()) {
            NotifyModel.getInstance().setPhone1(bind.ed1.getText().toString());
            NotifyModel.getInstance().setPhone2(bind.ed2.getText().toString());
            NotifyModel.getInstance().setPhone3(bind.ed3.getText().toString());
        }
        if (bind.cbPeriodic.isChecked()) {
            NotifyModel.getInstance().setOwnPeriod(Long.valueOf(bind.edP.getText().toString()));
        }

        NotifyModel.getInstance().setObjName(bind.edObj.getText().toString());
        NotifyModel.getInstance().setCh1(bind.edCh1.getText().toString());
        NotifyModel.getInstance().setCh2(bind.edCh2.getText().toString());

    }

    /**
     * Delegates to NotifyModel's static save, which persists the model state that fromViewToModel
     * just wrote.
     */
    private void saveToRealm() {
        NotifyModel.saveToRealm();
    }

    /**
     * Copies the four limit field texts to the matching labels on the readout panel.
     */
    private void fromSettingsToOnline() {
        bind.tvh1.setText(bind.edH1.getText().toString());
        bind.tvh2.setText(bind.edH2.getText().toString());
        bind.tvl1.setText(bind.edL1.getText().toString());
        bind.tvl2.setText(bind.edL2.getText().toString());
    }
}

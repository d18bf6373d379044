/*
 * Hosts the main screen. It binds views, injects the presenter and the USB service, swaps
 * fragments picked from the side drawer, and registers a USB broadcast receiver whose events drive
 * device discovery, permission and initialization. Once a device is ready, the presenter reads
 * config and data and calls back into the MainView methods, which update progress, live readings
 * and the files dialog. A static one-second timer started in onResume polls currents through the
 * presenter, and the readings feed NotifyModel, which decides when email or SMS notifications go
 * out. On creation it also counts launches in Realm for a rating prompt and checks the store page
 * for a newer version in the background.
 */
package com.garvimex.logger_android.ui.main;

import android.Manifest;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.hardware.usb.UsbManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.snackbar.Snackbar;
import com.garvimex.logger_android.R;
import com.garvimex.logger_android.model.Globals.LoggerGlobal;
import com.garvimex.logger_android.model.Globals.Report;
import com.garvimex.logger_android.model.Globals.VolleySing;
import com.garvimex.logger_android.model.FileProgress;
import com.garvimex.logger_android.model.Logger;
import com.garvimex.logger_android.model.MFTDecoded;
import com.garvimex.logger_android.model.NotifyModel;
import com.garvimex.logger_android.model.Realm.MailSettingsRealm;
import com.garvimex.logger_android.model.Realm.Raitings;
import com.garvimex.logger_android.ui.about.AboutFragment;
import com.garvimex.logger_android.ui.base.BaseActivity;
import com.garvimex.logger_android.ui.data.DataFragment;
import com.garvimex.logger_android.ui.data.FilesDialog;
import com.garvimex.logger_android.ui.drawer.DrawerCreator;
import com.garvimex.logger_android.ui.feedback.FeedBackFragment;
import com.garvimex.logger_android.ui.sms.InfoActivity;
import com.garvimex.logger_android.ui.sms.NotificationDismissedReceiver;
import com.garvimex.logger_android.ui.sms.SettingsSMSFragment;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

import org.jsoup.Jsoup;

public class MainActivity extends BaseActivity implements MainView {

    /**
     * Request code for the startup permission batch; its result case in onRequestPermissionsResult
     * starts USB discovery.
     */
    private static final int REQUEST_WRITE_STORAGE = 10;
    /**
     * REQUEST_WRITE_STORAGE_2, REQUEST_FINE_LOCATION, REQUEST_SHOW_NOTIFICATION and RC_APP_UPDATE
     * all hold 11, so any permission result with code 11 reaches the same case.
     */
    private static final int REQUEST_WRITE_STORAGE_2 = 11;
    private static final int REQUEST_FINE_LOCATION = 11;
    private static final int SEND_SMS = 12;
    private static final int REQUEST_SHOW_NOTIFICATION = 11;

    @Inject
    Presenter mPresenter;

    @BindView(R.id.container)
    FrameLayout container;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    public DrawerCreator drawerCreator;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.fileProgress)
    ProgressBar fileProgressBar;
    @BindView(R.id.filename)
    TextView tvFilename;

    @BindView(R.id.download)
    ImageView ivDownload;

    @BindView(R.id.filter)
    ImageView mFilter;

    @BindView(R.id.tv_progress)
    TextView tvLoading;

    @BindView(R.id.tv_online)
    TextView tvOnline;

    @Inject
    UsbService mUsbService;
    @Inject
    UsbReceiver usbReceiver;
    private static final int RC_APP_UPDATE = 11;
    private boolean registered = false;
    private boolean registered2 = false;

    private String fragment = "";

    IntentFilter filter = new IntentFilter();
    IntentFilter filter2 = new IntentFilter();


    MainFragment mainFragment = new MainFragment();
    FilesDialog filesDialog = new FilesDialog();
    DataFragment dataFragment = new DataFragment();
    AboutFragment aboutFragment = new AboutFragment();
    SettingsSMSFragment settingsSMSFragment = new SettingsSMSFragment();
    FeedBackFragment feedBackFragment = new FeedBackFragment();

    private FragmentTransaction fragmentTransaction;

    /**
     * Static, so it is shared by every instance of this activity; onResume cancels the previous
     * timer before creating a new one.
     */
    private static Timer mTimer;
    int launchCount;
    long uptime;

    /**
     * Holds the last status reported by a logger and stays -1 until the first update arrives.
     */
    private int status = -1;

    @Override
    public void onBackPressed() {
        // The finally block kills the process even if cancelling the timer or clearing the USB
        // device throws, so the app never stays alive after back is pressed.
        try {
            if (mTimer != null) {
                // Stops the once-a-second polling first, so no timer task touches the presenter or
                // USB service during shutdown.
                mTimer.cancel();
            }

            if (mUsbService.isInitialized()) {
                mUsbService.clearDevice();
            }
            this.finish();
        }
        finally {
            android.os.Process.killProcess(android.os.Process.myPid());
        }


    }


    @OnClick(
            {R.id.download, R.id.settings, R.id.folder}
    )
    public void onClick(View view) {
        // Dispatches the three toolbar icons bound in the @OnClick annotation above; any other
        // view id does nothing.
        switch (view.getId()) {
            case R.id.download:
                // Shows the percentage text and hides the download icon before the presenter
                // starts reading, so the icon cannot start a second read while one runs.
                showLoading();
                mPresenter.getAllData();
                break;
            case R.id.settings:
                settingsSMSFragment.onClick(findViewById(R.id.settings));
                break;
            case R.id.folder:
                // While Report.busy is set, the folder icon only shows a toast and the dialog is
                // not opened.
                if (Report.busy) {
                    Toast.makeText(this, "Недоступно во время создания отчета", Toast.LENGTH_SHORT).show();
                    break;
                }

                // Showing a DialogFragment that is already visible would add it a second time, so
                // the check comes first. A null logger with direct false opens the dialog in
                // browse mode rather than on a fresh download.
                if (!filesDialog.isVisible()) {
                    filesDialog.setLogger(null);
                    filesDialog.setDirect(false);
                    filesDialog.show(getSupportFragmentManager(), "files");
                }
                break;
        }


    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            String[] permissions,
            int[] grantResults
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Runs USB discovery whether or not the permissions were granted, because onCreate
            // defers discovery to this callback whenever it asks for any permission.
            case REQUEST_WRITE_STORAGE: {
                if (!mUsbService.isInitialized()) {
                    if (mUsbService.findDevice()) {
                        mUsbService.requestPermission();
                    }
                }
            }
            break;
            case REQUEST_WRITE_STORAGE_2: {

                // An empty grantResults, as when the request is cancelled, counts as a denial and
                // shows the toast.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startActivity(new Intent(this, FilesActivity.class));
                } else {
                    Toast toast = Toast.makeText(this,
                            "Нет разрешения на запись файлов",
                            Toast.LENGTH_LONG);


                    toast.show();
                }
            }
            break;
            case SEND_SMS:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Toast toast = Toast.makeText(this,
                            "SMS ON",
                            Toast.LENGTH_LONG);

                    toast.show();
                } else {
                    Toast toast = Toast.makeText(this,
                            "SMS OFF",
                            Toast.LENGTH_LONG);

                    toast.show();
                }
        }
    }

    private void initLeftSideMenu() {


        // Creates a new DrawerCreator each time, so this method is meant to run once per activity,
        // from onCreate.
        drawerCreator = new DrawerCreator();
        // Each item identifier maps to a screen. Identifiers without a case do nothing. The same
        // fragment instances are replaced back in, so their fields persist between switches.
        drawerCreator.initDrawerView(this, toolbar).getPublishSubject().subscribe(identifier -> {
            switch (identifier) {
                case DrawerCreator.MAIN: {
                    fragmentTransaction =
                            getSupportFragmentManager()
                                    .beginTransaction()
                                    .replace(container.getId(), mainFragment, "Main");
                    fragmentTransaction.commit();
                }
                break;
                case DrawerCreator.DATA: {
                    fragmentTransaction =
                            getSupportFragmentManager()
                                    .beginTransaction()
                                    .replace(container.getId(), dataFragment, "data");
                    fragmentTransaction.commit();
                }
                break;
                case DrawerCreator.SEND: {
                    startActivity(new Intent(this, FilesActivity.class));

                }
                break;
                case DrawerCreator.FEEDBACK: {
                    fragmentTransaction =
                            getSupportFragmentManager()
                                    .beginTransaction()
                                    .replace(container.getId(), feedBackFragment, "feedback");
                    fragmentTransaction.commit();
                }
                break;
                case DrawerCreator.SMS: {
                    try {
                        // The flag is set on the retained fragment instance before it is replaced
                        // into the container, so the fragment sees it when it is attached again.
                        settingsSMSFragment.firstCreation = true;
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }

                    fragmentTransaction =
                            getSupportFragmentManager()
                                    .beginTransaction()
                                    .replace(container.getId(), settingsSMSFragment, "SMS");
                    fragmentTransaction.commit();
                }
                break;
                case DrawerCreator.NOTIFICATIONS: {
                    startActivity(new Intent(this, InfoActivity.class));
                }
                break;
                case DrawerCreator.ABOUT: {
                    fragmentTransaction =
                            getSupportFragmentManager()
                                    .beginTransaction()
                                    .replace(container.getId(), aboutFragment, "About");
                    fragmentTransaction.commit();
                }
                break;
            }
        });
        // The drawer opens right away on every start, because onCreate calls this method.
        drawerCreator.getmDrawer().openDrawer();
    }

    private void calcRepConst() {

        // Text size 8 with the asset font gives the pixel widths that Report uses as column widths
        // for a value and a timestamp.
        Paint paint = new Paint();
        paint.setColor(Color.BLACK);
        paint.setTextSize(8);

        // If the font asset cannot be loaded, Report.valW and Report.timeW keep their previous
        // values.
        try {
            paint.setTypeface(Typeface.createFromAsset(getAssets(), "tnr.ttf"));
            Report.valW = (int) paint.measureText("1555.55");
            Report.timeW = (int) paint.measureText("14.12.1998 01:19:01");
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private void checkFastMail() {

        // Reads only the first MailSettingsRealm row. The Realm is closed at the end, after all
        // values have been copied into NotifyModel.
        Realm realm = Realm.getDefaultInstance();
        MailSettingsRealm mailSettingsRealm = realm.where(MailSettingsRealm.class).findFirst();
        // Fast mail is on only when a settings row exists and its fast-send flag is true. With no
        // row, fast mail is off and the addresses are left as they were.
        NotifyModel.getInstance().setFastMail(mailSettingsRealm != null && mailSettingsRealm.isFastSend());

        if (mailSettingsRealm != null) {
            if (mailSettingsRealm.getTo() != null) {
                if (!mailSettingsRealm.getTo().equals(" ")) {
                }
            }
            // The address is copied even when it is null or a single space.
            NotifyModel.getInstance().setMail1(mailSettingsRealm.getTo());

            if (mailSettingsRealm.getTo2() != null) {
                if (!mailSettingsRealm.getTo2().equals(" ")) {
                }
            }
            NotifyModel.getInstance().setMail2(mailSettingsRealm.getTo2());


        }
        realm.close();

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Bundle extras = intent.getExtras();
        if (extras != null) {
            // Only an intent carrying a "message" extra opens InfoActivity; SINGLE_TOP reuses an
            // InfoActivity already on top instead of stacking a new one.
            if (extras.containsKey("message")) {
                Intent infoIntent = new Intent(this, InfoActivity.class);
                infoIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(infoIntent);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RC_APP_UPDATE is 11, so any activity result with code 11 that does not return RESULT_OK
        // writes this log line.
        if (requestCode == RC_APP_UPDATE) {
            if (resultCode != RESULT_OK) {
                Log.e("UPDATE", "onActivityResult: app download failed");
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("LIFE", "onCreate");
        setContentView(R.layout.activity_main);

        // Views must be bound before the subscriptions below use them, and injection must come
        // before attachView, because mPresenter is null until inject runs.
        ButterKnife.bind(this);

        getActivityComponent().inject(this);

        mPresenter.attachView(this);


        // Report widths are measured once at startup so they are ready before any report is built.
        calcRepConst();

        checkFastMail();

        // The version check runs on a background thread, and its result comes back in
        // GetVersionCode.onPostExecute.
        new GetVersionCode().execute();
        // updatePreferences must run before checkRatings. It creates the Raitings row if missing,
        // and checkRatings copies findFirst() without a null check.
        updatePreferences();
        checkRatings();

        // NotifyModel is loaded from Realm before the logger stream is subscribed, so the first
        // logger event updates a filled model.
        NotifyModel.getInstance().loadFromRealm(false);
        NotifyModel.getInstance().updateTime();
        NotifyModel.getInstance().checkGPS();

        // The physical-logger stream drives NotifyModel. A non-null logger updates status and the
        // model, and status 2 also refreshes the times. null resets violations and clears
        // setMALogger.
        LoggerGlobal.getPhysLoggerSubject().subscribe(logger -> {


            if (logger != null) {

                status = logger.getStatusInt();

            }

            if (logger != null)
            NotifyModel.getInstance().correctModel(logger);

            if ((logger != null) && (logger.getStatusInt() == 2)) {

                NotifyModel.getInstance().updateTime();
                    NotifyModel.getInstance().updateLoggerTime();

            }

            if (logger == null) {
                NotifyModel.getInstance().resetViolations();

                NotifyModel.getInstance().setMALogger(false);


            }
        });


        // The main fragment is shown first, before the drawer exists, so the container is never
        // empty.
        fragmentTransaction =
                getSupportFragmentManager()
                        .beginTransaction()
                        .replace(container.getId(), mainFragment, "Main");
        fragmentTransaction.commit();

        initLeftSideMenu();

        // These three actions reach usbReceiver, whose events are handled in
        // initUsbReceiverCallbacks.
        filter.addAction(UsbReceiver.ACTION_USB_PERMISSION);
        filter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED);
        filter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);

        filter2.addAction(Intent.ACTION_POWER_CONNECTED);
        filter2.addAction(Intent.ACTION_POWER_DISCONNECTED);

        // Android 13+ requires the exported flag to be set explicitly
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU)
            ApiCompatHelper.registerReceiverCompat(this, usbReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        else
            registerReceiver(usbReceiver, filter);

        // Subscribes after registering, so an event raised straight after registration is still
        // handled by this subscription.
        initUsbReceiverCallbacks();
        // Tells onResume the receiver is already registered. onDestroy clears the flag after
        // unregistering.
        registered = true;
        registered2 = true;

        // On startup, only storage and, on API 33 and above, notification permissions are
        // requested.
        boolean needToRequestStoragePermission = (ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED);

        List<String> permissions = new ArrayList<>();

        if (needToRequestStoragePermission)
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // On API 33 and above the notification permission is always added, so the list is never
        // empty and USB discovery always waits for onRequestPermissionsResult.
        if(Build.VERSION.SDK_INT>=33) {
            ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS);
            permissions.add(Manifest.permission.POST_NOTIFICATIONS);


        }

        String[] permissionsString = new String[permissions.size()];
        permissions.toArray(permissionsString);

        // All permissions go in one request under REQUEST_WRITE_STORAGE. When nothing needs
        // asking, discovery starts here at once.
        if (!permissions.isEmpty()) {
            ActivityCompat.requestPermissions(this, permissionsString, REQUEST_WRITE_STORAGE);
        } else {
            // Discovery runs only when no device is initialized yet; findDevice must succeed
            // before USB permission is requested.
            if (!mUsbService.isInitialized()) {
                if (mUsbService.findDevice()) {
                    mUsbService.requestPermission();
                }
            }
        }

        // Fires when the files dialog emits. The filename shown is read from LoggerGlobal, not
        // from the emitted value.
        filesDialog.getPublishSubject().subscribe(o -> {
            tvFilename.setText(LoggerGlobal.getLogger().getFileName());


            // Switches to the data screen only when it is not already attached under tag "data"
            // and the dialog was opened in browse mode; a direct dialog, opened after a download,
            // leaves the current screen.
            if (getSupportFragmentManager().findFragmentByTag("data") == null) {
                if (!filesDialog.isDirect()) {
                    getSupportFragmentManager().beginTransaction().replace(container.getId(), dataFragment, "data").commit();

                }
            }
        });


        // actions: 0 - start, 1 - progress step, 2 - finished
        FilesDialog.progressSubject.subscribe(fileProgress -> {
            switch (fileProgress.getACTION()) {
                case FileProgress.ACTION_MAX:
                    fileProgressBar.setMax(fileProgress.getMAX());
                    fileProgressBar.setVisibility(View.VISIBLE);
                    break;
                case FileProgress.ACTION_CURRENT:
                    fileProgressBar.setProgress(fileProgress.getCURRENT());
                    break;
                case FileProgress.ACTION_GONE:
                    fileProgressBar.setVisibility(View.GONE);
                    break;
            }
        });
    }

    private void initUsbReceiverCallbacks() {
        // Maps usbReceiver events to USB service calls and UI changes; event values with no case
        // are ignored.
        usbReceiver.getPublishSubject().subscribe(event -> {
            switch (event) {
                case UsbService.PERMISSION_GRANTED:
                    System.out.println("PERMISSION GRANTED");

                    // The device is initialized before the configuration is requested, because the
                    // presenter reads through the USB service.
                    mUsbService.initializeDevice();

                    mPresenter.getALLConfig();

                    // The download icon appears only after permission is granted and the device is
                    // initialized.
                    ivDownload.setVisibility(View.VISIBLE);
                    break;
                case UsbService.PERMISSION_DENIED:
                    System.out.println("PERMISSION DENIED");
                    break;
                // Starts the same discovery path as startup, and only when no device is
                // initialized yet.
                case UsbManager.ACTION_USB_ACCESSORY_ATTACHED:
                    if (!mUsbService.isInitialized()) {
                        if (mUsbService.findDevice()) {
                            mUsbService.requestPermission();
                        }
                    }
                    break;
                case UsbManager.ACTION_USB_DEVICE_DETACHED:
                    // Clears the device first, then resets the download icon, the readings and the
                    // main fragment's labels to their offline text. If the main fragment's views
                    // do not exist yet, the exception stops the reset partway and is ignored.
                    try {
                        if (mUsbService.isInitialized()) {
                            mUsbService.clearDevice();
                        }
                        ivDownload.setVisibility(View.GONE);
                        tvOnline.setText("");
                        tvLoading.setVisibility(View.INVISIBLE);
                        mainFragment.tvTime.setText("Время устройства");
                        mainFragment.tvOnline.setText("");
                    } catch (Exception ignored) {
                    }

                    break;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        Log.d("LIFE", "onResume");


        // Registers again only after onDestroy has unregistered. onCreate sets the flag, so the
        // first onResume does not register twice.
        if (!registered) {
            registerReceiver(usbReceiver, filter);
        }

        // Mail settings are read again on every resume, so changes made on other screens reach
        // NotifyModel.
        checkFastMail();

        registered2 = true;

        // Any earlier timer is cancelled first, so only one polling task runs at a time.
        if (mTimer != null) {
            mTimer.cancel();
        }

        mTimer = new Timer();

        // Runs at once and then every 1000 ms on the Timer's own thread, not the main thread.
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {

                // With a presenter ready, currents are requested, and the reply arrives through
                // showLastMeasure. Without one, the status becomes -1 and only the own-period
                // check runs.
                if (mPresenter.isInitialized()) {
                    mPresenter.getCurrents();
                } else {

                    NotifyModel.getInstance().setStatus(-1);

                    try {
                        checkForViolation(true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        }, 0, 1000);


    }


    private void sendAllNotifications() {

        // Email is built and sent only when NotifyModel has email on; the empty list is passed to
        // sendDirectly as its first argument.
        if (NotifyModel.getInstance().isEmail()) {
            NotifyModel.getInstance().createMessage();

            mPresenter.mDataManager.sendDirectly(new ArrayList<>(), this);
        }
        if (NotifyModel.getInstance().isSms()) {
            // Sends one SMS notification for each stored phone number, so duplicate numbers get
            // duplicate messages.
            for (String phone : NotifyModel.getInstance().getPhones()) {
                VolleySing.getInstance(this).sendNotification(NotifyModel.getInstance().createNotification(phone), this);
            }
        }


    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Registered in onCreate, so it is unregistered here once; the flags below let a later
        // onResume register again.
        unregisterReceiver(usbReceiver);
        registered = false;
        registered2 = false;
    }

    @Override
    public void showTime(String time) {
        // The MainView callbacks reach the main fragment only while it is visible; when another
        // screen is shown, the values are dropped.
        if (mainFragment.isVisible()) {
            mainFragment.showTime(time);
        }
    }

    @Override
    public void showProgress(long current, long total) {
        progressBar.setMax((int) total);
        progressBar.setProgress((int) current);
        // Integer percentage, e.g. 512 of 2048 gives 512*100/2048 = 25, so "25%". It truncates, so
        // 1 of 3 shows "33%". total must be non-zero; zero throws ArithmeticException.
        tvLoading.setText(Long.toString(current * 100 / total) + "%");
    }


    @Override
    public void onReadDataDone() {
        // The logger is stamped with the time the download finished before it is saved.
        mPresenter.getLogger().setTimestamp(System.currentTimeMillis());
        // An empty session list means the device had no data: nothing is saved, the "no data"
        // snackbar shows, and the dialog stays closed.
        if (!mPresenter.getLogger().getSessionList().isEmpty())
            mPresenter.mDataManager.saveFile(mPresenter.getLogger(), this);

        hideLoading();
        if (!mPresenter.getLogger().getSessionList().isEmpty())
            Snackbar.make(toolbar, "Загрузка данных завершена", Snackbar.LENGTH_LONG).show();
        else Snackbar.make(toolbar, "Нет данных!", Snackbar.LENGTH_LONG).show();

        if (!mPresenter.getLogger().getSessionList().isEmpty())
            if (!filesDialog.isVisible()) {
                // Direct mode with the fresh logger opens the dialog on the data just read. Show
                // may throw if the activity state has already been saved, which is caught here.
                filesDialog.setDirect(true);
                filesDialog.setLogger(mPresenter.getLogger());
                try {
                    filesDialog.show(getSupportFragmentManager(), "files");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
    }

    @Override
    public void onConfigReadDone() {

        // The low-level logger and the MFT list are reset together, so a stale list from an
        // earlier device is not kept with the new configuration.
        LoggerGlobal.setLowLvlLogger(mPresenter.getLogger());
        LoggerGlobal.list = null;

        if (mainFragment.isVisible()) {
            mainFragment.onConfigReadDone(mPresenter.getLogger());
            mainFragment.clearMFT();
        }

        // Set after the main fragment has been updated, as the last step of handling the new
        // config.
        LoggerGlobal.isConfigReaded = true;

    }

    @Override
    public void showConfig(byte[] config) {
    }

    @Override
    public void showMFT(List<MFTDecoded> mft) {

        // Stored globally whether or not the main fragment is visible.
        LoggerGlobal.list = mft;

        if (mainFragment.isVisible()) {

            mainFragment.showMFT(mft);
        }

    }

    /**
     * With skipCurrents false, live values are checked for violations first. The own-period check
     * always runs, so one call can send notifications twice.
     */
    private void checkForViolation(boolean skipCurrents) {

            // Live values are checked only when skipCurrents is false. A true result from
            // checkLoggerForViolation sends every notification channel once.
            if (!skipCurrents) {
                NotifyModel.getInstance().checkViolations(true);

                if (NotifyModel.getInstance().checkLoggerForViolation()) {
                    sendAllNotifications();
                }
            }
            // Runs on every call, including the timer calls made while no presenter is ready.
            if (NotifyModel.getInstance().isOwnPeriodReady()) {
                sendAllNotifications();
            }
        }

    @Override
    public void showLastMeasure(double[] lastMeasures) {
        // For status 2, lastMeasures must hold at least two values.
        status = mPresenter.getLogger().getStatusInt();
        NotifyModel.getInstance().setStatus(status);


        // Only status 2 copies the two live values into NotifyModel and runs the full violation
        // check; any other status runs only the own-period check.
        if (mPresenter.getLogger().getStatusInt() == 2) {
            NotifyModel.getInstance().setCurrent1(lastMeasures[0]);
            NotifyModel.getInstance().setCurrent2(lastMeasures[1]);
            checkForViolation(false);
        }
        else {
            checkForViolation(true);
        }

        // Emits on NotifyModel's update stream so its subscribers refresh after the new currents
        // are set.
        NotifyModel.getInstance().getUpdateCurrents().onNext(123);

        // Updates the toolbar reading in this activity first, then the main fragment when it is
        // visible.
        showLastMeasure(mPresenter.getLogger(), lastMeasures);
        if (mainFragment.isVisible()) {
            mainFragment.showLastMeasure(mPresenter.getLogger(), lastMeasures);
        }
    }


    /**
     * Type 1 uses only lastMeasures[0], types 2 to 4 use two values, and any other type leaves
     * the text unchanged. String.format uses the default locale, so the decimal separator may be a
     * comma.
     */
    public void showLastMeasure(Logger logger, double[] lastMeasures) {
        // The text is cleared for any status other than 2; with status 2, a type outside 1 to 4
        // leaves the previous text.
        if (logger.getStatusInt() == 2) {

            switch (logger.getType()) {
                case 1:
                    // For example, 21.456 is formatted with two decimals as "21.46", giving "T =
                    // 21.46°C".
                    tvOnline.setText("T = " + String.format("%.2f", lastMeasures[0]) + "°C");
                    break;
                case 2:
                    // For example {21.456, 55.0} gives "T = 21.46°C", a newline, then "RH =
                    // 55.00%".
                    tvOnline.setText("T = " + String.format("%.2f", lastMeasures[0]) + "°C\nRH = " + String.format("%.2f", lastMeasures[1]) + "%");
                    break;
                case 3:

                    tvOnline.setText("T1 = " + String.format("%.2f", lastMeasures[0]) + "°C" + "\nT2 = " + String.format("%.2f", lastMeasures[1]) + "°C");
                    break;
                case 4:
                    tvOnline.setText("T раб. = " + String.format("%.2f", lastMeasures[0]) + "°C\nT хол. = " + String.format("%.2f", lastMeasures[1]) + "°C");
                    break;
            }
        } else tvOnline.setText("");
    }

    @Override
    public void showError(Throwable e) {
        try {
            // Hides the progress text and shows the download icon again, then hides the icon if
            // the USB service is not initialized.
            hideLoading();
            // A read that failed because the logger was unplugged leaves no download to retry.
            if (!mUsbService.isInitialized())
                ivDownload.setVisibility(View.GONE);
        } catch (Exception e0) {
            e0.printStackTrace();
        }
    }

    @Override
    public void showLoading() {
        // INVISIBLE rather than GONE keeps the icon's space, so the layout does not shift while
        // loading.
        tvLoading.setVisibility(View.VISIBLE);
        ivDownload.setVisibility(View.INVISIBLE);
    }

    @Override
    public void hideLoading() {
        // Resets the percentage text, so the next download starts at "0%" and not at the last
        // value.
        tvLoading.setText("0%");
        tvLoading.setVisibility(View.INVISIBLE);
        ivDownload.setVisibility(View.VISIBLE);
    }

    /**
     * The channel id passed to the builder must match the channel created in setupChannels on API
     * 26 and above.
     */
    final String ADMIN_CHANNEL_ID = "admin_channel";
    final int notificationID = 2;

    private void notifyNewVersionByPush() {

        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);


        // Channels exist only from API 26; on older versions the builder's channel id is ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            setupChannels(notificationManager);
        }

        Intent notificationIntent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

        // FLAG_ONE_SHOT makes the content intent usable once; FLAG_IMMUTABLE prevents the intent
        // from being changed by whoever fires it.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, notificationID,
                notificationIntent, PendingIntent
                        .FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

        // Tapping opens the store page, while swiping the notification away sends this broadcast
        // with action DELETE_UPDATE and the notification id as an extra.
        Intent intent = new Intent(getApplicationContext(), NotificationDismissedReceiver.class);
        intent.putExtra("com.my.app.notificationId", notificationID);
        intent.setAction("DELETE_UPDATE");
        PendingIntent dismissIntent = PendingIntent.getBroadcast(getApplicationContext(), notificationID, intent, PendingIntent.FLAG_IMMUTABLE);

        Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, ADMIN_CHANNEL_ID)
                .setContentTitle("ООО Пример")
                .setContentText("Вышла новая версия Приложения EClerk 2.0 mobile! Установите с Google Play")
                .setSmallIcon(R.mipmap.ic_launcher)
                .setStyle(new NotificationCompat.BigTextStyle()
                        .bigText("Вышла новая версия Приложения EClerk 2.0 mobile! Установите с Google Play"))
                .setDeleteIntent(dismissIntent)
                .setAutoCancel(true)
                .setSound(notification)
                .setContentIntent(pendingIntent);


        notificationBuilder.setColor(getResources().getColor(R.color.colorPrimaryDark));

        // A fixed id of 2 means a later update notice replaces the earlier one instead of adding a
        // second.
        notificationManager.notify(notificationID, notificationBuilder.build());
    }


    /**
     * Fetches the published version name on a background thread and, on the main thread, posts an
     * update notification when it is newer.
     */
    private class GetVersionCode extends AsyncTask<Void, String, String> {
        String currentVersion;

        @Override
        protected String doInBackground(Void... voids) {

            String newVersion = null;
            try {
                // Reads the installed version name. If this or the page fetch fails, the catch
                // returns null and onPostExecute does nothing.
                currentVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
                // Fetches the store page with a 30-second timeout and takes the own text of the
                // eighth element matching the selector. If fewer matches exist, get(7) throws, and
                // null is returned.
                newVersion = Jsoup.connect("https://play.google.com/store/apps/details?id=" + getPackageName() + "&hl=it")
                        .timeout(30000)
                        .userAgent("Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6")
                        .referrer("http://www.google.com")
                        .get()
                        .select(".hAyfc .htlgb").get(7)
                        .ownText();

                return newVersion;
            } catch (Exception e) {

                return newVersion;
            }
        }

        @Override
        protected void onPostExecute(String onlineVersion) {
            super.onPostExecute(onlineVersion);


            Log.d("update", "Current version " + currentVersion + "playstore version " + onlineVersion);

            // A stored VERSION equal to the online version stops the notification for that
            // version; the empty default never matches a non-empty version.
            final SharedPreferences sp = getSharedPreferences("UPDATE", Context.MODE_PRIVATE);
            String checkedVersion = sp.getString("VERSION", "");

            // A null or empty result means the lookup failed, and nothing happens.
            if (onlineVersion != null && !onlineVersion.isEmpty()) {
                // Versions are compared as floats, so "2.1" against "2.3" compares 2.1 < 2.3 and
                // notifies.
                if (Float.valueOf(currentVersion) < Float.valueOf(onlineVersion)) {
                    if ((!checkedVersion.equals(onlineVersion))) {

                        // The online version is stored in LoggerGlobal before the notification is
                        // posted.
                        LoggerGlobal.onlineVer = onlineVersion;
                        notifyNewVersionByPush();

                    }
                }
            }
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void setupChannels(NotificationManager notificationManager) {
        CharSequence adminChannelName = "New notification";
        String adminChannelDescription = "Device to devie notification";

        NotificationChannel adminChannel;
        // High importance, plus lights and vibration, are set on the channel, because from API 26
        // these come from the channel, not from each notification.
        adminChannel = ApiCompatHelper.createNotificationChannel(ADMIN_CHANNEL_ID, adminChannelName, NotificationManager.IMPORTANCE_HIGH);
        adminChannel.setDescription(adminChannelDescription);
        adminChannel.enableLights(true);
        adminChannel.setLightColor(Color.RED);
        adminChannel.enableVibration(true);

        // The channel is created only when the NotificationManager was obtained.
        if (notificationManager != null) {
            notificationManager.createNotificationChannel(adminChannel);
        }
    }

    public void checkRatings() {
        Realm realm = Realm.getDefaultInstance();

        // A copy, as the stored object cannot be read once its Realm is closed.
        Raitings r = realm.copyFromRealm(realm.where(Raitings.class).findFirst());
        realm.close();

        Log.d("CHECK:", r.uptime + ";" + r.launchCount);

        // An uptime of -1 turns the prompt off and 0 means unset. The dialog appears only once the
        // stored time has passed and at least five launches have been counted.
        if (r.uptime != -1) {
            if (r.uptime != 0) {
                if (System.currentTimeMillis() - r.uptime > 0) {


                    // For example, a first launch sets uptime to one day ahead, so the dialog
                    // appears on the fifth or a later launch after that day has passed.
                    if (r.launchCount >= 5) {
                        BeforeRateDialog dialog = new BeforeRateDialog();
                        dialog.show(getSupportFragmentManager(), "beforeDialog");
                    }
                }
            }
        }
    }

    /**
     * Opens a transaction, makes sure a Raitings row exists, sets its start time once, counts this
     * launch, and returns a detached copy.
     */
    public Raitings updateTime() {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        Raitings raitings = realm.where(Raitings.class).findFirst();

        // createObject with no primary key adds a row whose fields hold Java defaults, so uptime
        // is 0 and launchCount is 0.
        if (raitings == null) {
            raitings = realm.createObject(Raitings.class);
        }

        // 1000 * 60 * 60 * 24 is 86,400,000 ms, one day, and fits in an int. It is set only while
        // uptime is 0, so later launches keep the first value, and -1 is never overwritten.
        if (raitings.uptime == 0)
            raitings.uptime = System.currentTimeMillis() + 1000 * 60 * 60 * 24;

        raitings.launchCount = raitings.launchCount + 1;
        // The copy is taken before the commit and close, because the managed object cannot be read
        // once its Realm is closed.
        Raitings copy = realm.copyFromRealm(raitings);
        realm.commitTransaction();
        realm.close();

        return copy;
    }

    public void updatePreferences() {

        // Every call counts as one more launch, so it must run once per onCreate for the count to
        // stay right.
        Raitings raitings = updateTime();

        Log.d("НОМЕР ЗАПУСКА АПЫ:", Integer.toString(raitings.launchCount));

        Log.d("АПТАЙМ РЕЙТИНГОВ", Long.toString(raitings.uptime));

        // Logs the hours left before the rating prompt: 86,400,000 ms ahead divided by 3,600,000
        // gives 24. Integer division drops any part hour.
        if ((raitings.uptime != -1) && (raitings.uptime != 0))
            Log.d("ДО ЗАПУСКА РЕЙТИНГОВ:", Long.toString((raitings.uptime - System.currentTimeMillis()) / (1000 * 60 * 60)));
    }

    /**
     * Exposes the filter icon so that code holding this activity can attach its own behaviour to
     * it.
     */
    public ImageView getmFilter() {
        return mFilter;
    }
    }

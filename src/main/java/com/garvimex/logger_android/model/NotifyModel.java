/*
 * Holds one shared set of notification settings, logger limits and latest readings, checks the
 * readings against high/low limits, and builds alarm text and push payloads from them. A caller
 * feeds a Logger through correctModel, sets status and current values, then calls
 * checkLoggerForViolation or isOwnPeriodReady; either one, when it fires, builds a PushMessage
 * that createNotification(String) serialises. Settings survive restarts through saveToRealm and
 * loadFromRealm, which use a single NotifyRealm row, and receiver ids are re-read from Realm on
 * every use. setContext must run before any GPS call or any message build with GPS on, because it
 * supplies the LocationManager. Alarm tones run on a Handler as two independent repeating chains
 * that share one ToneGenerator.
 */
package com.garvimex.logger_android.model;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationListener;
import android.location.LocationManager;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Handler;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.garvimex.logger_android.DateTimeHelper;
import com.garvimex.logger_android.model.Realm.FirebaseIdRealm;
import com.garvimex.logger_android.model.Realm.NotifyRealm;
import com.garvimex.logger_android.model.Realm.PushMessage;
import com.garvimex.logger_android.ui.main.MyLocationListener;

import io.realm.Realm;
import io.realm.RealmResults;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import rx.subjects.PublishSubject;

public class NotifyModel {

    /**
     * Created by getInstance on first use; several methods write getInstance() fields rather than
     * this, so state only stays consistent when callers use this instance.
     */
    private static NotifyModel instance;

    // Connection status codes
    private static final int STATUS_NONE = -1;
    /**
     * The int field status starts at 0, which matches none of these codes, so createPushMessage
     * falls to its default channel label until setStatus is called.
     */
    private static final int STATUS_OFF = 1;
    private static final int STATUS_CONNECTED = 2;
    private static final int STATUS_UNDEF = 3;
    private static final int STATUS_ERROR = 4;

    // Logger types
    private static final int TYPE_T = 1;
    private static final int TYPE_RHT = 2;
    /**
     * For this type, correctModel copies channel 1 limits onto channel 2.
     */
    private static final int TYPE_Tt = 3;
    private static final int TYPE_Tp = 4;

    /**
     * Emits nextPeriodicTime on every updateTime call, including a null or unchanged value when
     * periodic sending is off.
     */
    private PublishSubject<Long> timeSubject = PublishSubject.create();
    private PublishSubject updateCurrents = PublishSubject.create();
    private PublishSubject updateCheckId = PublishSubject.create();
    private boolean isBackgroung;
    private boolean isGPS;

    /**
     * Epoch milliseconds of the next periodic report; it must be non-null before isOwnPeriodReady
     * runs with periodic on, because the comparison unboxes it.
     */
    private Long nextPeriodicTime;
    private Long nextLoggerTime;
    private Context context;
    private LocationManager locationManager;
    private LocationListener locationListener;
    /**
     * Handler() binds to the looper of the thread that builds the model, so the beep runnables run
     * on that thread.
     */
    private Handler mHandler = new Handler();

    // Plays a tone every 6 seconds until the counter drops below zero
    public class BeepRunnable implements Runnable {

        public int getBeepCount() {
            return beepCount;
        }

        public void setBeepCount(int beepCount) {
            this.beepCount = beepCount;
        }

        /**
         * Number of tones still to play, counting down to 0; run plays while the count is >= 0, so
         * beep(5) plays six tones, at 0, 6, 12, 18, 24 and 30 seconds, and the seventh run stops
         * the chain.
         */
        private int beepCount;

        @Override
        public void run() {
            if (beepCount >= 0) {
                Log.d("APP_BEEP", Integer.toString(beepCount));
                // The 3-second tone followed by a 6-second repost leaves about 3 seconds of
                // silence between tones.
                toneGen.startTone(ToneGenerator.TONE_CDMA_HIGH_L, 3000);
                mHandler.postDelayed(this, 6000);
            }
            beepCount--;
        }
    }

    /**
     * Two separate chains, so beep and beep2 can run at the same time; both use the single toneGen
     * below.
     */
    BeepRunnable beepRunnable;
    BeepRunnable beepRunnable2;

    /**
     * Plays on the alarm stream at maximum volume; because both chains share it, stopping one
     * chain also cuts off a tone started by the other.
     */
    private ToneGenerator toneGen = new ToneGenerator(AudioManager.STREAM_ALARM, ToneGenerator.MAX_VOLUME);

    /**
     * Last message built by createPushMessage; createNotification(String) reads its fields by
     * reflection.
     */
    private PushMessage message;
    private List<String> phones;
    private List<String> names = new ArrayList<>();

    public final String H_LIMIT = "Верхняя граница ";
    public final String L_LIMIT = "Нижняя граница ";
    /**
     * Flag values written into PushMessage; createStringFromPush tests flags by comparing them
     * with TRUE.
     */
    private final String TRUE = "true";
    private final String FALSE = "false";

    /**
     * A null limit means that limit is disabled (see isH1 and the related checks); a non-null
     * limit requires the matching current value to be non-null when it is checked.
     */
    private Float h1;
    private Float h2;
    private Float l1;
    private Float l2;
    private Double current1;
    private Double current2;
    private String ch1;
    private String ch2;

    /**
     * Holds the text built by createMessage, which createNotification() sends as the body, so
     * createMessage must run first.
     */
    public StringBuilder getMessageBuilder() {
        return messageBuilder;
    }

    private StringBuilder messageBuilder = new StringBuilder();
    private String phone1;
    private String phone2;
    private String phone3;
    private String mail1;
    private String mail2;
    private String objName;

    private Long ownPeriod;
    private Long logPeriod;
    private boolean email;
    private boolean fastMail;
    private boolean sms;
    private boolean periodic;
    private boolean sound;
    private boolean MALogger = false;
    /**
     * Expected to be one of the STATUS_* codes; it decides whether readings, limit flags and alarm
     * markers are put into messages.
     */
    private int status;
    private int type;
    private int sN;
    /**
     * Result of the previous full check, used by checkViolations to spot the change from no
     * violation to violation.
     */
    private boolean violation = false;
    private boolean viol1 = false;
    private boolean viol2 = false;
    /**
     * True only on the full check where a violation first appears; while the violation continues
     * it is false again.
     */
    private boolean READY = false;
    /**
     * Set on each rising edge and stays set until clearALARM is called; resetViolations does not
     * clear it.
     */
    private boolean ALARM = false;

    public void setMALogger(boolean MALogger) {
        // Writes the singleton's field, not this one's.
        getInstance().MALogger = MALogger;
    }

    /**
     * Null until setLat/setLong are called; stopGPSrequests sets them back to null.
     */
    private Double mLat;
    private Double mLong;
    private String locTime = "";
    /**
     * The String.format calls in this class use the default locale, not this field, so the decimal
     * separator follows the device setting.
     */
    private Locale locale = new Locale("en");

    public String getLocTime() {
        return locTime;
    }

    public Locale getLocale() {
        return locale;
    }

    public NotifyModel() {
        phones = new ArrayList<>();
        // The same listener object is registered and removed by checkGPS and stopGPSrequests.
        locationListener = new MyLocationListener();
    }

    public String getCh1() {
        return ch1;
    }

    public void setCh1(String ch1) {
        this.ch1 = ch1;
    }

    public String getCh2() {
        return ch2;
    }

    public void setCh2(String ch2) {
        this.ch2 = ch2;
    }

    /**
     * Joins stored receiver ids into a topic condition; ids a and b give "'a' in topics  || 'b' in
     * topics" (note the double space), and no ids give an empty string.
     */
    private String createReceiverString() {
        StringBuilder sb = new StringBuilder();
        ListIterator<String> it = getPhones().listIterator();
        while (it.hasNext()) {
            sb.append("\'").append(it.next()).append("\' in topics ");
            if (it.hasNext()) {
                sb.append(" || ");
            }
        }
        Log.d("NOTIFICATION", sb.toString());
        return sb.toString();
    }

    /**
     * Uses the text from createMessage as the body; a JSON failure is logged and the partly filled
     * object is still returned.
     */
    public JSONObject createNotification() {
        JSONObject notification = new JSONObject();
        JSONObject notifyBody = new JSONObject();
        try {
            notifyBody.put("title", "NOTIFICATION");
            notifyBody.put("body", getMessageBuilder().toString());
            notifyBody.put("type", 1);

            notification.put("condition", createReceiverString());
            notification.put("data", notifyBody);

        } catch (JSONException e) {
            Log.d("NOTIFICATION", "onCreate: " + e.getMessage());
        }
        return notification;
    }

    /**
     * Copies every declared field of PushMessage into data under the field's own name, so renaming
     * a PushMessage field changes the payload key; message must come from createPushMessage,
     * otherwise reading the first instance field throws and the payload is returned without "to".
     */
    public JSONObject createNotification(String receiver) {
        JSONObject notification = new JSONObject();
        JSONObject notifyBody = new JSONObject();
        try {
            notifyBody.put("title", "NOTIFICATION");
            for (Field f: PushMessage.class.getDeclaredFields()) {
                f.setAccessible(true);
                notifyBody.put(f.getName(), f.get(message));
            }
            notifyBody.put("ptype", 1);
            notification.put("to", receiver);
            notification.put("data", notifyBody);
        } catch (Exception e) {
            Log.d("NOTIFICATION", "onCreate: " + e.getMessage());
        }
        return notification;
    }

    /**
     * Rebuilds the list on each call from every stored FirebaseIdRealm id and closes the Realm
     * before returning.
     */
    public List<String> getPhones() {
        phones = new ArrayList<>();
        Realm realm = Realm.getDefaultInstance();
        RealmResults<FirebaseIdRealm> firebaseIds = realm.where(FirebaseIdRealm.class).findAll();
        for (FirebaseIdRealm fid: firebaseIds) {
            phones.add(fid.getId());
        }
        realm.close();
        return phones;
    }

    /**
     * Re-reads Realm on every call; a null id throws on equals.
     */
    public boolean checkPhone(String id) {
        for (String phone:getPhones()) {
            if (id.equals(phone)) return true;
        }
        return false;

    }

    /**
     * removeCallbacks only cancels a pending next tone of the earlier chain; a tone already
     * sounding plays on until stopped or finished.
     */
    public void beep(int count) {
        mHandler.removeCallbacks(beepRunnable);
        beepRunnable = new BeepRunnable();
        beepRunnable.setBeepCount(count);
        mHandler.post(beepRunnable);
    }

    public void beep2(int count) {
        mHandler.removeCallbacks(beepRunnable2);
        beepRunnable2 = new BeepRunnable();
        beepRunnable2.setBeepCount(count);
        mHandler.post(beepRunnable2);
    }


    /**
     * Stops the shared tone even if chain 2 started it.
     */
    public void cancelBeep() {
        mHandler.removeCallbacks(beepRunnable);
        toneGen.stopTone();
    }

    public void cancelBeep2() {
        mHandler.removeCallbacks(beepRunnable2);
        toneGen.stopTone();
    }

    /**
     * ownPeriod is in minutes: 15 gives now + 900000 ms.
     */
    public void updateTime() {
        if (isPeriodic() && ownPeriod != null) {
            nextPeriodicTime = System.currentTimeMillis() + ownPeriod*60000;
        }
        timeSubject.onNext(nextPeriodicTime);
    }

    /**
     * logPeriod is in seconds: 60 gives now + 60000 ms; null or 0 leaves the previous value.
     */
    public void updateLoggerTime() {
        if (logPeriod != null && logPeriod != 0L) {
            nextLoggerTime = System.currentTimeMillis() + logPeriod*1000;
        }
    }

    /**
     * Must run before checkGPS, stopGPSrequests, or any message build with GPS on, since those use
     * locationManager.
     */
    public void setContext(Context context) {
        this.context = context;
        this.locationManager = ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE));
    }

    public void  checkGPS() {
        // Without fine location permission the method returns without touching current
        // registrations.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED){
            Log.d("APP, PERMISSION", "GPS OFF");
            return;
        }
        // Location is wanted only when GPS is on and some channel (SMS or email) is on; removing
        // first keeps the listener from being registered twice, and updates are asked for at most
        // once a minute with no distance threshold.
        if ((isSms() || isEmail()) && isGPS()) {
            try {
                locationManager.removeUpdates(locationListener);
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,60000,0,locationListener);
                Log.d("APP", "GPS ON");
            } catch (SecurityException e) {
                e.printStackTrace();
            }
        } else {
            stopGPSrequests();
            Log.d("APP", "GPS OFF");
        }
    }

    public void stopGPSrequests() {
        Log.d("APP", "GPS OFF");
        mLat = null;
        mLong = null;
        locationManager.removeUpdates(locationListener);
    }

    /**
     * Creates the instance on the first call and returns that same instance afterwards.
     */
    public static NotifyModel getInstance() {
        if (instance == null) {
            instance = new NotifyModel();
        }
        return instance;
    }

    /**
     * When due, the next time is set from now rather than from the missed due time: due 10:00,
     * checked 10:02, ownPeriod 15 gives next 10:17; the message is built after rescheduling.
     */
    public boolean isOwnPeriodReady() {
        if (isPeriodic() && System.currentTimeMillis() >= nextPeriodicTime) {
            updateTime();
            createPushMessage();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Runs the full edge check, so only a new violation beeps and builds a message: readings bad,
     * bad, ok, bad return true, false, false, true.
     */
    public boolean checkLoggerForViolation() {
        boolean violaion = false;
        checkViolations(false);
        if (READY) {
            if (isSound()) {
                beep(5);
            }
            createPushMessage();
            violaion = true;
        }
        return violaion;
    }

    public boolean isNotifyEnabled() {
        return (isEmail() || isSms());
    }

    /**
     * Stores the singleton's settings in the single NotifyRealm row, creating it when absent;
     * fastMail, MALogger and status are not stored.
     */
    public static void saveToRealm() {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        NotifyRealm notifyRealm = realm.where(NotifyRealm.class).findFirst();
        if (notifyRealm == null) {
            notifyRealm = realm.createObject(NotifyRealm.class);
        }
        notifyRealm.setEmail(getInstance().email);
        notifyRealm.setPeriodic(getInstance().periodic);
        notifyRealm.setSms(getInstance().sms);
        notifyRealm.setSound(getInstance().sound);
        notifyRealm.setH1(getInstance().h1);
        notifyRealm.setH2(getInstance().h2);
        notifyRealm.setL1(getInstance().l1);
        notifyRealm.setL2(getInstance().l2);
        notifyRealm.setPhone1(getInstance().phone1);
        notifyRealm.setPhone2(getInstance().phone2);
        notifyRealm.setPhone3(getInstance().phone3);
        notifyRealm.setMail1(getInstance().mail1);
        notifyRealm.setMail2(getInstance().mail2);
        notifyRealm.setOwnPeriod(getInstance().ownPeriod);
        notifyRealm.setObjName(getInstance().objName);
        notifyRealm.setType(getInstance().type);
        notifyRealm.setCh1(getInstance().ch1);
        notifyRealm.setCh2(getInstance().ch2);
        notifyRealm.setGps(getInstance().isGPS);
        realm.commitTransaction();
        realm.close();
    }

    /**
     * With isLastOnly true only the three phone fields are restored; when no row exists nothing
     * changes.
     */
    public void loadFromRealm(boolean isLastOnly) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        NotifyRealm notifyRealm = realm.where(NotifyRealm.class).findFirst();
        if (notifyRealm != null) {
            if (isLastOnly == false) {
                getInstance().l1 = notifyRealm.getL1();
                getInstance().l2 = notifyRealm.getL2();
                getInstance().h1 = notifyRealm.getH1();
                getInstance().h2 = notifyRealm.getH2();
                getInstance().ownPeriod = notifyRealm.getOwnPeriod();
                getInstance().type = notifyRealm.getType();
                getInstance().email = notifyRealm.isEmail();
                getInstance().sms = notifyRealm.isSms();
                getInstance().periodic = notifyRealm.isPeriodic();
                getInstance().mail1 = notifyRealm.getMail1();
                getInstance().mail2 = notifyRealm.getMail2();
                getInstance().sound = notifyRealm.isSound();
                getInstance().objName = notifyRealm.getObjName();
                getInstance().ch1 = notifyRealm.getCh1();
                getInstance().ch2 = notifyRealm.getCh2();
                getInstance().isGPS = notifyRealm.isGps();
            }
            getInstance().phone1 = notifyRealm.getPhone1();
            getInstance().phone2 = notifyRealm.getPhone2();
            getInstance().phone3 = notifyRealm.getPhone3();
        }
        realm.commitTransaction();
        realm.close();
    }

    /**
     * Limits are Floats widened to double, so h1 = 25.1f is 25.1000003814… and a reading of 25.1
     * does not reach it; equal values count as a violation, and && binds tighter than ||, so vl1
     * groups like vl2.
     */
    public boolean checkViolations(boolean isSimpleCheck) {
        boolean vl1 =   (isH1() && current1 >= h1 || (isL1() && current1 <= l1));  //Первый канал выходит за границы
        boolean vl2 =  (isH2() && current2 >= h2) || (isL2() && current2 <= l2); //Второй канал выходит за границы
        viol1 = vl1;
        viol2 = vl2;
        // A simple check refreshes viol1/viol2 but leaves READY, violation and ALARM untouched, so
        // message builders can call it without consuming the rising edge.
        if (isSimpleCheck) {
            return vl1 || vl2;
        } else {
            // Computed from the previous violation before that field is overwritten below;
            // reversing these two steps would make READY always false.
            READY = !violation && (vl1 || vl2);

            if (READY) {
                ALARM = true;
            }

            violation = vl1 || vl2;

            return vl1 || vl2;
        }
    }

    /**
     * Builds a fresh PushMessage from the live fields: the alarm and limit flags only when
     * connected, a text status for channel 1 otherwise, and the literal "STATUS" in chvalue2,
     * which createStringFromPush uses to detect a disconnected logger.
     */
    private void createPushMessage(){
        message = new PushMessage();
        if (status == STATUS_CONNECTED) {
            if (checkViolations(true)) {
                message.setAlarm(TRUE);
            }
        }
        message.setDate(DateTimeHelper.convertFileDate(System.currentTimeMillis()));
        // Only STATUS_NONE hides the serial number; every other status sends sN.
        message.setSn(status == STATUS_NONE? "?": Integer.toString(getsN()));
        message.setObject(objName == null || objName.isEmpty()? "unknown": objName);
        message.setChname1(ch1 == null || ch1.isEmpty()? "1.": ch1);

        String chvalue1;
        switch (status) {
            case STATUS_ERROR:
                chvalue1 = "ОШИБКА";
                break;
            case STATUS_CONNECTED:
                chvalue1 = String.format("%.2f", current1);
                break;
            case STATUS_UNDEF:
                chvalue1 = "ОЖИД.";
                break;
            case STATUS_OFF:
                chvalue1 = "ВЫКЛ.";
                break;
            default:
                chvalue1 = "НЕ ПОДКЛ.";
        }

        message.setChvalue1(chvalue1);
        message.setType(Integer.toString(getType()));
        if (getType() != TYPE_T) {
            message.setChname2(ch2 == null || ch2.isEmpty()? "2.": ch2);
            message.setChvalue2(status == STATUS_CONNECTED? String.format("%.2f", current2): "STATUS");
        } else {
            message.setChvalue2(status == STATUS_CONNECTED? "": "STATUS");
        }
        // GPS state maps to "unuse" when GPS is off in settings, "true" when the provider is
        // disabled, coordinates when both are known, and "UNDEF" while waiting for a fix.
        if (!isGPS) {
            message.setGpsOFf("unuse");
        } else if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            message.setGpsOFf("true");
        } else if (mLong != null && mLat != null) {
            message.setcLong(String.format("%.4f", mLong));
            message.setcLat(String.format("%.4f", mLat));
            message.setLocTime(locTime);
        } else {
            message.setGpsOFf("UNDEF");
        }
        if (status == STATUS_CONNECTED) {
            if (isH1() && current1 >= h1) {
                message.setH1(TRUE);
            }
            if (isL1() && current1 <= l1) {
                message.setL1(TRUE);
            }
            if (getType() != TYPE_T) {
                if (isH2() && current2 >= h2) {
                    message.setH2(TRUE);
                }
                if (isL2() && current2 <= l2) {
                    message.setL2(TRUE);
                }
            }
        }
    }

    public PushMessage getMessage() {
        return message;
    }

    /**
     * Turns a PushMessage back into readable text; the "Alarm!" line depends on the four limit
     * flags, not on the alarm field, and type "1" (TYPE_T as built by createPushMessage) drops
     * channel 2.
     */
    public String createStringFromPush(PushMessage message) {
        StringBuilder builder = new StringBuilder();
        if (
                message.getH1().equals(TRUE) ||
                        message.getL1().equals(TRUE) ||
                        message.getH2().equals(TRUE) ||
                        message.getL2().equals(TRUE)
                ) {
            builder.append("Alarm!\n");
        }
        builder.append(message.getDate()).append("\nS/n: ").append(message.getSn()).append("\nObject: ").append(message.getObject().equals("")? "unknown": message.getObject()).append("\n")
                .append(message.getChname1().equals("")?"1.": message.getChname1())
                .append(" = ").append(message.getChvalue1());

        // Units follow channel 1 only when chvalue2 lacks "STATUS", that is, when the message was
        // built while connected.
        if (!message.getChvalue2().contains("STATUS")){
            builder.append(message.getUnit(1));
        }

        if (!message.getType().equals("1") && !message.getChvalue2().contains("STATUS")) {
            builder.append("\n").append(message.getChname2().equals("")?"2.": message.getChname2())
                    .append(" = ").append(message.getChvalue2()).append(message.getUnit(2));
        }
        // Coordinates are printed only when both are non-empty.
        if((!message.getcLong().equals("")) && (!message.getcLat().equals(""))) {
            builder.append("\n").append("Long = "+message.getcLong()).append("\n").append("Lat = "+message.getcLat());
        }

        if (message.getH1().equals(TRUE)) {
            builder.append("\n").append(message.getChname1().equals("")?"1.": message.getChname1()).append(" high temp");
        }
        if (message.getL1().equals(TRUE)) {
            builder.append("\n").append(message.getChname1().equals("")?"1.": message.getChname1()).append(" low temp");
        }
        if (!message.getType().equals("1")) {
            if (message.getH2().equals(TRUE)) {
                builder.append("\n").append(message.getChname2().equals("")?"2.": message.getChname2()).append(" high temp");
            }
            if (message.getL2().equals(TRUE)) {
                builder.append("\n").append(message.getChname2().equals("")?"2.": message.getChname2()).append(" low temp");
            }
        }
        return builder.toString();
    }

    /**
     * Builds text straight from the live fields rather than from message: readings and limit lines
     * appear only when connected, otherwise a single not-connected line closes the text, and the
     * serial is always shown.
     */
    public void createMessage() {
        messageBuilder = new StringBuilder();
        if (status == STATUS_CONNECTED) {
            if (checkViolations(true)) {
                messageBuilder.append("Alarm!\n");
            }
        }

        messageBuilder.append(DateTimeHelper.convertFileDate(System.currentTimeMillis()));
        messageBuilder.append("\n").append("S/n: ").append(getsN());
        messageBuilder.append("\n").append("Object: ").append(objName == null || objName.isEmpty()? "unknown": objName);

        if (status == STATUS_CONNECTED) {
            messageBuilder.append("\n").append(ch1 == null || ch1.isEmpty()? "1.": ch1).append(" = ").append(String.format("%.2f", current1)).append(getMeasurmentName(1));
            if (getType() != TYPE_T) {
                messageBuilder.append("\n").append(ch2 == null || ch2.isEmpty()? "2.": ch2).append(" = ").append(String.format("%.2f", current2)).append(getMeasurmentName(2));
            }
        }

        // "GPS OFF" means GPS is wanted but the provider is disabled; otherwise coordinates appear
        // only once both are known.
        if (isGPS() && !locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            messageBuilder.append("\n" + " GPS OFF");
        } else if (mLong != null && mLat != null && isGPS()) {
            messageBuilder.append("\n").append("Long = "+String.format("%.4f", mLong)).append("\n").append("Lat = "+String.format("%.4f", mLat));
        }

        if (status == STATUS_CONNECTED) {
            if (isH1() && current1 >= h1) {
                messageBuilder.append("\n").append(ch1 == null || ch1.isEmpty() ? "1." : ch1).append(" high temp");
            }
            if (isL1() && current1 <= l1) {
                messageBuilder.append("\n").append(ch1 == null || ch1.isEmpty() ? "1." : ch1).append(" low temp");
            }
            if (getType() != TYPE_T) {
                if (isH2() && current2 >= h2) {
                    messageBuilder.append("\n").append(ch2 == null || ch2.isEmpty() ? "2." : ch2).append(" high temp");
                }
                if (isL2() && current2 <= l2) {
                    messageBuilder.append("\n").append(ch2 == null || ch2.isEmpty() ? "2." : ch2).append(" low temp");
                }
            }
        } else {
            messageBuilder.append("\n").append("НЕ ПОДКЛ.");
        }
    }

    /**
     * A null logger is ignored; limits are taken from the logger only when it reports hazard mode,
     * otherwise the stored user limits stay; logPeriod is in seconds, as used by updateLoggerTime.
     */
    public void correctModel(Logger logger) {
        if (logger == null) return;
        setMALogger(logger.isHazard());
        setsN(logger.getSn());
        logPeriod = (long)logger.parameters.getPeriod();
        if (isMALogger()) {
            getInstance().l1 =  logger.parameters.getHazardVals().getLimitValue(Parameters.LOW1);
            // The type test uses the incoming logger's type because the type field is only updated
            // below; the l1 read here is the one just set through getInstance(), which is the same
            // field only when called on the singleton.
            getInstance().l2 = logger.getType() == TYPE_Tt ? l1: logger.parameters.getHazardVals().getLimitValue(Parameters.LOW2);
            getInstance().h1 = logger.parameters.getHazardVals().getLimitValue(Parameters.HIGH1);
            getInstance().h2 = logger.getType() == TYPE_Tt ? h1: logger.parameters.getHazardVals().getLimitValue(Parameters.HIGH2);
        }
        getInstance().type = logger.getType();
    }

    public boolean isFastMail() {
        return fastMail;
    }

    public void setFastMail(boolean fastMail) {
        this.fastMail = fastMail;
    }

    public void clearALARM() {
        this.ALARM = false;
    }

    public boolean isViol2() {
        return viol2;
    }

    public boolean isViol1() {
        return viol1;
    }

    public boolean isREADY() {
        return READY;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Long getNextPeriodicTime() {
        return nextPeriodicTime;
    }

    public void setNextPeriodicTime(Long nextPeriodicTime) {
        this.nextPeriodicTime = nextPeriodicTime;
    }

    public String getPhone1() {
        return phone1;
    }

    public void setPhone1(String phone1) {
        this.phone1 = phone1;
    }

    public String getPhone2() {
        return phone2;
    }

    public void setPhone2(String phone2) {
        this.phone2 = phone2;
    }

    public String getPhone3() {
        return phone3;
    }

    public void setPhone3(String phone3) {
        this.phone3 = phone3;
    }

    public String getMail1() {
        return mail1;
    }

    public void setMail1(String mail1) {
        this.mail1 = mail1;
    }

    public String getMail2() {
        return mail2;
    }

    public void setMail2(String mail2) {
        this.mail2 = mail2;
    }

    public Long getOwnPeriod() {
        return ownPeriod;
    }

    public void setOwnPeriod(Long ownPeriod) {
        this.ownPeriod = ownPeriod;
    }

    public boolean isPeriodic() {
        return periodic;
    }

    public void setPeriodic(boolean periodic) {
        this.periodic = periodic;
    }

    public boolean isEmail() {
        return email;
    }

    public void setEmail(boolean email) {
        this.email = email;
    }

    public boolean isSms() {
        return sms;
    }

    public void setSms(boolean sms) {
        this.sms = sms;
    }

    public boolean isSound() {
        return sound;
    }

    public void setSound(boolean sound) {
        this.sound = sound;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Double getCurrent1() {
        return current1;
    }

    public void setCurrent1(Double current1) {
        this.current1 = current1;
    }

    public Double getCurrent2() {
        return current2;
    }

    public void setCurrent2(Double current2) {
        this.current2 = current2;
    }

    public Float getH1() {
        return h1;
    }

    public void setH1(Float h1) {
        this.h1 = h1;
    }

    public Float getL1() {
        return l1;
    }

    public void setL1(Float l1) {
        this.l1 = l1;
    }

    public Float getL2() {
        return l2;
    }

    public void setL2(Float l2) {
        this.l2 = l2;
    }

    public Float getH2() {
        return h2;
    }

    public void setH2(Float h2) {
        this.h2 = h2;
    }


    public PublishSubject<Long> getTimeSubject() {
        return timeSubject;
    }

    public int getsN() {
        return sN;
    }

    public void setsN(int sN) {
        this.sN = sN;
    }

    public boolean isViolation() {
        return violation;
    }

    public void setViolation(boolean violation) {
        this.violation = violation;
    }

    /**
     * Clears the edge state so the next violation counts as new; ALARM is left as it is.
     */
    public void resetViolations() {
        this.READY = false;
        this.viol1 = false;
        this.viol2 = false;
        this.violation = false;
    }

    public String getObjName() {
        return objName;
    }

    public void setObjName(String objName) {
        this.objName = objName;
    }

    /**
     * Column label for channel 1 per logger type; an unknown type gives an empty string.
     */
    public String getChannelName1() {
        switch (type) {
            case TYPE_Tt: return "T1, C";
            case TYPE_T: return "T, C";
            case TYPE_RHT: return "T, C";
            case TYPE_Tp: return "T rab, C";
            default: return "";
        }
    }

    public void setGPS(boolean GPS) {
        isGPS = GPS;
    }

    /**
     * Channel 2 label; single-channel TYPE_T and unknown types give an empty string.
     */
    public String getChannelName2() {
        switch (type){
            case TYPE_Tt: return "T2, C";
            case TYPE_T: return "";
            case TYPE_RHT: return "RH, %";
            case TYPE_Tp: return "T hol, C";
            default: return "";
        }
    }

    /**
     * A limit is active exactly when it is non-null; there is no separate enable flag.
     */
    public boolean isH1() {
        return h1 != null;
    }

    public boolean isL1() {
        return l1 != null;
    }

    public boolean isH2() {
        return h2 != null;
    }

    public boolean isL2() {
        return l2 != null;
    }

    public boolean isMALogger() {
        return MALogger;
    }

    /**
     * Short parameter code per channel; a channel other than 1 is treated as channel 2.
     */
    public String getParameter(int channel) {
        switch (type) {
            case TYPE_Tt: return channel == 1? "T1": "T2";
            case TYPE_T: return channel == 1? "T": "";
            case TYPE_RHT: return channel == 1? "T": "RH";
            case TYPE_Tp: return channel == 1? "Tр": "Tх";
            default: return "";
        }
    }

    /**
     * Only channel 2 of an RH logger is in percent; every other case, including TYPE_T channel 2,
     * reports °C.
     */
    public String getMeasurmentName(int channel){
        if (type == TYPE_RHT && channel == 2){ return "%"; }
        else {return  "°C";}
    }

    public PublishSubject getUpdateCheckId() {
        return updateCheckId;
    }

    public PublishSubject getUpdateCurrents() {
        return updateCurrents;
    }

    public boolean isBackgroung() {
        return isBackgroung;
    }

    public void setBackgroung(boolean backgroung) {
        isBackgroung = backgroung;
    }

    public boolean isGPS() {
        return isGPS;
    }

    public Long getNextLoggerTime() {
        return nextLoggerTime;
    }

    /**
     * Stored coordinates reach messages only while isGPS is set and the GPS provider is enabled.
     */
    public void setLong(Double mLong) {
        this.mLong = mLong;
    }

    public void setLat(Double mLat) {
        this.mLat = mLat;
    }

    public void setLocTime(String locTime) {
        this.locTime = locTime;
    }

    public boolean isALARM() {
        return ALARM;
    }

}

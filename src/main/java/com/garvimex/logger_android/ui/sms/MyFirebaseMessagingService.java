/*
 * Handles incoming Firebase data messages by their ptype value. Type 1 copies the message data
 * into a new PushMessage stored in Realm and posts a notification, type 2 replies to the sender
 * with a type 3 message carrying this device's token, and type 3 marks the sender's stored
 * FirebaseIdRealm record as answered. The static subject and NotifyModel's update subject let
 * other parts of the app know that stored data changed. Type 1 notifications go to the admin
 * channel, and dismissing one sends a broadcast that NotificationDismissedReceiver turns into a
 * cancelBeep2 call.
 */
package com.garvimex.logger_android.ui.sms;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.garvimex.logger_android.DateTimeHelper;
import com.garvimex.logger_android.R;
import com.garvimex.logger_android.model.Globals.VolleySing;
import com.garvimex.logger_android.model.NotifyModel;
import com.garvimex.logger_android.model.Realm.FirebaseIdRealm;
import com.garvimex.logger_android.model.Realm.NotifyRealm;
import com.garvimex.logger_android.model.Realm.PushMessage;
import com.garvimex.logger_android.ui.main.MainActivity;

import io.realm.Realm;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

import rx.subjects.PublishSubject;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private RemoteMessage message;
    /**
     * Public and static so any class can subscribe; it emits null after each type 1 message is
     * stored, as a change signal with no payload.
     */
    public static PublishSubject subject = PublishSubject.create();
    /**
     * Used both when creating the channel and when building notifications; the two must match or
     * the notification has no channel.
     */
    private final String ADMIN_CHANNEL_ID = "admin_channel";

    public MyFirebaseMessagingService() {
    }

    /**
     * Called when message is received.
     *
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        //set the notification manager
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        this.message = remoteMessage;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //if the Android SDK is 26 or higher, then we need to set up the notification channels
            setupChannels(manager);
        }

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        // Each ptype is checked separately, so a value other than 1, 2 or 3 does nothing beyond
        // the channel setup.
        if(message.getData().get("ptype").equals("1")){
            Realm mRealm = Realm.getDefaultInstance();
            //сохраняем сообщение в реалм
            mRealm.beginTransaction();
            // A single NotifyRealm object holds the list of all stored pushes; it is created on
            // first use below.
            NotifyRealm notifyRealm = mRealm.where(NotifyRealm.class).findFirst();
            PushMessage pushMessage = new PushMessage();
            // Each public field of PushMessage is filled from the data entry with the same name,
            // so data keys must match field names exactly; fields without a key keep their
            // defaults.
            List<Field> pushFields = Arrays.asList(PushMessage.class.getFields());
            try {
                for (Field f : pushFields){
                    f.setAccessible(true);
                    String value = message.getData().get(f.getName());
                    if(value != null){
                        f.set(pushMessage, value);
                    }
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
            if(notifyRealm == null)
                notifyRealm = mRealm.createObject(NotifyRealm.class);
            // The id is the list size before adding, so with three stored pushes the new one gets
            // id 3.
            pushMessage.setId(notifyRealm.getNotifyList().size());
            notifyRealm.getNotifyList().add(pushMessage);
            mRealm.commitTransaction();
            mRealm.close();
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("message", 1);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // The same fixed id is used for the notification and both PendingIntents, so each new
            // type 1 message replaces the previous notification instead of adding another.
            int uniquePendingIntentId = 1;
            PendingIntent pendingIntent = PendingIntent.getActivity(this, uniquePendingIntentId,intent,
                    PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

            String msg = NotifyModel.getInstance().createStringFromPush(pushMessage);
            // Text containing Alarm! also starts beep2 with argument 2; dismissing the
            // notification stops it through the delete intent.
            if(msg.contains("Alarm!")){
                NotifyModel.getInstance().beep2(2);
            }
            //создаем intent для обработки удаления уведомления
            Intent intentDelete = new Intent(getApplicationContext(), NotificationDismissedReceiver.class);
            // This action must match the DELETE_SOUND case in NotificationDismissedReceiver.
            intentDelete.setAction("DELETE_SOUND");
            intentDelete.putExtra("com.my.app.notificationId", uniquePendingIntentId);
            PendingIntent deleteIntent = PendingIntent.getBroadcast(getApplicationContext(), uniquePendingIntentId, intentDelete, PendingIntent.FLAG_IMMUTABLE);

            //Set sound of notification
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, ADMIN_CHANNEL_ID)
                    .setContentTitle(message.getData().get("title"))
                    .setContentText(msg)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(msg))
                    .setDeleteIntent(deleteIntent)
                    .setAutoCancel(true)
                    .setSound(defaultSoundUri)
                    .setContentIntent(pendingIntent);
            notificationBuilder.setColor(getResources().getColor(R.color.colorPrimaryDark));

            manager.notify(uniquePendingIntentId, notificationBuilder.build());
            subject.onNext(null);
        }
        if(message.getData().get("ptype").equals("2")){
            // The reply is addressed to the token in fromm and carries this device's token as its
            // own fromm, which the type 3 branch on the other device looks up.
            VolleySing.getInstance(getApplicationContext()).sendNotification(createNotification(message.getData().get("fromm"), FirebaseInstanceId.getInstance().getToken()), getApplicationContext());
        }
        if(message.getData().get("ptype").equals("3")){
            Realm mRealm = Realm.getDefaultInstance();

            mRealm.beginTransaction();

            try{

                FirebaseIdRealm idRealm = mRealm.where(FirebaseIdRealm.class).like("id", message.getData().get("fromm")).findFirst();
                if(idRealm != null){
                    idRealm.setLastTime(DateTimeHelper.convertFileDate(System.currentTimeMillis()));
                    idRealm.setResult("Уведомление отправлено, овтет получен");
                }
            }catch (Exception e){
                e.printStackTrace();
            }finally {
                // The finally block commits and closes even if the lookup throws, so the
                // transaction opened above never stays open, and listeners are signalled either
                // way.
                mRealm.commitTransaction();
                mRealm.close();
                NotifyModel.getInstance().getUpdateCheckId().onNext(null);
            }

        }

    }

    /**
     * Builds a payload with to set to the recipient and a data object holding ptype 3 and fromm;
     * if a put fails the error is logged and the partly filled object is returned.
     */
    private JSONObject createNotification(String fromm, String token) {
        JSONObject json = new JSONObject();
        JSONObject notification =  null;
        try {
            notification = new JSONObject();
            notification.put("ptype",3);
            notification.put("fromm",token);


            json.put("to", fromm);
            json.put("data", notification);
        } catch (Exception e) {
            Log.d("NOTIFICATION", "onCreate: " + e.getMessage());
        }


        return json;
    }

    /**
     * Only logs the token; the reply path reads the current token from FirebaseInstanceId when
     * needed.
     */
    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        Log.d("TOKEN", token);

    }

    private void setupChannels(NotificationManager notificationManager){
        String adminChannelName = "New notification";
        String adminChannelDescription = "Device to devie notification";

        NotificationChannel adminChannel;
        adminChannel = new NotificationChannel(ADMIN_CHANNEL_ID, adminChannelName, NotificationManager.IMPORTANCE_HIGH);
        adminChannel.setDescription(adminChannelDescription);
        adminChannel.enableLights(true);
        adminChannel.setLightColor(Color.RED);
        adminChannel.enableVibration(true);
        if (notificationManager != null) {
            notificationManager.createNotificationChannel(adminChannel);
        }
    }


}

/*
 * On an incoming call, sends the caller an SMS with the text built by NotifyModel, but only when
 * the number passes NotifyModel.checkPhone and LoggerGlobal.logger exists with status 2. The text
 * is split with divideMessage, so a reply longer than one SMS is sent as a multipart message, and
 * the same text is shown in a toast. Any exception, including one from a missing state extra, is
 * printed and otherwise ignored.
 */
package com.garvimex.logger_android.ui.sms;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import com.garvimex.logger_android.model.Globals.LoggerGlobal;
import com.garvimex.logger_android.model.NotifyModel;

import java.util.ArrayList;

public class PhoneStateReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            System.out.println("Receiver start");

            String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
            String number = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);

            // Only the ringing state leads to a reply; other call state broadcasts fall through
            // with nothing done.
            if(state.equals(TelephonyManager.EXTRA_STATE_RINGING)) {
                NotifyModel notifyModel = NotifyModel.getInstance();
                notifyModel.loadFromRealm(true);
                if(!notifyModel.checkPhone(number)){
                    return;
                }
                String msg = "Ошибка запроса";

                if(LoggerGlobal.logger == null) {
                    return;
                }
                // status 2: logger is on
                if(LoggerGlobal.logger.getStatusInt() != 2){
                    return;
                }
                if(LoggerGlobal.logger.getStatusInt() == 2){
                    NotifyModel.getInstance().createMessage();
                    msg = NotifyModel.getInstance().getMessageBuilder().toString();

                }
                sendSmsMsgFnc(number, msg);
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }}
        catch(Exception e)  {
            e.printStackTrace();
        }
    }

    void sendSmsMsgFnc(String telephonNum, String txt){
        try {
            SmsManager sms = SmsManager.getDefault();
            ArrayList<String> msg = sms.divideMessage(txt);
            // The null sent and delivery intent lists mean no delivery status is reported back for
            // the parts.
            sms.sendMultipartTextMessage(telephonNum, null, msg,  null, null);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }
}

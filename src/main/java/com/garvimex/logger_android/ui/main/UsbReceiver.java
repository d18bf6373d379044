/*
 * Turns USB broadcasts into strings on a PublishSubject: a permission reply becomes UsbService's
 * granted or denied constant, and device attach or detach becomes a UsbManager action string. Each
 * onReceive first injects the receiver through the component from BaseBroadcast.
 */
package com.garvimex.logger_android.ui.main;

import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.util.Log;

import com.garvimex.logger_android.ui.base.BaseBroadcast;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.subjects.PublishSubject;

@Singleton
public class UsbReceiver extends BaseBroadcast {

    @Inject
    public UsbReceiver() {
    }

    UsbDevice device;
    public static final String ACTION_USB_PERMISSION = "com.garvimex.usbpermission";
    /**
     * Subscribers receive only values emitted after they subscribe; earlier broadcasts are not
     * replayed.
     */
    private PublishSubject<String> publishSubject = PublishSubject.create();

    @Override
    public void onReceive(Context context, Intent intent) {
        getmBroadcastReceiverComponent(context).inject(this);
        String action = intent.getAction();
        if (ACTION_USB_PERMISSION.equals(action)) {
            synchronized (this) {
                UsbDevice device = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
                // Permission counts as granted only when the extra is true and the intent also
                // carries a device.
                if (intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)) {
                    if (device != null) {
                        Log.d("RECEIVER:", "GRANTED");
                        getPublishSubject().onNext(UsbService.PERMISSION_GRANTED);
                    } else {
                        // Granted but without a device is reported as denied, as a real denial is.
                        getPublishSubject().onNext(UsbService.PERMISSION_DENIED);
                    }
                } else {
                    Log.d("RECEIVER:", "DENIED");
                    getPublishSubject().onNext(UsbService.PERMISSION_DENIED);
                }
            }
        }
        // Attach is published as UsbManager.ACTION_USB_ACCESSORY_ATTACHED, so subscribers must
        // compare against that constant to see a new device; detach is published under its own
        // action name.
        if (action.equals(UsbManager.ACTION_USB_DEVICE_ATTACHED)) {
            getPublishSubject().onNext(UsbManager.ACTION_USB_ACCESSORY_ATTACHED);
        }
        if (action.equals(UsbManager.ACTION_USB_DEVICE_DETACHED)) {
            getPublishSubject().onNext(UsbManager.ACTION_USB_DEVICE_DETACHED);
        }
    }

    public PublishSubject<String> getPublishSubject() {
        return publishSubject;
    }
}

/*
 * Stand-in for the system's USB permission prompt under Robolectric: Robolectric's ShadowUsbManager
 * (extended here, everything else unchanged) leaves UsbManager.requestPermission without an
 * answer. This one answers through the app's PendingIntent at once, as the system does, with
 * EXTRA_DEVICE and EXTRA_PERMISSION_GRANTED = whether the device was attached with permission
 * (ShadowLoggerConnection.attach(logger, hasPermission)), i.e. the user grants or denies.
 * Register with robolectric.properties: shadows=...,standin.usb.ShadowLoggerUsbManager
 */
package standin.usb;

import android.app.PendingIntent;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowUsbManager;

@Implements(UsbManager.class)
public class ShadowLoggerUsbManager extends ShadowUsbManager {

    @Implementation
    protected void requestPermission(UsbDevice device, PendingIntent pi) {
        Intent answer = new Intent()
                .putExtra(UsbManager.EXTRA_DEVICE, device)
                .putExtra(UsbManager.EXTRA_PERMISSION_GRANTED, hasPermission(device));
        try {
            pi.send(RuntimeEnvironment.getApplication(), 0, answer);
        } catch (PendingIntent.CanceledException e) {
            throw new IllegalStateException(e);
        }
    }
}

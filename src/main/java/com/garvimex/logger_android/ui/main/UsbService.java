/*
 * Locates the logger among attached USB devices by vendor id, asks the user for access, then opens
 * interface 0 and trades 64-byte bulk packets with it. mLogger must be set by findDevice or
 * setDevice before requestPermission or initializeDevice, because both use it directly.
 * initializeDevice sets the initialized flag that every transfer method checks, and clearDevice
 * drops it. Transfers take one of three paths: execute on the connection kept open by
 * openConnection, doCommand(int) on a fresh connection per call, and doCommand with a Receiver
 * queued on a single worker thread. All three hold the instance lock around the USB exchange, so
 * only one exchange runs at a time.
 */
package com.garvimex.logger_android.ui.main;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Build;
import android.util.Log;

import com.garvimex.logger_android.model.Globals.LoggerGlobal;
import com.garvimex.logger_android.model.Logger;
import com.garvimex.logger_android.model.Packet;

import java.nio.ByteBuffer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class UsbService {

    private static final String ACTION_USB_PERMISSION = "com.garvimex.usbpermission";
    public static final String USB_DEVICE_ATTACHED = "android.hardware.usb.action.USB_ACCESSORY_ATTACHED";
    public static final String USB_DEVICE_DETACHED = UsbManager.ACTION_USB_DEVICE_DETACHED;

    public static final String PERMISSION_GRANTED = "permission.granted";
    public static final String PERMISSION_DENIED = "permission.denied";


    /**
     * Endpoint 0 of interface 0 is read as the device-to-host side and endpoint 1 as
     * host-to-device; both are set in initializeDevice.
     */
    private UsbEndpoint mIn, mOut;
    private UsbDevice mLogger;
    private UsbManager mManager;
    private UsbDeviceConnection mConnection;
    private UsbInterface mInterface;

    private Context mContext;
    /**
     * False until initializeDevice runs; while false, every transfer returns at once without
     * touching the device.
     */
    private boolean initialized = false;

    /**
     * Shared request and reply buffer for doCommand(int), also exposed by getBuffer.
     */
    private byte[] mBuffer = new byte[64];
    private int[] mBufferInt = new int[64];

    private ByteBuffer bufferIn = ByteBuffer.allocate(66);
    private ExecutorService executorService = Executors.newSingleThreadExecutor();


    @Inject
    public UsbService(Context context) {
        mContext = context;
        mManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
    }


    /**
     * Picks the first attached device whose vendor id equals Logger.VID and also publishes it in
     * LoggerGlobal.device; with no match it returns false and leaves mLogger as it was.
     */
    public boolean findDevice() {
        for (UsbDevice usbDevice : mManager.getDeviceList().values()) {
            if (usbDevice.getVendorId() == Logger.VID) {
                mLogger = usbDevice;
                LoggerGlobal.device = mLogger;
                Log.d("SERVICE_IN_FIND", mLogger.getDeviceName());
                return true;
            }
        }
        return false;
    }

    public void requestPermission() {
        //request permission
        Intent intent = new Intent(ACTION_USB_PERMISSION);
        intent.setPackage(mContext.getPackageName());

        PendingIntent pendingIntent;
        // The system adds the device and the grant result to the broadcast as extras, which needs
        // FLAG_MUTABLE; from API 34 the implicit-intent flag is added to it.
        if (Build.VERSION.SDK_INT >= 34) {
            pendingIntent = PendingIntent.getBroadcast(mContext, 0, intent, PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_ALLOW_UNSAFE_IMPLICIT_INTENT);
        } else {
            pendingIntent = PendingIntent.getBroadcast(mContext, 0, intent, PendingIntent.FLAG_MUTABLE);
        }
        mManager.requestPermission(mLogger, pendingIntent);
    }

    /**
     * Uses interface 0 of mLogger, so mLogger must already be set; initialized is set last, after
     * the endpoints and the connection.
     */
    public void initializeDevice() {
        mInterface = mLogger.getInterface(0);
        mIn = mInterface.getEndpoint(0);
        mOut = mInterface.getEndpoint(1);
        openConnection();
        initialized = true;
    }


    public void clearDevice() {
        // Clearing the flag first makes queued Receiver commands that have not started yet answer
        // null.
        initialized = false;
        mLogger = null;
        LoggerGlobal.setLowLvlLogger(null);
        LoggerGlobal.isConfigReaded = false;
        mInterface = null;
        mIn = null;
        mOut = null;
        closeConnection();
    }

    /**
     * Masks each signed byte to 0..255, so byte -16 (0xF0) becomes 240; reads exactly 64 bytes and
     * returns the shared mBufferInt, which the next call overwrites.
     */
    public int[] byteToInt(byte[] buffer) {
        for (int i = 0; i < 64; i++)
            mBufferInt[i] = (0xff) & buffer[i];
        return mBufferInt;
    }

    public void openConnection() {
        mConnection = mManager.openDevice(mLogger);
    }

    public void closeConnection() {
        if (mConnection != null)
            mConnection.close();
    }


    /**
     * Opens and closes its own connection for each call, leaving the one execute uses open. Only
     * byte 0 is set; bytes 1..63 keep the previous reply. Timeout 0 waits without limit. The reply
     * is returned as a copy.
     */
    public synchronized byte[] doCommand(int cmd) {
        if (!initialized)
            return null;
        UsbDeviceConnection connection = mManager.openDevice(mLogger);
        connection.claimInterface(mInterface, true);
        mBuffer[0] = (byte) cmd;
        connection.bulkTransfer(mOut, mBuffer, 64, 0);
        connection.bulkTransfer(mIn, mBuffer, 64, 0);
        connection.close();
        return mBuffer.clone();
    }

    /**
     * Sends the packet's buffer and reads the reply back into that same buffer over mConnection,
     * so the returned object is the argument itself; when not initialized it comes back untouched.
     */
    public synchronized Packet execute(Packet packet) {
        if (!initialized)
            return packet;
        mConnection.claimInterface(mInterface, true);
        mConnection.bulkTransfer(mOut, packet.getBuffer(), 64, 0);
        mConnection.bulkTransfer(mIn, packet.getBuffer(), 64, 0);
        return packet;
    }

    /**
     * synchronized guards the submit; the queued command takes the same lock for its transfers,
     * on its own connection. The single-thread executor runs queued commands one at a time, in
     * order. receiver runs on that thread and gets null when not initialized.
     */
    public synchronized void doCommand(Receiver receiver, final byte[] data, final byte[] tail) {
        executorService.submit(() -> {

            if (!initialized) {
                receiver.onReceive(null);
                return;
            }
            // 66 bytes: the reply fills 0..63 and index 64 can carry tail[0].
            byte[] buf = new byte[66];
            synchronized (UsbService.this) {
                UsbDeviceConnection connection = mManager.openDevice(mLogger);
                connection.claimInterface(mInterface, true);
                // Unlike the other paths, these transfers give up after 1000 ms.
                connection.bulkTransfer(mOut, data, 64, 1000);

                connection.bulkTransfer(mIn, buf, 64, 1000);
                connection.close();
            }

            if (tail != null) {
                bufferIn.array()[64] = tail[0];
            }
            if (tail != null)
                buf[64] = tail[0];
            receiver.onReceive(buf.clone());
        });

    }

    public byte[] getBuffer() {
        return mBuffer;
    }
    public boolean isInitialized() {
        return initialized;
    }
    public void setDevice(UsbDevice logger) {
        mLogger = logger;
    }

    public interface Receiver {
        void onReceive(byte[] buf);
    }
}

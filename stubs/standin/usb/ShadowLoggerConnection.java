/*
 * Stand-in for the USB link to the data logger under Robolectric: a shadow of
 * android.hardware.usb.UsbDeviceConnection (Robolectric's own answers no IN transfer) that hands
 * each bulk transfer to the LoggerDevice attached on that endpoint: OUT carries a command to it,
 * IN fetches its reply. attach/detach plug a LoggerDevice in and out through Robolectric's
 * ShadowUsbManager as a vendor 1240 device with one interface (endpoint 0 bulk IN, endpoint 1
 * bulk OUT), and send the attach/detach broadcasts the system sends.
 * Register with robolectric.properties: shadows=standin.usb.ShadowLoggerConnection
 */
package standin.usb;

import android.content.Context;
import android.content.Intent;
import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

@Implements(UsbDeviceConnection.class)
public class ShadowLoggerConnection {

    public static final int VENDOR_ID = 1240;
    public static final int PRODUCT_ID = 1;

    private static final Map<UsbEndpoint, LoggerDevice> loggers = new ConcurrentHashMap<>();
    private static int deviceNumber = 1;

    private volatile boolean closed;

    /** Plugs the logger in; hasPermission says whether the app holds (or is granted) USB permission. */
    public static UsbDevice attach(LoggerDevice logger, boolean hasPermission) {
        UsbEndpoint in = new UsbEndpoint(UsbConstants.USB_DIR_IN | 1, UsbConstants.USB_ENDPOINT_XFER_BULK, 64, 0);
        UsbEndpoint out = new UsbEndpoint(UsbConstants.USB_DIR_OUT | 1, UsbConstants.USB_ENDPOINT_XFER_BULK, 64, 0);
        UsbInterface usbInterface = new UsbInterface(0, 0, null, UsbConstants.USB_CLASS_VENDOR_SPEC, 0, 0);
        usbInterface.setEndpoints(new UsbEndpoint[]{in, out});
        UsbConfiguration configuration = new UsbConfiguration(1, null, 0x80, 50);
        configuration.setInterfaces(new UsbInterface[]{usbInterface});
        UsbDevice device = new UsbDevice.Builder(String.format("/dev/bus/usb/001/%03d", ++deviceNumber),
                VENDOR_ID, PRODUCT_ID, 0, 0, 0, null, null, "1.00",
                new UsbConfiguration[]{configuration}, null, false, false, false, false, false)
                .build(ReflectionHelpers.createNullProxy(IUsbSerialReader.class));
        loggers.put(in, logger);
        loggers.put(out, logger);
        Shadows.shadowOf(usbManager()).addOrUpdateUsbDevice(device, hasPermission);
        broadcast(UsbManager.ACTION_USB_DEVICE_ATTACHED, device);
        return device;
    }

    /** Unplugs it: later transfers on its endpoints fail (-1). */
    public static void detach(UsbDevice device) {
        UsbInterface usbInterface = device.getInterface(0);
        for (int i = 0; i < usbInterface.getEndpointCount(); i++)
            loggers.remove(usbInterface.getEndpoint(i));
        Shadows.shadowOf(usbManager()).removeUsbDevice(device);
        broadcast(UsbManager.ACTION_USB_DEVICE_DETACHED, device);
    }

    private static UsbManager usbManager() {
        return (UsbManager) RuntimeEnvironment.getApplication().getSystemService(Context.USB_SERVICE);
    }

    private static void broadcast(String action, UsbDevice device) {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(action).putExtra(UsbManager.EXTRA_DEVICE, device));
    }

    @Implementation
    protected boolean claimInterface(UsbInterface intf, boolean force) {
        return !closed;
    }

    @Implementation
    protected boolean releaseInterface(UsbInterface intf) {
        return !closed;
    }

    @Implementation
    protected void close() {
        closed = true;
    }

    @Implementation
    protected int bulkTransfer(UsbEndpoint endpoint, byte[] buffer, int length, int timeout) {
        return bulkTransfer(endpoint, buffer, 0, length, timeout);
    }

    @Implementation
    protected int bulkTransfer(UsbEndpoint endpoint, byte[] buffer, int offset, int length, int timeout) {
        LoggerDevice logger = loggers.get(endpoint);
        if (closed || logger == null)
            return -1;
        if (endpoint.getDirection() == UsbConstants.USB_DIR_IN)
            return logger.send(buffer, offset, length);
        return logger.receive(buffer, offset, length);
    }
}

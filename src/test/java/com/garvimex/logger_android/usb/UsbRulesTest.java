package com.garvimex.logger_android.usb;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.garvimex.logger_android.AppDriver;
import com.garvimex.logger_android.DataManager;
import com.garvimex.logger_android.LoggerApplication;
import com.garvimex.logger_android.R;
import com.garvimex.logger_android.injection.component.ApplicationComponent;
import com.garvimex.logger_android.model.Globals.LoggerGlobal;
import com.garvimex.logger_android.model.Logger;
import com.garvimex.logger_android.model.MFT;
import com.garvimex.logger_android.model.MFTDecoded;
import com.garvimex.logger_android.model.Parameters;
import com.garvimex.logger_android.model.Realm.SessionRealm;
import com.garvimex.logger_android.model.Realm.ValsRealm;
import com.garvimex.logger_android.ui.main.MainActivity;
import com.garvimex.logger_android.ui.main.MainView;
import com.garvimex.logger_android.ui.main.Presenter;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.usb.LoggerDevice;
import standin.usb.ShadowLoggerConnection;

/** The rules the USB jobs rest on: config block, limits, session table, conversions, .ecl file, retries. */
@RunWith(RobolectricTestRunner.class)
public class UsbRulesTest {

    static final long NOW = UsbJobsTest.NOW;

    /** A device reply: the register bytes from byte 2 on, as the app's byteToInt gives them. */
    static int[] reply(byte[] regs) {
        // Indices 0 and 1 stay 0 and at most 62 register bytes fit, so any further ones are
        // dropped; masking with 0xFF hands each byte over as 0..255, so 0xFF arrives as 255, not
        // -1.
        int[] r = new int[64];
        for (int i = 0; i < regs.length && i < 62; i++)
            r[2 + i] = regs[i] & 0xFF;
        return r;
    }

    /** The logger as getALLConfig and getMFT leave it after reading this device. */
    static Logger read(LoggerDevice d, int status) {
        Logger logger = new Logger();
        logger.decodeType(reply(d.typeRegs));
        logger.decodeSN(reply(d.serialRegs));
        logger.decodeFN(reply(d.firmware));
        // decodeType must run before this copy, because the size read here is the one decoding the
        // type left (77, 81 or 69 in the first test). Arrays.copyOf pads a shorter device block
        // with zeros or cuts a longer one.
        logger.config = Arrays.copyOf(d.config, Logger.getParameters_size());
        logger.parameters = new Parameters(logger.config);
        logger.parameters.setLoggerType(logger.getType());
        // Only the third byte comes from the caller; these tests pass 1 or 2.
        logger.decodeStatus(new byte[]{11, 64, (byte) status});
        if (logger.getType() == 3 || logger.getType() == 4) {
            // Only types 3 and 4 carry an adjustment block: the first 38 storage bytes for type 3
            // and 30 for type 4, read little-endian; other types never call decodeAdjust.
            logger.adjustBuffer = ByteBuffer.wrap(Arrays.copyOf(d.storage, logger.getType() == 3 ? 38 : 30))
                    .order(ByteOrder.LITTLE_ENDIAN);
            logger.decodeAdjust();
        }
        // The device's session table bytes are put into the logger's MFT buffer first, and
        // decodeMFT then splits them into the session list.
        logger.getMFT().put(d.mft);
        logger.decodeMFT();
        return logger;
    }

    static Parameters config(LoggerDevice d) {
        return read(d, 1).parameters;
    }

    @Test
    public void configBlockAndLimitsPerLoggerType() {
        // Type 1 hazard: 77 bytes, 12-bit two's complement limits, 7024 = none.
        LoggerDevice t = new LoggerDevice().type(1, 8, 1, 0).period(30).limits(0xFF0, 7024, 0, 0, 2, 0)
                .violations(false, true, false, false).blink(true);
        // The limits arguments run low1, high1, low2, a fourth level, time low, time high, as the
        // asserts here and in the type 2 case show.
        Parameters p = config(t);
        assertEquals(77, Logger.getParameters_size());
        assertEquals(-1.0f, p.getHazardVals().getLimitValue(Parameters.LOW1), 0.0001f);
        assertNull(p.getHazardVals().getLimitValue(Parameters.HIGH1));
        assertEquals(2, p.getHazardVals().getTimeLo());
        // Only the second violations flag is set on the device, and it comes back as isViolHigh,
        // not isViolLow.
        assertTrue(p.getHazardFlags().isViolHigh());
        assertFalse(p.getHazardFlags().isViolLow());
        assertEquals(1, p.getDispBlink());
        assertEquals(30, p.getPeriod());
        // 0x190 is 400, and 0xFF0 is -16 as a 12-bit signed value, so 25.0 and -1.0 both fit 1/16
        // degree per step.
        assertEquals(25.0f, config(t.limits(0x190, 7024, 0, 0, 0, 0)).getHazardVals().getLimitValue(Parameters.LOW1), 0.0001f);

        // Type 3 hazard: Pt limits, 0 = none.
        p = config(new LoggerDevice().type(3, 8, 1, 0).limits(11326, 0, 0, 0, 0, 5));
        // Type 3 uses the same 77-byte block as type 1, but here a limit of 0 means none, where
        // type 1 uses 7024.
        assertEquals(77, Logger.getParameters_size());
        assertEquals(10.0f, p.getHazardVals().getLimitValue(Parameters.LOW1), 0.0001f);
        assertNull(p.getHazardVals().getLimitValue(Parameters.HIGH1));
        assertEquals(5, p.getHazardVals().getTimeHi());

        // Type 2 hazard: the long block with the second channel's levels before the times.
        p = config(new LoggerDevice().type(2, 8, 1, 0).limits(32768, 4667, 4550, 32768, 7, 9));
        // Type 2's block is four bytes longer, and 32768 is its no-limit value, asserted on low1.
        assertEquals(81, Logger.getParameters_size());
        assertNull(p.getHazardVals().getLimitValue(Parameters.LOW1));
        assertEquals(30.0f, p.getHazardVals().getLimitValue(Parameters.HIGH1), 0.0001f);
        assertEquals(45.5f, p.getHazardVals().getLimitValue(Parameters.LOW2), 0.0001f);
        assertEquals(7, p.getHazardVals().getTimeLo());
        assertEquals(9, p.getHazardVals().getTimeHi());

        // Without the hazard option: the short block, no limits or violations; the -C variant.
        Logger c = read(new LoggerDevice().type(3, 8, 2, 0).violations(true, true, true, true)
                .name("Камера 1").startType(1).recordType(1), 1);
        // The third type() argument is 2 here against 1 in the hazard cases: the asserts show it
        // gives the 69-byte block, a type string ending in -C and isHazard false, and the
        // violation flags set on the device still read as no violation.
        assertEquals(69, Logger.getParameters_size());
        assertEquals("EClerk-M-2PT-C", c.getTypeStr());
        assertFalse(c.isHazard());
        assertFalse(c.parameters.getHazardFlags().isViolation());
        assertNull(c.parameters.getHazardVals().getLimitValue(Parameters.LOW1));
        assertEquals("Камера 1", c.getName());
        // startType(1) and recordType(1) map to the two texts asserted here, so the name, start
        // and record type still come through in the short block.
        assertEquals("По кнопке", c.getTypeStart());
        assertEquals("До заполнения", c.getRecType());
    }

    @Test
    public void sessionTableDecodesAddressesAndEndTimesIncludingWrapAround() {
        long late = 0x90000000L; // top byte above 0x7F
        // Memory starts 6 bytes below the top. The first session holds 12 bytes, three records of
        // two 2-byte values ten seconds apart, so it wraps and ends at address 5, and the next
        // session starts at 6.
        LoggerDevice d = new LoggerDevice().type(2, 0, 0, 0).period(10)
                .memoryStart(LoggerDevice.MEMORY_SIZE - 6).session(late, 1, 2, 3, 4, 5, 6)
                .session(NOW - 600, 1, 2, 3, 4).recording(NOW - 60, 1, 2);
        Logger logger = read(d, 2);

        List<MFT> sessions = logger.getSessionList();
        assertEquals(3, sessions.size());
        assertEquals(LoggerDevice.MEMORY_SIZE - 6, sessions.get(0).adrBeg);
        assertEquals(5, sessions.get(0).adrEnd);
        // tBeg comes back as the positive long 0x90000000, so the time is read unsigned; a signed
        // 32-bit read would have made it negative.
        assertEquals(late, sessions.get(0).tBeg);
        assertEquals(6, sessions.get(1).adrBeg);
        // Four values from address 6 take 8 bytes, so this session ends at 13 inclusive.
        assertEquals(13, sessions.get(1).adrEnd);
        // The recording session's adrEnd reads 0xFFFFFFFF.
        assertEquals(0xFFFFFFFFL, sessions.get(2).adrEnd);

        // decodeMFT puts a row with id -1 ahead of the sessions, so row i+1 shows session i. A
        // row's end time is begin + (records - 1) × period: late + 2 × 10 for three records, NOW -
        // 600 + 10 for two. The recording session shows the asserted text in place of a time.
        List<MFTDecoded> rows = new Presenter(null, logger).decodeMFT();
        assertEquals(4, rows.size());
        assertEquals(-1, rows.get(0).getId());
        assertEquals(UsbJobsTest.utc(late), rows.get(1).getTbeg());
        assertEquals(UsbJobsTest.utc(late + 2 * 10), rows.get(1).getTend());
        assertEquals(UsbJobsTest.utc(NOW - 600 + 10), rows.get(2).getTend());
        assertEquals("АКТИВНАЯ", rows.get(3).getTend());
    }

    static double[] convert(LoggerDevice d, int... raw) {
        Logger logger = read(d, 2);
        // The whole device is decoded first, so the type, subtype and adjustment block set on d
        // choose the formula; raw values go in channel order and come back in the same order.
        logger.convertMeasures(raw);
        return logger.getLastMeasureF();
    }

    @Test
    public void measurementConversionsPerLoggerType() {
        LoggerDevice t = new LoggerDevice().type(1, 0, 0, 0);
        // These are the same raw values and results as the type 1 hazard limits above, so measures
        // and limits share one encoding.
        assertEquals(25.0, convert(t, 0x190)[0], 1e-9);
        assertEquals(-1.0, convert(t, 0xFF0)[0], 1e-9);

        // Type 2: SHT1x formulas, or SHT2x for subtype 0x6x; humidity held in 0.1..99.9.
        double[] v = convert(new LoggerDevice().type(2, 0, 0, 0), 6510, 1000);
        assertEquals(25.0, v[0], 1e-6);
        assertEquals(33.0577, v[1], 1e-4);
        // Raw humidity 0 and 3500 fall outside 0.1..99.9 and come back clamped to its ends.
        assertEquals(0.1, convert(new LoggerDevice().type(2, 0, 0, 0), 6510, 0)[1], 1e-9);
        assertEquals(99.9, convert(new LoggerDevice().type(2, 0, 0, 0), 6510, 3500)[1], 1e-9);
        // Subtype 0x61 switches to the SHT2x formulas.
        v = convert(new LoggerDevice().type(2, 0x61, 0, 0), 32768, 32768);
        assertEquals(41.01, v[0], 1e-6);
        assertEquals(56.5, v[1], 1e-6);

        // Type 3: Pt1000 on both channels (IEC 60751), then the adjustment block's offset/scale pairs.
        LoggerDevice pt = new LoggerDevice().type(3, 0, 0, 0);
        v = convert(pt, 15985, 22141);
        assertEquals(0.0, v[0], 0.01);
        assertEquals(100.0, v[1], 0.05);
        // 12000 reads -63.15, so the Pt1000 conversion also covers temperatures below 0 °C.
        assertEquals(-63.15, convert(pt, 12000, 12000)[0], 0.05);
        // The same raw values read 0.0 and 100.0 without the block and 1.0 and 99.0 with it, so
        // the adjustment is applied after the Pt1000 conversion, separately for each channel.
        v = convert(pt.adjust(0.5f, 2, 0, 1, 0, 1, -1, 1), 15985, 22141);
        assertEquals(1.0, v[0], 0.01);
        assertEquals(99.0, v[1], 0.05);

        // Type 4: thermocouple K (NIST) on a Pt cold junction; the block's third value shifts the junction.
        LoggerDevice k = new LoggerDevice().type(4, 0, 0, 0);
        // The raw values go thermocouple first and junction second; v[1] is the Pt junction
        // temperature and v[0] the thermocouple result.
        v = convert(k, 2097, 47138);
        assertEquals(20.2475, v[1], 1e-9);
        assertEquals(119.6, v[0], 0.3);
        // 0xFE00 is taken as a negative value: it reads -4.9, below the 20.2475 junction.
        assertEquals(-4.9, convert(k, 0xFE00, 47138)[0], 0.3);
        // A junction at exactly 0 °C keeps the polynomial's constant: a zero voltage reads 0 °C.
        v = convert(k, 0, 43691);
        assertEquals(0.0, v[1], 1e-9);
        assertEquals(0.0, v[0], 0.05);
        // The third adjust value, 5, moves the junction from 20.2475 to 25.2475, and the
        // thermocouple result follows by about 5 degrees, from 119.6 to 124.55.
        v = convert(k.adjust(0, 1, 5, 0, 0, 1), 2097, 47138);
        assertEquals(25.2475, v[1], 1e-6);
        assertEquals(124.55, v[0], 0.3);
    }

    @Test
    public void eclFileRoundTripKeepsConfigTableAdjustmentAndData() {
        LoggerDevice d = new LoggerDevice().type(3, 8, 1, 0).serial(0x00A1B2C3).firmware("61").name("Печь")
                .period(5).limits(11326, 12326, 0, 0, 1, 2).adjust(0.5f, 2, 0, 1, 0, 1, -1, 1)
                .session(NOW - 100, 15985, 22141, 15990, 22150).session(NOW - 50, 16000, 22000);
        Logger logger = read(d, 1);
        // adrEnd is inclusive, hence adrEnd + 1 as copyOfRange's exclusive end; one slice per
        // session only works while no session wraps past the memory top.
        for (MFT mft : logger.getSessionList())
            mft.vals = ByteBuffer.wrap(Arrays.copyOfRange(d.memory, (int) mft.adrBeg, (int) mft.adrEnd + 1));
        logger.setTimestamp(System.currentTimeMillis());

        // DataManager is built with null arguments, since only saveFile and the static readFile
        // are used. The save runs on its own, so the next line polls until exactly one .ecl file
        // exists and UsbJobsTest.saved accepts it.
        new DataManager(null, null, null).saveFile(logger, RuntimeEnvironment.getApplication());
        AppDriver.waitUntil(() -> UsbJobsTest.eclFiles().length == 1 && UsbJobsTest.saved(UsbJobsTest.eclFiles()[0]));
        File file = UsbJobsTest.eclFiles()[0];
        assertEquals(logger.fileName, file.getName());
        // readFile rebuilds the Logger from the file alone, so the asserts below show that the
        // config, MFT bytes, adjustment-dependent limit and raw session bytes all survive the
        // round trip.
        Logger back = DataManager.readFile(RuntimeEnvironment.getApplication(), file);

        assertEquals(3, back.getType());
        assertEquals(0xA1B2C3, back.getSn());
        assertTrue(back.isHazard());
        assertArrayEquals(logger.config, back.config);
        assertArrayEquals(logger.getMFT().array(), back.getMFT().array());
        assertEquals(10.0f, back.parameters.getHazardVals().getLimitValue(Parameters.LOW1), 0.0001f);
        assertEquals("Печь", back.getName());
        assertEquals(2, back.getSessionList().size());
        for (int i = 0; i < 2; i++) {
            assertEquals(logger.getSessionList().get(i).tBeg, back.getSessionList().get(i).tBeg);
            assertArrayEquals(logger.getSessionList().get(i).vals.array(), back.getSessionList().get(i).vals.array());
        }
    }

    @Test
    public void brokenRepliesAreRetriedDuringDownload() {
        // The first reply to the session table and to every data request comes back broken.
        LoggerDevice d = new LoggerDevice() {
            // broke turns true only for a LOGGER_DATA_RD request that follows an answered one, so
            // each data request's first reply is broken and its retry is answered; any other
            // request resets broke to false.
            boolean broke;

            @Override
            public synchronized int receive(byte[] buf, int off, int len) {
                broke = buf[off] == Parameters.USB_COMMANDS.LOGGER_DATA_RD.ordinal() && !broke;
                if (broke)
                    breakReplies(1);
                return super.receive(buf, off, len);
            }
        }.type(3, 0, 0, 0).serial(0x1234).firmware("52").period(60).time(NOW)
                .adjust(0.5f, 2, 0, 1, 0, 1, -1, 1).memoryStart(LoggerDevice.MEMORY_SIZE - 4)
                .recording(NOW - 120, 15985, 22141, 15990, 22150);
        MainActivity a = AppDriver.connect(d);

        // Two broken replies are armed before the download starts, on top of the ones receive adds
        // for each data request.
        d.breakReplies(2);
        a.findViewById(R.id.download).performClick();
        // The test takes a non-null LoggerGlobal logger as the sign that the download has
        // finished.
        AppDriver.waitUntil(() -> LoggerGlobal.getLogger() != null);

        // The running session wraps past the memory top: read in two requests, each retried.
        SessionRealm running = LoggerGlobal.getLogger().getSessionRealms().get(0);
        // The session holds two records of two 2-byte values, 8 bytes, starting 4 bytes below the
        // top, and both records must come back despite the broken replies.
        assertEquals(2, running.getValsRealms().size());
        ValsRealm first = (ValsRealm) running.getValsRealms().get(0);
        ValsRealm second = (ValsRealm) running.getValsRealms().get(1);
        // A record's number is its time: the session's begin plus one 60-second period for the
        // second record.
        assertEquals(NOW - 120 + 60, second.getNumber());
        // 15985 and 22141 with the same adjust(...) gave 1.0 and 99.0 in the conversion test, so
        // the download applies the adjustment as well.
        assertEquals(1.0, first.getValue1(), 0.01);
        assertEquals(99.0, first.getValue2(), 0.05);
        assertEquals(1.153, second.getValue1(), 0.01);
        assertEquals(99.17, second.getValue2(), 0.05);
    }

    /**
     * A Presenter on this device, plugged in and opened as the app does, whose view notes each
     * callback's name, with " off main" when it ran off the main thread.
     */
    static Presenter presenter(LoggerDevice d, Logger logger, List<String> calls) {
        // d is attached before findDevice and initializeDevice, which run in that order, so the
        // Presenter's transfers reach this device.
        ShadowLoggerConnection.attach(d, true);
        ApplicationComponent app = LoggerApplication.get(RuntimeEnvironment.getApplication()).getComponent();
        app.usbService().findDevice();
        app.usbService().initializeDevice();
        Presenter presenter = new Presenter(app.dataManager(), logger);
        // Each MainView call is recorded and returns null, which works only for callbacks that
        // return void or an object; for a primitive return type the proxy call would throw
        // NullPointerException.
        presenter.attachView((MainView) Proxy.newProxyInstance(MainView.class.getClassLoader(),
                new Class<?>[]{MainView.class}, (proxy, method, args) -> {
                    // A thread with no looper gets null from myLooper() and so is recorded as off
                    // main too.
                    calls.add(method.getName() + (Looper.myLooper() == Looper.getMainLooper() ? "" : " off main"));
                    return null;
                }));
        return presenter;
    }

    @Test
    public void configBlockAboveTwoRequestsIsReadWhole() {
        // 120 bytes, kept from before by a hazard type whose size the type table does not set:
        // read as 56, 56 and 8 bytes.
        Logger.parameters_size = 120;
        // This static size stays set after the test, so any later read in the same JVM of a type
        // that does not set the size also copies 120 bytes.
        LoggerDevice d = new LoggerDevice().type(4, 8, 1, 0).period(30).name("Печь");
        List<String> calls = Collections.synchronizedList(new ArrayList<>());
        Logger logger = new Logger();
        presenter(d, logger, calls).getALLConfig();
        // Waiting for the first callback and then comparing the whole list also proves no second
        // callback had arrived by then.
        AppDriver.waitUntil(() -> !calls.isEmpty());

        assertEquals(Collections.singletonList("onConfigReadDone"), calls);
        assertEquals(120, logger.config.length);
        // Bytes past d.config.length are not checked.
        assertArrayEquals(d.config, Arrays.copyOf(logger.config, d.config.length));
        assertEquals(30, logger.parameters.getPeriod());
    }

    @Test
    public void configReadErrorReachesTheViewOnTheMainThread() {
        LoggerDevice d = new LoggerDevice() {
            @Override
            public synchronized int receive(byte[] buf, int off, int len) {
                // The exception is raised when the device receives the LOGGER_FILE_CTRL_RD
                // request, so that transfer inside getALLConfig fails.
                if (buf[off] == Parameters.USB_COMMANDS.LOGGER_FILE_CTRL_RD.ordinal())
                    throw new IllegalStateException("transfer failed");
                return super.receive(buf, off, len);
            }
        }.type(2, 0, 0, 0);
        List<String> calls = Collections.synchronizedList(new ArrayList<>());
        presenter(d, new Logger(), calls).getALLConfig();
        AppDriver.waitUntil(() -> !calls.isEmpty());

        // The failure reaches the view as showError alone, with no " off main" suffix, and
        // onConfigReadDone is never called.
        assertEquals(Collections.singletonList("showError"), calls);
    }
}

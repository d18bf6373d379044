/*
 * Stand-in for the USB data logger itself (a device, not rebuilt): it answers the 64-byte bulk
 * command protocol the app speaks (ui/main/Presenter, model/Logger, model/Parameters) from a
 * memory image: type registers, serial, firmware, config block, storage block (adjustment),
 * status, a running clock, last measurement, the 256-byte session table (MFT) and 1 MiB of
 * circular data memory. The builder methods lay the bytes out as the app decodes them.
 * Attach it with ShadowLoggerConnection.attach.
 */
package standin.usb;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;

public class LoggerDevice {

    // Command codes, byte 0 of a request; the reply echoes them in byte 0.
    static final int TIME_GET = 4;
    static final int LAST_MSR_GET = 9;
    static final int STAT_RD = 11;
    static final int DEV_TYPE_GET = 17;
    static final int SOFT_REV_GET = 18;
    static final int DEV_SN_GET = 19;
    static final int FILE_CTRL_RD = 21;
    static final int FILE_STRG_RD = 23;
    static final int FILE_MFT_RD = 25;
    static final int DATA_RD = 27;

    public static final int FRAME = 64;
    public static final int MEMORY_SIZE = 0x100000;

    /** Type registers: type, subtype, exid1, exid2. */
    public final byte[] typeRegs = new byte[4];
    /** Serial number register as sent from reply byte 2 on. */
    public final byte[] serialRegs = new byte[8];
    /** Firmware register: 4 bytes as sent (the app shows the second, a dot, then the first). */
    public final byte[] firmware = new byte[4];
    /** Config file (LOGGER_FILE_CTRL_RD), little-endian fields. */
    public final byte[] config = new byte[81];
    /** Storage file (LOGGER_FILE_STRG_RD): the adjustment block of types 3 and 4. */
    public final byte[] storage = new byte[64];
    /** Session table: byte 1 the count, then 12-byte entries (start, inclusive end, start time). */
    public final byte[] mft = new byte[256];
    /** Data memory, erased (0xFF) where nothing was recorded. */
    public final byte[] memory = new byte[MEMORY_SIZE];

    private int status = 1;
    private long time;
    private long timeSetAt = System.currentTimeMillis();
    private int[] lastMeasure = new int[2];
    private long lastNum;
    private long writeAddress;
    private int brokenReplies;
    private byte[] pending;

    public LoggerDevice() {
        java.util.Arrays.fill(memory, (byte) 0xFF);
    }

    // ---------------------------------------------------------------- protocol

    /** Host -> device (OUT endpoint): one command frame. Returns the bytes taken. */
    public synchronized int receive(byte[] buf, int off, int len) {
        byte[] request = new byte[FRAME];
        System.arraycopy(buf, off, request, 0, Math.min(len, FRAME));
        pending = answer(request);
        if (brokenReplies > 0) {
            // A broken frame: its first byte is lost, so everything arrives one byte early.
            brokenReplies--;
            System.arraycopy(pending, 1, pending, 0, FRAME - 1);
            pending[FRAME - 1] = 0;
        }
        return len;
    }

    /** Device -> host (IN endpoint): the reply to the last command, or -1 when none waits. */
    public synchronized int send(byte[] buf, int off, int len) {
        if (pending == null)
            return -1;
        int n = Math.min(len, FRAME);
        System.arraycopy(pending, 0, buf, off, n);
        pending = null;
        return n;
    }

    private byte[] answer(byte[] rq) {
        byte[] rp = new byte[FRAME];
        int cmd = rq[0] & 0xFF;
        rp[0] = (byte) cmd;
        rp[1] = (byte) FRAME;
        switch (cmd) {
            case DEV_TYPE_GET:
                System.arraycopy(typeRegs, 0, rp, 2, 4);
                break;
            case SOFT_REV_GET:
                System.arraycopy(firmware, 0, rp, 2, 4);
                break;
            case DEV_SN_GET:
                System.arraycopy(serialRegs, 0, rp, 2, 8);
                break;
            case TIME_GET:
                putInt(rp, 2, getTime());
                break;
            case STAT_RD:
                rp[2] = (byte) status;
                break;
            case LAST_MSR_GET:
                int channels = channels();
                for (int i = 0; i < channels; i++) {
                    rp[2 + 2 * i] = (byte) lastMeasure[i];
                    rp[3 + 2 * i] = (byte) (lastMeasure[i] >> 8);
                }
                putInt(rp, 2 + 2 * channels, lastNum);
                break;
            case FILE_CTRL_RD:
                readFile(config, rq[2] & 0xFF, rq[3] & 0xFF, rp);
                break;
            case FILE_STRG_RD:
                readFile(storage, rq[2] & 0xFF, rq[3] & 0xFF, rp);
                break;
            case FILE_MFT_RD:
                readFile(mft, rq[2] & 0xFF, rq[3] & 0xFF, rp);
                break;
            case DATA_RD:
                long address = (rq[2] & 0xFFL) | (rq[3] & 0xFFL) << 8 | (rq[4] & 0xFFL) << 16 | (rq[5] & 0xFFL) << 24;
                int n = Math.min(rq[6] & 0xFF, FRAME - 3);
                rp[2] = (byte) n;
                for (int i = 0; i < n; i++)
                    rp[3 + i] = memory[(int) ((address + i) % MEMORY_SIZE)];
                break;
        }
        return rp;
    }

    /** Reply byte 2: bytes sent; from byte 3: the file's bytes from offset (zeros past its end). */
    private static void readFile(byte[] file, int offset, int count, byte[] rp) {
        int n = Math.min(count, FRAME - 3);
        rp[2] = (byte) n;
        for (int i = 0; i < n && offset + i < file.length; i++)
            rp[3 + i] = file[offset + i];
    }

    private int channels() {
        return typeRegs[0] == 1 ? 1 : 2;
    }

    /** The device clock: the set time plus the whole seconds run since it was set. */
    public synchronized long getTime() {
        return time + (System.currentTimeMillis() - timeSetAt) / 1000;
    }

    /** The next n replies come back broken (first byte lost). */
    public synchronized LoggerDevice breakReplies(int n) {
        brokenReplies = n;
        return this;
    }

    // ---------------------------------------------------------------- image builder

    /** Type (1 T, 2 RHT, 3 2PT, 4 K, ...), subtype, exid1, exid2. Subtype bit 3 with exid1 == 1 makes a hazard logger. */
    public LoggerDevice type(int type, int subtype, int exid1, int exid2) {
        typeRegs[0] = (byte) type;
        typeRegs[1] = (byte) subtype;
        typeRegs[2] = (byte) exid1;
        typeRegs[3] = (byte) exid2;
        if (type == 3 || type == 4)
            adjust(type == 3 ? new float[]{0, 1, 0, 1, 0, 1, 0, 1} : new float[]{0, 1, 0, 0, 0, 1});
        return this;
    }

    /** Up to 0xFFFF as four hex characters (UTF-16LE); larger numbers in the old 4-byte form. */
    public LoggerDevice serial(int sn) {
        java.util.Arrays.fill(serialRegs, (byte) 0);
        if ((sn & 0xFFFF0000) == 0) {
            String hex = String.format("%04X", sn);
            for (int i = 0; i < 4; i++)
                serialRegs[2 * i] = (byte) hex.charAt(i);
        } else {
            serialRegs[0] = (byte) (sn >> 24);
            serialRegs[1] = 1;
            serialRegs[2] = (byte) (sn >> 16);
            serialRegs[4] = (byte) (sn >> 8);
            serialRegs[6] = (byte) sn;
        }
        return this;
    }

    /** Up to 4 ASCII characters as the device sends them, e.g. "52" is shown as "E2.5". */
    public LoggerDevice firmware(String fn) {
        for (int i = 0; i < 4; i++)
            firmware[i] = i < fn.length() ? (byte) fn.charAt(i) : 0;
        return this;
    }

    /** Sets the device clock (seconds since 1970, UTC); it runs on from here. */
    public synchronized LoggerDevice time(long uts) {
        time = uts;
        timeSetAt = System.currentTimeMillis();
        return this;
    }

    /** 1 off, 2 recording, 3 waiting, 4 error. */
    public synchronized LoggerDevice status(int status) {
        this.status = status;
        return this;
    }

    public LoggerDevice name(String name) {
        byte[] b = name.getBytes(Charset.forName("windows-1251"));
        for (int i = 0; i < 20; i++)
            config[25 + i] = i < b.length ? b[i] : 0;
        return this;
    }

    /** Seconds between samples. */
    public LoggerDevice period(int seconds) {
        putShort(config, 5, seconds);
        return this;
    }

    public LoggerDevice created(long uts) {
        putInt(config, 15, uts);
        return this;
    }

    /** Battery end date; 0 hides it. */
    public LoggerDevice batteryUntil(long uts) {
        putInt(config, 19, uts);
        return this;
    }

    /** 0 cyclic, 1 until full. */
    public LoggerDevice recordType(int memType) {
        config[23] = (byte) memType;
        return this;
    }

    /** 0 by time, 1 by button. */
    public LoggerDevice startType(int typeStart) {
        config[24] = (byte) typeStart;
        return this;
    }

    /** Start and stop times for start by time, and whether the schedule is on. */
    public LoggerDevice schedule(long start, long stop, boolean scheduled) {
        putInt(config, 1, start);
        putInt(config, 11, stop);
        config[49] = (byte) (scheduled ? 1 : 0);
        return this;
    }

    public LoggerDevice blink(boolean on) {
        config[54] = (byte) (on ? config[54] | 1 : config[54] & ~1);
        return this;
    }

    /** Violation flags of a hazard logger (config byte 54, bits 2..5). */
    public LoggerDevice violations(boolean low, boolean high, boolean low2, boolean high2) {
        config[54] = (byte) ((config[54] & 1) | (low ? 4 : 0) | (high ? 8 : 0) | (low2 ? 16 : 0) | (high2 ? 32 : 0));
        return this;
    }

    /**
     * Raw limits of a hazard logger (call after type). Type 2 has the long block (levels of both
     * channels, then the times); types 1 and 3 have one channel's levels and the times, so low2
     * and high2 are not stored. "No limit" is 7024 for type 1, 32768 for type 2, 0 for type 3.
     */
    public LoggerDevice limits(int low, int high, int low2, int high2, int timeLo, int timeHi) {
        putShort(config, 55, low);
        putShort(config, 57, high);
        if (typeRegs[0] == 2) {
            putShort(config, 59, low2);
            putShort(config, 61, high2);
            putShort(config, 63, timeLo);
            putShort(config, 65, timeHi);
        } else {
            putShort(config, 59, timeLo);
            putShort(config, 61, timeHi);
        }
        return this;
    }

    /**
     * Adjustment block in the storage file (call after type): type 3 takes 8 floats (4 offset/scale
     * pairs, then 4 more), type 4 takes 6 floats. type() already sets the neutral ones.
     */
    public LoggerDevice adjust(float... values) {
        ByteBuffer b = ByteBuffer.wrap(storage).order(ByteOrder.LITTLE_ENDIAN);
        b.put((byte) (typeRegs[0] == 3 ? 38 : 30)); // len
        b.put((byte) 1);                            // calibration type
        b.putShort((short) 1234);                   // pass
        for (float v : values)
            b.putFloat(v);
        b.putShort((short) 0);                      // crc
        return this;
    }

    /** Raw last measurement per channel. */
    public synchronized LoggerDevice lastMeasure(int... raw) {
        System.arraycopy(raw, 0, lastMeasure, 0, raw.length);
        return this;
    }

    /** Memory address where the next session starts (e.g. near the top for a wrapping one). */
    public LoggerDevice memoryStart(long address) {
        writeAddress = address % MEMORY_SIZE;
        return this;
    }

    /**
     * A finished session: start time and its raw 16-bit words in memory order (for two-channel
     * types channel 1, channel 2, channel 1, ...). Wraps past the memory top.
     */
    public LoggerDevice session(long tBeg, int... words) {
        long begin = writeAddress;
        writeWords(words);
        addEntry(begin, (writeAddress + MEMORY_SIZE - 1) % MEMORY_SIZE, tBeg);
        return this;
    }

    /**
     * The still-running session (the last one): its end is not yet written to the table (erased
     * 0xFFFFFFFF), status becomes 2, the sample count and last measurement come from its words.
     */
    public synchronized LoggerDevice recording(long tBeg, int... words) {
        long begin = writeAddress;
        writeWords(words);
        addEntry(begin, 0xFFFFFFFFL, tBeg);
        status = 2;
        lastNum = words.length / channels();
        for (int i = 0; i < channels() && words.length >= channels(); i++)
            lastMeasure[i] = words[words.length - channels() + i];
        return this;
    }

    private void writeWords(int[] words) {
        for (int w : words) {
            memory[(int) writeAddress] = (byte) w;
            memory[(int) ((writeAddress + 1) % MEMORY_SIZE)] = (byte) (w >> 8);
            writeAddress = (writeAddress + 2) % MEMORY_SIZE;
        }
    }

    private void addEntry(long begin, long end, long tBeg) {
        int i = mft[1];
        putInt(mft, 2 + 12 * i, begin);
        putInt(mft, 6 + 12 * i, end);
        putInt(mft, 10 + 12 * i, tBeg);
        mft[1] = (byte) (i + 1);
    }

    private static void putShort(byte[] b, int at, int v) {
        b[at] = (byte) v;
        b[at + 1] = (byte) (v >> 8);
    }

    private static void putInt(byte[] b, int at, long v) {
        b[at] = (byte) v;
        b[at + 1] = (byte) (v >> 8);
        b[at + 2] = (byte) (v >> 16);
        b[at + 3] = (byte) (v >> 24);
    }
}

/*
 * Talks to a USB data logger for the main screen: builds 64-byte request packets, sends them
 * through the DataManager's service one at a time on single-thread executors, decodes each reply
 * into the shared Logger, and posts results to the MainView through main-looper Handlers.
 * getALLConfig reads the device type first, which allocates configBuffer, then chains the serial,
 * firmware, configuration, status and adjustment reads. getAllData runs getMFT to load the session
 * table and, from its completion, readData, which splits each session's address range into 56-byte
 * reads and fills each session's vals. getCurrents polls time, status and last measurement on its
 * own executor, while MFT and data replies that fail a header check are resent up to 100 times.
 */
package com.garvimex.logger_android.ui.main;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.garvimex.logger_android.DataManager;
import com.garvimex.logger_android.model.AdjustK;
import com.garvimex.logger_android.model.AdjustPt;
import com.garvimex.logger_android.model.Logger;
import com.garvimex.logger_android.model.MFT;
import com.garvimex.logger_android.model.MFTDecoded;
import com.garvimex.logger_android.model.Packet;
import com.garvimex.logger_android.model.Parameters;
import com.garvimex.logger_android.ui.base.BasePresenter;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Inject;

import rx.Observable;
import rx.schedulers.Schedulers;

public class Presenter extends BasePresenter<MainView> {

    /**
     * Supplies the USB service that executes each packet and the receiver handed to the view.
     */
    DataManager mDataManager;

    /**
     * Device model shared by every read in this class; replies are decoded into it on executor
     * threads, and the view reads its values afterwards.
     */
    Logger mLogger;

    /**
     * Set by the retry loops in getMFT and readData and read right after them, on the same data
     * thread, to handle the reply.
     */
    Packet packet;

    /**
     * Guard for getAllData; set there on the caller's thread and cleared on the main thread by the
     * read callbacks.
     */
    private boolean onRead = false;

    /**
     * Request template filled by getALLConfig, getMFT and readData: byte 0 takes the command
     * ordinal, and later bytes take the flash offset and byte count, laid out per command.
     */
    private byte[] bufferOut = new byte[64];

    public List<Byte> vals =new ArrayList<>();

    /**
     * Reused by decodeMFT: cleared and refilled on each call and returned as the same list object.
     */
    private List<MFTDecoded> MFTList = new ArrayList<>();

    /**
     * One thread for configuration, MFT and data exchanges, so their packets run one at a time in
     * the order each Observable emits them.
     */
    private ExecutorService dataExecutor = Executors.newSingleThreadExecutor();

    /**
     * Separate thread for getCurrents, so polling does not wait behind a long data read.
     */
    private ExecutorService currentExecutor = Executors.newSingleThreadExecutor();

    /**
     * Masks each byte to 0..255, so byte 0xF0 becomes 240, not -16. Reads exactly 64 bytes, so the
     * input must be at least that long. Each call returns a new array, as the polling and data
     * threads decode replies at the same time.
     */
    private int[] byteToInt(byte[] buffer) {
        int[] values = new int[64];
        for (int i = 0; i < 64; i++) {
            values[i] = buffer[i] & 0xFF;
        }
        return values;
    }

    /**
     * Called through Presenter_Factory with the injected DataManager and Logger.
     */
    @Inject
    public Presenter(DataManager dataManager, Logger logger) {
        mDataManager = dataManager;
        mLogger = logger;
    }

    /**
     * Checked by readData before each data packet to detect a released device.
     */
    public boolean isInitialized() {
        return mDataManager.getService().isInitialized();
    }

    public UsbReceiver getReceiver() {
        return mDataManager.getReceiver();
    }

    /**
     * Builds the session table for the view: a header row with id -1 holding column titles, then
     * one row per session in list order. The start is tBeg seconds formatted as a date, and the
     * end is the start plus the number of samples between the start and end addresses times the
     * sampling period.
     */
    public List<MFTDecoded> decodeMFT() {
        MFTList.clear();
        SimpleDateFormat formatter = new SimpleDateFormat("dd MMM yyyy HH:mm:ss");
        // Formatting in GMT+0 shows tBeg as UTC whatever the phone's time zone.
        formatter.setTimeZone(TimeZone.getTimeZone("GMT+0"));
        MFTDecoded row = new MFTDecoded();
        row.setId(-1);
        row.setTbeg("Начало\nзаписи");
        row.setTend("Конец\nзаписи");
        row.setDatacol("Количество\n данных");
        MFTList.add(row);
        for (MFT mft : getLogger().getSessionList()) {
            row = new MFTDecoded();
            row.setId(mft.id);
            row.setTbeg(formatter.format(mft.tBeg * 1000L));
            // The last session, while status is 2, gets the fixed label instead of a computed end
            // time.
            if (mft.id == getLogger().getSessionList().size() - 1 && getLogger().getStatusInt() == 2) {
                row.setTend("АКТИВНАЯ");
            } else {
                // A start above the end means the session wrapped past the 0x100000-byte memory
                // top. Each sample takes 2 bytes per sensor and samples are `period` seconds
                // apart. Example: start 0xFFF00, end 0x100, 2 sensors and period 60 give 512
                // bytes, or 128 samples, so end = start + 128 * 60 s.
                if (mft.adrBeg > mft.adrEnd) {
                    row.setTend(formatter.format(mft.tBeg * 1000L + 1000L * mLogger.parameters.getPeriod() * ((mft.adrEnd - mft.adrBeg + 0x100000L) / (mLogger.getSensnum() * 2))));
                } else {
                    // Example without wrap: start 0x1000, end 0x1780, 2 sensors and period 10 give
                    // 1920 bytes, or 480 samples, so end = start + 4800 s.
                    row.setTend(formatter.format(mft.tBeg * 1000L + 1000L * mLogger.parameters.getPeriod() * ((mft.adrEnd - mft.adrBeg) / (mLogger.getSensnum() * 2))));
                }

            }

            // Reports the capacity of vals in samples. readData sizes vals before any data
            // arrives, so the table shows the expected totals.
            row.setDatacol(Integer.toString(mft.vals.array().length / 2 / mLogger.getSensnum()));
            MFTList.add(row);
        }

        return MFTList;
    }

    /**
     * Reads the whole configuration in two batches on the data thread. The first sends
     * LOGGER_DEV_TYPE_GET alone, decodes the type and allocates configBuffer; its handler then
     * builds and subscribes the second batch, since the adjustment read needs the type. The view
     * gets onConfigReadDone after the second batch completes, or showError if either batch fails.
     */
    public void getALLConfig() {
        List<Packet> allPackage = new ArrayList<>();
        final List<Parameters.USB_COMMANDS> commands = new ArrayList<>();
        Communicate communicate = new Communicate() {
            @Override
            public void onReadDone() {
                commands.add(Parameters.USB_COMMANDS.LOGGER_DEV_SN_GET);
                commands.add(Parameters.USB_COMMANDS.LOGGER_SOFT_REV_GET);
                commands.add(Parameters.USB_COMMANDS.LOGGER_FILE_CTRL_RD);
                commands.add(Parameters.USB_COMMANDS.LOGGER_STAT_RD);
                commands.add(Parameters.USB_COMMANDS.LOGGER_FILE_STRG_RD);
                // Batch order matters: all LOGGER_FILE_CTRL_RD chunks must land in configBuffer
                // before LOGGER_STAT_RD builds Parameters from it.
                for (Parameters.USB_COMMANDS com : commands) {
                    switch (com) {
                        case LOGGER_FILE_CTRL_RD:
                            // Splits the configuration area into 56-byte chunks, with the offset
                            // in byte 2 and the count in byte 3. Example: a size of 120 gives
                            // chunks at 0, 56 and 112 with counts 56, 56 and 8; a size of 112 ends
                            // with a full 56-byte chunk, as 56 is not above 56.
                            for (int i = 0; i < Logger.getParameters_size(); i += 56) {
                                bufferOut[0] = (byte) Parameters.USB_COMMANDS.LOGGER_FILE_CTRL_RD.ordinal(); // Команда
                                bufferOut[2] = (byte) i;    // Адрес в flash
                                if (Logger.getParameters_size() - i > 56) {
                                    bufferOut[3] = 56; // Количество байт
                                } else {
                                    bufferOut[3] = (byte) (Logger.getParameters_size() - i);
                                }
                                allPackage.add(new Packet(bufferOut));
                                allPackage.get(allPackage.size() - 1).setCommand(com);

                            }
                            break;
                        case LOGGER_FILE_STRG_RD:
                            bufferOut[0] = (byte) Parameters.USB_COMMANDS.LOGGER_FILE_STRG_RD.ordinal(); // Команда
                            // Read as one 56-byte chunk; the decoded type decides later how many
                            // of its bytes are used.
                            bufferOut[2] = 0;    // Адрес в flash
                            bufferOut[3] = 56; // Количество байт
                            allPackage.add(new Packet(bufferOut));
                            allPackage.get(allPackage.size() - 1).setCommand(com);
                            break;

                        default:
                            bufferOut[0] = (byte) com.ordinal();
                            allPackage.add(new Packet(bufferOut));
                            allPackage.get(allPackage.size() - 1).setCommand(com);
                            break;
                    }
                }

                // Second batch: each packet is executed and decoded in turn on the data thread.
                Observable.from(allPackage).subscribeOn(Schedulers.from(dataExecutor))
                        .subscribe(packetOut -> {
                                    Packet packet = mDataManager.getService().execute(packetOut);
                                    switch (packet.getCommand()) {
                                        case LOGGER_DEV_TYPE_GET:
                                            mLogger.decodeType(byteToInt(packet.getBuffer()));
                                            configBuffer = ByteBuffer.allocate(Logger.getParameters_size());
                                            break;
                                        case LOGGER_SOFT_REV_GET:
                                            mLogger.decodeFN(byteToInt(packet.getBuffer()));
                                            break;
                                        case LOGGER_DEV_SN_GET:
                                            mLogger.decodeSN(byteToInt(packet.getBuffer()));
                                            break;
                                        case LOGGER_FILE_CTRL_RD:
                                            // Reply byte 2 holds the returned count and data
                                            // starts at byte 3; bytes are appended at
                                            // configBuffer's position, so chunks are stored in the
                                            // order they were sent.
                                            for (int i = 3; i < packet.getBuffer()[2] + 3; i++) {
                                                configBuffer.put(packet.getBuffer()[i]);
                                            }
                                            break;
                                        case LOGGER_STAT_RD:
                                            // Uses the whole backing array, not just the filled
                                            // part, so the configuration is complete only if every
                                            // chunk reply filled its share before this one.
                                            mLogger.parameters = new Parameters(configBuffer.array());
                                            mLogger.parameters.setLoggerType(mLogger.getType());
                                            mLogger.config = configBuffer.array();
                                            mLogger.decodeStatus(packet.getBuffer());
                                            break;
                                        case LOGGER_FILE_STRG_RD:
                                            // Only types 3 and 4 carry an adjustment block; for
                                            // any other type adjustSize stays 0 and nothing is
                                            // decoded.
                                            int adjustSize = 0;
                                            if (mLogger.getType() == 3 || mLogger.getType() == 4) {
                                                if (mLogger.getType() == 3) {
                                                    adjustSize = AdjustPt.LEN;
                                                }
                                                if (mLogger.getType() == 4) {
                                                    adjustSize = AdjustK.LEN;
                                                }
                                                mLogger.adjustBuffer = ByteBuffer.allocate(adjustSize);
                                                // Little-endian order makes multi-byte reads from
                                                // adjustBuffer take the low byte first.
                                                mLogger.adjustBuffer.order(ByteOrder.LITTLE_ENDIAN);
                                                for (int i = 3; i < adjustSize + 3; i++) {
                                                    mLogger.adjustBuffer.put(packet.getBuffer()[i]);
                                                }
                                                // The puts left the position at the end; resetting
                                                // it lets decodeAdjust read from the first byte.
                                                mLogger.adjustBuffer.position(0);
                                                mLogger.decodeAdjust();
                                            }
                                            break;


                                    }
                                }
                                , e -> new Handler(Looper.getMainLooper()).post(() -> getMvpView().showError(e))
                                , () -> {
                                    // Posted to the main looper, as the error handler also is,
                                    // because view methods must run on the UI thread; it fires
                                    // once every packet in the second batch has been handled.
                                    new Handler(Looper.getMainLooper()).post(
                                            () -> {
                                                getMvpView().onConfigReadDone();
                                            }
                                    );
                                }
                        );
            }
        };

        // The type read goes first because it sets the decoded type and allocates configBuffer for
        // the chunk replies.
        bufferOut[0] = (byte) Parameters.USB_COMMANDS.LOGGER_DEV_TYPE_GET.ordinal();
        Packet packet = new Packet(bufferOut);
        packet.setCommand(Parameters.USB_COMMANDS.LOGGER_DEV_TYPE_GET);
        Observable.just(packet).subscribeOn(Schedulers.from(dataExecutor))
                .subscribe(packetOut -> {
                            Packet packetIn = mDataManager.getService().execute(packetOut);
                            mLogger.decodeType(byteToInt(packetIn.getBuffer()));
                            configBuffer = ByteBuffer.allocate(Logger.getParameters_size());
                            // Runs on the data thread; the second batch it subscribes is queued on
                            // the same single thread, so it starts after this task returns.
                            communicate.onReadDone();
                        }
                        , e -> new Handler(Looper.getMainLooper()).post(() -> getMvpView().showError(e))
                );

    }

    /**
     * Polls LOGGER_TIME_GET, LOGGER_STAT_RD and LOGGER_LAST_MSR_GET on currentExecutor. The time
     * reply is decoded inside the main-thread Runnable, while status and last measurement are
     * decoded on the executor and only the resulting value is read on the main thread; failures
     * are only printed, so the view sees no error.
     */
    public void getCurrents() {
        List<Packet> packets = new ArrayList<>();
        List<Parameters.USB_COMMANDS> commands = new ArrayList<>();
        commands.add(Parameters.USB_COMMANDS.LOGGER_TIME_GET);
        commands.add(Parameters.USB_COMMANDS.LOGGER_STAT_RD);
        commands.add(Parameters.USB_COMMANDS.LOGGER_LAST_MSR_GET);
        // Polling runs on the timer thread, so it builds its requests in its own array, not in
        // the shared template the other builders write.
        byte[] request = new byte[64];

        // Every command here takes the default branch: only byte 0, the command ordinal, is set.
        for (Parameters.USB_COMMANDS com : commands) {
            switch (com) {
                default:
                    request[0] = (byte) com.ordinal();
                    packets.add(new Packet(request));
                    packets.get(packets.size() - 1).setCommand(com);
                    break;
            }
        }
        Observable.from(packets).subscribeOn(Schedulers.from(currentExecutor))
                .subscribe(packetOut -> {
                            // Unlike getMFT and readData, replies here are used without the header
                            // check or retry.
                            Packet packet = mDataManager.getService().execute(packetOut);
                            switch (packet.getCommand()) {
                                case LOGGER_TIME_GET:
                                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                                        @Override
                                        public void run() {
                                            getMvpView().showTime(mLogger.decodeTime(byteToInt(packet.getBuffer())));
                                        }
                                    });
                                    break;
                                case LOGGER_LAST_MSR_GET:
                                    mLogger.decodeLastMeasure(byteToInt(packet.getBuffer()));
                                    new Handler(Looper.getMainLooper()).post(() -> {
                                        getMvpView().showLastMeasure(mLogger.getLastMeasureF());

                                    });
                                    break;
                                case LOGGER_STAT_RD:
                                    mLogger.decodeStatus(packet.getBuffer());
                                    break;

                            }
                        }
                        , throwable -> {
                            throwable.printStackTrace();
                        });

    }

    /**
     * Filled by getALLConfig: allocated after the type read, appended to by each
     * LOGGER_FILE_CTRL_RD reply and read whole by LOGGER_STAT_RD.
     */
    ByteBuffer configBuffer;

    /**
     * Loads the 256-byte session table, then the status and last-address replies, all on the data
     * thread. On completion Logger.decodeMFT turns the raw table into the session list and
     * readDone, which may be null, runs on that same thread; on error onRead is cleared and the
     * view is shown the error.
     */
    public void getMFT(final Communicate readDone) {
        List<Parameters.USB_COMMANDS> commands = new ArrayList<>();
        List<Packet> packets = new ArrayList<>();
        commands.add(Parameters.USB_COMMANDS.LOGGER_FILE_MFT_RD);
        commands.add(Parameters.USB_COMMANDS.LOGGER_STAT_RD);
        commands.add(Parameters.USB_COMMANDS.LOGGER_LAST_MSR_GET);
        // Cleared first because each table chunk is appended at the buffer's current position.
        getLogger().getMFT().clear();

        for (Parameters.USB_COMMANDS com : commands) {
            switch (com) {

                case LOGGER_STAT_RD:
                    bufferOut[0] = (byte) com.ordinal();
                    // Byte 2 and the stored count are set to 64; isBrokenData checks reply byte 1
                    // against that count for these commands.
                    bufferOut[2] = 64;
                    packets.add(new Packet(bufferOut));
                    packets.get(packets.size() - 1).setCommand(com);
                    packets.get(packets.size() - 1).setByteCount(bufferOut[2]);
                    break;
                case LOGGER_FILE_MFT_RD:
                    // Table chunks: offsets 0, 56, 112, 168 and 224 with counts 56, 56, 56, 56 and
                    // 32, the offset in byte 2 and the count in byte 3.
                    for (int i = 0; i < 256; i += 56) {
                        bufferOut[0] = (byte) com.ordinal();
                        bufferOut[2] = (byte) i;    // Адрес в flash
                        if (256 - i > 56) {
                            bufferOut[3] = 56; // Количество байт
                        } else {
                            bufferOut[3] = (byte) (256 - i);
                        }
                        packets.add(new Packet(bufferOut));
                        packets.get(packets.size() - 1).setCommand(com);
                        // Offset and count are kept on the packet so fixPacket can rewrite the
                        // request before a retry.
                        packets.get(packets.size() - 1).setOffset(bufferOut[2]);
                        packets.get(packets.size() - 1).setByteCount(bufferOut[3]);

                    }
                    break;
                default:
                    bufferOut[0] = (byte) com.ordinal();
                    bufferOut[2] = 64;
                    packets.add(new Packet(bufferOut));
                    packets.get(packets.size() - 1).setCommand(com);
                    packets.get(packets.size() - 1).setByteCount(bufferOut[2]);
                    break;
            }
        }

        Observable.from(packets).subscribeOn(Schedulers.from(dataExecutor))
                .subscribe(packetOut -> {
                            // Up to 100 attempts; a reply that still fails isBrokenData after the
                            // last one is handled like a good one.
                            for (int retry = 0; retry < 100; retry++) {
                                packet = mDataManager.getService().execute(packetOut);
                                if (!isBrokenData(packet, packetOut)) {
                                    break;
                                } else {
                                    Log.d("READERROR", "retryMFT:" + Integer.toString(retry));
                                    fixPacket(packet, packetOut);
                                }
                            }
                            switch (packet.getCommand()) {
                                case LOGGER_FILE_MFT_RD:
                                    // Reply byte 2 holds the returned count and table data starts
                                    // at byte 3.
                                    for (int i = 0; i < packet.getBuffer()[2]; i++) {
                                        getLogger().getMFT().put(packet.getBuffer()[i + 3]);
                                    }
                                    break;
                                case LOGGER_LAST_MSR_GET:
                                    mLogger.decodeLastAddress(byteToInt(packet.getBuffer()));
                                    break;
                                case LOGGER_STAT_RD:
                                    mLogger.decodeStatus(packet.getBuffer());
                                    break;

                            }
                        }
                        , e -> {
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    onRead = false;
                                    getMvpView().showError(e);
                                }
                            });
                        }
                        , () -> {
                            // Runs on the data thread, so readDone, which is readData when called
                            // from getAllData, starts there once the sessions are decoded.
                            mLogger.decodeMFT();
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                }
                            });
                            if (readDone != null)
                                readDone.onReadDone();
                        }
                );

    }

    /**
     * Prevents overlapping reads. onRead is cleared when readData completes or fails, or when the
     * MFT read fails.
     */
    public void getAllData() {
        if (onRead)
            return;
        onRead = true;
        getMFT(new Communicate() {
            @Override
            public void onReadDone() {
                readData();
            }
        });
    }

    /**
     * Returns the end address to read for a session. Only the last session while status is 2 is
     * recomputed, from the sample count: start + 2 bytes × samples × sensors − 1, wrapped below
     * 1048576. Example: start 1048320, 100 samples and 2 sensors give 1048719, above the top, so
     * the end becomes 143. Other sessions return the stored adrEnd.
     */
    private long adjustAdrEnd(MFT mft) {
        long adrEnd = mft.adrEnd;
        if (mft.id == getLogger().getSessionList().size() - 1 && getLogger().getStatusInt() == 2) {
            adrEnd = mft.adrBeg + 2L * getLogger().getLastNum() * getLogger().getSensnum() - 1;
            if (adrEnd > 1048576L) {
                adrEnd = mft.adrBeg + 2L * getLogger().getLastNum() * getLogger().getSensnum() - 1048576L - 1;
            }
        }
        return adrEnd;
    }

    /**
     * Builds every LOGGER_DATA_RD request for all sessions, sizes each session's vals to the bytes
     * requested, shows the table, then runs the requests on the data thread. Each reply's bytes
     * are written to its session's vals and decoded as 2-byte measures, progress is posted per
     * packet, and onRead is cleared on completion or error.
     */
    private void readData() {
        List<Packet> packets = new ArrayList<>();
        long adrEnd;
        long adrBeg;
        // Packet ids run from 1 across all sessions, so the view's progress is id out of the total
        // packet count.
        int id = 1;
        for (MFT mft : getLogger().getSessionList()) {
            mft.vals.clear();
            mft.decodedVals.clear();
            adrBeg = mft.adrBeg;
            adrEnd = adjustAdrEnd(mft);
            // A session whose end equals its start has nothing to read; the later sessions are
            // still queued.
            if (adrEnd  ==  adrBeg) {
                mft.vals = ByteBuffer.allocate(0);
                continue;
            }
            // Addresses are clamped to the memory top, 1048576, so chunk ranges stay inside it.
            if (adrEnd > 1048576L) {
                adrEnd = 1048576L;
            }

            if (adrBeg > 1048576L) {
                adrBeg = 1048576L;
            }

            long maxPass = 1;
            int count = 0;
            // A start above the end means the session wrapped: pass 0 reads from the start up to
            // the top, pass 1 from address 0 up to the end.
            if (adrEnd < adrBeg) {
                maxPass = 2;
            }
            long currBeg = 0;
            long currEnd = 0;
            for (int curPass = 0; curPass < maxPass; curPass++) {
                if (maxPass == 1) {
                    currBeg = adrBeg;
                    currEnd = adrEnd;
                }
                if (maxPass == 2 && curPass == 0) {
                    currBeg = adrBeg;
                    currEnd = 1048576L;
                }
                if (maxPass == 2 && curPass == 1) {
                    currEnd = adrEnd;
                    currBeg = 0L;
                }


                for (long b = currBeg; b < currEnd; b += 56L) {
                    bufferOut[0] = (byte) Parameters.USB_COMMANDS.LOGGER_DATA_RD.ordinal(); // Команда
                    // The address goes in bytes 2 to 5, low byte first; the count goes in byte 6.
                    bufferOut[2] = (byte) b;    // Адреса записи
                    bufferOut[3] = (byte) (b >> 8);
                    bufferOut[4] = (byte) (b >> 16);
                    bufferOut[5] = (byte) (b >> 24);
                    long bytesRem = currEnd - b;
                    // Last chunk of a range: pass 0 of a wrapped session stops exactly at the top,
                    // which is exclusive, while other ranges add 1 because their end address is
                    // itself read. Example: pass 1 from 0 to 143 gives chunks at 0, 56 and 112,
                    // the last with 31 + 1 = 32 bytes; pass 0 from 1048320 ends with 32 bytes at
                    // 1048544.
                    if (bytesRem >= 56L) {
                        bufferOut[6] = 56; // Количество байт
                    } else {
                        if (maxPass == 2 && curPass == 0) {
                            bufferOut[6] = (byte) bytesRem;
                        } else {
                            bufferOut[6] = (byte) (bytesRem + 1);
                        }
                    }
                    // Summed over both passes to size the session's vals once its loops finish.
                    count += bufferOut[6];
                    packets.add(new Packet(bufferOut));
                    packets.get(packets.size() - 1).setCommand(Parameters.USB_COMMANDS.LOGGER_DATA_RD);
                    // Replies index getSessionList() by this id, so a session's id must equal its
                    // position in the list.
                    packets.get(packets.size() - 1).setSessionId(mft.id);
                    packets.get(packets.size() - 1).setId(id);
                    packets.get(packets.size() - 1).setOffset(b);
                    packets.get(packets.size() - 1).setByteCount(bufferOut[6]);
                    id++;

                }

            }
            mft.vals = ByteBuffer.allocate(count);
        }
        // Posted before the reads start, so the table appears while data is still streaming.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {

                getMvpView().showMFT(decodeMFT());
            }
        });
        Observable.from(packets).subscribeOn(Schedulers.from(dataExecutor))
                .subscribe(
                        packetOut -> {

                            if (isInitialized()) {
                                for (int retry = 0; retry < 100; retry++) {
                                    // Same retry scheme as getMFT: up to 100 attempts, with
                                    // fixPacket rewriting the request between them.
                                    packet = mDataManager.getService().execute(packetOut);
                                    if (!isBrokenData(packet, packetOut)) {
                                        break;
                                    } else {
                                        Log.d("READERROR", "retry:" + Integer.toString(retry));
                                        fixPacket(packet, packetOut);
                                    }
                                }

                            } else {
                                // The device was released (e.g. unplugged) during the read, so
                                // the read ends with an error instead of reusing the last reply.
                                throw new IllegalStateException("USB device released");
                            }

                            // Reply data starts at byte 3 and is appended to the session's vals in
                            // packet order; each even index starts a 2-byte measure, passed with
                            // its following byte to decodeMeasures.
                            for (int i = 0; i < packet.getByteCount(); i++) {
                                mLogger.getSessionList().get(packet.getSessionId()).vals.put(packet.getBuffer()[i + 3]);
                                if (i % 2 == 0) {
                                    mLogger.decodeMeasures(packet.getBuffer()[i + 3], packet.getBuffer()[i + 4], packet.getSessionId());
                                }
                            }
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    // Runs per packet on the main thread; packets.size() is the
                                    // total across all sessions.
                                    getMvpView().showProgress(packetOut.getId(), packets.size());
                                }
                            });

                        }
                        , e -> {
                            e.printStackTrace();
                            // Clears onRead and tells the view on the main thread, as getMFT does.
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    onRead = false;
                                    getMvpView().showError(e);
                                }
                            });
                        }
                        , () -> {

                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {

                                    // Cleared on the main thread, so a later getAllData call from
                                    // the UI can start a new read.
                                    onRead = false;
                                    getMvpView().onReadDataDone();

                                }
                            });


                        }
                );

    }

    /**
     * Checks a reply's header against its request: byte 0 must echo the command ordinal, and the
     * returned count must match the requested count, in byte 2 for table and data reads and in
     * byte 1 for other commands.
     */
    private boolean isBrokenData(Packet packetIn, Packet packetOut) {
        switch (packetIn.getCommand()) {
            case LOGGER_FILE_MFT_RD:
                if (packetIn.getBuffer()[0] != packetOut.getCommand().ordinal() ||
                        packetIn.getBuffer()[2] != packetOut.getByteCount()) {
                    return true;
                } else {
                    return false;
                }
            case LOGGER_DATA_RD:
                if (packetIn.getBuffer()[0] != packetOut.getCommand().ordinal() ||
                        packetIn.getBuffer()[2] != packetOut.getByteCount()) {
                    return true;
                } else {
                    return false;
                }
            default:
                if (packetIn.getBuffer()[0] != packetOut.getCommand().ordinal() ||
                        packetIn.getBuffer()[1] != packetOut.getByteCount()) {
                    return true;
                } else {
                    return false;
                }
        }
    }

    /**
     * Before the next attempt, rewrites the request's header from the command, offset and count
     * stored on the reply packet, in the same byte layout the builders used.
     */
    private void fixPacket(Packet packetIn, Packet packetOut) {
        switch (packetIn.getCommand()) {
            case LOGGER_FILE_MFT_RD:
                packetOut.getBuffer()[0] = (byte) packetIn.getCommand().ordinal();
                packetOut.getBuffer()[2] = (byte) packetIn.getOffset();
                packetOut.getBuffer()[3] = packetIn.getByteCount();
                break;
            case LOGGER_DATA_RD:
                packetOut.getBuffer()[0] = (byte) packetIn.getCommand().ordinal();
                packetOut.getBuffer()[2] = (byte) packetIn.getOffset();
                packetOut.getBuffer()[3] = (byte) (packetIn.getOffset() >> 8);
                packetOut.getBuffer()[4] = (byte) (packetIn.getOffset() >> 16);
                packetOut.getBuffer()[5] = (byte) (packetIn.getOffset() >> 24);
                packetOut.getBuffer()[6] = packetIn.getByteCount();

                break;
            default:
                packetOut.getBuffer()[0] = (byte) packetIn.getCommand().ordinal();
                packetOut.getBuffer()[1] = packetIn.getByteCount();
                break;
        }
    }

    public Logger getLogger() {
        return mLogger;
    }

    /**
     * Callback for a finished read batch; getMFT calls it from its completion handler on the data
     * thread.
     */
    interface Communicate {
        public void onReadDone();
    }
}

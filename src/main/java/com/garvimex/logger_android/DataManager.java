/*
 * Connects the logger hardware, the .ecl file format and outgoing mail. USB reads go through the
 * injected UsbService in one of two ways: getConfig writes an address and a size into the service
 * buffer and then runs a blocking command, and execute wraps the service's callback form in an
 * Observable. readFile and saveFile share one byte layout: header, config, MFT table, an optional
 * adjustment block, then one value block per session. generateDataFile turns a parsed Logger's
 * sessions into Realm objects. Mail goes out either through a chooser intent or over SMTP on a
 * background thread, and the static isSending flag and sendSubject report the sending state.
 */
package com.garvimex.logger_android;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.garvimex.logger_android.model.AdjustK;
import com.garvimex.logger_android.model.AdjustPt;
import com.garvimex.logger_android.model.Logger;
import com.garvimex.logger_android.model.LoggerFile;
import com.garvimex.logger_android.model.MFT;
import com.garvimex.logger_android.model.NotifyModel;
import com.garvimex.logger_android.model.Parameters;
import com.garvimex.logger_android.model.Realm.LimitsRealm;
import com.garvimex.logger_android.model.Realm.LoggerRealm;
import com.garvimex.logger_android.model.Realm.MailSettingsRealm;
import com.garvimex.logger_android.model.Realm.SessionRealm;
import com.garvimex.logger_android.model.Realm.ValsRealm;
import com.garvimex.logger_android.ui.main.UsbReceiver;
import com.garvimex.logger_android.ui.main.UsbService;

import io.realm.Realm;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Properties;

import javax.activation.DataHandler;
import javax.activation.FileDataSource;
import javax.inject.Inject;
import javax.inject.Singleton;
import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.Multipart;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;

import rx.Observable;
import rx.Subscriber;
import rx.subjects.PublishSubject;

@Singleton
public class DataManager {

    /**
     * Set true when sendDirectly starts and false when it ends or fails. The field is static, so
     * every DataManager and every other reader of the class sees the same value.
     */
    public static boolean isSending = false;

    /**
     * Static and shared by all instances. sendDirectly pushes isSending into it at the start and
     * at the end. A PublishSubject only delivers values emitted after a subscriber joins, so a
     * late subscriber does not learn the current state.
     */
    private static PublishSubject<Boolean> sendSubject = PublishSubject.create();

    private int[] mBufferInt = new int[64];
    /**
     * Device link used by getConfig and execute.
     */
    private final UsbService mService;
    private final UsbReceiver usbReceiver;
    public final Realm mRealm;

    /**
     * Takes its three collaborators in this order. DataManager_Factory calls this same
     * constructor.
     */
    @Inject
    public DataManager(Realm realm, UsbService service, UsbReceiver receiver) {
        this.mRealm = realm;
        this.mService = service;
        this.usbReceiver = receiver;
    }

    /**
     * Reads a block of logger configuration. The start address goes into byte 2 of the service
     * buffer and the length into byte 3, then the LOGGER_FILE_CTRL_RD command runs.
     * Observable.just receives the finished result, so the command runs as soon as getConfig is
     * called, not when someone subscribes.
     */
    public Observable<byte[]> getConfig(byte adr, byte size) {
        mService.getBuffer()[2] = adr;
        mService.getBuffer()[3] = size;
        return Observable.just(mService.doCommand(Parameters.USB_COMMANDS.LOGGER_FILE_CTRL_RD.ordinal()));
    }

    /**
     * Sends arrayIn plus subdata through the service's callback form and emits the reply. Nothing
     * is sent until subscription, and each new subscription sends the command again.
     */
    public Observable<byte[]> execute(final byte[] arrayIn, final byte[] subdata) {
        return Observable.create(new Observable.OnSubscribe<byte[]>() {
            @Override
            public void call(final Subscriber<? super byte[]> subscriber) {
                mService.doCommand(data -> {
                                // A null reply is reported through onError and is not emitted.
                                if (data != null) subscriber.onNext(data);
                                else subscriber.onError(new Throwable("null array"));
                                subscriber.onCompleted();
                        }, arrayIn, subdata);
            }
        });
    }

    /**
     * Builds an in-memory LoggerRealm from a parsed Logger. It sets identity and channel labels,
     * adds hazard limits when present, then creates one SessionRealm per MFT session and one
     * ValsRealm per sample. Channel labels are the channel name and unit joined by a comma and a
     * space.
     */
    public static void generateDataFile(Logger logger) {

        long STARTTIME = System.currentTimeMillis();

        LoggerRealm loggerRealm = new LoggerRealm();
        loggerRealm.setTimestamp(logger.getTimestamp());
        loggerRealm.setName(logger.getTypeStr());
        loggerRealm.setSn(Integer.toString(logger.getSn()));
        loggerRealm.setPeriod(logger.parameters.getPeriod());
        loggerRealm.setChannel1(logger.getChannelName1() + ", " + logger.getChannelUnit1());
        loggerRealm.setChannel2(logger.getChannelName2() + ", " + logger.getChannelUnit2());
        loggerRealm.setType(logger.getType());


        // The limit block is built only for hazard loggers. getLimitValue may return null; in that
        // case the matching setter is skipped and the field keeps its default.
        if (logger.isHazard()) {
            LimitsRealm limitsRealm = new LimitsRealm();

            Float ym1 = logger.parameters.getHazardVals().getLimitValue(Parameters.LOW1);
            Float yM1 = logger.parameters.getHazardVals().getLimitValue(Parameters.HIGH1);
            Float ym2 = logger.parameters.getHazardVals().getLimitValue(Parameters.LOW2);
            Float yM2 = logger.parameters.getHazardVals().getLimitValue(Parameters.HIGH2);

            limitsRealm.setTimeLo(logger.parameters.getHazardVals().getTimeLo());
            limitsRealm.setTimeHi(logger.parameters.getHazardVals().getTimeHi());
            if (ym1 != null) limitsRealm.setYmin1(ym1);
            if (yM1 != null) limitsRealm.setYmax1(yM1);
            // Type 1 is handled as single-channel throughout this method, so its second-channel
            // limits and values are never set.
            if (logger.getType() != 1) {
                if (ym2 != null) limitsRealm.setYmin2(ym2);
                if (yM2 != null) limitsRealm.setYmax2(yM2);
            }
            loggerRealm.setLimitsRealm(limitsRealm);
        }

        byte[] bytes = new byte[4];
        // Sample width is 2 bytes for type 1 and 4 bytes for other types, which carry two
        // channels. For type 1, only bytes[0] and bytes[1] are refilled on each step.
        int parseStep = logger.getType() == 1 ? 2 : 4;

        for (MFT mft : logger.getSessionList()) {

            SessionRealm sessionRealm = new SessionRealm();
            loggerRealm.getSessionRealms().add(sessionRealm);

            // i is a byte offset into the session's raw buffer, so i / parseStep is the sample
            // index.
            for (int i = 0; i < mft.vals.array().length; i += parseStep) {
                bytes[0] = mft.vals.array()[i];
                bytes[1] = mft.vals.array()[i + 1];
                if (logger.getType() != 1) {
                    bytes[2] = mft.vals.array()[i + 2];
                    bytes[3] = mft.vals.array()[i + 3];
                }
                // convertMeasure decodes the sample into the logger itself. getLastMeasureF then
                // holds the scaled channel values that are read below.
                logger.convertMeasure(bytes);

                ValsRealm valsRealm = new ValsRealm();
                sessionRealm.getValsRealms().add(valsRealm);

                // Sample time is the session start tBeg plus period times the sample index; the
                // multiplication happens before the division. Example: with tBeg 1000, period 60
                // and parseStep 4, the offset i = 8 is sample 2, so the number is 1000 + 60*8/4 =
                // 1120.
                valsRealm.setNumber(mft.tBeg + logger.parameters.getPeriod() * i / parseStep);
                valsRealm.setValue1((float) logger.getLastMeasureF()[0]);
                if (logger.getType() != 1)
                    valsRealm.setValue2((float) logger.getLastMeasureF()[1]);
            }
        }
        // Logs the milliseconds the build took.
        Log.d("REALM GENERATED TIME:", Long.toString(System.currentTimeMillis() - STARTTIME));

        long STARTTIME2 = System.currentTimeMillis();

        List<Float> result = new ArrayList<>();

        Log.d("Loop TIME:", Long.toString(System.currentTimeMillis() - STARTTIME2));
        Log.d("Result:", Integer.toString(result.size()));
    }

    /**
     * Parses an .ecl file in this order: type, stype, serial and the 4 bytes after it, two
     * optional extended id bytes, config, a 256-byte MFT, an adjustment block for types 3 and 4, a
     * 4-byte count, then a length-prefixed data block per session. A file that cannot be read
     * gives a logger with no sessions.
     */
    public static Logger readFile(Context context, File file) {

        Logger logger = new Logger();
        logger.fileName = file.getName();

        byte[] bytes;
        int byteIterator = 0;

        long STARTTIME = System.currentTimeMillis();

        bytes = new byte[(int) file.length()];

        try {
            bytes = FileUtils.readFileToByteArray(file);
        } catch (IOException e) {
            Toast.makeText(context, "Невозможно прочитать файл", Toast.LENGTH_LONG).show();
            return logger;
        }

        logger.setType(bytes[byteIterator++]);
        logger.setStype(bytes[byteIterator++]);

        // The serial number is little-endian over bytes 2..5. Example: the bytes 0x39 0x30 0x00
        // 0x00 give 0x3039 = 12345. The & 0xFF masks stop sign extension for bytes above 0x7F.
        int SN = ((bytes[2] & 0x000000FF) +
                ((bytes[3] & 0x000000FF) << 8) +
                ((bytes[4] & 0x000000FF) << 16) +
                ((bytes[5] & 0x000000FF) << 24));

        // The cursor is still at 2 here. It advances 8 to skip the 4 serial bytes just read and
        // the 4 FN bytes that follow them.
        logger.setSn(SN);
        // SN and FN
        byteIterator += 8;

        // Bit 3 of stype marks two extended id bytes. saveFile writes them under the same test, so
        // every offset after this point shifts by 2 when the bit is set.
        if (((logger.getStype() >> 3) & 0x01) == 1) {
            logger.setExid1(bytes[byteIterator++]);
            logger.setExid2(bytes[byteIterator++]);
        }

        // A logger counts as hazard only when both the extended-id flag and bit 0 of exid1 are
        // set. If stype bit 3 is clear, exid1 is not read here and the result is false.
        boolean hazard = (((logger.getStype() >> 3) & 0x01) == 1) && ((logger.getExid1() & 0x01) == 1);
        if (hazard)
            logger.setHazard(true);

        //заполнение параметров
        byte[] config;
        // Config length depends on type and hazard. Hazard adds 8 bytes for types 1 and 3 and 12
        // bytes for type 2. Type 4 and any other type always take 69 bytes.
        switch (logger.getType()) {
            case 1: {
                config = new byte[hazard ? 77 : 69];
                break;
            }
            case 2: {
                config = new byte[hazard ? 81 : 69];
                break;
            }
            case 3: {
                config = new byte[hazard ? 77 : 69];
                break;
            }
            default:
                config = new byte[69];
        }

        for (int i = 0; i < config.length; i++) config[i] = bytes[byteIterator++];

        logger.setConfig(config);
        // Parameters are built from the same config bytes that setConfig keeps. setLoggerType then
        // gives them the logger type.
        logger.setParameters(new Parameters(config));
        logger.parameters.setLoggerType(logger.getType());

        //заполнение MFT
        ByteBuffer mftBuffer = ByteBuffer.allocate(256);
        // The MFT block is always 256 bytes. decodeMFT below turns it into the session list that
        // the data loop walks.
        for (int i = 0; i < mftBuffer.capacity(); i++) mftBuffer.array()[i] = bytes[byteIterator++];

        logger.setMFT(mftBuffer);
        // Types 3 and 4 carry an adjustment block of AdjustPt.LEN or AdjustK.LEN bytes. It is
        // copied into a local buffer so that the cursor moves past it.
        if (logger.getType() == 3 || logger.getType() == 4) {
            int length = 0;
            if (logger.getType() == 3) length = AdjustPt.LEN;
            else if (logger.getType() == 4) length = AdjustK.LEN;
            ByteBuffer ADJ = ByteBuffer.allocate(length);

            for (int i = 0; i < length; i++) ADJ.array()[i] = bytes[byteIterator++];
        }

        // decodeMFT must run after setMFT, because the loop below iterates the list it fills. The
        // next 4 bytes hold the session count; they are skipped, and the MFT session list alone
        // decides how many blocks are read.
        logger.decodeMFT();
        //заполнение MVR
        byteIterator += 4;
        for (MFT mft : logger.getSessionList()) {
            // Each block starts with a little-endian 4-byte length. A negative value (top bit set)
            // or a length larger than the bytes left throws IndexOutOfBoundsException before any
            // copy. Example: 0x80 0x00 0x00 0x00 means 128 bytes of samples.
            int VALS_SIZE = ((bytes[byteIterator] & 0x000000FF) +
                    ((bytes[byteIterator + 1] & 0x000000FF) << 8) +
                    ((bytes[byteIterator + 2] & 0x000000FF) << 16) +
                    ((bytes[byteIterator + 3] & 0x000000FF) << 24));

            byteIterator += 4;
            if (VALS_SIZE < 0 || VALS_SIZE > bytes.length - byteIterator)
                throw new IndexOutOfBoundsException("Invalid data block size: " + VALS_SIZE);
            mft.vals = ByteBuffer.allocate(VALS_SIZE);
            // put leaves the buffer position at VALS_SIZE. generateDataFile and saveFile read
            // through array(), which ignores position.
            mft.vals.put(bytes, byteIterator, VALS_SIZE);
            byteIterator += VALS_SIZE;
        }

        // filePath keeps the absolute path without its extension, so a file data.ecl in folder d
        // gives d/data.
        logger.setFilePath(FilenameUtils.removeExtension(file.getAbsolutePath()));

        Log.d("FILE READ TIME:", Long.toString(System.currentTimeMillis() - STARTTIME));
        return logger;
    }

    /**
     * Writes the logger on a new thread to a garvimex folder under public Downloads, in the layout
     * readFile parses. After the data it appends a CRC32 of everything written so far and a fixed
     * 4-byte constant. The first write truncates the file and each later write appends to it. Any
     * exception is only printed.
     */
    public void saveFile(final Logger logger, final Context context) {

        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {

                    Log.d("PATH:", context.getExternalCacheDir().toString());

                    // The file name is "/" plus the type string with characters 2..6 removed, then
                    // "-serial_date.ecl". Example: type string ABCDEFGH becomes /ABCDEFGH, and
                    // replace(2, 7) removes BCDEF, leaving /AGH.
                    String fileNameStr = "/" + logger.getTypeStr();
                    fileNameStr = new StringBuilder(fileNameStr).replace(2, 7, "").toString();
                    fileNameStr += "-" + logger.getSn() + "_" + DateTimeHelper.getSystemFullDate(logger.getTimestamp()) + ".ecl";
                    // fileName drops the slash; fileNameStr keeps it so it can be joined onto the
                    // folder path below.
                    logger.fileName = fileNameStr.replace("/", "");

                    File path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                    File file = new File(path + "/garvimex" + fileNameStr);
                    // Field order and widths match readFile: type, stype, the serial
                    // little-endian, 4 FN bytes, then the exid pair when stype bit 3 is set.
                    byte[] temp = {(byte) logger.getType()};

                    FileUtils.writeByteArrayToFile(file, temp);
                    temp[0] = (byte) logger.getStype();
                    FileUtils.writeByteArrayToFile(file, temp, true);
                    // The serial is split little-endian. Serial 12345 (0x3039) is written as 0x39
                    // 0x30 0x00 0x00, which readFile reassembles.
                    byte[] temp4 = {(byte) logger.getSn(), (byte) (logger.getSn() >> 8),
                            (byte) (logger.getSn() >> 16), (byte) (logger.getSn() >> 24)};
                    FileUtils.writeByteArrayToFile(file, temp4, true);
                    byte[] temp2 = {(byte) logger.getFn()[0], (byte) logger.getFn()[1],
                            (byte) logger.getFn()[2], (byte) logger.getFn()[3]};
                    FileUtils.writeByteArrayToFile(file, temp2, true);
                    if (((logger.getStype() >> 3) & 0x01) == 1) {
                        byte[] temp3 = {(byte) logger.getExid1(), (byte) logger.getExid2()};
                        FileUtils.writeByteArrayToFile(file, temp3, true);
                    }
                    FileUtils.writeByteArrayToFile(file, logger.config, true);
                    FileUtils.writeByteArrayToFile(file, logger.getMFT().array(), true);

                    // For types 3 and 4 the adjustment block is written only when adjust is
                    // non-null, and its bytes come from adjustBuffer.
                    if ((logger.getType() == 3 || logger.getType() == 4) && logger.adjust != null)
                        FileUtils.writeByteArrayToFile(file, logger.adjustBuffer.array(), true);

                    // Only the low byte of the session count is stored; the other three bytes are
                    // zero.
                    temp4[0] = (byte) logger.getSessionList().size();
                    temp4[1] = 0;
                    temp4[2] = 0;
                    temp4[3] = 0;
                    FileUtils.writeByteArrayToFile(file, temp4, true);

                    // Each session is written as the 4-byte little-endian length of its vals array
                    // followed by the raw bytes. These are the blocks readFile walks after the
                    // count.
                    for (MFT mft : logger.getSessionList()) {
                        temp4[0] = (byte) mft.vals.array().length;
                        temp4[1] = (byte) (mft.vals.array().length >> 8);
                        temp4[2] = (byte) (mft.vals.array().length >> 16);
                        temp4[3] = (byte) (mft.vals.array().length >> 24);
                        FileUtils.writeByteArrayToFile(file, temp4, true);
                        FileUtils.writeByteArrayToFile(file, mft.vals.array(), true);
                    }

                    // CRC32 of all bytes written so far, stored little-endian. readFile does not
                    // read this trailer.
                    temp4[0] = (byte) FileUtils.checksumCRC32(file);
                    temp4[1] = (byte) (FileUtils.checksumCRC32(file) >> 8);
                    temp4[2] = (byte) (FileUtils.checksumCRC32(file) >> 16);
                    temp4[3] = (byte) (FileUtils.checksumCRC32(file) >> 24);
                    FileUtils.writeByteArrayToFile(file, temp4, true);
                    // A fixed constant closes the file and is written little-endian like the other
                    // fields.
                    temp4[0] = (byte) 14121988;
                    temp4[1] = (byte) (14121988 >> 8);
                    temp4[2] = (byte) (14121988 >> 16);
                    temp4[3] = (byte) (14121988 >> 24);
                    FileUtils.writeByteArrayToFile(file, temp4, true);

                    Log.d("FILE", Long.toString(file.length()));

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        thread.start();
    }

    /**
     * Shares the checked files through a chooser using an ACTION_SEND_MULTIPLE intent. Each file
     * becomes a content URI from the app's FileProvider authority, so that provider must cover the
     * file's folder. If no file is checked, the method shows a toast and starts no intent.
     */
    public void sendByMail(List<LoggerFile> list, Context context) {

        ArrayList uris = new ArrayList();
        boolean isEmpty = true;

        for (LoggerFile file : list)
            if (file.isChecked()) {
                uris.add(FileProvider.getUriForFile(context, "com.garvimex.logger_android.fileprovider", file.getFile()));
                isEmpty = false;
            }

        if (!isEmpty) {
            // The message/rfc822 type asks the chooser for apps that handle mail.
            Intent	intent= new Intent(android.content.Intent.ACTION_SEND_MULTIPLE); intent.setType("message/rfc822"); intent.putExtra(Intent.EXTRA_STREAM,uris);
            try {
                context.startActivity(Intent.createChooser(intent, "Send mail..."));
            } catch (ActivityNotFoundException ex) {
                Toast.makeText(context, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
            }
        } else Toast.makeText(context, "Не выбраны файлы для отправки!", Toast.LENGTH_SHORT).show();
    }

    // метод для отправки файла напрямую
    public void sendDirectly(final List<LoggerFile> fileList, final Context context) {

        // Sends the checked files over SMTP on a new thread. It raises isSending, reads the first
        // MailSettingsRealm as a detached copy and builds server properties from the settings
        // type. It then attaches each checked file plus a text part, sends the message, clears
        // isSending and posts a toast on the main looper. The error path also clears the flag and
        // shows the exception message.
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {

                try {

                    isSending = true;
                    getSendSubject().onNext(isSending);

                    // A fresh Realm is opened because Realm instances are bound to the thread that
                    // opens them. copyFromRealm detaches the settings so they can still be read
                    // after close.
                    Realm realm = Realm.getDefaultInstance();
                    final MailSettingsRealm settings;
                    try {
                        settings = realm.copyFromRealm(realm.where(MailSettingsRealm.class).findFirst());
                    } finally {
                        realm.close();
                    }

                    final String login = settings.getFrom();

                    // Recipients come from NotifyModel, not from the mail settings. A recipient
                    // that is null or empty is skipped.
                    String to1 = NotifyModel.getInstance().getMail1();
                    String to2 = NotifyModel.getInstance().getMail2();

                    Properties props = new Properties();
                    props.put("mail.smtp.auth", "true");

                    // Settings types 1 and 2 use implicit SSL on port 465 through
                    // SSLSocketFactory. Type 3 uses STARTTLS on port 587. Any other type sets no
                    // host or port.
                    if (settings.getType() == 1) {
                        props.put("mail.smtp.port", "465");
                        props.put("mail.smtp.socketFactory.port", "465");
                        props.put("mail.smtp.socketFactory.class",
                                "javax.net.ssl.SSLSocketFactory");
                        props.put("mail.smtp.host", "smtp.yandex.ru");
                    } else if (settings.getType() == 2) {
                        props.put("mail.smtp.port", "465");
                        props.put("mail.smtp.socketFactory.port", "465");
                        props.put("mail.smtp.socketFactory.class",
                                "javax.net.ssl.SSLSocketFactory");
                        props.put("mail.smtp.host", "smtp.mail.ru");
                    } else if  (settings.getType() == 3) {
                        props.put("mail.smtp.starttls.enable", "true");
                        props.put("mail.smtp.host", "smtp.gmail.com");
                        props.put("mail.smtp.port", "587");
                    }

                    // JavaMail asks this authenticator for credentials, and it decrypts the stored
                    // password with AESCrypt on each request.
                    Session mailSession = Session.getInstance(props,
                            new Authenticator() {
                                @Override
                                protected PasswordAuthentication getPasswordAuthentication() {
                                    return new PasswordAuthentication(login, AESCrypt.decrypt(settings.getPassword()));
                                }
                            });

                    // Debug mode makes JavaMail print the SMTP exchange.
                    mailSession.setDebug(true); // Enable the debug mode

                    Message msg = new MimeMessage(mailSession);

                    //--[ Set the FROM, TO and SUBJECT fields ]--
                    msg.setFrom(new InternetAddress(login));

                    // Only the first address parsed from each recipient field is used; further
                    // comma-separated addresses are dropped.
                    if (to1 != null && !to1.isEmpty())
                        msg.addRecipient(Message.RecipientType.TO, InternetAddress.parse(to1)[0]);
                    if (to2 != null && !to2.isEmpty())
                        msg.addRecipient(Message.RecipientType.TO, InternetAddress.parse(to2)[0]);

                    // The subject is set only when it is non-empty.
                    if (!settings.getSubject().isEmpty()) msg.setSubject(settings.getSubject());

                    //--[ Create the body of the mail ]--
                    MimeBodyPart attachFilePart;
                    FileDataSource fds;
                    Multipart multipart = new MimeMultipart();

                    for (LoggerFile file : fileList) {
                        if (file.isChecked()) {
                            attachFilePart = new MimeBodyPart();
                            fds = new FileDataSource(file.getFile().getAbsolutePath());
                            attachFilePart.setDataHandler(new DataHandler(fds));
                            attachFilePart.setFileName(file.getFile().getName());
                            multipart.addBodyPart(attachFilePart);
                        }
                    }

                    MimeBodyPart txtPart = new MimeBodyPart();
                    // An empty fileList means a notification mail, so the body is NotifyModel's
                    // built text. Otherwise the stored message is used, even when no file is
                    // checked.
                    String message = fileList.isEmpty() ? NotifyModel.getInstance().getMessageBuilder().toString() : settings.getMessage();

                    txtPart.setText(message);
                    multipart.addBodyPart(txtPart);

                    // The text part is always added, so the count here is at least 1.
                    if (multipart.getCount() != 0) msg.setContent(multipart);

                    // Transport.send blocks until the server accepts or rejects the message. A
                    // failure throws into the catch below.
                    Transport.send(msg);

                    isSending = false;
                    getSendSubject().onNext(isSending);

                    // Toasts must be shown on the main thread, so the success toast is posted to
                    // the main looper.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(context, "Письмо успешно отправлено", Toast.LENGTH_SHORT).show();
                        }
                    });

                } catch (final Exception ex) {
                    // The flag is reset on failure as well, so observers leave the sending state
                    // whichever way the send ends.
                    isSending = false;
                    getSendSubject().onNext(isSending);
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(context, ex.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    });
                    ex.printStackTrace();
                }
            }
        });
        t.start();

    }

    /**
     * Lists files with the given extensions under Downloads/garvimex and its subfolders, newest
     * first, creating the folder if it is missing. On an exception, returns what was collected so
     * far.
     */
    public static List<LoggerFile> generateFilesList(String... exts) {
        List<LoggerFile> eclFiles = new ArrayList<>();
        try {
            File root = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/garvimex");
            // mkdir creates only the last folder; Downloads itself must already exist.
            if (!root.exists()) root.mkdir();
            // Recursive listing also searches subfolders. Extensions are given without the dot,
            // and a null exts lists every file.
            for (File file : FileUtils.listFiles(root, exts, true)) eclFiles.add(new LoggerFile(file));
            Collections.sort(eclFiles, new Comparator<LoggerFile>() {
                @Override
                public int compare(LoggerFile o1, LoggerFile o2) {
                    // The result comes from the sign of the long difference rather than an int
                    // cast, which avoids overflow on large time gaps. A larger lastModified sorts
                    // first.
                    long lastModifiedDiff = o1.getFile().lastModified() - o2.getFile().lastModified();
                    if (lastModifiedDiff > 0) return -1;
                    else if (lastModifiedDiff == 0) return 0;
                    else return 1;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        return eclFiles;
    }

    public UsbReceiver getReceiver() {
        return usbReceiver;
    }

    public PublishSubject<Boolean> getSendSubject() {
        return sendSubject;
    }

    public UsbService getService() {
        return mService;
    }
}

/*
 * Holds the state of one connected logger and turns its raw reply arrays into typed values.
 * decodeType sets type, stype, sensnum, the hazard flag, the shared parameters_size and a fresh
 * config array, and the other decoders read these, so it runs before them. decodeMFT splits the
 * raw table in MFT into sessionList. decodeMeasures then appends decoded samples to a chosen
 * session, using parameters.period and, for types 3 and 4, the adjust object built by
 * decodeAdjust. Most decoders read their payload from index 2, and multi-byte values are
 * little-endian.
 */
package com.garvimex.logger_android.model;

import android.util.Log;

import com.garvimex.logger_android.injection.PerActivity;
import com.garvimex.logger_android.model.Realm.ValsBase;
import com.garvimex.logger_android.model.Realm.ValsRealm;

import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import javax.inject.Inject;

@PerActivity
public class Logger {
    private int exid1;
    private int exid2;
    private String filePath;
    private int status;
    private String statusStr;
    private int stype;
    private String typeStr;
    public String fileName;
    private int type;
    private char[] fn;
    private int sn;
    private long timestamp;
    public Parameters parameters;
    /**
     * Set by decodeType when bit 3 of stype is set and exid1 equals 1; it adds the -A suffix and
     * selects the larger parameters_size.
     */
    private boolean hazard = false;
    /**
     * Number of measurement channels: decodeType sets 1 for type 1 and 2 otherwise, and the
     * last-measure and last-address decoders use it to compute offsets.
     */
    private int sensnum = 2;
    /**
     * Raw 16-bit readings per channel; only the first sensnum entries are filled.
     */
    private int[] lastMeasure = new int[8];
    double[] lastMeasureF = new double[8];
    public long lastNum;
    /**
     * Raw 256-byte session table, filled by the caller through getMFT or setMFT and parsed by
     * decodeMFT.
     */
    private ByteBuffer MFT = ByteBuffer.allocate(256);
    private List<MFT> sessionList = new ArrayList<>();
    public byte[] config;
    /**
     * Scratch for decodeMeasures: value holds the raw pair of channel words and decoded holds
     * their converted values; both are reused on every call.
     */
    private int[] value = new int[2];
    private double[] decoded = new double[2];
    public ByteBuffer adjustBuffer;
    public Adjust adjust;
    /**
     * Tracks which channel the next decodeMeasures word belongs to for types other than 1: false
     * means the first channel, true the second.
     */
    private boolean switcher = false;

    /**
     * Static, so it is shared by every Logger; decodeType rewrites it and sizes config from it.
     */
    public static int parameters_size = 69;
    public static final int VID = 1240;

    public static final String VIOLATION_HIGH = "Нарушение верхней границы ";
    public static final String VIOLATION_LOW = "Нарушение нижней границы ";

    @Inject
    public Logger() {
    }

    /**
     * Builds a Unix time in seconds from four little-endian values at indices 2..5 and formats it
     * in GMT. For example, 0x80,0x51,0x01,0x00 gives 0x15180 = 86400 seconds, one day after the
     * epoch; the month name follows the default locale.
     */
    public String decodeTime(int[] val) {
        long uts = val[2] + ((long) val[3] << 8) + ((long) val[4] << 16) + ((long) val[5] << 24);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMM yyyy HH:mm:ss");
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+0"));
        return (simpleDateFormat.format(uts * 1000));
    }

    /**
     * When val[3] is 1, the values at even indices 2, 4, 6 and 8 are packed big-endian into 32
     * bits. Otherwise each is an uppercase hex digit character packed four bits apiece, so
     * '1','2','A','F' gives 0x12AF = 4783.
     */
    public void decodeSN(int[] val) {
        if (val[3] == 1) {
            //Старый вид серийного номера
            sn = (val[2] << 24) +
                    (val[4] << 16) +
                    (val[6] << 8) +
                    (val[8]);
        } else {
            //Новый
            sn = (symbToInt(val[2]) << 12) +
                    (symbToInt(val[4]) << 8) +
                    (symbToInt(val[6]) << 4) +
                    (symbToInt(val[8]));
        }
    }

    /**
     * Rebuilds sessionList from MFT. Byte 1 gives the entry count, and entry i occupies 12 bytes
     * from offset 12*i+2, holding little-endian adrBeg, adrEnd and tBeg in 4 bytes each. Entry 1
     * therefore reads adrBeg from bytes 14..17 and tBeg from 22..25.
     */
    public void decodeMFT() {
        // Clearing first drops any decodedVals collected for earlier sessions, since new MFT
        // objects replace them.
        sessionList.clear();
        MFT mft;
        long[] array = new long[256];
        for (int i = 0; i < 256; i++) {
            // Masking to unsigned before the long shifts keeps bytes of 0x80 and above from
            // sign-extending into the assembled fields.
            array[i] = MFT.array()[i] & 0xFF;
        }
        for (int i = 0; i < MFT.array()[1]; i++) {
            mft = new MFT();
            mft.id = i;
            mft.adrBeg = array[12 * i + 2] + (array[12 * i + 3] << 8) + (array[12 * i + 4] << 16) + (array[12 * i + 5] << 24);
            mft.adrEnd = array[12 * i + 6] + (array[12 * i + 7] << 8) + (array[12 * i + 8] << 16) + (array[12 * i + 9] << 24);
            mft.tBeg = array[12 * i + 10] + (array[12 * i + 11] << 8) + (array[12 * i + 12] << 16) + (array[12 * i + 13] << 24);
            sessionList.add(mft);
        }
    }

    /**
     * Maps an uppercase hex digit character to 0..15; any other value, including lowercase
     * letters, gives 0.
     */
    public int symbToInt(int symb) {
        switch (symb) {
            case '0':
                return 0;
            case '1':
                return 1;
            case '2':
                return 2;
            case '3':
                return 3;
            case '4':
                return 4;
            case '5':
                return 5;
            case '6':
                return 6;
            case '7':
                return 7;
            case '8':
                return 8;
            case '9':
                return 9;
            case 'A':
                return 10;
            case 'B':
                return 11;
            case 'C':
                return 12;
            case 'D':
                return 13;
            case 'E':
                return 14;
            case 'F':
                return 15;
        }
        return 0;
    }

    /**
     * Fills lastMeasureF from raw channel words according to type; types 5 and above, and unknown
     * types, leave lastMeasureF unchanged.
     */
    public void convertMeasures(int[] rawMeasures) {
        switch (this.getType()) {
            case 0x1:
                /**
                 *  "EClerk-M-T"
                 */
                //условие для переполенения
                int rawT = rawMeasures[0];
                float absT = rawT;
                // Bit 11 marks a negative 12-bit two's-complement reading. For 0xFF8 the magnitude
                // is ~0xFF7 & 0xFFF = 8, giving 8 * 0.0625 = 0.5, which is negated below to -0.5.
                if ((rawT & 0x800) > 0)
                    absT = ~(rawT - 1) & 0x0FFF;

                lastMeasureF[0] = (float) (absT * 0.0625); //цена деления стоит 0.0625 градусов
                if ((rawT & 0x800) > 0) //второй тест на переполнение
                    lastMeasureF[0] *= -1;

                break;
            case 0x2:
                /**
                 * "EClerk-M-RHT"
                 */

                if ((getStype() & 0xF0) == 0x60) {
                    lastMeasureF[0] = (175.72 * rawMeasures[0] / 65536.0) - 46.85;
                    lastMeasureF[1] = (125.0 * rawMeasures[1] / 65536.0) - 6.0;
                } else {
                    float measure = rawMeasures[0];
                    lastMeasureF[0] = -40.1 + 0.01 * measure;

                    //Влажность
                    measure = rawMeasures[1];
                    lastMeasureF[1] = -2.0468 + 0.0367 * measure + -1.5955e-6 * measure * measure + (0.01 + 8e-5 * measure) * (lastMeasureF[0] - 25.0);

                }
                // Channel 2 is clamped into range: a negative result becomes 0.1 and anything
                // above 100 becomes 99.9.
                if (lastMeasureF[1] < 0.0) {
                    lastMeasureF[1] = 0.1;
                }
                if (lastMeasureF[1] > 100.0) {
                    lastMeasureF[1] = 99.9;
                }
                break;
            case 0x3: //EClerk-M-2PT
                // Each channel is converted on its own, then calibrate adjusts both in place using
                // adjust, which decodeAdjust or setAdjust sets.
                lastMeasureF[0] = Conversion.convertPt(rawMeasures[0]);
                lastMeasureF[1] = Conversion.convertPt(rawMeasures[1]);
                Conversion.calibrate(adjust, lastMeasureF);
                break;

            case 0x4: //EClerk-M-K
                Conversion.convertK(rawMeasures, lastMeasureF, adjust);
                Conversion.calibrate(adjust, lastMeasureF);
                break;
            default:
                /*"EClerk-M-MA"
                "EClerk-M-P"
                "EClerk-M-2MV"
                "UNKNOWN"*/
                break;
        }
    }

    /**
     * Takes one 16-bit little-endian word for session id and, once a sample is complete, appends
     * it to that session's decodedVals. Type 1 completes a sample on every word. Other types
     * alternate words between channel 1 and channel 2 and append only on the second. The toggle
     * persists across calls and sessions, so words must arrive in channel pairs.
     */
    public void decodeMeasures(byte lo, byte hi, int id){
        // For types other than 1, the second word of a pair goes to value[1]; the first word, and
        // every type 1 word, goes to value[0].
        if (switcher && getType() != 1) {//для всех битмапов использует только 1
            value[1] = ((lo & 0xFF) + ((hi & 0xFF) << 8));
        } else {
            value[0] = ((lo & 0xFF) + ((hi & 0xFF) << 8));
        }

        switch (this.getType()) {
            case 0x1:
                /**
                 *  "EClerk-M-T"
                 */
                //условие для переполенения
                int rawT = value[0];
                float absT = rawT;
                if ((rawT & 0x800) > 0)
                    absT = ~(rawT - 1) & 0x0FFF;

                decoded[0] = (float) (absT * 0.0625); //цена деления стоит 0.0625 градусов
                if ((rawT & 0x800) > 0) //второй тест на переполнение
                    decoded[0] *= -1;

                // The sample time is tBeg plus the count of stored samples times
                // parameters.period. With tBeg 1000, period 60 and two stored values, the new one
                // gets 1120.
                sessionList.get(id).decodedVals.add(new ValsBase((float)decoded[0], (int) (sessionList.get(id).tBeg + sessionList.get(id).decodedVals.size() * parameters.period)));

                break;
            case 0x2:
                /**
                 * "EClerk-M-RHT"
                 */
                if(switcher){
                    if ((getStype() & 0xF0) == 0x60) {
                        decoded [0] = (175.72 * value[0] / 65536.0) - 46.85;
                        decoded [1] = (125.0 * value[1] / 65536.0) - 6.0;
                    } else {
                        float measure = value[0];
                        decoded [0] = -40.1 + 0.01 * measure;

                        //Влажность
                        measure = value[1];
                        decoded [1] = -2.0468 + 0.0367 * measure + -1.5955e-6 * measure * measure + (0.01 + 8e-5 * measure) * (decoded [0] - 25.0);

                    }
                    if (decoded [1] < 0.0) {
                        decoded [1] = 0.1;
                    }
                    if (decoded [1]  > 100.0) {
                        decoded [1]  = 99.9;
                    }
                    // One ValsRealm carries both channels with a single shared time, so each pair
                    // adds one entry.
                    sessionList.get(id).decodedVals.add(new ValsRealm((float)decoded [0] ,(float)decoded [1], (int) (sessionList.get(id).tBeg + sessionList.get(id).decodedVals.size() * parameters.period)));
                }
                break;
            case 0x3: //EClerk-M-2PT
                if(switcher){
                    decoded[0] = Conversion.convertPt(value[0]);
                    decoded[1] = Conversion.convertPt(value[1]);
                    Conversion.calibrate(adjust, decoded);
                    sessionList.get(id).decodedVals.add(new ValsRealm((float)decoded [0] ,(float)decoded [1], (int) (sessionList.get(id).tBeg + sessionList.get(id).decodedVals.size() * parameters.period)));
                }
                break;
            case 0x4: //EClerk-M-K
                if(switcher){
                    Conversion.convertK(value, decoded, adjust);
                    Conversion.calibrate(adjust, decoded);
                    sessionList.get(id).decodedVals.add(new ValsRealm((float)decoded [0] ,(float)decoded [1], (int) (sessionList.get(id).tBeg + sessionList.get(id).decodedVals.size() * parameters.period)));
                }
                break;
            default:
                /*"EClerk-M-MA"
                "EClerk-M-P"
                "EClerk-M-2MV"
                "UNKNOWN"*/
                break;
        }
        //у двухканальных значения каналов приходят поочерёдно
        if (getType() != 1) {
            // Flipping here makes the next word belong to the other channel; types 5 and above
            // also flip, although they store nothing.
            switcher = !switcher;
        }
    }

    /**
     * Reads sensnum little-endian words from index 2 onward, so sensor i uses rawVal[2+2i] and
     * rawVal[3+2i], then converts them into lastMeasureF.
     */
    public void decodeLastMeasure(int[] rawVal) {

        for (int i = 0; i < this.getSensnum(); i++) {
            this.getLastMeasure()[i] = rawVal[2 + 2 * i] + (rawVal[3 + 2 * i] << 8);
        }
        this.convertMeasures(this.getLastMeasure());
    }

    /**
     * Works like decodeLastMeasure, except that the words start at index 0 and the bytes are
     * masked to unsigned first.
     */
    public void convertMeasure(byte[] rawVal) {
        for (int i = 0; i < this.getSensnum(); i++) {
            this.getLastMeasure()[i] = ((rawVal[2 * i] & 0xFF) + ((rawVal[2 * i + 1] & 0xFF) << 8));
        }
        this.convertMeasures(this.getLastMeasure());
    }

    /**
     * The 32-bit little-endian counter follows the measurement words, so its offset depends on
     * sensnum: with 2 sensors it is read from raw[6..9], with 1 from raw[4..7].
     */
    public void decodeLastAddress(int[] raw) {
        lastNum = raw[2 + this.sensnum * 2] +
                (raw[3 + this.sensnum * 2] << 8) +
                (raw[4 + this.sensnum * 2] << 16) +
                (raw[5 + this.sensnum * 2] << 24);
    }

    /**
     * Takes four characters from raw[2..5], casting each int directly to a char.
     */
    public void decodeFN(int[] raw) {
        fn = new char[4];
        fn[0] = (char) raw[2];
        fn[1] = (char) raw[3];
        fn[2] = (char) raw[4];
        fn[3] = (char) raw[5];
    }

    /**
     * Reads the status code from rawVal[2] and maps 1..4 to fixed labels. Any other code,
     * including the negative values from bytes 0x80 and up, maps to the undefined label.
     */
    public void decodeStatus(byte[] rawVal) {
        status = rawVal[2];
        switch (status) {
            case 1:
                statusStr = "Выключен";
                break;
            case 2:
                statusStr = "Включен";
                break;
            case 3:
                statusStr = "Ожидание";
                break;
            case 4:
                statusStr = "Ошибка";
                break;
            default:
                statusStr = "Не определено";
                break;
        }
    }

    /**
     * Parses the calibration block from adjustBuffer at its current position and advances it, so a
     * second parse needs the buffer rewound. By type: 1 is len, type byte, 3 floats and crc (16
     * bytes); 3 adds a 16-bit pass and 4 data plus 4 udata floats (38 bytes); 4 has pass and 6
     * floats (30 bytes). Type 2 and other types leave adjust as it was.
     */
    public void decodeAdjust(){
        switch (this.type) {
            case 1:
                adjust = new AdjustT(type);
                AdjustT adjustT = (AdjustT) adjust;
                adjustT.len = (char) (adjustBuffer.get() & 0xFF);
                adjustT.CalibrType = (char) (adjustBuffer.get() & 0xFF);
                for (int i = 0; i < 3; i++) {
                    adjustT.data[i] = adjustBuffer.getFloat();
                }
                adjustT.crc = adjustBuffer.getShort() & 0xFFFF;
                Log.d("ADJUSTMENT", adjustT.toString());

                break;
            case 2:
                break;
            case 3:
                adjust = new AdjustPt(type);
                AdjustPt adjustPt = (AdjustPt) adjust;
                adjustPt.len = (char) (adjustBuffer.get() & 0xFF);
                adjustPt.CalibrType = (char) (adjustBuffer.get() & 0xFF);
                adjustPt.pass = adjustBuffer.getShort() & 0xFFFF;
                for (int i = 0; i < 4; i++) {
                    adjustPt.data[i] = adjustBuffer.getFloat();
                }
                for (int i = 0; i < 4; i++) {
                    adjustPt.udata[i] = adjustBuffer.getFloat();
                }
                adjustPt.crc = adjustBuffer.getShort() & 0xFFFF;
                break;
            case 4:
                adjust = new AdjustK(type);
                AdjustK adjustK = (AdjustK) adjust;
                adjustK.len = (char) (adjustBuffer.get() & 0xFF);
                adjustK.CalibrType = (char) (adjustBuffer.get() & 0xFF);
                adjustK.pass = adjustBuffer.getShort() & 0xFFFF;
                for (int i = 0; i < 6; i++) {
                    adjustK.data[i] = adjustBuffer.getFloat();
                }
                adjustK.crc = adjustBuffer.getShort() & 0xFFFF;
                break;
        }
    }

    /**
     * Maps parameters' recording mode code to a label: 0 cyclic, 1 until full, anything else
     * undefined.
     */
    public String getRecType() {
        switch (parameters.getRecType()) {
            case 0:
                return "Циклическая";
            case 1:
                return "До заполнения";
            default:
                return "Не определено";
        }
    }

    /**
     * Formats parameters' period in seconds as HH:mm:ss in GMT, so 3661 gives 01:01:01. Periods of
     * a day or more wrap around, because only the time of day is printed.
     */
    public String getPeriod() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+0"));
        return simpleDateFormat.format(parameters.getPeriod()*1000);
    }

    /**
     * Decodes the name bytes up to the first zero as cp1251. The first loop counts the bytes and
     * the second copies the same prefix. The result is empty when the first byte is zero, and a
     * fixed message comes back if the charset is unavailable.
     */
    public String getName() {
        int non0 = 0;
        for (byte aByte : parameters.getName()) {
            if (aByte != (byte) 0x00) {
                non0++;
            }else {
                break;
            }
        }
        if (non0 > 0) {
            byte[] tmp = new byte[non0];
            int k = 0;
            for (byte aByte : parameters.getName()) {
                if (aByte != (byte) 0x00) {
                    tmp[k] = aByte;
                    k++;
                }else {
                    break;
                }
            }
            try {
                return new String(tmp,"cp1251");
            } catch (Exception e) {
                return "no cp1251 charset";
            }
        }
        else{
            return "";
        }
    }

    /**
     * Code 0 starts by time and 1 by button; other codes map to the undefined label.
     */
    public String getTypeStart() {
        switch (parameters.getTypeStart()) {
            case 0:
                return "По времени";
            case 1:
                return "По кнопке";
            default:
                return "Не определено";
        }
    }

    public long getDateStart() {
        return parameters.alarm;
    }

    public long getDateEnd() {
        return parameters.timeRecStop;
    }

    public int getTypeStartInt() {
        return parameters.getTypeStart();
    }

    public boolean isDispBlink() {
        if (parameters.getDispBlink() == 1) return true;
        else return false;
    }

    public boolean isScheduled() {
        if (parameters.schedCh == 1) return true;
        else return false;
    }

    /**
     * True for any positive batDeath value.
     */
    public boolean isBatDeath() {
        if (parameters.batDeath > 0) return true;
        else return false;
    }

    public long getBatDeath() {
        return parameters.batDeath;
    }

    /**
     * Reads type, stype, exid1 and exid2 from rawVal[2..5]. It then derives hazard, the name
     * string, sensnum and parameters_size, and allocates a new config of that size, replacing any
     * earlier one.
     */
    public void decodeType(int[] rawVal) {
        type = rawVal[2];
        // Reset to 2 first, so types 5, 6, 7 and unknown types get two channels.
        sensnum = 2;
        stype = rawVal[3];
        exid1 = rawVal[4];
        exid2 = rawVal[5];
        // Hazard needs bit 3 of stype and exid1 exactly 1. That leaves bit 1 of exid1 clear, so
        // the -C and -A suffixes below never both apply.
        if ((((stype >> 3) & 1) == 1)
                && (exid1 == 1)) {
            this.setHazard(true);
        } else {
            this.setHazard(false);
        }
        switch (type) {
            case 1:
                typeStr = "EClerk-M-T";
                sensnum = 1;
                break;
            case 2:
                typeStr = "EClerk-M-RHT";
                sensnum = 2;
                break;
            case 3:
                typeStr = "EClerk-M-2PT";
                sensnum = 2;
                break;
            case 4:
                typeStr = "EClerk-M-K";
                sensnum = 2;
                break;
            case 5:
                typeStr = "EClerk-M-MA";
                break;
            case 6:
                typeStr = "EClerk-M-P";
                break;
            case 7:
                typeStr = "EClerk-M-2MV";
                break;
            default:
                typeStr = "UNKNOWN";
                break;
        }
        if ((((stype >> 3) & 1) == 1)
                && (((exid1 >> 1) & 1) == 1)
                && type == 3) {
            typeStr += "-C";
        }
        if (this.isHazard()) {
            typeStr += "-A";
            // Hazard types 1 and 3 use 77 bytes and type 2 uses 81; other hazard types keep
            // whatever static value was set last.
            switch (this.type) {
                case 1:
                    parameters_size = 77;
                    break;
                case 2:
                    parameters_size = 81;
                    break;
                case 3:
                    parameters_size = 77;
                    break;
            }
        } else {
            // Non-hazard devices always use 69 bytes.
            parameters_size = 69;
        }

        config = new byte[parameters_size];
    }

    /**
     * Sets type and the name string like decodeType, but relies on the stype, exid1 and hazard
     * already stored. It leaves parameters_size, config and hazard unchanged, and types 5 and
     * above keep the previous sensnum.
     */
    public void setType(int rawVal) {
        type = rawVal;
        switch (type) {
            case 1:
                typeStr = "EClerk-M-T";
                sensnum = 1;
                break;
            case 2:
                typeStr = "EClerk-M-RHT";
                sensnum = 2;
                break;
            case 3:
                typeStr = "EClerk-M-2PT";
                sensnum = 2;
                break;
            case 4:
                typeStr = "EClerk-M-K";
                sensnum = 2;
                break;
            case 5:
                typeStr = "EClerk-M-MA";
                break;
            case 6:
                typeStr = "EClerk-M-P";
                break;
            case 7:
                typeStr = "EClerk-M-2MV";
                break;
            default:
                typeStr = "UNKNOWN";
                break;
        }
        if ((((stype >> 3) & 1) == 1)
                && (((exid1 >> 1) & 1) == 1)
                && type == 3) {
            typeStr += "-C";
        }
        if (this.isHazard()) {
            typeStr += "-A";
        }
    }

    public static int getParameters_size() {
        return parameters_size;
    }

    /**
     * Labels follow the type: the first channel is T for types 1 and 2, T1 for type 3 and Тр for
     * type 4; unlisted types get an empty string.
     */
    public String getChannelName1() {
        switch (this.type) {
            case 1:
            case 2:
                return "T";
            case 3:
                return "T1";
            case 4:
                return "Тр";
            default:
                return "";
        }
    }
    public String getChannelName2() {
        switch (this.type) {
            case 2:
                return "RH";
            case 3:
                return "T2";
            case 4:
                return "Тх";
            default:
                return "";
        }
    }

    /**
     * Both channels use °C, except that type 2's second channel is in percent and type 1 has no
     * second-channel unit.
     */
    public String getChannelUnit1() {
        switch (this.type) {
            case 1:
            case 2:
            case 3:
            case 4:
                return "°C";
            default:
                return "";
        }
    }
    public String getChannelUnit2() {
        switch (this.type) {
            case 2:
                return "%";
            case 3:
            case 4:
                return "°C";
            default:
                return "";
        }
    }

    public int getExid1() {
        return exid1;
    }

    public int getExid2() {
        return exid2;
    }


    public String getFilePath() {
        return filePath;
    }

    public char[] getFn() {
        return fn;
    }

    public int[] getLastMeasure() {
        return lastMeasure;
    }

    public double[] getLastMeasureF() {
        return lastMeasureF;
    }

    public long getLastNum() {
        return lastNum;
    }

    /**
     * Returns the live buffer, so the caller fills it before calling decodeMFT.
     */
    public ByteBuffer getMFT() {
        return MFT;
    }

    public int getSensnum() {
        return sensnum;
    }

    /**
     * Returns the live list that decodeMeasures appends to.
     */
    public List<MFT> getSessionList() {
        return sessionList;
    }

    public int getSn() {
        return sn;
    }


    public String getStatus() {
        return statusStr;
    }


    public int getStatusInt() {
        return status;
    }

    public int getStype() {
        return stype;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getType() {
        return type;
    }

    public String getTypeStr() {
        return typeStr;
    }

    public boolean isHazard() {
        return hazard;
    }

    public void setAdjust(Adjust adjust) {
        this.adjust = adjust;
    }

    public void setAdjustBuffer(ByteBuffer adjustBuffer) {
        this.adjustBuffer = adjustBuffer;
    }

    public void setConfig(byte[] config) {
        this.config = config;
    }

    public void setExid1(int exid1) {
        this.exid1 = exid1;
    }

    public void setExid2(int exid2) {
        this.exid2 = exid2;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setFn(char[] fn) {
        this.fn = fn;
    }

    public void setHazard(boolean hazard) {
        this.hazard = hazard;
    }

    public void setLastMeasure(int[] lastMeasure) {
        this.lastMeasure = lastMeasure;
    }

    public void setLastMeasureF(double[] lastMeasureF) {
        this.lastMeasureF = lastMeasureF;
    }

    public void setLastNum(long lastNum) {
        this.lastNum = lastNum;
    }

    public void setMFT(ByteBuffer MFT) {
        this.MFT = MFT;
    }

    public void setParameters(Parameters parameters) {
        this.parameters = parameters;
    }

    public void setSensnum(int sensnum) {
        this.sensnum = sensnum;
    }

    public void setSessionList(List<MFT> sessionList) {
        this.sessionList = sessionList;
    }

    public void setSn(int sn) {
        this.sn = sn;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStatusStr(String statusStr) {
        this.statusStr = statusStr;
    }

    public void setStype(int stype) {
        this.stype = stype;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setTypeStr(String typeStr) {
        this.typeStr = typeStr;
    }
}

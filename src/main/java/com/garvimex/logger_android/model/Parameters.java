/*
 * Decodes a little-endian configuration block from the logger, all in the constructor, into plain
 * fields plus HazardFlags, which holds the bits packed in the byte at offset 54, and HazardVals,
 * which holds the raw 16-bit limit levels. Levels become floats only through
 * HazardVals.getLimitValue, which picks its conversion by the value given to setLoggerType, so
 * that setter must be called first. Block length decides what is parsed: 55 bytes give the base
 * fields, 77 or more add flags and levels, and exactly 81 adds a second pair of levels.
 */
package com.garvimex.logger_android.model;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import javax.inject.Singleton;

/**
 * Класс, содержит вычисляемые и сохраняемые параметры, полученные от регистратора
 */

@Singleton
public class Parameters {

    // номера порогов
    public final static int LOW1 = 1;
    public final static int HIGH1 = 2;
    public final static int LOW2 = 3;
    public final static int HIGH2 = 4;

    /**
     * Both keep every field at zero when the block is shorter than 77 bytes; as inner-class
     * instances they reach this object's loggerType and conversion methods.
     */
    private HazardVals hazardVals = new HazardVals();
    private HazardFlags hazardFlags = new HazardFlags();
    int size;
    long alarm;
    int period;
    long startTime; // время из часиков
    long timeRecStop; // время окончания записи по таймеру
    long data;
    long batDeath; // время до окончания работы от батарейки
    int memType;
    int typeStart;
    // number of bytes = 20
    byte[] name;

    int rtccCalib;
    int vref;
    int chMsk;
    int schedCh;
    long fdef;
    /**
     * Поле, из которого берутся флаги:
     * блинк (1) = dispBlink & 0x01;
     * reserved (1) = (dispBlink >> 0x01) & 0x01;
     * low (1) = (dispBlink >> 0x02) & 0x01;
     * hight (1) = (dispBlink >> 0x03) & 0x01;
     * low2 (1) = (dispBlink >> 0x04) & 0x01;
     * hight2(1) = (dispBlink >> 0x05) & 0x01;
     */
    int dispBlink;
    long ibeg;
    long iend;
    long icurr;
    int CBCrc;
    private int loggerType;


    /**
     * Each get advances the buffer position, so the order of reads itself fixes the offsets in the
     * trailing comments; a block shorter than 55 bytes makes ByteBuffer throw
     * BufferUnderflowException.
     */
    public Parameters(byte[] config) {
        ByteBuffer buffer = ByteBuffer.wrap(config);
        // With this order the bytes 0x10 0x27 at offset 5 give period 0x2710 = 10000.
        buffer.order(ByteOrder.LITTLE_ENDIAN);

        // Bytes and shorts are masked to read as unsigned, e.g. 0xFF gives size 255, not -1; the
        // 4-byte reads are not masked, so a value with its top bit set becomes negative in its
        // long field.
        size = buffer.get() & 0xFF;                        // 0    (1 байт)
        alarm = buffer.getInt();                    // 1    (4 байта)
        period = buffer.getShort() & 0xFFFF;               // 5    (2 байта)
        startTime = buffer.getInt();                // 7    (4 байта)
        timeRecStop = buffer.getInt();              // 11   (4 байта)
        data = buffer.getInt();                     // 15   (4 байта)
        batDeath = buffer.getInt();                 // 19   (4 байта)
        memType = buffer.get() & 0xFF;                     // 23   (1 байт)
        typeStart = buffer.get() & 0xFF;                   // 24   (1 байт)
        name = new byte[20];                          // 25   (20 байт)
        for (int i = 0; i < 20; i++)
            name[i] = buffer.get();

        rtccCalib = buffer.get() & 0xFF;                   // 45   (1 байт)
        vref = buffer.getShort() & 0xFFFF;                 // 46   (2 байта)
        chMsk = buffer.get() & 0xFF;                       // 48   (1 байт)
        schedCh = buffer.get() & 0xFF;                     // 49   (1 байт)
        fdef = buffer.getInt();                     // 50   (4 байта)
        dispBlink = buffer.get() & 0xFF;                   // 54   (1 байт) состоит из последующих флагов
        // The flags are split out only for blocks of 77 bytes or more; otherwise dispBlink keeps
        // the whole byte. Example: 0x0D gives reserved = 0, low = 1, high = 1 and leaves dispBlink
        // = 1.
        if (config.length >= 77) {
            hazardFlags.reserved = dispBlink >> 1 & 0x01;      // 54   (1 бит)
            hazardFlags.low = dispBlink >> 2 & 0x01;           // 54   (1 бит)
            hazardFlags.high = dispBlink >> 3 & 0x01;          // 54   (1 бит)
            hazardFlags.low2 = dispBlink >> 4 & 0x01;          // 54   (1 бит)

            hazardFlags.high2 = dispBlink >> 5 & 0x01;         // 54   (1 бит)
            // This must follow the shifts above because it overwrites the byte they read from.
            dispBlink = dispBlink & 0x01;             // 54   (1 бит)

            hazardVals.lvlLow = buffer.getShort() & 0xFFFF;    // 55   (2 байта)
            hazardVals.lvlHigh = buffer.getShort() & 0xFFFF;   // 57   (2 байта)
            hazardVals.timeLo = buffer.getShort() & 0xFFFF;    // 59   (2 байта)
            hazardVals.timeHi = buffer.getShort() & 0xFFFF;    // 61   (2 байта)


        }
        // Only an 81-byte block takes this branch; for lengths 77 to 80 or above 81, lvlLow2 and
        // lvlHigh2 stay 0 and timeLo and timeHi keep the values from offsets 59 and 61.
        if (config.length == 81) {
            // в длинном формате на месте timeLo/timeHi лежат пороги второго канала
            buffer.position(buffer.position() - 4);
            hazardVals.lvlLow2 = buffer.getShort() & 0xFFFF;    // 59   (2 байта)
            hazardVals.lvlHigh2 = buffer.getShort() & 0xFFFF;   // 61   (2 байта)
            hazardVals.timeLo = buffer.getShort() & 0xFFFF;    // 63   (2 байта)
            hazardVals.timeHi = buffer.getShort() & 0xFFFF;
        }
    }

    private float calculateTLimit(int value) {
        // Rounds to one decimal by floor(x * 10 + 0.5) / 10; e.g. 3667 gives 1000 * 0.015 = 15.0.
        return (float) Math.floor((value - 2667) * (0.015f) * 10 + 0.5) / 10;
    }

    private float calculatePtLimit(int value) {
        // Linear conversion with offset 10926, e.g. 12926 gives 2000 * 0.025 = 50.0.
        return (value - 10926) * (0.025f);
    }

    private float calculateRhLimit(int value) {
        // Scales by 0.01, e.g. 4500 gives 45.0.
        return value * (0.01f);
    }

    /**
     * Treats bit 11 as the sign of a 12-bit two's-complement number in steps of 0.0625: 0x190
     * gives 25.0, and 0xFF0 gives -1.0 (4080 - 1 = 4079, inverted within 12 bits to 16, times
     * 0.0625, negated).
     */
    private float calculateTLimitT(int value) {
        float formatVal;
        int compl = value & 0x800;
        if ((compl) > 0) {
            /* инвертировать число */
            value--;
            value = (~value) & 0x0FFF;
        }
        formatVal = value * (0.0625f);
        if ((compl) > 0) {
            /* знак указать, если есть */
            formatVal *= -1;
        }
        return formatVal;
    }

    public long getData() {
        return data;
    }

    /**
     * Returns only bit 0 for blocks of 77 bytes or more, but the full byte for shorter ones.
     */
    public int getDispBlink() {
        return dispBlink;
    }

    public HazardFlags getHazardFlags() {
        return hazardFlags;
    }

    public HazardVals getHazardVals() {
        return hazardVals;
    }

    public byte[] getName() {
        return name;
    }

    public int getPeriod() {
        return period;
    }

    public int getRecType() {
        return memType;
    }

    public int getSchedCh() {
        return schedCh;
    }

    public int getTypeStart() {
        return typeStart;
    }

    /**
     * Only 1, 2 and 3 select a conversion in getLimitValue; the default 0 or any other value makes
     * every limit null.
     */
    public void setLoggerType(int loggerType) {
        this.loggerType = loggerType;
    }

    public enum USB_COMMANDS {
        LOGGER_CHECK,
        LOGGER_ROM_RD,
        LOGGER_EEPROM_RD,
        LOGGER_EEPROM_WR,
        LOGGER_TIME_GET,
        LOGGER_TIME_SET,
        LOGGER_SENSOR_MSR_BGN,
        LOGGER_RAM_RD,
        LOGGER_RESET,
        LOGGER_LAST_MSR_GET,
        LOGGER_STAT_WR,
        LOGGER_STAT_RD,
        LOGGER_REQ_ADC_MSR,
        LOGGER_VCC_GET,
        LOGGER_MODE_SET,
        LOGGER_MODE_GET,
        LOGGER_VLD_GET,
        LOGGER_DEV_TYPE_GET,
        LOGGER_SOFT_REV_GET,
        LOGGER_DEV_SN_GET,
        LOGGER_DEV_MEM_ID_GET,
        LOGGER_FILE_CTRL_RD,
        LOGGER_FILE_CTRL_WR,
        LOGGER_FILE_STRG_RD,
        LOGGER_FILE_STRG_WR,
        LOGGER_FILE_MFT_RD,
        LOGGER_FILE_MFT_WR,
        LOGGER_DATA_RD,
        LOGGER_DATA_WR,
        LOGGER_DATA_ERASE
    }

    public enum WRITE_TYPE_ {
        LG_CFG_MEMTYPE_CYCL, // === loop ===
        LG_CFG_MEMTYPE_FULL
    }

    public enum START_TYPE {
        LG_CFG_STARTTIME_TIME,
        LG_CFG_STARTTIME_BUTT
    }

    /**
     * Each field holds one bit, 0 or 1, taken from the byte at offset 54.
     */
    public class HazardFlags {
        int reserved;
        int high;
        int low;
        int high2;
        int low2;

        public int getHigh() {
            return high;
        }

        public int getHigh2() {
            return high2;
        }

        public int getLow() {
            return low;
        }

        public int getLow2() {
            return low2;
        }

        public int getReserved() {
            return reserved;
        }

        public boolean isViolHigh() {
            return high > 0;
        }

        public boolean isViolHigh2() {
            return high2 > 0;
        }

        public boolean isViolLow() {
            return low > 0;
        }

        public boolean isViolLow2() {
            return low2 > 0;
        }

        /**
         * True when any of the four limit bits was set; reserved is not counted.
         */
        public boolean isViolation() {
            return low > 0 || high > 0 || low2 > 0 || high2 > 0;
        }
    }


    /**
     * Holds the levels as unsigned raw values from 0 to 65535, exactly as read from the block.
     */
    public class HazardVals {
        int lvlLow;
        int lvlHigh;
        int lvlLow2;
        int lvlHigh2;
        int timeLo;
        int timeHi;

        /**
         * Picks a conversion by loggerType and then by channel, LOW1, HIGH1, LOW2 and HIGH2
         * reading lvlLow, lvlHigh, lvlLow2 and lvlHigh2; it returns null for an unknown type, a
         * channel outside 1 to 4, or a raw level equal to that type's sentinel. Type 1 uses
         * calculateTLimitT then calculateRhLimit, type 2 uses calculateTLimit then
         * calculateRhLimit with sentinel 32768 throughout, and type 3 uses calculatePtLimit for
         * all four.
         */
        public Float getLimitValue(int channel) {
            switch (loggerType) {
                case 1:
                    switch (channel) {
                        case LOW1:
                            // For type 1 a raw first-pair level of 7024 yields null instead of a
                            // number.
                            if (lvlLow == 7024)
                                return null;
                            else return calculateTLimitT(lvlLow);
                        case HIGH1:
                            if (lvlHigh == 7024)
                                return null;
                            else return calculateTLimitT(lvlHigh);
                        case LOW2:
                            if (lvlLow2 == 32768)
                                return null;
                            else return calculateRhLimit(lvlLow2);
                        case HIGH2:
                            if (lvlHigh2 == 32768)
                                return null;
                            else return calculateRhLimit(lvlHigh2);
                    }
                    break;
                case 3:
                    switch (channel) {
                        case LOW1:
                            // For type 3 a raw level of 0 on any channel yields null.
                            if (lvlLow == 0)
                                return null;
                            else return calculatePtLimit(lvlLow);
                        case HIGH1:
                            if (lvlHigh == 0)
                                return null;
                            else return calculatePtLimit(lvlHigh);
                        case LOW2:
                            if (lvlLow2 == 0)
                                return null;
                            else return calculatePtLimit(lvlLow2);
                        case HIGH2:
                            if (lvlHigh2 == 0)
                                return null;
                            else return calculatePtLimit(lvlHigh2);
                    }
                    break;
                case 2:
                    switch (channel) {
                        case LOW1:
                            if (lvlLow == 32768)
                                return null;
                            else return calculateTLimit(lvlLow);
                        case HIGH1:
                            if (lvlHigh == 32768)
                                return null;
                            else return calculateTLimit(lvlHigh);
                        case LOW2:
                            if (lvlLow2 == 32768)
                                return null;
                            else return calculateRhLimit(lvlLow2);
                        case HIGH2:
                            if (lvlHigh2 == 32768)
                                return null;
                            else return calculateRhLimit(lvlHigh2);
                    }
                    break;
            }
            return null;
        }

        /**
         * Returns the raw level widened to float, not converted; getLimitValue gives the converted
         * value.
         */
        public float getLvlHigh() {
            return lvlHigh;
        }

        public float getLvlHigh2() {
            return lvlHigh2;
        }


        public float getLvlLow2() {
            return lvlLow2;
        }

        public int getTimeHi() {
            return timeHi;
        }

        public int getTimeLo() {
            return timeLo;
        }
    }
}

/*
 * Correction record for the convertK path, with six floats in data. Conversion uses pairs 0/1 and
 * 4/5 as offset and scale for values[0], and adds data[2] to the cold temperature.
 */
package com.garvimex.logger_android.model;

public class AdjustK extends Adjust {
    AdjustK(int type) {
        super(type);
        float[] data = new float[6];
        this.data = data;
        this.len = (char) LEN;
        this.CalibrType = (char)1;
        this.pass = 1234;
        // With offsets 0 and scales 1, these defaults leave Conversion's results unchanged.
        data[2] = 0.0F;
        data[0] = 0.0F;
        data[1] = 1.0F;
        data[4] = 0.0F;
        data[5] = 1.0F;
        this.crc = 0;
    }
    public static final int LEN = 30;
    char CalibrType;
    int pass;
    int crc;
    char len;
    float[] data;
}

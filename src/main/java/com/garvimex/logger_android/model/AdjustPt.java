/*
 * Correction record that Conversion.calibrate reads when the type is 3. data and udata each hold
 * two offset/scale pairs, the first for values[0] and the second for values[1], and data is
 * applied before udata.
 */
package com.garvimex.logger_android.model;

public class AdjustPt extends Adjust {

    public AdjustPt(int type) {
        super(type);
        float[] data = new float[4];
        this.data = data;
        this.udata = new float[4];
        this.len = (char) LEN;
        this.CalibrType = (char)1;
        this.pass = 1234;
        // Offset 0 and scale 1 in every pair leave calibrate's output equal to its input until the
        // arrays are changed.
        data[0] = 0.0F;
        data[1] = 1.0F;
        data[2] = 0.0F;
        data[3] = 1.0F;
        float[] udata = this.udata;
        udata[0] = 0.0F;
        udata[1] = 1.0F;
        udata[2] = 0.0F;
        udata[3] = 1.0F;
        this.crc = 0;
    }
    public static final int LEN = 38;
    char CalibrType;
    int pass;
    int crc;
    char len;
    float[] data;
    float[] udata;
}

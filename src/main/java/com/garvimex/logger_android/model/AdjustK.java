package com.garvimex.logger_android.model;

public class AdjustK extends Adjust {
    /**
     * Offsets 0 and scales 1 make calibrate a no-op by default. data[3] stays 0.
     */
    AdjustK(int i) {
        super(i);
        float[] fArr = new float[6];
        this.data = fArr;
        // Kept equal to LEN.
        this.len = (char)30;
        this.CalibrType = (char)1;
        this.pass = 1234;
        fArr[2] = 0.0F;
        fArr[0] = 0.0F;
        fArr[1] = 1.0F;
        fArr[4] = 0.0F;
        fArr[5] = 1.0F;
        this.crc = 0;
    }
    public static final int LEN = 30;
    char CalibrType;
    int pass;
    int crc;
    char len;
    float[] data;
}

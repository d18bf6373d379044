package com.garvimex.logger_android.model;

public class AdjustPt extends Adjust {

    /**
     * Both offset/scale stages default to offset 0 and scale 1, so calibrate leaves values
     * unchanged.
     */
    public AdjustPt(int i) {
        super(i);
        float[] fArr = new float[4];
        this.data = fArr;
        this.udata = new float[4];
        // Kept equal to LEN.
        this.len = (char)38;
        this.CalibrType = (char)1;
        this.pass = 1234;
        fArr[0] = 0.0F;
        fArr[1] = 1.0F;
        fArr[2] = 0.0F;
        fArr[3] = 1.0F;
        float[] fArr2 = this.udata;
        fArr2[0] = 0.0F;
        fArr2[1] = 1.0F;
        fArr2[2] = 0.0F;
        fArr2[3] = 1.0F;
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

/*
 * Correction record with three float factors, all 1.0 by default, plus CalibrType, len and crc
 * fields exposed through getters and setters. len holds LEN, which is 16, stored as a char.
 */
package com.garvimex.logger_android.model;

public class AdjustT extends Adjust {

    public AdjustT(int type) {
        super(type);
        this.len= (char) LEN;
        this.CalibrType= (char) 1;
        this.crc = 0;
        float[] data = new float[3];
        this.data = data;
        data[0] = 1.0F;
        data[1] = 1.0F;
        data[2] = 1.0F;
    }
            public static final int LEN = 16;
        char CalibrType;
        char len;
        int crc;
        float[] data;
	
	public char getCalibrType() {
		return this.CalibrType;
	}

	public int getCrc() {
		return crc;
	}

	/**
	 * Returns the internal array itself, so writes through it change this object; setData likewise
	 * stores the caller's array reference.
	 */
	public float[] getData() {
        return this.data;
	}

	public char getLen() { return this.len; }

    public void setCalibrType(char calibrType) { this.CalibrType = calibrType; }

    public void setCrc(int crc) {
        this.crc = crc;
    }

    public void setData(float[] data) {
        this.data = data;
    }

    public void setLen(char len) {
        this.len = len;
    }

}

package com.garvimex.logger_android.model;

public class AdjustT extends Adjust {

    /**
     * All three data values default to 1.0. The length comes from LEN.
     */
    public AdjustT(int i) {
        super(i);
        this.len= (char) LEN;
        this.CalibrType= (char) 1;
        this.crc = 0;
        float[] fArr = new float[3];
        this.data = fArr;
        fArr[0] = 1.0F;
        fArr[1] = 1.0F;
        fArr[2] = 1.0F;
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
	 * Returns the stored array itself, so changes by the caller alter this object.
	 */
	public float[] getData() {
        return this.data;
	}

	public char getLen() { return this.len; }

    public void setCalibrType(char c) { this.CalibrType = c; }

    public void setCrc(int i) {
        this.crc = i;
    }

    /**
     * Stores the given reference without copying.
     */
    public void setData(float[] fArr) {
        this.data = fArr;
    }

    public void setLen(char c) {
        this.len = c;
    }

}

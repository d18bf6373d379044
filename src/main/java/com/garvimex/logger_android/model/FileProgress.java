/*
 * Holds one shared progress state: getInstance creates the object on first call and returns the
 * same one afterwards, so every caller reads and writes the same ACTION, CURRENT and MAX. ACTION
 * takes one of the three constants and starts at ACTION_MAX, which is 0.
 */
package com.garvimex.logger_android.model;

public class FileProgress {
    public static final int ACTION_CURRENT = 1;
    public static final int ACTION_GONE = 2;
    public static final int ACTION_MAX = 0;


    private int ACTION = 0;
    private int CURRENT = 0;
    private int MAX = 0;
    private static FileProgress instance;

    public static FileProgress getInstance() {
        if (instance == null) {
            instance = new FileProgress();
        }
        return instance;
    }

    public int getACTION() {
        return this.ACTION;
    }

    public int getCURRENT() {
        return this.CURRENT;
    }

    public int getMAX() {
        return this.MAX;
    }

    public void setACTION(int action) {
        this.ACTION = action;
    }

    public void setCURRENT(int current) {
        this.CURRENT = current;
    }

    public void setMAX(int max) {
        this.MAX = max;
    }
}

/*
 * Holds one numbered reading of the first channel. The float-and-int constructor and the setter
 * round to two decimals through Math.round. For example, 3.14159 becomes 314.159, which rounds to
 * 314 and gives 3.14. ValsRealm extends this with a second channel.
 */
package com.garvimex.logger_android.model.Realm;

import com.garvimex.logger_android.model.Vals;

/**
 * Value of the first channel with its number, rounded to two decimals
 */
public class ValsBase {
    protected float value1;
    protected long number;

    public ValsBase(){}

    /**
     * Copies value1 without rounding, and narrows the reading's number through intValue before it
     * is stored as a long.
     */
    public ValsBase(Vals val){
        this.value1 = val.getValue1();
        this.number = val.getNumber().intValue();
    }

    public ValsBase(float val, int n){
        // Math.round on a float returns an int, so values beyond about ±21.47 million saturate at
        // the int limits before the division.
        this.value1 = Math.round(100 * val) / 100.0F;
        this.number = n;
    }

    public void setValue1(float value1) {
        this.value1 = Math.round(100 * value1) / 100.0F;
    }

    public long getNumber() {
        return number;
    }

    public float getValue1() {
        return value1;
    }

    public void setNumber(long number) {
        this.number = number;
    }
}

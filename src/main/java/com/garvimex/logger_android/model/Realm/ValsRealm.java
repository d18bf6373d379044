/*
 * Adds a second channel, value2, to ValsBase and reuses its protected value1 and number fields.
 * The three-argument constructor and both setters round to two decimals. The Vals-based and
 * two-argument constructors store values as given.
 */
package com.garvimex.logger_android.model.Realm;

import com.garvimex.logger_android.model.Vals;

public class ValsRealm extends ValsBase{

    private float value2;

    /**
     * Example: v1 = 21.456 gives 2145.6, which rounds to 2146 and yields 21.46.
     */
    public ValsRealm(float v1, float v2, int n){
        this.value1 = Math.round(100 * v1) / 100.0F;
        this.value2 = Math.round(100 * v2) / 100.0F;
        this.number = n;
    }

    /**
     * Neither value is rounded here. The number is narrowed through intValue.
     */
    public ValsRealm(Vals val){
        this.value1 = val.getValue1();
        this.value2 = val.getValue2();
        this.number = val.getNumber().intValue();
    }

    public ValsRealm(){}

    /**
     * Stores val unrounded and leaves value2 at 0.
     */
    public ValsRealm(float val, int n){
        this.value1 = val;
        this.number = n;
    }

    @Override
    public float getValue1() {
        return value1;
    }

    @Override
    public void setValue1(float value1) {
        this.value1 = Math.round(100 * value1) / 100.0F;
    }

    public void setValue2(float value2) {
        this.value2 = Math.round(100 * value2) / 100.0F;
    }

    @Override
    public long getNumber() {
        return number;
    }

    @Override
    public void setNumber(long number) {
        this.number = number;
    }

    public float getValue2() {
        return value2;
    }
}

/*
 * Holds two optional Float values and an Integer number, boxed so an unset one reads as null: the
 * two-argument constructor leaves value2 null and the empty one leaves all three null.
 */
package com.garvimex.logger_android.model;

/**
 * Класс для хранения двух значений и номера.
 */
public class Vals {
    private Float value1;
    private Float value2;
    private Integer number;

    public Vals(float value1, float value2, int number) {
        this.value1 = value1;
        this.value2 = value2;
        this.number = number;
    }

    public Vals(float value1, int number) {
        this.value1 = value1;
        this.number = number;
    }

    public Vals() {
    }

    /**
     * Setters take primitives, so a value once set cannot be put back to null.
     */
    public void setNumber(int number) {
        this.number = number;

    }

    public void setValue1(float value1) {
        this.value1 = value1;
    }

    public void setValue2(float value2) {
        this.value2 = value2;
    }

    public Integer getNumber() {
        return number;
    }

    public Float getValue1() {
        return value1;
    }

    public Float getValue2() {
        return value2;
    }
}

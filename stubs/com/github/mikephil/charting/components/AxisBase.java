// Stand-in for MPAndroidChart's com.github.mikephil.charting.components.AxisBase: an axis range,
// either set by the app or taken from the data, and how its labels are written.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

public class AxisBase {

    private float axisMinimum;
    private float axisMaximum;
    private boolean customMinimum;
    private boolean customMaximum;
    private int labelCount = 6;
    private ValueFormatter valueFormatter = new ValueFormatter() {
    };

    public void setAxisMinimum(float min) {
        customMinimum = true;
        axisMinimum = min;
    }

    public void setAxisMaximum(float max) {
        customMaximum = true;
        axisMaximum = max;
    }

    public void resetAxisMinimum() {
        customMinimum = false;
    }

    public void resetAxisMaximum() {
        customMaximum = false;
    }

    public float getAxisMinimum() {
        return axisMinimum;
    }

    public float getAxisMaximum() {
        return axisMaximum;
    }

    /** Labels are always spread evenly from the minimum to the maximum, as force asks. */
    public void setLabelCount(int count, boolean force) {
        labelCount = count;
    }

    public int getLabelCount() {
        return labelCount;
    }

    public void setValueFormatter(ValueFormatter valueFormatter) {
        this.valueFormatter = valueFormatter;
    }

    public ValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    /** Takes the data's {min, max} for the ends the app has not set, widened by space on each side. */
    public void calculate(float[] range, float space) {
        if (range == null) return;
        if (!customMinimum) axisMinimum = range[0] - space;
        if (!customMaximum) axisMaximum = range[1] + space;
    }

    /** Where value lies between the ends, from 0 at the minimum to 1 at the maximum. */
    public float fraction(float value) {
        float span = axisMaximum - axisMinimum;
        return (value - axisMinimum) / (span == 0 ? 1 : span);
    }
}

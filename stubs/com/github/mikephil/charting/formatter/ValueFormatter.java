// Stand-in for MPAndroidChart's com.github.mikephil.charting.formatter.ValueFormatter (the app
// uses a modified fork that is not served): turns an axis value into its label text.
package com.github.mikephil.charting.formatter;

public abstract class ValueFormatter {

    public String getFormattedValue(float value) {
        return String.format("%.1f", value);
    }
}

// Stand-in for MPAndroidChart's com.github.mikephil.charting.utils.ViewPortHandler: the size the
// chart draws itself at on screen.
package com.github.mikephil.charting.utils;

public class ViewPortHandler {

    private float chartWidth;
    private float chartHeight;

    public void setChartDimens(float width, float height) {
        chartWidth = width;
        chartHeight = height;
    }

    public float getChartWidth() {
        return chartWidth;
    }

    public float getChartHeight() {
        return chartHeight;
    }
}

// Stand-in for the MPAndroidChart fork's com.github.mikephil.charting.listener.InDrawListener: told
// when the chart starts and ends drawing.
package com.github.mikephil.charting.listener;

public interface InDrawListener {
    void onDrawBegin();

    void onDrawEnd();
}

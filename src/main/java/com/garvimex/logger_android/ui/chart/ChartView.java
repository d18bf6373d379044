/*
 * Adds a lighter updating state to the loading and error callbacks.
 */
package com.garvimex.logger_android.ui.chart;

import com.garvimex.logger_android.ui.base.MvpView;

public interface ChartView extends MvpView {

    void showUpdating();

    void hideUpdating();
}

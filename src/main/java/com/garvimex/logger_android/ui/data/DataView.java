/*
 * Marker view interface for the data screen, adding nothing to MvpView.
 */
package com.garvimex.logger_android.ui.data;

import com.garvimex.logger_android.ui.base.MvpView;

public interface DataView extends MvpView {
}

/*
 * Callbacks the main screen implements to receive the time, raw configuration bytes, progress,
 * last measurement values, MFT entries and completion signals.
 */
package com.garvimex.logger_android.ui.main;

import com.garvimex.logger_android.model.MFTDecoded;
import com.garvimex.logger_android.ui.base.MvpView;

import java.util.List;

public interface MainView extends MvpView {

    void showTime(String convertedDate);

    void onConfigReadDone();

    void showConfig(byte[] config);

    void showProgress(long current, long total);

    void showLastMeasure(final double[] lastMeasure);

    void showMFT(List<MFTDecoded> mftList);

    void onReadDataDone();
}

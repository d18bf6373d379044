package com.garvimex.logger_android.ui.report;

import com.garvimex.logger_android.ui.base.MvpView;

public interface ReportView extends MvpView {
    /**
     * Called with progress out of max, together with the report stage.
     */
    void onProgressUpdate(int progress, int max, int stage);
    void onReportDone(long seconds);
}

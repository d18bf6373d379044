package com.garvimex.logger_android.ui.report;

import com.garvimex.logger_android.ui.base.MvpView;

public interface ReportView extends MvpView {
    /**
     * Called with progress as cur out of max, together with a percent.
     */
    void onProgressUpdate(int cur, int max, int percent);
    void onReportDone(long reportId);
}

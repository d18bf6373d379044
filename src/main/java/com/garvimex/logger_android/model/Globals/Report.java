/*
 * Static references to the current LineChart, table QueryModel and status TextView, plus sizes and
 * flags used for export. clear drops only the three view and model references; the export fields
 * keep their values.
 */
package com.garvimex.logger_android.model.Globals;

import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.garvimex.logger_android.ui.table.QueryModel;

import rx.subjects.PublishSubject;

public class Report {

    public static LineChart chart;
    public static QueryModel model;
    public static TextView status;

    // Для экспорта
    public static int timeW;
    public static int valW;
    public static int pagesCol;
    public static boolean isBitmapCreating = false;
    public static boolean exportAll;
    public static boolean busy;

    public static void clear() {
        chart = null;
        status = null;
        model = null;
    }

    /**
     * Raw-typed, so callers may emit any object, and as a PublishSubject it delivers only to
     * current subscribers.
     */
    private static PublishSubject publishSubject = PublishSubject.create();

    public static PublishSubject getPublishSubject() {
        return publishSubject;
    }

}

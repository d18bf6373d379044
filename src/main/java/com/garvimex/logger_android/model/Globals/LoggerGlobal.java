/*
 * Process-wide static state for the logger the app works with: a LoggerRealm holding its sessions
 * and limits, a low-level Logger, decoded records, filtered values and the USB device. setLogger
 * and setLowLvlLogger are the only writers that also broadcast. Each pushes the new value through
 * its own PublishSubject, so current subscribers react and later subscribers see only future
 * changes. The other public fields are plain shared variables that notify no one.
 */
package com.garvimex.logger_android.model.Globals;

import android.hardware.usb.UsbDevice;

import com.garvimex.logger_android.model.Logger;
import com.garvimex.logger_android.model.MFTDecoded;
import com.garvimex.logger_android.model.Realm.LoggerRealm;
import com.garvimex.logger_android.model.Realm.ValsBase;

import java.util.List;

import rx.subjects.PublishSubject;

public class LoggerGlobal {

    /**
     * Read through getLogger and assigned only by setLogger, so every change reaches
     * publishSubject.
     */
    private static LoggerRealm mLogger;

    public static Logger logger;
    public static List<MFTDecoded> list;
    public static String onlineVer;
    public static List<ValsBase> filtered;

    public static UsbDevice device;
    public static boolean isConfigReaded = false;

    private static PublishSubject<LoggerRealm> publishSubject = PublishSubject.create();

    private static PublishSubject<Logger> physLoggerSubject = PublishSubject.create();

    /**
     * Report.model and the filtered result are cleared before subscribers are notified, so every
     * subscriber already sees them null for the new logger.
     */
    public static void setLogger(LoggerRealm logger) {
        Report.model = null;
        filtered = null;
        mLogger = logger;
        publishSubject.onNext(mLogger); // Notify observables
    }

    /**
     * The field is stored before emitting, so a subscriber that reads LoggerGlobal.logger inside
     * its callback sees the new value.
     */
    public static void setLowLvlLogger(Logger lowLogger) {
        logger = lowLogger;
        physLoggerSubject.onNext(logger);
    }

    public static LoggerRealm getLogger() {
        return mLogger;
    }

    public static PublishSubject<Logger> getPhysLoggerSubject() {
        return physLoggerSubject;
    }

    public static PublishSubject<LoggerRealm> getPublishSubject() {
        return publishSubject;
    }

    /**
     * Becomes false again if setLogger is called with null.
     */
    public static boolean isAvailable() {
        return mLogger != null;
    }


}

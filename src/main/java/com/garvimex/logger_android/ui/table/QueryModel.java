/*
 * Holds the bounds of a table filter: a time range over reading numbers and a minimum and maximum
 * for each of two channels, each bound with its own enable flag. initWithMinMax fills the model
 * from the global logger. If the logger has stored limits, it copies them and turns both time
 * bounds on. Otherwise it scans every reading to find each channel's extremes. The type code picks
 * the channel labels and decides whether the second channel is read at all.
 */
package com.garvimex.logger_android.ui.table;

import android.util.Log;

import com.garvimex.logger_android.model.Globals.LoggerGlobal;
import com.garvimex.logger_android.model.Realm.LimitsRealm;
import com.garvimex.logger_android.model.Realm.LoggerRealm;
import com.garvimex.logger_android.model.Realm.SessionRealm;
import com.garvimex.logger_android.model.Realm.ValsBase;
import com.garvimex.logger_android.model.Realm.ValsRealm;

import io.realm.Realm;

import java.util.Locale;

public class QueryModel implements Cloneable {

    public static final String L_LIMIT = "Нижняя граница ";
    public static final String H_LIMIT = "Верхняя граница ";

    /**
     * Logger type code: 1 means one channel, so getFilterName2 returns "" and initWithMinMax skips
     * the second channel; other codes use both.
     */
    private int type;
    private Long xmin;
    private Long xmax;
    private Float ymax1;
    private Float ymin1;
    private Float ymin2;
    private Float ymax2;


    /**
     * A bound applies only while its flag is set; its value may stay null when the flag is false,
     * as createQuery in TableFragment leaves unticked bounds unset.
     */
    private boolean eymin1 = false;
    private boolean eymin2 = false;
    private boolean eymax1 = false;
    private boolean eymax2 = false;
    private boolean exmax = false;
    private boolean exmin = false;

    /**
     * True only after initWithMinMax found a LimitsRealm on the logger.
     */
    private boolean limited = false;
    private Locale locale = new Locale("en");

    private Realm realm;

    /**
     * All bounds start null and all flags false.
     */
    public QueryModel() {
        limited = false;
    }


    /**
     * Only the four channel flags count, so a model with just time bounds enabled reports false.
     */
    public boolean isParamsSet() {
        return isEnableYmax1() || isEnableYmax2() || isEnableYmin1() || isEnableYmin2();
    }

    /**
     * Object.clone copies fields shallowly; the boxed Long and Float bounds are immutable, so the
     * copy can be re-bounded through setters without touching the original.
     */
    @SuppressWarnings("RedundantThrows")
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /**
     * Clears every flag first so nothing enabled by earlier use survives. Returns null when no
     * logger is loaded, otherwise this, so it can be chained after the constructor.
     */
    public QueryModel initWithMinMax() {
        eymax1 = eymax2 = eymin1 = eymin2 = exmax = exmin = false;

        long time = System.currentTimeMillis();
        LoggerRealm loggerRealm = LoggerGlobal.getLogger();

        if (loggerRealm == null) {
            return null;
        }

        setType(loggerRealm.getType());
        // xmin is the number of the first reading of the first session and xmax that of the last
        // reading of the last session. This is the true span only when readings are stored in
        // ascending order, and it needs at least one session, with the first and last sessions
        // holding readings.
        setXmin(loggerRealm.getSessionRealms().get(0).getValsRealms().get(0).getNumber());
        setXmax(loggerRealm.getSessionRealms().get(loggerRealm.getSessionRealms().size() - 1)
                .getValsRealms().get(loggerRealm.getSessionRealms().get(loggerRealm.getSessionRealms().size() - 1)
                        .getValsRealms().size() - 1)
                .getNumber());

        LimitsRealm limits = loggerRealm.getLimitsRealm();
        // Any non-null limits object counts as limited, even if its four values are null; the
        // flags copy the stored ones rather than following which values are present.
        if (limits != null) {
            limited = true;
            setYmin1(limits.getYmin1());
            setYmax1(limits.getYmax1());
            setYmin2(limits.getYmin2());
            setYmax2(limits.getYmax2());
            if (limits.isYmin1()) eymin1 = true;
            if (limits.isYmin2()) eymin2 = true;
            if (limits.isYmax1()) eymax1 = true;
            if (limits.isYmax2()) eymax2 = true;
            // Both time bounds are switched on, but xmin and xmax already span every reading, so
            // time alone excludes nothing.
            setExmax(true);
            setExmin(true);

        } else {
            limited = false;
            // Min and max are seeded with the first reading so the loop compares against real
            // values; a null seed would fail when unboxed in Math.min. Example: channel 1 readings
            // 3.5, -1.0, 7.2 end with ymin1 -1.0 and ymax1 7.2.
            setYmin1(loggerRealm.getSessionRealms().get(0).getValsRealms().get(0).getValue1());
            setYmax1(loggerRealm.getSessionRealms().get(0).getValsRealms().get(0).getValue1());
            // type 1 loggers have only the first channel
            if (loggerRealm.getType() != 1)
                setYmin2(((ValsRealm) loggerRealm.getSessionRealms().get(0).getValsRealms().get(0)).getValue2());
            if (loggerRealm.getType() != 1)
                setYmax2(((ValsRealm) loggerRealm.getSessionRealms().get(0).getValsRealms().get(0)).getValue2());

            for (SessionRealm sessionRealm : loggerRealm.getSessionRealms()) {
                for (ValsBase vals : sessionRealm.getValsRealms()) {

                    setYmin1(Math.min(vals.getValue1(), getYmin1()));
                    setYmax1(Math.max(vals.getValue1(), getYmax1()));

                    // Second-channel values exist only on ValsRealm, hence the cast; for type 1
                    // the channel 2 bounds are neither read nor updated here.
                    if (loggerRealm.getType() != 1) {
                        ValsRealm valsRealm = (ValsRealm) vals;
                        setYmin2(Math.min(valsRealm.getValue2(), getYmin2()));
                        setYmax2(Math.max(valsRealm.getValue2(), getYmax2()));
                    }

               }
            }


        }

        // Logs how many milliseconds the scan took.
        Log.d("INIT_MINMAX_TIME:", Long.toString(System.currentTimeMillis() - time));
        return this;
    }

    /**
     * Label for the first channel by type code; types 1 and 2 share a label, and unknown codes
     * give an empty string.
     */
    public String getFilterName1() {
        switch (type) {
            case 1:
                return "T, °C";
            case 4:
                return "Т раб, °C";
            case 2:
                return "T, °C";
            case 3:
                return "T1, °C";
            default:
                return "";
        }
    }

    /**
     * Has no case for type 1, so a one-channel logger gets an empty second label.
     */
    public String getFilterName2() {
        switch (type) {
            case 4:
                return "Т хол, °C";
            case 2:
                return "RH, %";
            case 3:
                return "T2, °C";
            default:
                return "";
        }
    }

    public Locale getLocale() {
        return locale;
    }

    public int getType() {
        return type;
    }

    public Long getXmax() {
        return xmax;
    }

    public Long getXmin() {
        return xmin;
    }

    public Float getYmax1() {
        return ymax1;
    }

    public Float getYmax2() {
        return ymax2;
    }

    public Float getYmin1() {
        return ymin1;
    }

    public Float getYmin2() {
        return ymin2;
    }

    public boolean isEnableXmax() {
        return exmax;
    }

    public boolean isEnableXmin() {
        return exmin;
    }

    public boolean isEnableYmax1() {
        return eymax1;
    }

    public boolean isEnableYmax2() {
        return eymax2;
    }

    public boolean isEnableYmin1() {
        return eymin1;
    }

    public boolean isEnableYmin2() {
        return eymin2;
    }

    public boolean isLimited() {
        return limited;
    }

    public void setExmax(boolean exmax) {
        this.exmax = exmax;
    }

    public void setExmin(boolean exmin) {
        this.exmin = exmin;
    }

    public void setEymax1(boolean eymax1) {
        this.eymax1 = eymax1;
    }

    public void setEymax2(boolean eymax2) {
        this.eymax2 = eymax2;
    }

    public void setEymin1(boolean eymin1) {
        this.eymin1 = eymin1;
    }

    public void setEymin2(boolean eymin2) {
        this.eymin2 = eymin2;
    }

    public void setLimited(boolean limited) {
        this.limited = limited;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setXmax(Long xmax) {
        this.xmax = xmax;
    }

    public void setXmin(Long xmin) {
        this.xmin = xmin;
    }

    public void setYmax1(Float ymax1) {
        this.ymax1 = ymax1;
    }

    public void setYmax2(Float ymax2) {
        this.ymax2 = ymax2;
    }

    public void setYmin1(Float ymin1) {
        this.ymin1 = ymin1;
    }

    public void setYmin2(Float ymin2) {
        this.ymin2 = ymin2;
    }
}

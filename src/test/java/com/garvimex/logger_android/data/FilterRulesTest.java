/*
 * Checks the filtering and summary figures on small in-memory loggers, with no UI. session and
 * logger build LoggerRealm objects whose readings are 60 s apart. query builds a QueryModel whose
 * bounds are each enabled exactly when given non-null. filter runs Filter.start on a fresh rht()
 * logger and returns the kept readings' times. Other tests call calcAverages, findMinMax and
 * calcAllTimes and read the figures left on the logger or in the static Filter.Minmax fields, and
 * initWithMinMax is checked against the logger set in LoggerGlobal. Because that state is static,
 * each test first sets what it relies on.
 */
package com.garvimex.logger_android.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.garvimex.logger_android.model.Filter;
import com.garvimex.logger_android.model.Globals.LoggerGlobal;
import com.garvimex.logger_android.model.Globals.Report;
import com.garvimex.logger_android.model.Realm.LimitsRealm;
import com.garvimex.logger_android.model.Realm.LoggerRealm;
import com.garvimex.logger_android.model.Realm.SessionRealm;
import com.garvimex.logger_android.model.Realm.ValsBase;
import com.garvimex.logger_android.model.Realm.ValsRealm;
import com.garvimex.logger_android.ui.table.QueryModel;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules the table, filter, chart and report rest on: Filter's bounds and figures, QueryModel.initWithMinMax. */
@RunWith(RobolectricTestRunner.class)
public class FilterRulesTest {

    @Before
    public void noExportAll() {
        // Report.exportAll is static and lives on across tests in the same run, so it is reset
        // before each test.
        Report.exportAll = false;
    }

    /** A session of readings 60 s apart from tBeg: value1 each (type 1), or value1, value2 pairs. */
    private static SessionRealm session(int type, int tBeg, float... values) {
        SessionRealm s = new SessionRealm();
        // Type 1 takes one value per reading and other types a value1, value2 pair, so pair types
        // need an even number of values. Time steps 60 s per reading: for type 2, the values at
        // index 2 and 3 form the second reading at tBeg + 60 * 2 / 2 = tBeg + 60.
        int step = type == 1 ? 1 : 2;
        for (int i = 0; i < values.length; i += step)
            s.getValsRealms().add(type == 1 ? new ValsBase(values[i], tBeg + 60 * i / step)
                    : new ValsRealm(values[i], values[i + 1], tBeg + 60 * i / step));
        return s;
    }

    private static LoggerRealm logger(int type, SessionRealm... sessions) {
        LoggerRealm logger = new LoggerRealm();
        logger.setType(type);
        // Every test logger gets a 60 s period, the same spacing session gives its readings.
        logger.setPeriod(60);
        for (SessionRealm s : sessions) logger.getSessionRealms().add(s);
        return logger;
    }

    /** Sessions at 0 s (20/50, 25/40) and 1000 s (30/60, 10/80, 20/50). */
    private static LoggerRealm rht() {
        // As time: value1/value2, the readings are 0: 20/50, 60: 25/40, 1000: 30/60, 1060: 10/80
        // and 1120: 20/50. A new logger is built on each call, so no test sees another's changes.
        return logger(2, session(2, 0, 20, 50, 25, 40), session(2, 1000, 30, 60, 10, 80, 20, 50));
    }

    /**
     * Each bound's enable flag follows whether a value was given, so a null bound takes no part.
     */
    private static QueryModel query(Long xmin, Long xmax, Float ymax1, Float ymin1, Float ymax2) {
        QueryModel q = new QueryModel();
        q.setXmin(xmin);
        q.setExmin(xmin != null);
        q.setXmax(xmax);
        q.setExmax(xmax != null);
        q.setYmax1(ymax1);
        q.setEymax1(ymax1 != null);
        q.setYmin1(ymin1);
        q.setEymin1(ymin1 != null);
        q.setYmax2(ymax2);
        q.setEymax2(ymax2 != null);
        return q;
    }

    private static List<Long> numbers(List<?> vals) {
        List<Long> n = new ArrayList<>();
        // Reduces the result to reading times so results compare as plain lists; every element is
        // cast to ValsBase.
        for (Object v : vals) n.add(((ValsBase) v).getNumber());
        return n;
    }

    private static List<Long> filter(QueryModel q) {
        return numbers(new Filter(q, rht()).start());
    }

    @Test
    public void startKeepsReadingsBeyondEnabledValueBoundsWithinEnabledTimeBounds() {
        // With no bound enabled nothing is kept, while time bounds alone keep every reading inside
        // them. Value bounds are strict: 20 is not kept by a lower bound of 20. Time bounds are
        // inclusive: xmin 1000 keeps 1000. In the last case the window 61..1060 keeps 1000 (30 >
        // 24) but not 1060 (10 is not below 5).
        assertEquals(List.of(), filter(query(null, null, null, null, null)));
        assertEquals(List.of(60L, 1000L), filter(query(null, null, 24f, null, null)));
        assertEquals(List.of(60L, 1000L, 1060L), filter(query(null, null, 24f, 15f, null)));
        assertEquals(List.of(1060L), filter(query(null, null, null, 20f, null)));
        assertEquals(List.of(1060L), filter(query(null, null, null, null, 70f)));
        assertEquals(List.of(1000L), filter(query(1000L, null, 24f, null, null)));
        assertEquals(List.of(60L), filter(query(null, 999L, 24f, null, null)));
        assertEquals(List.of(60L, 1000L, 1060L), filter(query(60L, 1060L, null, null, null)));
        assertEquals(List.of(1000L, 1060L, 1120L), filter(query(1000L, null, null, null, null)));
        assertEquals(List.of(1000L), filter(query(61L, 1060L, 24f, 5f, null)));
    }

    @Test
    public void averagesCoverEveryReadingOfEverySession() {
        LoggerRealm logger = rht();
        // The window 1000..1000 holds one reading, yet the averages run over all five:
        // (20+25+30+10+20)/5 = 21 and (50+40+60+80+50)/5 = 56.
        new Filter(query(1000L, 1000L, null, null, null), logger).calcAverages();
        assertEquals(21f, logger.getAvg1(), 0.001f);
        assertEquals(56f, logger.getAvg2(), 0.001f);
    }

    /**
     * Mean kinetic temperature with 10000 K in the exponent. It averages exp(-10000 / T) over the
     * readings in kelvin, turns the mean back with 10000 / -ln(mean), and returns °C.
     */
    private static double mkt(double... celsius) {
        double sum = 0;
        for (double t : celsius) sum += Math.exp(-10000 / (t + 273.15));
        return 10000 / -Math.log(sum / celsius.length) - 273.15;
    }

    @Test
    public void minMaxAndMktCoverTheTimeWindow() {
        // The Minmax fields are static, so mkt2 is set to -1 first to show that findMinMax leaves
        // it untouched for type 2's humidity channel. The window 60..1060 holds readings 60, 1000
        // and 1060, so channel 1 spans 10..30 and channel 2 spans 40..80, and xmin/xmax are those
        // readings' own times.
        Filter.Minmax.mkt2 = -1;
        new Filter(query(60L, 1060L, null, null, null), rht()).findMinMax();
        assertEquals(10f, Filter.Minmax.min1, 0f);
        assertEquals(30f, Filter.Minmax.max1, 0f);
        assertEquals(40f, Filter.Minmax.min2, 0f);
        assertEquals(80f, Filter.Minmax.max2, 0f);
        assertEquals(mkt(25, 30, 10), Filter.Minmax.mkt1, 0.01);
        assertEquals(-1, Filter.Minmax.mkt2, 0);       // humidity has no MKT
        assertEquals(60L, Filter.Minmax.xmin);
        assertEquals(1060L, Filter.Minmax.xmax);

        // For type 3 both channels get an MKT: 5/40, 15/50 and 25/60 at 0, 60 and 120 s, all
        // inside the window 0..120.
        LoggerRealm twoTemps = logger(3, session(3, 0, 5, 40, 15, 50, 25, 60));
        new Filter(query(0L, 120L, null, null, null), twoTemps).findMinMax();
        assertEquals(mkt(40, 50, 60), Filter.Minmax.mkt2, 0.01);
        assertEquals(mkt(5, 15, 25), Filter.Minmax.mkt1, 0.01);
    }

    private static long[] timesOverLimits(int timeHi, int timeLo, SessionRealm... sessions) {
        // Builds a type 1 logger with enabled channel-1 limits 5..24 and runs start, then
        // calcAllTimes. It returns timeHi1 and timeLo1, where 0 means no run qualified.
        LoggerRealm logger = logger(1, sessions);
        LimitsRealm limits = new LimitsRealm();
        limits.setYmax1(24f);
        limits.setYmin1(5f);
        limits.vmax1 = true;
        limits.vmin1 = true;
        limits.setTimeHi(timeHi);
        limits.setTimeLo(timeLo);
        logger.setLimitsRealm(limits);
        // The window 0..100000 takes in every reading of every session used here.
        Filter filter = new Filter(query(0L, 100000L, null, null, null), logger);
        filter.start();
        filter.calcAllTimes();
        return new long[]{logger.getTimeHi1(), logger.getTimeLo1()};
    }

    @Test
    public void timeOverLimitIsTheStartOfTheFirstRunLongEnough() {
        // Above 24 from 1060 on for three readings; below 5 only for one reading.
        long[] times = timesOverLimits(2, 2, session(1, 1000, 20, 25, 26, 27, 4, 20));
        // In both cases the expected time is one 60 s step before the first out-of-limit reading
        // of the qualifying run: 1060 gives 1000 here, and the lone 4 at 5120 gives 5060 below.
        assertEquals(1000L, times[0]);
        assertEquals(0L, times[1]);
        // A run cut by a gap between sessions or by an in-limit reading is not long enough.
        times = timesOverLimits(3, 1, session(1, 1000, 25, 26, 20, 25, 26), session(1, 5000, 27, 28, 4));
        // The runs above 24 are 1000–1060, 1180–1240 and 5000–5060, two readings each; none
        // reaches three, since the session gap splits the last two. The single reading below 5 is
        // enough for a limit of 1.
        assertEquals(0L, times[0]);
        assertEquals(5060L, times[1]);
    }

    @Test
    public void initWithMinMaxTakesTheLimitsOrTheDataRange() {
        QueryModel model = new QueryModel();
        // Eymax1 is set first to show that initWithMinMax clears it for a logger without limits.
        // The bounds then come from the data: times 0..1120, channel 1 10..30 and channel 2
        // 40..80.
        model.setEymax1(true);
        LoggerGlobal.setLogger(rht());
        model.initWithMinMax();
        assertFalse(model.isLimited() || model.isEnableYmax1() || model.isEnableXmin() || model.isEnableXmax());
        assertEquals(Long.valueOf(0), model.getXmin());
        assertEquals(Long.valueOf(1120), model.getXmax());
        assertEquals(10f, model.getYmin1(), 0f);
        assertEquals(30f, model.getYmax1(), 0f);
        assertEquals(40f, model.getYmin2(), 0f);
        assertEquals(80f, model.getYmax2(), 0f);

        LoggerRealm limited = rht();
        // A limits object holding only ymax1 28 and ymin2 45 enables just those two value bounds
        // plus both time bounds over the data range, and leaves the unset ymin1 null.
        LimitsRealm limits = new LimitsRealm();
        limits.setYmax1(28f);
        limits.setYmin2(45f);
        limited.setLimitsRealm(limits);
        LoggerGlobal.setLogger(limited);
        model.initWithMinMax();
        assertTrue(model.isLimited() && model.isEnableYmax1() && model.isEnableYmin2() && model.isEnableXmin() && model.isEnableXmax());
        assertFalse(model.isEnableYmin1() || model.isEnableYmax2());
        assertEquals(28f, model.getYmax1(), 0f);
        assertNull(model.getYmin1());
        assertEquals(Long.valueOf(1120), model.getXmax());
    }
}

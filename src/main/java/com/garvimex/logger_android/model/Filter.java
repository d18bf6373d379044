/*
 * Filters and summarizes a logger's readings across all of its sessions. The constructor writes
 * the X window into the static Minmax bounds, falling back to the first and last reading numbers.
 * start() picks a filter mode from the query model and collects matching readings into results.
 * findMinMax works on its own time-windowed list to get per-channel minimum, maximum and mean
 * kinetic temperature, and calcAverages averages every reading. calcAllTimes scans results for
 * limit violations, so start() or setData() must run before it; its outcomes, like the averages,
 * are written back onto the logger.
 */
package com.garvimex.logger_android.model;

import android.util.Log;

import com.garvimex.logger_android.model.Globals.Report;
import com.garvimex.logger_android.model.Realm.LoggerRealm;
import com.garvimex.logger_android.model.Realm.SessionRealm;
import com.garvimex.logger_android.model.Realm.ValsBase;
import com.garvimex.logger_android.model.Realm.ValsRealm;
import com.garvimex.logger_android.ui.table.QueryModel;

import java.util.ArrayList;
import java.util.List;

import rx.subjects.PublishSubject;

public class Filter {

    public static PublishSubject publishSubject = PublishSubject.create();

    /**
     * Every field is static, so all Filter objects and every Minmax instance, including the one
     * from getMinmax, share one set of values; the last computation overwrites the previous one.
     */
    public static class Minmax {
        public static float min1, max1, min2, max2;
        public static double mkt1, mkt2;
        public static long xmin, xmax;
    }

    /**
     * Constants of the mean kinetic temperature formula: dH is the activation energy in kJ/mol, R
     * is the gas constant divided by 1000 to match kJ, and K converts readings from Celsius to
     * Kelvin.
     */
    final double dH = 83.14472, R = 8.314472 / 1000, K = 273.15;

    /**
     * Output of start(), or the list handed to setData; computeViolationTime scans this list.
     */
    private List<ValsBase> results = new ArrayList<>();
    private List<ValsBase> allvalues = new ArrayList<>();
    /**
     * Readings inside the inclusive X window, rebuilt by filterAllByTime and used only by the
     * min/max and MKT calculations.
     */
    private List<ValsBase> byTime = new ArrayList<>();

    private Minmax minmax = new Minmax();
    private QueryModel queryModel;
    private LoggerRealm logger;
    private long timeLo1, timeHi1, timeHi2, timeLo2;
    private float avg1, avg2;

    public Filter(QueryModel queryModel, LoggerRealm logger) {

        this.logger = logger;
        this.queryModel = queryModel;
        if (queryModel == null && !logger.getSessionRealms().isEmpty()) /* передана null модель, но в массиве измерений что-то есть*/
            this.queryModel = new QueryModel().initWithMinMax();

        // The model's bound is used only when it is enabled and Report.exportAll is off; otherwise
        // the first reading of the first session supplies it, which needs at least one session
        // with at least one reading.
        Minmax.xmin = (this.queryModel.isEnableXmin() && !Report.exportAll)
                ? this.queryModel.getXmin()
                : logger.getSessionRealms().get(0).getValsRealms().get(0).getNumber();

        // The fallback is the number of the last reading of the last session.
        Minmax.xmax = (this.queryModel.isEnableXmax() && !Report.exportAll)
                ? this.queryModel.getXmax()
                : logger.getSessionRealms().get(logger.getSessionRealms().size() - 1)
                        .getValsRealms()
                        .get(logger.getSessionRealms().get(logger.getSessionRealms().size() - 1).getValsRealms().size() - 1)
                        .getNumber();
    }

    /**
     * Readings are visited in session order, so results keeps that order, which
     * computeViolationTime relies on when it checks gaps between neighbours; mode 0 (nothing
     * enabled) matches no case and leaves results empty.
     */
    public List start() { /* расчет */

        results.clear();

        int type = defineType();
        Log.d("FILTER_TYPE", Integer.toString(type));



        for (SessionRealm ss : logger.getSessionRealms())
            for (ValsBase vals : ss.getValsRealms())
                switch (type) {
                    case 1:
                        if (isDataFilterPassed(vals)) results.add(vals);
                        break;

                    case 2:
                        if (isXMinPassed(vals) && isDataFilterPassed(vals)) results.add(vals);
                        break;

                    case 3:
                        if (isXMaxPassed(vals) && isDataFilterPassed(vals)) results.add(vals);
                        break;

                    case 4: /* ток xmin прошел */
                        if (isXMinPassed(vals)) results.add(vals);
                        break;
                    case 5: /* ток xmax прошел */
                        if (isXMaxPassed(vals)) results.add(vals);
                        break;
                    case 6: /* всего 2 рамки */
                        if (isXMinPassed(vals) && isXMaxPassed(vals))
                            results.add(vals);
                        break;

                    case 7: /* два конца и сужение по рамкам */
                        if (isXMaxPassed(vals) && isXMinPassed(vals) && isDataFilterPassed(vals))
                            results.add(vals);
                        break;
                }

        return results;

    }


    /**
     * Uses the model's Xmin and Xmax even when they are disabled, not the Minmax.xmin/xmax chosen
     * in the constructor.
     */
    private void filterAllByTime() { /* рассчет данных по конкретным границам времени */

        byTime.clear();
        for (SessionRealm ss : logger.getSessionRealms())
            for (ValsBase vals : ss.getValsRealms()) {
                if (isXMaxPassed(vals) && isXMinPassed(vals)) byTime.add(vals);
            }

    }

    /**
     * Linear scan from the first element; ytag 1 reads value1, any other ytag casts to ValsRealm
     * for value2. For values 5, 3, 7 the minimum is 3 and the maximum is 7; an empty window
     * returns 0.
     */
    private float findFunc(int ytag, boolean isMin) { /* расчет минимумов и максимумов */

        if (byTime.size() == 0) return 0;

        if (byTime.size() == 1)
            return (ytag == 1) ? byTime.get(0).getValue1() : ((ValsRealm) byTime.get(0)).getValue2();

        /* >= 2*/

        float val, temp, index;

        val = (ytag == 1) ? byTime.get(0).getValue1() : ((ValsRealm) byTime.get(0)).getValue2();

        index = 1;

        while (index < byTime.size()) {

            temp = (ytag == 1) ? byTime.get((int) index).getValue1() : ((ValsRealm) byTime.get((int) index)).getValue2();

            /*  нужно сравнить и перезаписать*/

            if (isMin) {
                if (temp < val) /* условие на минимум */
                    val = temp;
            } else if (temp >= val) /*условие на максимум */
                val = temp;

            index++;

        }

        return val;
    }

    /**
     * Computes (dH/R) / -ln(mean of exp(-dH/(R*T))) - K. For one reading of 25, T is 298.15, the
     * logarithm gives back dH/(R*T), and the result is 298.15 - 273.15 = 25; the sum accumulates
     * in float precision.
     */
    private double calkMKT(int ytag) {

        if (byTime.size() == 0) return 0;

        double MKT;

        float sum = 0, avg;

        float temperature;

        for (ValsBase v : byTime) {
            temperature = (ytag == 1) ? v.getValue1() : ((ValsRealm) v).getValue2();
            sum += Math.exp(-dH / (R * (float) (K + temperature)));
        }

        avg = sum / byTime.size();

        MKT = (dH / R) / (-Math.log(avg)) - K;

        return MKT;
    }

    public void findMinMax() { /* минимумы, среднее, высшее */
        // Must run first, because findFunc and calkMKT read only byTime.
        filterAllByTime();
        Minmax.min1 = findFunc(1, true); /* найти мин 1 */
        Minmax.max1 = findFunc(1, false); /* найти макс 1 */
        Minmax.mkt1 = calkMKT(1);
        // Type 1 loggers stop after channel 1; type 2 computes channel 2 min and max but skips its
        // MKT, so mkt2 keeps whatever an earlier call stored.
        if (logger.getType() == 1) return;
        if (logger.getType() != 2) Minmax.mkt2 = calkMKT(2); /* посчитать МКТ 2 */
        Minmax.min2 = findFunc(2, true); /* найти мин 2 */
        Minmax.max2 = findFunc(2, false); /* найти макс 2*/
    }

    public List getAllValues() {
        // The same list object is cleared and refilled on each call, so a list returned earlier
        // changes with it.
        allvalues.clear();
        for (SessionRealm ss : logger.getSessionRealms())
            allvalues.addAll(ss.getValsRealms());
        return allvalues;
    }


    /**
     * Averages every reading of every session, ignoring all filters. For value1 readings 10 and 20
     * avg1 is 15; with no readings the float division 0/0 gives NaN.
     */
    public void calcAverages() { /* расчет средних значений */

        avg1 = 0;
        avg2 = 0;
        int count = 0;
        int vtag = logger.getType();

        for (SessionRealm ss : logger.getSessionRealms()) {
            for (ValsBase v : ss.getValsRealms()) {
                count++;
                avg1 += v.getValue1();
                // Type 1 loggers leave avg2 at 0, which stays 0 after the division.
                if (vtag != 1)
                    avg2 += ((ValsRealm) v).getValue2(); /* для TH и для TS */
            }
        }

        avg1 = avg1 / count;
        avg2 = avg2 / count;

        logger.setAvg1(avg1);
        logger.setAvg2(avg2);

    }

    public void calcAllTimes() { /* рассчет всех времен */

        // A limit whose flag is off keeps its field's previous value (0 on a fresh Filter), and
        // that value is still written to the logger.
        if (logger.getLimitsRealm() == null)  return;

        if (logger.getLimitsRealm().vmin1)
            timeLo1 = computeViolationTime(
                    logger.getLimitsRealm().getYmin1(),
                    logger.getLimitsRealm().getTimeLo(),
                    1,
                    true);

        if (logger.getLimitsRealm().vmax1)
            timeHi1 = computeViolationTime(
                    logger.getLimitsRealm().getYmax1(),
                    logger.getLimitsRealm().getTimeHi(),
                    1,
                    false);

        logger.setTimeLo1(timeLo1);
        logger.setTimeHi1(timeHi1);

        if (logger.getType() == 1) return;

        if (logger.getLimitsRealm().vmin2)
            timeLo2 = computeViolationTime(
                    logger.getLimitsRealm().getYmin2(),
                    logger.getLimitsRealm().getTimeLo(),
                    2,
                    true);

        if (logger.getLimitsRealm().vmax2)
            timeHi2 = computeViolationTime(
                    logger.getLimitsRealm().getYmax2(),
                    logger.getLimitsRealm().getTimeHi(),
                    2,
                    false);

        logger.setTimeHi2(timeHi2);
        logger.setTimeLo2(timeLo2);
    }


    /**
     * Looks for a run of consecutive readings beyond ylim, where time is the number of
     * period-spaced steps required, and returns the number of the reading just before the run
     * begins, or 0.
     */
    private long computeViolationTime(float ylim, float time, int ytag, boolean isMin) {

        long lo = 0;

        if (logger.getLimitsRealm() == null) return lo;

        if (results.size() == 0) return lo; /* ничего не прошло через фильтры */

        if (logger.getLimitsRealm() != null && results.size() == 1) { /* только 1 */

            float val = (ytag == 1) ? results.get(0).getValue1() : ((ValsRealm) results.get(0)).getValue2();

            // A single reading only counts when no more than one step is required.
            if (time > 1) return lo; /* одна точка не может быть массивом!*/

            boolean cond = (isMin) ? val <= ylim : val >= ylim;

            if (cond) return results.get(0).getNumber();

            return lo; /* не вышли за границу */

        }

        /*следующие результаты*/

        long iterTime, startTime = results.get(0).getNumber();

        float value;

        int counter = 0;

        for (int i = 1; i < results.size(); i++) {

            ValsBase val = results.get(i);

            value = (ytag == 1) ? val.getValue1() : ((ValsRealm) val).getValue2();

            iterTime = val.getNumber();

            // A step counts only when the gap from the previous reading equals the logger period;
            // a larger gap resets the counter even if the value is out of range.
            boolean cond = (iterTime - startTime == logger.getPeriod()) &&
                    ((isMin) ? (value <= ylim) : (value >= ylim));

            counter = (cond) ? (counter + 1) : 0;

            // For period 60, numbers 100, 160, 220, a lower limit of 2, values 5, 1, 1 and time 2:
            // i=1 sets counter 1 and lo 100, i=2 reaches counter 2 and returns 100.
            if (counter == 1) lo = startTime;

            if (counter != 0 && counter >= time) return lo;

            startTime = iterTime; /* сдвиг времени */

        }

        return 0;
    }

    /* фильтры */
    private int defineType() {

        // Maps three switches (Xmin enabled, Xmax enabled, any Y limit enabled) to modes 1 to 7;
        // each enabled combination has exactly one branch, and all-off falls through to 0.
        if (!queryModel.isEnableXmin() && !queryModel.isEnableXmax() && isDataFilterEnable())
            return 1;

        if (queryModel.isEnableXmin() && !queryModel.isEnableXmax() && isDataFilterEnable())  /* 2 */
            return 2;

        if (!queryModel.isEnableXmin() && queryModel.isEnableXmax() && isDataFilterEnable())  /* 3 */
            return 3;

        if (queryModel.isEnableXmin() && !queryModel.isEnableXmax() && !isDataFilterEnable())  /* 4 ток левая*/
            return 4;

        if (!queryModel.isEnableXmin() && queryModel.isEnableXmax() && !isDataFilterEnable())  /* 5 ток правая */
            return 5;

        if (queryModel.isEnableXmin() && queryModel.isEnableXmax() && !isDataFilterEnable()) /*  6 две рамки*/
            return 6;

        if (queryModel.isEnableXmin() && queryModel.isEnableXmax() && isDataFilterEnable()) /* 7 два конца и фильтр данных */
            return 7;

        return 0;
    }

    private boolean isDataFilterEnable() {
        return queryModel.isEnableYmax1() || queryModel.isEnableYmin1()
                || queryModel.isEnableYmax2() || queryModel.isEnableYmin2();
    }

    /**
     * Both X bounds are inclusive.
     */
    private boolean isXMaxPassed(ValsBase val) {
        return val.getNumber() <= queryModel.getXmax();
    }

    private boolean isXMinPassed(ValsBase val) {
        return val.getNumber() >= queryModel.getXmin();
    }

    /**
     * Keeps readings outside the enabled Y limits, strictly above a maximum or below a minimum;
     * one breach is enough. With Ymax1 30 enabled, a value1 of 31 passes. The ValsRealm casts run
     * only when a channel 2 limit is enabled.
     */
    private boolean isDataFilterPassed(ValsBase val) {
        return (queryModel.isEnableYmax1() && val.getValue1() > queryModel.getYmax1()) ||
                (queryModel.isEnableYmin1() && val.getValue1() < queryModel.getYmin1()) ||
                (queryModel.isEnableYmax2() && ((ValsRealm) val).getValue2() > queryModel.getYmax2()) ||
                (queryModel.isEnableYmin2() && ((ValsRealm) val).getValue2() < queryModel.getYmin2());
    }

    public void clearModel() {
        queryModel = null;
    }

    public float getAvg1() {
        return avg1;
    }

    public float getAvg2() {
        return avg2;
    }

    public List getFiltered() {
        return results;
    }

    /**
     * The returned object has no state of its own; its fields are the shared statics.
     */
    public Minmax getMinmax() {
        return minmax;
    }

    public QueryModel getQueryModel() {
        return queryModel;
    }

    public long getTimeHi1() {
        return timeHi1;
    }

    public long getTimeHi2() {
        return timeHi2;
    }

    public long getTimeLo1() {
        return timeLo1;
    }

    public long getTimeLo2() {
        return timeLo2;
    }

    /**
     * Stores the caller's list by reference, so the next start() clears that same list.
     */
    public void setData(List data) {
        this.results = data;
    }
}

/*
 * Chart limits for a report: optional lower and upper bounds for two value channels, an x range,
 * high and low time marks, and four flags recording which bounds were broken. A bound counts as
 * set when its field is non-null, and each isX method tests only that. One constructor copies just
 * the bounds switched on in a QueryModel; the other leaves every field null.
 */
package com.garvimex.logger_android.model.Realm;

import com.garvimex.logger_android.ui.table.QueryModel;

public class LimitsRealm implements Cloneable {

    private Float ymin1;
    private Float ymax1;
    private Float ymin2;
    private Float ymax2;
    private Integer xmin;
    private Integer xmax;

    private Integer timeHi;
    private Integer timeLo;

    // Для нарушения
    public boolean vmax1;
    /**
     * Set directly by callers; isViolation reports whether any of the four is true.
     */
    public boolean vmax2;
    public boolean vmin1;
    public boolean vmin2;

    /**
     * Object.clone copies each field, so copies share the same Float and Integer objects and get
     * their own boolean flags.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /**
     * A disabled y bound stays null, so isYmax1 and the like report false for it; xmin and xmax
     * are always set, narrowed with intValue.
     */
    public LimitsRealm(QueryModel model) {
        if (model.isEnableYmax1()) setYmax1(model.getYmax1());
        if (model.isEnableYmax2()) setYmax2(model.getYmax2());
        if (model.isEnableYmin1()) setYmin1(model.getYmin1());
        if (model.isEnableYmin2()) setYmin2(model.getYmin2());
        xmin = model.getXmin().intValue();
        xmax = model.getXmax().intValue();

    }

    /**
     * Only the four y bounds count, so an x range alone does not enable limits.
     */
    public boolean isEnabled() {
        return isYmax1() || isYmax2() || isYmin1() || isYmin2();
    }

    public LimitsRealm() {

    }

    public Integer getTimeHi() {
        return timeHi;
    }

    public Integer getTimeLo() {
        return timeLo;
    }

    public Integer getXmax() {
        return xmax;
    }

    public Integer getXmin() {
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

    /**
     * Returns "ДА" when any violation flag is set, otherwise "НЕТ".
     */
    public String isViolation() {
        return (vmax1 || vmax2 || vmin1 || vmin2) ? "ДА" : "НЕТ";
    }

    public boolean isXmax() {
        return (xmax != null);
    }

    public boolean isXmin() {
        return (xmin != null);
    }

    public boolean isYmax1() {
        return (ymax1 != null);
    }

    public boolean isYmax2() {
        return (ymax2 != null);
    }

    public boolean isYmin1() {
        return (ymin1 != null);
    }

    public boolean isYmin2() {
        return (ymin2 != null);
    }

    public void setTimeHi(Integer timeHi) {
        this.timeHi = timeHi;
    }

    public void setTimeLo(Integer timeLo) {
        this.timeLo = timeLo;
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

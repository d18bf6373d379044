// Stand-in for MPAndroidChart's com.github.mikephil.charting.components.YAxis: a left or right y
// range with its limit lines.
package com.github.mikephil.charting.components;

import java.util.ArrayList;
import java.util.List;

public class YAxis extends AxisBase {

    public enum AxisDependency {
        LEFT, RIGHT
    }

    private final List<LimitLine> limitLines = new ArrayList<>();

    public void addLimitLine(LimitLine limitLine) {
        limitLines.add(limitLine);
    }

    public void removeAllLimitLines() {
        limitLines.clear();
    }

    public List<LimitLine> getLimitLines() {
        return limitLines;
    }

    /** Leaves a tenth of the data's span (or 0.1 for flat data) free above and below it. */
    public void calculate(float[] range) {
        if (range != null) calculate(range, (range[1] == range[0] ? 1 : range[1] - range[0]) * 0.1f);
    }
}

// Stand-in for MPAndroidChart's com.github.mikephil.charting.data.LineData: the chart's line sets.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.components.YAxis;

import java.util.ArrayList;
import java.util.List;

public class LineData {

    private final List<LineDataSet> dataSets = new ArrayList<>();

    public void addDataSet(LineDataSet dataSet) {
        dataSets.add(dataSet);
    }

    public List<LineDataSet> getDataSets() {
        return dataSets;
    }

    /**
     * {min, max} of the x values (dependency null) or of the y values of the sets on that axis
     * (of all sets when none is on it); null when there is no entry.
     */
    public float[] range(YAxis.AxisDependency dependency) {
        boolean onAxis = false;
        for (LineDataSet set : dataSets) onAxis |= set.getAxisDependency() == dependency;
        float min = Float.MAX_VALUE, max = -Float.MAX_VALUE;
        for (LineDataSet set : dataSets)
            if (!onAxis || set.getAxisDependency() == dependency)
                for (Entry e : set.getEntries()) {
                    float v = dependency == null ? e.getX() : e.getY();
                    min = Math.min(min, v);
                    max = Math.max(max, v);
                }
        return min > max ? null : new float[]{min, max};
    }
}

// Stand-in for MPAndroidChart's com.github.mikephil.charting.components.LimitLine: a labelled
// horizontal line at a y value.
package com.github.mikephil.charting.components;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;

public class LimitLine {

    public enum LimitLabelPosition {
        LEFT_TOP, LEFT_BOTTOM, RIGHT_TOP, RIGHT_BOTTOM
    }

    private final float limit;
    private int lineColor;
    private float lineWidth = 1f;
    private DashPathEffect dashPathEffect;
    private String label = "";
    private int textColor;
    private float textSize = 10f;
    private LimitLabelPosition labelPosition = LimitLabelPosition.RIGHT_TOP;

    public LimitLine(float limit) {
        this.limit = limit;
    }

    public float getLimit() {
        return limit;
    }

    public void setLineColor(int color) {
        lineColor = color;
    }

    public void setLineWidth(float width) {
        // The width is kept as given here, whereas MPAndroidChart clamps a limit line's width to
        // 0.2..12 dp.
        lineWidth = width;
    }

    public void enableDashedLine(float lineLength, float spaceLength, float phase) {
        dashPathEffect = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    /** In dp. */
    public void setTextSize(float size) {
        // The size is kept as given here, whereas MPAndroidChart's ComponentBase.setTextSize
        // clamps it to 6..24 dp.
        textSize = size;
    }

    public void setLabelPosition(LimitLabelPosition position) {
        labelPosition = position;
    }

    /** Draws the line at height y from left to right, its label above or below it at one end. */
    public void draw(Canvas canvas, Paint paint, float left, float right, float y, float density) {
        Path path = new Path();
        path.moveTo(left, y);
        path.lineTo(right, y);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(lineColor);
        paint.setStrokeWidth(lineWidth * density);
        paint.setPathEffect(dashPathEffect);
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setPathEffect(null);
        paint.setColor(textColor);
        paint.setTextSize(textSize * density);
        boolean atLeft = labelPosition == LimitLabelPosition.LEFT_TOP || labelPosition == LimitLabelPosition.LEFT_BOTTOM;
        boolean below = labelPosition == LimitLabelPosition.LEFT_BOTTOM || labelPosition == LimitLabelPosition.RIGHT_BOTTOM;
        paint.setTextAlign(atLeft ? Paint.Align.LEFT : Paint.Align.RIGHT);
        canvas.drawText(label, atLeft ? left + 4 * density : right - 4 * density,
                below ? y + textSize * density + 2 * density : y - 4 * density, paint);
    }
}

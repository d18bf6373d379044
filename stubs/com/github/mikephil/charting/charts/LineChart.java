// Stand-in for the MPAndroidChart fork's com.github.mikephil.charting.charts.LineChart (not served):
// a View that keeps the line data, the axes with their limit lines and formatters, and draws the
// lines, limit lines and axis labels, on screen or into a bitmap, telling the InDrawListener when
// drawing begins and ends. It has no touch handling, highlights, markers, description or legend.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.ComponentBase;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.listener.InDrawListener;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class LineChart extends View {

    /** While set, a size change of the view leaves the drawing size alone. */
    public boolean blockOnSizeChange;
    /** The view's last size. */
    public int w, h;

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final ComponentBase description = new ComponentBase();
    private final ComponentBase legend = new ComponentBase();
    private final ViewPortHandler viewPortHandler = new ViewPortHandler();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LineData data;
    private InDrawListener inDrawListener;
    private float extraLeftOffset;
    private float extraRightOffset;

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(LineData data) {
        this.data = data;
        calcMinMax();
        postInvalidate();
    }

    public void clear() {
        data = null;
        postInvalidate();
    }

    /** Shows the axes' whole ranges again (the stand-in has no zoom to undo). */
    public void fitScreen() {
        postInvalidate();
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public ComponentBase getDescription() {
        return description;
    }

    public ComponentBase getLegend() {
        return legend;
    }

    public ViewPortHandler getViewPortHandler() {
        return viewPortHandler;
    }

    public void setInDrawListener(InDrawListener inDrawListener) {
        this.inDrawListener = inDrawListener;
    }

    /** In dp. */
    public void setExtraLeftOffset(float offset) {
        extraLeftOffset = offset;
    }

    /** In dp. */
    public void setExtraRightOffset(float offset) {
        extraRightOffset = offset;
    }

    public void setHardwareAccelerationEnabled(boolean enabled) {
        setLayerType(enabled ? LAYER_TYPE_HARDWARE : LAYER_TYPE_SOFTWARE, null);
    }

    // No touch handling, highlights, markers or logging here: these settings have nothing to switch.
    public void setTouchEnabled(boolean enabled) {
    }

    public void setDragEnabled(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setDragDecelerationEnabled(boolean enabled) {
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
    }

    public void setDrawMarkers(boolean enabled) {
    }

    public void highlightValue(float x, int dataSetIndex) {
    }

    public void setLogEnabled(boolean enabled) {
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.w = w;
        this.h = h;
        // This stub hands any size to the view port, zero included, whereas MPAndroidChart's
        // Chart.onSizeChanged sets the chart dimensions only for sizes above 0 and below 10000.
        if (!blockOnSizeChange) viewPortHandler.setChartDimens(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        render(canvas, viewPortHandler.getChartWidth(), viewPortHandler.getChartHeight());
    }

    /** The chart drawn on white at the given size. */
    public Bitmap getChartBitmap(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        render(canvas, width, height);
        return bitmap;
    }

    private void calcMinMax() {
        if (data == null) return;
        xAxis.calculate(data.range(null), 0);
        axisLeft.calculate(data.range(YAxis.AxisDependency.LEFT));
        axisRight.calculate(data.range(YAxis.AxisDependency.RIGHT));
    }

    private void render(Canvas canvas, float width, float height) {
        if (inDrawListener != null) inDrawListener.onDrawBegin();
        // With no data this stub draws nothing between the two listener calls, whereas
        // MPAndroidChart draws its no-data text in the middle of the view.
        if (data != null) {
            calcMinMax();
            float dp = getResources().getDisplayMetrics().density, text = 10 * dp;
            RectF area = new RectF(extraLeftOffset * dp + 4 * text, 2 * text,
                    width - extraRightOffset * dp - 4 * text, height - 2 * text);
            paint.setPathEffect(null);
            paint.setTextSize(text);
            for (int i = 0; i < axisLeft.getLabelCount(); i++) {
                float f = i / (float) (axisLeft.getLabelCount() - 1), y = area.bottom - f * area.height();
                paint.setColor(Color.LTGRAY);
                canvas.drawLine(area.left, y, area.right, y, paint);
                paint.setColor(Color.DKGRAY);
                paint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(label(axisLeft, f), area.left - text / 2, y + text / 3, paint);
                paint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText(label(axisRight, f), area.right + text / 2, y + text / 3, paint);
            }
            paint.setTextAlign(Paint.Align.CENTER);
            for (int i = 0; i < xAxis.getLabelCount(); i++) {
                float f = i / (float) Math.max(1, xAxis.getLabelCount() - 1), x = area.left + f * area.width();
                paint.setColor(Color.LTGRAY);
                canvas.drawLine(x, area.top, x, area.bottom, paint);
                paint.setColor(Color.DKGRAY);
                canvas.drawText(label(xAxis, f), x, xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM
                        ? area.bottom + 1.5f * text : area.top - text / 2, paint);
            }
            canvas.save();
            canvas.clipRect(area);
            for (LineDataSet set : data.getDataSets()) {
                YAxis axis = set.getAxisDependency() == YAxis.AxisDependency.RIGHT ? axisRight : axisLeft;
                Path path = new Path();
                for (Entry e : set.getEntries()) {
                    float x = area.left + xAxis.fraction(e.getX()) * area.width();
                    float y = area.bottom - axis.fraction(e.getY()) * area.height();
                    if (path.isEmpty()) path.moveTo(x, y);
                    else path.lineTo(x, y);
                    if (e.getData() != null) {
                        paint.setStyle(Paint.Style.FILL);
                        paint.setColor(set.getColor());
                        canvas.drawText(e.getData().toString(), x, y - text / 2, paint);
                    }
                }
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(set.getColor());
                paint.setStrokeWidth(set.getLineWidth() * dp);
                canvas.drawPath(path, paint);
                paint.setStyle(Paint.Style.FILL);
            }
            for (YAxis axis : new YAxis[]{axisLeft, axisRight})
                for (LimitLine line : axis.getLimitLines())
                    line.draw(canvas, paint, area.left, area.right, area.bottom - axis.fraction(line.getLimit()) * area.height(), dp);
            canvas.restore();
            paint.setStrokeWidth(0);
        }
        if (inDrawListener != null) inDrawListener.onDrawEnd();
    }

    private static String label(AxisBase axis, float fraction) {
        return axis.getValueFormatter().getFormattedValue(axis.getAxisMinimum() + fraction * (axis.getAxisMaximum() - axis.getAxisMinimum()));
    }
}

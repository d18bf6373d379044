// Stand-in for com.innovattic.rangeseekbar.RangeSeekBar (not served): a bar from 0 to max with a
// min and a max thumb. Dragging moves the nearer thumb; the listener hears the start, every value
// change (also those set from code) and the end of a drag.
package com.innovattic.rangeseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Maps a value to x by its share of max, held to 0..1, across the width less one thumb radius at
 * each end; a touch turns x back into a value, rounded and held to 0..max, and a drag never moves
 * the min thumb above the max thumb or the max thumb below it.
 */
public class RangeSeekBar extends View {

    public interface SeekBarChangeListener {
        void onStartedSeeking();

        void onStoppedSeeking();

        void onValueChanged(int minThumbValue, int maxThumbValue);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private SeekBarChangeListener listener;
    private int max = 100;
    private int minThumbValue;
    private int maxThumbValue;
    private boolean draggingMax;

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = 10 * getResources().getDisplayMetrics().density;
    }

    public void setSeekBarChangeListener(SeekBarChangeListener listener) {
        this.listener = listener;
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public void setMinThumbValue(int value) {
        minThumbValue = value;
        changed();
    }

    public void setMaxThumbValue(int value) {
        maxThumbValue = value;
        changed();
    }

    public int getMaxThumbValue() {
        return maxThumbValue;
    }

    private void changed() {
        invalidate();
        if (listener != null) listener.onValueChanged(minThumbValue, maxThumbValue);
    }

    private float toX(int value) {
        return radius + (getWidth() - 2 * radius) * (max == 0 ? 0 : Math.max(0, Math.min(1, value / (float) max)));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (3 * radius), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        paint.setStrokeWidth(radius / 3);
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(radius, y, getWidth() - radius, y, paint);
        paint.setColor(Color.rgb(4, 70, 111));
        canvas.drawLine(toX(minThumbValue), y, toX(maxThumbValue), y, paint);
        canvas.drawCircle(toX(minThumbValue), y, radius, paint);
        canvas.drawCircle(toX(maxThumbValue), y, radius, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                draggingMax = Math.abs(event.getX() - toX(maxThumbValue)) < Math.abs(event.getX() - toX(minThumbValue));
                if (listener != null) listener.onStartedSeeking();
                // fall through: the touch point moves the thumb at once
            case MotionEvent.ACTION_MOVE:
                int value = Math.round((event.getX() - radius) / (getWidth() - 2 * radius) * max);
                value = Math.max(0, Math.min(max, value));
                if (draggingMax) maxThumbValue = Math.max(value, minThumbValue);
                else minThumbValue = Math.min(value, maxThumbValue);
                changed();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) listener.onStoppedSeeking();
                return true;
        }
        return super.onTouchEvent(event);
    }
}

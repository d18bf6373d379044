/*
 * Setters store a value and call invalidate, so the next onDraw uses it; onDraw rebuilds the ring
 * from phase on every pass. showValue turns value and max into a share clamped to 0..1 and either
 * sets phase at once or animates it from 0 over one second, redrawing on each animation frame.
 */
package com.garvimex.logger_android.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * A progress ring: a faint full circle, an arc for value / max of it, an optional white inner
 * circle and the share as a whole percent in the middle.
 */
public class CircleDisplay extends View {

    /**
     * Draws both the faint full circle and the arc; onDraw sets its color and alpha again before
     * each use.
     */
    private Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint innerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reset in every onDraw, so no rectangle is allocated while drawing.
     */
    private RectF box = new RectF();

    private boolean drawInnerCircle = true;
    private int color = Color.rgb(192, 255, 140);
    /**
     * The share of the ring drawn now, 0..1; it moves to value / max at once or by animation.
     */
    private float phase = 0f;

    public CircleDisplay(Context context) {
        this(context, null);
    }

    public CircleDisplay(Context context, AttributeSet attrs) {
        super(context, attrs);
        arcPaint.setStyle(Paint.Style.FILL);
        innerPaint.setStyle(Paint.Style.FILL);
        innerPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.BLACK);
        setTextSize(24f);
    }

    /**
     * The size is in sp.
     */
    public void setTextSize(float size) {
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size,
                getResources().getDisplayMetrics()));
        invalidate();
    }

    public void setDrawInnerCircle(boolean drawInnerCircle) {
        this.drawInnerCircle = drawInnerCircle;
        invalidate();
    }

    public void setColor(int color) {
        this.color = color;
        invalidate();
    }

    public void showValue(float value, float max, boolean animated) {
        // A max of 0 gives 0, so value / max is never divided by zero; otherwise the ratio is
        // clamped, e.g. 30 of 40 gives 0.75, 50 of 40 gives 1 and -5 of 40 gives 0.
        float target = max == 0 ? 0f : Math.max(0f, Math.min(1f, value / max));
        if (animated) {
            // The sweep always restarts from 0, not from the phase now shown.
            ValueAnimator animator = ValueAnimator.ofFloat(0f, target);
            animator.setDuration(1000);
            animator.addUpdateListener(a -> {
                phase = (float) a.getAnimatedValue();
                invalidate();
            });
            animator.start();
        } else {
            phase = target;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Half the smaller side, so the circle fits: a 200 x 100 view gives center 100, 50 and
        // radius 50.
        float radius = Math.min(cx, cy);
        box.set(cx - radius, cy - radius, cx + radius, cy + radius);

        arcPaint.setColor(color);
        // Alpha 50 of 255 makes the full circle faint; it goes back to 255 because the arc shares
        // this paint.
        arcPaint.setAlpha(50);
        canvas.drawCircle(cx, cy, radius, arcPaint);
        arcPaint.setAlpha(255);
        // Android angles run clockwise from 3 o'clock, so 270 starts at the top; useCenter fills a
        // wedge, e.g. phase 0.25 sweeps 90 degrees to 3 o'clock.
        canvas.drawArc(box, 270f, 360f * phase, true, arcPaint);

        if (drawInnerCircle) {
            // A white disc of half the radius covers the wedge's center, leaving a ring.
            canvas.drawCircle(cx, cy, radius * 0.5f, innerPaint);
        }

        // Rounded to a whole percent, e.g. phase 0.756 shows "76 %".
        String text = Math.round(phase * 100) + " %";
        // ascent is negative, so subtracting half of descent + ascent moves the baseline down
        // until the text is centered on cy.
        canvas.drawText(text, cx, cy - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
    }
}

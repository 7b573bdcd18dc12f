/*
 * Draws a progress ring. A full light-grey oval is the track, and a green arc with round caps
 * starts at the top and sweeps clockwise 3.6 degrees per percent. Both setters store the value and
 * redraw. The animated one moves the public progress field through ObjectAnimator over 500 ms.
 */
package com.eldaren.syderio.ui.syderio.component;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring filled clockwise from the top to a percentage (0..100): a light track and a coloured arc.
 */
public class CircleProgressBar extends View {
    public float progress;
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The stroke is 4 dp converted to pixels, for example 12 px at density 3. Both paints
        // share it, so the inset taken from the arc paint in onDraw fits the track as well.
        float stroke = 4 * getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setColor(0xFFE0E0E0);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(stroke);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setColor(0xFF2E7D32);
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    // Animates from the current percentage to the new one; the animator calls setProgress.
    public void setProgressWithAnimation(float progress) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "progress", this.progress, progress);
        animator.setDuration(500);
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A stroke is centred on its path, so the oval is pulled in by half the stroke width. This
        // keeps the whole ring inside the padding instead of clipping its outer half.
        float inset = arcPaint.getStrokeWidth() / 2;
        bounds.set(getPaddingLeft() + inset, getPaddingTop() + inset,
                getWidth() - getPaddingRight() - inset, getHeight() - getPaddingBottom() - inset);
        canvas.drawOval(bounds, trackPaint);
        // The arc starts at -90 degrees, which is 12 o'clock. A progress of 25 gives a 90-degree
        // sweep that ends at 3 o'clock.
        canvas.drawArc(bounds, -90, 360 * progress / 100, false, arcPaint);
    }
}

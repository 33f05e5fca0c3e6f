/*
 * Draws a View whose look follows a Status. While Loading, onDraw paints a 270-degree arc, moves
 * its start by 10 degrees and asks for the next frame, so it spins without an animator. Once
 * setStatus moves to a result, animateSuccess or animateFail runs a 400 ms animation that grows a
 * circle from the top, and the tick or cross appears only when that circle is full. setStatus must
 * come first, because both animate methods run the same animation and only the status picks the
 * mark.
 */
package com.sdk.app.tool.view.loading;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Circular progress of the loading overlay: a turning arc while loading, then a circle drawn with
 * a tick (success) or a cross (failure).
 */
public class QfqStyleProgress extends View {

    public enum Status {
        Loading, LoadSuccess, LoadFail
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private Status status = Status.Loading;
    private float startAngle;
    // 0..1 share of the result mark drawn so far
    private float markProgress;
    private ValueAnimator animator;

    public QfqStyleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(Color.WHITE);
        // The stroke is 4 dp wide; at a density of 3 that is 12 px.
        paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
        invalidate();
    }

    public void animateSuccess() {
        animateMark();
    }

    public void animateFail() {
        animateMark();
    }

    private void animateMark() {
        // Cancelling any running animation first keeps two animators from writing markProgress at
        // once.
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(0f, 1f).setDuration(400);
        animator.addUpdateListener(a -> {
            markProgress = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the animator so that it no longer invalidates a view that has left the window.
        if (animator != null) {
            animator.cancel();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = paint.getStrokeWidth();
        // The oval is inset by the stroke width on every side so the stroke stays inside the view;
        // a 100 px view with a 12 px stroke gives an oval from 12 to 88.
        oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
        if (status == Status.Loading) {
            canvas.drawArc(oval, startAngle, 270, false, paint);
            // The modulo keeps the angle below 360, so 350 wraps to 0.
            startAngle = (startAngle + 10) % 360;
            postInvalidateOnAnimation();
            return;
        }
        // The sweep starts at -90, the top, and runs clockwise; a markProgress of 0.5 draws a half
        // circle.
        canvas.drawArc(oval, -90, 360 * markProgress, false, paint);
        float w = getWidth();
        float h = getHeight();
        Path mark = new Path();
        if (status == Status.LoadSuccess) {
            mark.moveTo(w * 0.28f, h * 0.52f);
            mark.lineTo(w * 0.45f, h * 0.68f);
            mark.lineTo(w * 0.73f, h * 0.36f);
        } else {
            mark.moveTo(w * 0.34f, h * 0.34f);
            mark.lineTo(w * 0.66f, h * 0.66f);
            mark.moveTo(w * 0.66f, h * 0.34f);
            mark.lineTo(w * 0.34f, h * 0.66f);
        }
        // markProgress starts at 0, so a result status set without an animate call shows no mark;
        // otherwise the mark appears whole at the end.
        if (markProgress >= 1f) {
            canvas.drawPath(mark, paint);
        }
    }
}

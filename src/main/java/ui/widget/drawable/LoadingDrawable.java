/*
 * Spins a decoded bitmap around the center of its bounds with self-scheduled frames. start queues
 * run, and run advances the angle, invalidates and queues itself again while running is true. draw
 * rotates the canvas before drawing the bitmap. Scheduling goes through the drawable's Callback,
 * so it turns only while a view hosts it.
 */
package ui.widget.drawable;

import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;

/**
 * The loading spinner of the web pages: the image of a drawable resource, turning once a second
 * while started.
 */
public class LoadingDrawable extends BitmapDrawable implements Animatable, Runnable {

    private static final long FRAME_MS = 40;
    /**
     * 360 × 40 / 1000 = 14.4 degrees per 40 ms frame, which is 25 frames and one full turn each
     * second.
     */
    private static final float DEGREES_PER_FRAME = 360f * FRAME_MS / 1000f;

    private boolean running;
    private float degrees;

    public LoadingDrawable(Resources res, int resId) {
        super(res, BitmapFactory.decodeResource(res, resId));
    }

    @Override
    public void draw(Canvas canvas) {
        // The rotation is undone after drawing, so later drawing on the same canvas is not turned.
        int save = canvas.save();
        canvas.rotate(degrees, getBounds().exactCenterX(), getBounds().exactCenterY());
        super.draw(canvas);
        canvas.restoreToCount(save);
    }

    @Override
    public void start() {
        // The running flag stops a second start from queuing a second chain of frames that would
        // double the speed.
        if (!running) {
            running = true;
            scheduleSelf(this, SystemClock.uptimeMillis() + FRAME_MS);
        }
    }

    @Override
    public void stop() {
        running = false;
        unscheduleSelf(this);
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public void run() {
        // The modulo keeps the angle between 0 and 360 so the float does not grow without bound.
        degrees = (degrees + DEGREES_PER_FRAME) % 360f;
        invalidateSelf();
        // A frame already running when stop is called does not queue another, so the spin ends
        // after at most one more frame.
        if (running) {
            scheduleSelf(this, SystemClock.uptimeMillis() + FRAME_MS);
        }
    }
}

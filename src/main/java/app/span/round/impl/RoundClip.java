package app.span.round.impl;

import android.graphics.Canvas;

/**
 * Clips a view to rounded corners. The host view calls onLayout on each layout, and beginDraw and
 * drawContent around the drawing of each frame.
 */
public interface RoundClip {
    void setRadius(float radius);

    void onLayout(int left, int top, int right, int bottom);

    void beginDraw(Canvas canvas);

    void drawContent(Canvas canvas);
}

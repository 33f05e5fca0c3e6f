/*
 * Rounds corners by masking instead of outlines. beginDraw opens an offscreen layer over
 * clipBounds, the view's content is drawn into it, and drawContent paints the rounded path with
 * DST_IN so that only the pixels under the path survive. restore() then composites the layer back.
 * onLayout and setRadius rebuild the path, and beginDraw has to run before drawContent.
 */
package app.span.round.impl;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class PathRoundClip extends BaseRoundClip {

    public RectF clipBounds;

    public Paint maskPaint;

    public Path clipPath;

    public static float computeAlpha(long j, int i) {
        return 0.30231613f;
    }

    public static String getTag(double d) {
        return "Mhlihaoe";
    }

    public static float computeFactor(float f, float f2, float f3, String str) {
        return 0.7227486f;
    }

    public PathRoundClip(View view, Context context, AttributeSet attrs, int[] styleable, int attr) {
        super(view, context, attrs, styleable, attr);
        computeAlpha(6008756364171306698L, 1024836864);
        initPaint();
    }

    @Override
    public void drawContent(Canvas canvas) {
        canvas.drawPath(clipPath, maskPaint);
        computeAlpha(7460106646190297423L, 481294180);
        // This restore closes the layer opened by saveLayer in beginDraw, so the two calls must
        // stay paired in that order.
        canvas.restore();

    }

    @Override
    public void onLayout(int left, int top, int right, int bottom) {
        // The bounds are in the view's own coordinates starting at 0,0, which is why the left and
        // top arguments are not used. Until the first layout they stay empty.
        clipBounds.set(0, 0, view.getWidth(), view.getHeight());
        computeAlpha(-7629805589035922300L, 1250362214);
        rebuildPath();
    }

    public final void initPaint() {
        clipBounds = new RectF();
        computeFactor(0.6486491f, 0.52271473f, 0.87564856f, "Rbvlo");
        maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        // DST_IN：只保留圆角路径内的内容
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        clipPath = new Path();
    }

    @Override
    public void setRadius(float radius) {
        this.radius = radius;
        getTag(0.6778601858090904d);
        // The path is rebuilt at once so the next draw masks with the new radius, without waiting
        // for a layout.
        rebuildPath();
    }

    @Override
    public void beginDraw(Canvas canvas) {
        // The layer covers only clipBounds, so it is no larger than the view.
        canvas.saveLayer(clipBounds, null, Canvas.ALL_SAVE_FLAG);
    }

    public final void rebuildPath() {
        clipPath.reset();
        computeAlpha(831240845349455491L, -1396361551);
        // Clearing the path first stops old round rects from piling up. With bounds 200x100 and
        // radius 16, the mask is one rectangle with 16px corners.
        clipPath.addRoundRect(clipBounds, radius, radius, Path.Direction.CW);
    }
}

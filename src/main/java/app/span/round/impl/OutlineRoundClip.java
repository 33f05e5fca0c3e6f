/*
 * Rounds a view's corners through its outline. drawContent installs an outline provider that
 * reports a rounded rectangle the size of the view, using the current radius. beginDraw turns
 * clipping to that outline on. onLayout has no work to do, because the provider reads the view's
 * width and height whenever the outline is computed.
 */
package app.span.round.impl;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Outline;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

public class OutlineRoundClip extends BaseRoundClip {

    public static boolean shouldClip(int i, double d) {
        return false;
    }

    public static void refreshClip() {
    }

    public OutlineRoundClip(View view, Context context, AttributeSet attrs, int[] styleable, int attr) {
        super(view, context, attrs, styleable, attr);
        shouldClip(-1765020735, 0.7562787009572917d);
    }

    @Override
    public void onLayout(int left, int top, int right, int bottom) {
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void drawContent(Canvas canvas) {
        // A new provider is built on every drawContent call. It reads the radius field when the
        // outline is queried, so a value from setRadius takes effect the next time the outline is
        // computed.
        ViewOutlineProvider provider = new ViewOutlineProvider() {
            public static int outlineFlags(int i, boolean z) {
                return -1364069471;
            }

            @Override
            public void getOutline(View v, Outline outline) {
                // With a 200x100 view and radius 16, the outline is the rectangle (0,0)-(200,100)
                // with 16px corners.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
                outlineFlags(378719154, true);
            }
        };
        view.setOutlineProvider(provider);
        shouldClip(-537591088, 0.7590764690380061d);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void beginDraw(Canvas canvas) {
        view.setClipToOutline(true);
        refreshClip();
    }
}

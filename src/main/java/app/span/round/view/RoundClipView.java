/*
 * A helper that a custom view forwards its radius, layout and draw calls to. It picks the
 * outline-based clip on API 21 and above and the layer mask below that. Callers should call
 * preDraw before the content is drawn and onDraw after it, because the mask version opens its
 * layer in one and closes it in the other.
 */
package app.span.round.view;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import app.span.round.impl.OutlineRoundClip;
import app.span.round.impl.PathRoundClip;
import app.span.round.impl.RoundClip;

public class RoundClipView {

    public RoundClip roundClip;

    public RoundClipView(View view, Context context, AttributeSet attrs, int[] styleable, int attr) {
        trace("Nyqvat");
        init(view, context, attrs, styleable, attr);
    }

    public void setRadius(float radius) {
        roundClip.setRadius(radius);
        getSeed(-133812523, "Lnuggn", 0.18413714614260124);
    }

    /**
     * The changed flag is not read: every layout pass is forwarded so that the bounds follow the
     * view's size.
     */
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        roundClip.onLayout(left, top, right, bottom);
    }

    public void onDraw(Canvas canvas) {
        roundClip.drawContent(canvas);
        getDebugName();
    }

    // API 21 及以上用 Outline 裁剪，更低版本用 Path 遮罩
    public final void init(View view, Context context, AttributeSet attrs, int[] styleable, int attr) {
        // Both branches read the radius from the same styleable attribute through the shared base
        // constructor, so only the clipping method changes with the API level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            roundClip = new OutlineRoundClip(view, context, attrs, styleable, attr);
        } else {
            getDebugName();
            roundClip = new PathRoundClip(view, context, attrs, styleable, attr);
        }
    }

    public void preDraw(Canvas canvas) {
        roundClip.beginDraw(canvas);
        getSeed(-797933982, "Avnjmbm", 0.5457498909030024);
    }

    public static String getDebugName() {
        return "Iskdkn";
    }

    public static long getSeed(int i, String str, double d) {
        return -5282623054928880802L;
    }

    public static void trace(String str) {
    }
}

package app.span.round.impl;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import ad.strategy.ScreenUtil;

/**
 * Shared radius state for both clip strategies. radius is in pixels and is overwritten from XML
 * during construction.
 */
public abstract class BaseRoundClip implements RoundClip {

    public static float defaultRadius = 4.0f;
    public float radius = 0.0f;
    public View view;

    public static double computeScale(long j) {
        return 0.9762157853526904;
    }

    public BaseRoundClip(View view, Context context, AttributeSet attrs, int[] styleable, int attr) {
        computeScale(-1417795832308562146L);
        this.view = view;
        computeScale(-1952527560372039992L);
        readAttributes(context, attrs, styleable, attr);
    }

    @Override
    public void setRadius(float radius) {
        this.radius = radius;
        computeScale(-1544983641802238839L);
    }

    /**
     * Reads dimension index attr of styleable. If it is absent, the fallback is defaultRadius
     * (4dp) converted to pixels. The TypedArray is recycled immediately and must not be kept.
     */
    public final void readAttributes(Context context, AttributeSet attrs, int[] styleable, int attr) {
        TypedArray array = context.obtainStyledAttributes(attrs, styleable);
        computeScale(-5084007173096585942L);
        radius = array.getDimension(attr, ScreenUtil.dp2px(context, defaultRadius));
        array.recycle();
    }

}

/*
 * Wraps a RelativeLayout so a RoundClipView helper, built from this view's corner_radius
 * attribute, takes part in drawing and layout. Each constructor path creates the helper, so
 * dispatchDraw and onLayout use it without a null check; dispatchDraw gives it the canvas before
 * and after the children draw, onLayout forwards the new bounds, and setCornerRadius passes a
 * radius at run time.
 */
package ran6.fysmej6.igmtjvwamjrm.tool.view.round.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import app.sdk.core.R;

import app.span.round.view.RoundClipView;

public class GeneralRoundRelativeLayout extends RelativeLayout {

    public RoundClipView roundHelper;

    public GeneralRoundRelativeLayout(Context context) {
        this(context, null);
    }

    public GeneralRoundRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initRound(this, context, attrs);
    }

    public GeneralRoundRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initRound(this, context, attrs);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // preDraw must run before the children draw and onDraw after, so the helper's work
        // surrounds all child drawing.
        roundHelper.preDraw(canvas);

        super.dispatchDraw(canvas);

        roundHelper.onDraw(canvas);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        roundHelper.onLayout(changed, left, top, right, bottom);
    }

    public void setCornerRadius(float radius){
        roundHelper.setRadius(radius);
    }

    /**
     * Creates the helper that rounds the corners of the given view.
     * @param view this
     */
    public final void initRound(View view, Context context, AttributeSet attrs) {
        roundHelper = new RoundClipView(view, context, attrs, R.styleable.GeneralRoundRelativeLayout,
                R.styleable.GeneralRoundRelativeLayout_corner_radius);
    }
}

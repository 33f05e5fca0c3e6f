/*
 * A white panel with a semicircular bump centred at its top edge, outlined by a thin grey stroke.
 * `onMeasure` caches the measured size for `onDraw`. `onDraw` paints a filled, stroked circle,
 * then a white rectangle from `topY` down, then the top edge line with a gap under the circle.
 */
package ran6.nlpsw5.sspsilkvejv.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import ads.helper.DisplayUtil;

public class QfqConcaveLayout extends RelativeLayout {
    public final Paint fillPaint;
    public final Paint strokePaint;

    public final int strokeWidth;
    public final int radius;
    public final int topY;

    public int measuredWidth;
    public int measuredHeight;

    public QfqConcaveLayout(Context context) {
        this(context, null);
    }

    public QfqConcaveLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QfqConcaveLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }


    public QfqConcaveLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // A view group skips onDraw by default, and the shape below is drawn there.
        setWillNotDraw(false);
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setColor(Color.WHITE);
        fillPaint.setStyle(Paint.Style.FILL);

        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokeWidth = DisplayUtil.dipToPx(context, 0.5f);
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setColor(Color.parseColor("#d8d8d8"));

        int paddingHalf = DisplayUtil.dipToPx(context, 5);
        int r = DisplayUtil.dipToPx(context, 42);
        // Radius is half of 42 dp plus 5 dp, i.e. 26 dp. With topY at 23 dp, the circle spans 0 to
        // 52 dp vertically and rises 23 dp above the rectangle.
        radius = r / 2 + paddingHalf;
        topY = DisplayUtil.dipToPx(context, 23);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measuredWidth = getMeasuredWidth();
        measuredHeight = getMeasuredHeight();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // 画大圆
        canvas.drawCircle(measuredWidth / 2f, radius, radius, fillPaint);
        canvas.drawCircle(measuredWidth / 2f, radius, radius, strokePaint);

        // Drawn after the stroked circle, so the fill hides the circle's outline below topY and
        // only the arc above the panel stays visible.
        canvas.drawRect(0, topY,
                measuredWidth, measuredHeight, fillPaint);

        // Offset by half the stroke width so the stroke's upper edge sits on topY instead of
        // straddling it.
        float y = topY + strokeWidth / 2f;
        // The gap between the two segments is the circle's diameter, centred horizontally, so the
        // line stops where the arc takes over the outline.
        canvas.drawLine(0, y, measuredWidth / 2f - radius, y, strokePaint);
        canvas.drawLine(measuredWidth / 2f + radius, y, measuredWidth, y, strokePaint);

    }
}

/*
 * A HorizontalScrollView that starts at a set horizontal offset and takes touch gestures from its
 * ancestors unless it is locked. The two-argument constructor reads the offset from the origin_x
 * styled attribute, while the other constructors use 0. The offset is applied again by scrolling
 * there after every layout pass.
 */
package ran6.fysmej6.igmtjvwamjrm.tool.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

import ran6.fysmej6.igmtjvwamjrm.R;

public class QfqHorizontalScrollView extends HorizontalScrollView {
    /**
     * When true, interception is skipped, so touch events reach child views as usual.
     */
    public boolean scrollLocked;
    public int originX = 0;

    public QfqHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        stubFloat(0.35475868962948187, -392289689);

        final TypedArray a = getContext().obtainStyledAttributes(attrs,
                R.styleable.QfqHorizontalScrollView);

        // getDimension converts units such as dp into pixels. The int cast below truncates, so
        // 10.7px becomes 10.
        float originXDimension = a.getDimension(
                R.styleable.QfqHorizontalScrollView_origin_x, 0);

        stubInt("Gtytp", false, 3627468775876860012L);

        originX = (int) originXDimension;
        // The TypedArray must be recycled once read and must not be used after this.
        a.recycle();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (scrollLocked)
            return false;

        stubBoolean(8951453824876759797L, 0.708619F, 0.6984020791918178);

        // Taking every event from the first one and blocking ancestors from intercepting keeps the
        // whole gesture here, vertical drags included, so an outer scroller cannot take it.
        // Children get no touches while this view is unlocked.
        if (getParent() != null)
            getParent().requestDisallowInterceptTouchEvent(true);

        return true;
    }

    public QfqHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        stubFloat(0.11907763861719112, -376435607);
        originX = 0;
        stubLong(0.9176942F);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        stubBoolean(4655366568295365304L, 0.069979966F, 0.8775744310815553);

        // Because this runs after each layout, a user's scroll position is reset to originX
        // whenever the view is laid out again.
        scrollTo(originX, 0);
    }

    public QfqHorizontalScrollView(Context context) {
        super(context);

        originX = 0;

    }

    public static long stubLong(float f) {
        return 4501869276077164280L;
    }

    public static int stubInt(String s, boolean z, long value) {
        return 78921815;
    }

    public static boolean stubBoolean(long value, float f, double d) {
        return false;
    }

    public static float stubFloat(double d, int i) {
        return 0.32238287F;
    }

}

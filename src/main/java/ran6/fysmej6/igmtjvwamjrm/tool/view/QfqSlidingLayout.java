/*
 * Lets the user drag the parent view group sideways by touch, then animates it either out of sight
 * or back to its resting place. onInterceptTouchEvent records where a gesture starts and takes
 * over the stream once the finger moves mostly horizontally. onTouchEvent then scrolls the parent
 * on each move and, on release, picks one of three slide methods from the tracked velocity and the
 * scroll offset. Those methods start the Scroller, and computeScroll copies its position to the
 * parent frame by frame, calling the SlidingListener once an outward slide ends. The parent and
 * width are read in onLayout, so touches and slides need a prior layout.
 */
package ran6.fysmej6.igmtjvwamjrm.tool.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Scroller;

public class QfqSlidingLayout extends RelativeLayout {

    public Scroller mScroller;

    /**
     * Raw X of the previous event, used to turn each move into an incremental scroll step.
     */
    public int mLastX;
    /**
     * Raw coordinates of the gesture's ACTION_DOWN, set in onInterceptTouchEvent and read by
     * onTouchEvent for the slop test and the start-position limit.
     */
    public int mDownX;
    public int mDownY;

    public int mTouchSlop;

    public int mViewWidth;
    public ViewGroup mParentView;

    /**
     * True after a slide out starts and false after a slide back; computeScroll notifies the
     * listener only while it is true.
     */
    public boolean mOpen;
    /**
     * Set once a move passes the slop horizontally while staying within it vertically, and kept
     * until release or cancel, so later moves keep scrolling even if they drift vertically.
     */
    public boolean mDragging;

    public QfqSlidingLayout(Context context) {
        this(context, null);
    }

    public QfqSlidingLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QfqSlidingLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initScroller(context);

    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // computeScrollOffset advances the animation and postInvalidate schedules another
        // computeScroll, so this repeats frame by frame until the scroller is done.
        if (mScroller.computeScrollOffset()) {
            mParentView.scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            postInvalidate();

            if (mScroller.isFinished()) {
                if (mListener != null && mOpen) {
                    mListener.onSlidingFinished();
                }
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // mLastX starts at the down point, so the first handled move scrolls by the whole
                // distance since touch down.
                mDownX = mLastX = (int) ev.getRawX();
                mDownY = (int) ev.getRawY();
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // Gestures that start at a raw X above 800 are never intercepted, and onTouchEvent
                // ignores them as well.
                if (mDownX <= 800) {
                    int deltaX = (int) ev.getRawX() - mDownX;
                    int deltaY = (int) ev.getRawY() - mDownY;
                    // Take over only for a horizontal move past the slop while vertical travel
                    // stays within it, so children keep taps and vertical scrolls.
                    if (Math.abs(deltaX) > mTouchSlop && Math.abs(deltaY) < mTouchSlop) {
                        return true;
                    }
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                break;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // The parent is what gets scrolled, and the width sets both the slide-out distance and the
        // half-width threshold; both refresh only when the bounds change.
        if (changed) {
            mParentView = (ViewGroup) getParent();
            mViewWidth = getWidth();
            String widthText = "viewWidth:" + mViewWidth;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if(mDownX > 800){
            return super.onTouchEvent(event);
        }
        // Every handled event, including the down, goes to the tracker so a velocity is available
        // on release.
        trackVelocity(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                mPointerId = event.getPointerId(0);
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                int currentX = (int) event.getRawX();

                // Positive when the finger moves left; moving from 500 to 520 gives -20, and
                // scrollBy(-20) shifts the parent's content 20 pixels right with the finger.
                int deltaX = mLastX - currentX;
                mLastX = currentX;

                if (Math.abs(currentX - mDownX) > mTouchSlop &&
                        Math.abs((int) event.getRawY() - mDownY) < mTouchSlop) {
                    mDragging = true;
                }
                int diff = currentX - mDownX;
                // Leftward moves still apply while the finger stays right of the down point, so
                // the user can drag back, but not past the start.
                if (diff >= 0 && mDragging) {
                    // velocity in pixels per second, capped at the maximum fling velocity
                    mVelocityTracker.computeCurrentVelocity(1000, mMaxFlingVelocity);
                    mParentView.scrollBy(deltaX, 0);
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                mDragging = false;
                // The sign keeps the direction, so only a fast rightward release counts as a fling.
                // The value comes from the velocity computed at the last dragging move.
                mXVelocity = (int) mVelocityTracker.getXVelocity(mPointerId);

                // With a width of 1080, a release between -300 and 300 px/s slides out only if the
                // parent is scrolled to -540 or further; any release below -300 returns to zero.
                if (mXVelocity > 300) {
                    // fling quickly
                    slideOutFast();
                } else if (mXVelocity >= -300 && mParentView.getScrollX() <= -mViewWidth / 2) {
                    // slide out with animation
                    slideOutAnimated();
                } else {
                    // slide back to original place
                    slideBackToZero();
                }
                resetVelocityTracker();
                break;
            }
            // A cancelled gesture always returns to the resting place.
            case MotionEvent.ACTION_CANCEL: {
                mDragging = false;
                slideBackToZero();
                resetVelocityTracker();
                break;
            }
            default:
                break;
        }
        // Returning true consumes the stream, so later moves and the release arrive here.
        return true;
    }

    public int mXVelocity;
    public VelocityTracker mVelocityTracker;
    public int mPointerId;

    /**
     * Slides the parent out with a short fixed duration after a fling.
     */
    public final void slideOutFast() {
        // Width 1080 and scroll -300 give dx 780, so the scroller moves from -300 by -779 and ends
        // at -1079, one pixel short of the full width.
        int dx = mViewWidth + mParentView.getScrollX();

        if (mScroller != null) {
            mScroller.startScroll(mParentView.getScrollX(), 0, -dx + 1, 0, 200);
            postInvalidate();
        }
        mOpen = true;
    }

    public final void slideOutAnimated() {
        int dx = mViewWidth + mParentView.getScrollX();

        if (mScroller != null) {
            // Same end point as slideOutFast, but the duration in milliseconds equals the
            // remaining distance, e.g. 780 ms for 780 pixels.
            mScroller.startScroll(mParentView.getScrollX(), 0, -dx + 1, 0, Math.abs(dx));
            postInvalidate();
        }
        mOpen = true;
    }

    public final void slideBackToZero() {
        // Scrolls from the current offset back to 0 at one millisecond per pixel; from -300 it
        // moves +300 over 300 ms.
        int dx = mParentView.getScrollX();

        if (mScroller != null) {
            mScroller.startScroll(mParentView.getScrollX(), 0, -dx, 0, Math.abs(dx));
            postInvalidate();
        }

        mOpen = false;
    }

    /**
     * Releases the tracker after each gesture; trackVelocity obtains a new one on the next event.
     */
    public final void resetVelocityTracker() {
        if (mVelocityTracker != null) {
            mVelocityTracker.clear();
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }

    public int mMaxFlingVelocity;

    public final void trackVelocity(MotionEvent event) {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
    }

    /**
     * Reads the touch slop and the maximum fling velocity scaled for this device; the fling cap
     * limits the velocity computed during drags.
     */
    public final void initScroller(Context context) {
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
        mScroller = new Scroller(context);
        final ViewConfiguration conf = ViewConfiguration.get(context);
        mMaxFlingVelocity = conf.getMaximumFlingVelocity();
    }

    public interface SlidingListener {
        void onSlidingFinished();
    }

    public void setOnSlidingListener(SlidingListener listener) {
        mListener = listener;
    }

    /**
     * Receives onSlidingFinished after an outward slide ends; it may be null, which computeScroll
     * checks.
     */
    public SlidingListener mListener;
}

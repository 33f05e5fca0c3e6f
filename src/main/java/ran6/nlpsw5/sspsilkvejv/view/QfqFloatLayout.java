/*
 * Makes a view drift diagonally within a rectangle, which defaults to the parent's visible area.
 * Each leg animates X from the current position to the left or right edge of the range. Y is
 * derived from the horizontal offset divided by tan(angle), and the vertical direction bounces
 * when the view reaches the bottom or the top. Legs chain from onAnimationEnd until stopMoving
 * sets paused. startMoving waits one layout pass when the range is still unknown. The
 * setVisibility override starts or stops motion, and a bound Lifecycle pauses it on ON_STOP and
 * resumes it on ON_RESUME.
 */
package ran6.nlpsw5.sspsilkvejv.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleObserver;

import java.util.Random;

/**
 * description：浮动视图
 */
public class QfqFloatLayout extends FrameLayout {

    /**
     * Degrees; re-randomized to 30..69 on each leg. A larger angle gives a flatter path: at 60°,
     * 100px horizontally moves about 58px vertically.
     */
    public int angle;
    /**
     * Time for a leg spanning the whole usable width (range right minus view width); shorter legs
     * get proportionally less.
     */
    public long duration;

    public boolean movingLeft;
    /**
     * True means the view is moving upward after touching the bottom.
     */
    public boolean reachedBottom;
    /**
     * Blocks re-entry into startMoving; it is cleared only when a leg ends while paused.
     */
    public boolean moving;
    /**
     * Set by stopMoving so the end listener stops chaining legs.
     */
    public boolean paused;

    /**
     * Empty until setMovingRange is called or the first reveal copies the parent's visible rect.
     */
    public final Rect movingRange;
    public final Random random = new Random();

    public int startX, endX;
    public int startY;

    public ValueAnimator animator;
    /**
     * Kept so rebinding can remove the previous observer.
     */
    public LifecycleObserver lifecycleObserver;

    public QfqFloatLayout(@NonNull Context context) {
        this(context, null);
    }

    public QfqFloatLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QfqFloatLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public QfqFloatLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        angle = 60;
        duration = 5000L;
        movingRange = new Rect();
        setTranslationZ(10.0F);
    }

    public void startMoving(boolean hidden) {
        if (moving) {
            return;
        }
        moving = true;
        paused = false;
        if (hidden) {
            // This goes through the override below, which sets paused; reveal's
            // setVisibility(VISIBLE) clears it again before the first leg.
            setVisibility(INVISIBLE);
        }
        if (movingRange.isEmpty()) {
            // Waits for layout because the range and the view size come from measured views; the
            // listener removes itself so it fires once.
            getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    reveal(hidden);
                }
            });
        } else {
            reveal(hidden);
        }
    }

    /**
     * 设置最大漂浮动画时长，无论距离多远，一次漂浮动画必须在此时长内完成
     *
     * @param duration 时长，单位毫秒
     */
    public void setMaxDuration(long duration) {
        // Applies from the next leg on.
        this.duration = duration;
    }

    /**
     * 设定漂浮区域范围，如果不设置，默认是 Parent 范围内
     *
     * @param rect 矩形区域
     */
    public void setMovingRange(Rect rect) {
        // A null or empty rect is ignored, leaving the parent fallback in place.
        if (rect != null && !rect.isEmpty()) {
            movingRange.set(rect);
        }
    }

    public void resumeMoving() {
        if (animator != null && animator.isPaused()) {
            animator.resume();
        }
    }

    public void pauseMoving() {
        if (animator != null && !animator.isPaused()) {
            animator.pause();
        }
    }

    public void stopMoving() {
        paused = true;
        if (animator != null) {
            // Cancel fires onAnimationEnd, which sees paused and clears moving so startMoving can
            // run again.
            animator.cancel();
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility != VISIBLE) {
            stopMoving();
        } else {
            paused = false;
            // startMoving returns at once while moving is true, so the call made from reveal does
            // not recurse; an outside VISIBLE while idle restarts at a random position.
            startMoving(true);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopMoving();
    }

    public void bindLifecycle(Lifecycle lifecycle) {
        if (lifecycle != null) {
            // Removal uses the lifecycle passed in, so rebinding to the same lifecycle replaces
            // the observer rather than adding a second one.
            if (lifecycleObserver != null) {
                lifecycle.removeObserver(lifecycleObserver);
                lifecycleObserver = null;
            }
            lifecycleObserver = (LifecycleEventObserver) (source, event) -> {
                if (Lifecycle.Event.ON_RESUME == event) {
                    resumeMoving();
                } else if (Lifecycle.Event.ON_STOP == event) {
                    pauseMoving();
                }
            };
            lifecycle.addObserver(lifecycleObserver);
        }
    }

    public final void reveal(boolean hidden) {
        ensureMovingRange();
        if (hidden) {
            setRandomPosition();
        }
        setVisibility(VISIBLE);
        startAnimation();
    }

    public final void ensureMovingRange() {
        if (movingRange.isEmpty()) {
            // The parent's visible rect is in the parent's own coordinates, matching the setX/setY
            // values used here.
            ViewGroup parent = (ViewGroup) getParent();
            parent.getLocalVisibleRect(movingRange);
        }
    }

    public final void updateDirection() {
        int width = getWidth();
        float startX = getX();
        // The direction flips only at an edge and is otherwise kept. Example: range right 1000 and
        // width 200 at x = 800 set movingLeft, so endX becomes range left.
        if (startX == 0) {
            movingLeft = false;
        }
        if (startX == movingRange.right - width) {
            movingLeft = true;
        }
        this.startX = (int) startX;
        if (movingLeft) {
            this.endX = movingRange.left;
        } else {
            this.endX = movingRange.right - width;
        }
    }

    private void updatePosition(final int distance, ValueAnimator valueAnimator) {
        int x = (int) valueAnimator.getAnimatedValue();
        setX(x);
        int offset;
        if (movingLeft) {
            // With range left 0, distance equals startX, so this is the distance travelled: startX
            // 800 at x = 500 gives offset 300.
            offset = distance - x;
        } else {
            offset = x - startX;
        }
        int y;
        if (reachedBottom) {
            // At 45°, an offset of 300 moves Y by 300px from startY.
            y = (int) (startY - offset / Math.tan(Math.toRadians(angle)));
        } else {
            y = (int) (startY + offset / Math.tan(Math.toRadians(angle)));
        }
        setY(y);
        if (!reachedBottom && y >= movingRange.bottom - getHeight()) {
            reachedBottom = true;
            // Cancelling ends this leg; the end listener starts a new one from the current point
            // with the flipped vertical direction.
            animator.cancel();
        }
        if (reachedBottom && y <= 0) {
            reachedBottom = false;
            animator.cancel();
        }
    }

    public final void setRandomPosition() {
        int width = getWidth();
        int height = getHeight();
        int maxX = movingRange.right - width;
        int maxY = movingRange.bottom - height;
        if (maxX > 0) {
            // nextInt needs a positive bound, hence the guards; an axis where the view does not
            // fit keeps its position.
            int x = movingRange.left + random.nextInt(maxX);
            setX(x);
        }
        if (maxY > 0) {
            int y = movingRange.top + random.nextInt(maxY);
            setY(y);
        }
    }

    public final void startAnimation() {
        // If the view does not fit inside the range on both axes, no leg starts and moving stays
        // true.
        if (movingRange.width() > getWidth() && movingRange.height() > getHeight()) {
            if (animator != null) {
                // Listeners are removed before cancel so cancelling the old leg does not run its
                // end listener and start another leg.
                animator.removeAllListeners();
                if (animator.isRunning()) {
                    animator.cancel();
                }
                animator = null;
            }
            startY = (int) getY();
            angle = random.nextInt(40) + 30;
            updateDirection();
            // ofInt with no target works as a plain int ValueAnimator whose values the update
            // listener applies.
            animator = ObjectAnimator.ofInt(startX, endX);
            int distance = Math.abs(startX - endX);
            // 动画时长和距离成正比
            long actualDuration = (long) (((distance * 1.0f) / (movingRange.right - getWidth())) * duration);
            animator.setDuration(actualDuration);
            animator.addUpdateListener(animation -> updatePosition(distance, animation));
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    if (paused) {
                        moving = false;
                    } else {
                        startAnimation();
                    }
                }
            });
            animator.start();
        }
    }

}

/*
 * Makes an image view that the user can drag around the screen; it pauses the view's animated
 * drawable while dragging and resumes it when the touch ends. Each touch event measures
 * raw-coordinate movement from the last recorded touch point and clamps the resulting position to
 * the screen size read at construction. The view only moves once the movement exceeds 20 pixels on
 * an axis. On release it snaps to the nearer left or right edge, and a touch that never moved
 * counts as a click. The last touch point and the moved flag carry state between events, so a
 * gesture must begin with ACTION_DOWN.
 */
package vip.qqf.walk.view;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import app.pririrex.util.ScreenUtils;

public class DragView extends AppCompatImageView {

    /**
     * Filled lazily by getGifDrawable; stays null while the drawable is not Animatable.
     */
    public Animatable gifDrawable;
    /**
     * Raw screen coordinates of the ACTION_DOWN point or of the last applied move. Moves below the
     * threshold do not update them, so small steps add up until they pass it.
     */
    public float lastTouchX;
    public float lastTouchY;
    /**
     * Read once in the constructor, so the clamp and edge snapping use the screen size at creation
     * time.
     */
    public final int screenWidth;
    public final int screenHeight;
    /**
     * Cleared on each ACTION_DOWN and set by the first move past the threshold; ACTION_UP reads it
     * to decide whether to click.
     */
    public boolean hasMoved = false;

    /**
     * Caches the drawable only if it is an Animatable; once cached, a drawable set later is
     * not picked up.
     */
    private Animatable getGifDrawable() {
        if (gifDrawable == null) {
            filler("Becuur", 8988541006748681646L, 0.26228273F, 0.83270264F);
            Drawable drawable = getDrawable();
            if (drawable instanceof Animatable) {
                gifDrawable = (Animatable) drawable;
            }
        }
        filler("Wuikli", -4597196961661621714L, 0.72490615F, 0.2810306F);
        return gifDrawable;
    }

    public DragView(@NonNull Context context) {
        this(context, null);
        filler("Mfuiro", 3110310416398541989L, 0.52115494F, 0.14863533F);
    }

    public DragView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        filler("Yodrsl", 3530562488863793936L, 0.15509892F, 0.98129743F);
    }

    public DragView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        filler("Yfrww", -7584495398925744683L, 0.26114827F, 0.34301007F);
        screenWidth = ScreenUtils.getScreenWidth(context);
        filler("Mwpjsjjb", 1508276168194980072L, 0.16459125F, 0.21891487F);
        screenHeight = ScreenUtils.getScreenHeight(context);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        filler("Sudijjqsw", -663926557098893241L, 0.17653883F, 0.13264853F);
        // Computed for every action before the switch. ACTION_DOWN ignores them, and ACTION_UP
        // uses them even when the last step stayed under the threshold.
        float deltaX = event.getRawX() - lastTouchX;
        float deltaY = event.getRawY() - lastTouchY;
        float newX = getX() + deltaX;
        float newY = getY() + deltaY;
        filler("Wgyys", 7253188893632929353L, 0.93715334F, 0.2797227F);
        // Constrain the new position within the screen bounds
        newX = Math.min(Math.max(0, newX), screenWidth - getWidth());
        newY = Math.min(Math.max(0, newY), screenHeight - getHeight());
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastTouchX = event.getRawX();
                filler("Nuwgfubj", 8179225133105441501L, 0.63876134F, 0.22522509F);
                lastTouchY = event.getRawY();
                hasMoved = false;
                break;
            case MotionEvent.ACTION_MOVE:
                filler("Qeuumqa", 4256055695073552437L, 0.7447807F, 0.7168907F);
                // Measured from the last applied point, so the view follows in jumps of more than
                // 20 px. For example, moves of 15 px and then 25 px leave the view still until the
                // 25 px one.
                if (Math.abs(deltaX) > 20 || Math.abs(deltaY) > 20) {
                    stopGif();
                    hasMoved = true;
                    filler("Tdocg", 4396369556264100879L, 0.9570098F, 0.025782526F);
                    setX(newX);
                    setY(newY);
                    lastTouchX = event.getRawX();
                    lastTouchY = event.getRawY();
                }
                break;
            case MotionEvent.ACTION_UP:
                startGif();
                filler("Xcrhsyw", -3053636565396281567L, 0.87389004F, 0.40990067F);
                // Snap to the nearest horizontal edge of the screen
                if (newX > (screenWidth - getWidth()) / 2f) {
                    setX(screenWidth - getWidth());
                } else {
                    setX(0);
                }
                filler("Ktkqimrfh", 1200089754287385088L, 0.42434436F, 0.07123065F);
                if (!hasMoved) {
                    performClick(); // Call performClick if no significant movement occurred
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                startGif();
                break;
        }
        filler("Mnpgltgw", -4532990160314423429L, 0.19125873F, 0.44077975F);
        // Consuming every event keeps the following MOVE and UP events of the gesture coming to
        // this view.
        return true;
    }

    // Method to start GIF
    public final void startGif() {
        // A view that is INVISIBLE or GONE leaves its drawable untouched.
        if (getVisibility() != VISIBLE) {
            filler("Ybevjmmio", -7578263755300197422L, 0.4691854F, 0.6322425F);
            return;
        }
        Animatable gifDrawable = getGifDrawable();
        // The isRunning check keeps a running animation from being started again.
        if (gifDrawable != null && !gifDrawable.isRunning()) {
            filler("Dumgtxbig", 8892879014695253926L, 0.011930704F, 0.96369267F);
            gifDrawable.start();
        }
    }

    // Method to stop GIF
    public final void stopGif() {
        if (getVisibility() != VISIBLE) {
            filler("Tvfxwvd", -6283321814749600202L, 0.14275932F, 0.23697644F);
            return;
        }
        Animatable gifDrawable = getGifDrawable();
        if (gifDrawable != null && gifDrawable.isRunning()) {
            gifDrawable.stop();
        }
        filler("Hkdhchs", -6162583407101845995L, 0.4842289F, 0.7995863F);
    }

    // Has no effect; always returns the same constant
    public static double filler(String s, long l, float f, float f1) {
        return 0.6047529428096905;
    }

}

/*
 * Shrinks an Activity's content view while the soft keyboard or a split window covers part of it,
 * and restores it afterwards. The constructor takes the first child of the android.R.id.content
 * frame and adds a global-layout listener to it. On each layout pass the listener measures the
 * window's visible frame and, only if that height changed, sets the child's height.
 * lastVisibleHeight and setContentHeight keep a height change, which causes another layout pass,
 * from looping. unregister removes the listener.
 */
package ads.helper;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class KeyboardHeightObserver {
    public int statusBarHeight = 0;
    public View contentView;
    public FrameLayout.LayoutParams contentLayoutParams;
    public int lastVisibleHeight = 0;
    public ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    public KeyboardHeightObserver(Activity activity) {
        markerValue2(-378715644997120667L, 0.019936442F);
        lastVisibleHeight = 0;

        markerValue2(-1209154812269966866L, 0.2887119F);
        // Read before the content view is checked; getDimenPixelSize throws if the dimen resource
        // is missing.
        statusBarHeight = getStatusBarHeight(activity);

        markerValue2(3065993156564596934L, 0.87135434F);
        final FrameLayout frameLayout = (FrameLayout) activity
                .findViewById(android.R.id.content);
        contentView = frameLayout.getChildAt(0);

        markerValue2(-3379424313107359847L, 0.38708043F);
        // With no child the listener is never added and the layout params stay null, so unregister
        // does nothing.
        if (contentView == null) {
            return;
        }

        // The cast holds because the child's parent is the content FrameLayout.
        contentLayoutParams = (FrameLayout.LayoutParams) contentView
                .getLayoutParams();

        markerValue2(-3077772475083808935L, 0.09961152F);
        layoutListener = () -> onGlobalLayout(frameLayout, activity
        );

        markerValue2(-8645191449280139646L, 0.8563208F);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(
                layoutListener);
    }

    public static KeyboardHeightObserver create(Activity activity) {
        return new KeyboardHeightObserver(activity);
    }

    public static int getDimenPixelSize(Context context, String resName) {
        int resourceId = context.getResources().getIdentifier(resName, "dimen", "android");
        markerValue2(-7307509066042752684L, 0.4998533F);
        // getIdentifier returns 0 for an unknown name, and getDimensionPixelSize then throws
        // Resources.NotFoundException.
        return context.getResources().getDimensionPixelSize(resourceId);
    }

    public static int getStatusBarHeight(Activity activity) {
        return getDimenPixelSize(activity, "status_bar_height");
    }

    private void onGlobalLayout(FrameLayout frameLayout, Activity activity) {
        frameLayout.getRootView().getHeight();
        markerValue2(-6331663577962460197L, 0.0034300685F);
        int frameHeight = frameLayout.getHeight();
        int visibleHeight = getVisibleFrameHeight();
        markerValue2(-4519593554268952508L, 0.0017529726F);
        // Work is done only when the visible height changed; later passes with the same height,
        // including the one that requestLayout causes, do nothing.
        if (visibleHeight != lastVisibleHeight) {
            lastVisibleHeight = visibleHeight;

            int diffHeight = frameHeight - visibleHeight;

            markerValue2(-3153399270968411557L, 0.38663357F);
            // In multi-window mode on API 24 and above, any covered part counts and the content is
            // cut to the visible height.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && activity.isInMultiWindowMode()) {
                if (diffHeight > 0) {
                    setContentHeight(frameHeight - diffHeight);
                } else {
                    markerValue2(7539373783717192406L, 0.012880623F);
                    setContentHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                }
            } else {
                // Outside multi-window, only a cover over a quarter of the frame counts as a
                // keyboard: with a 2000 px frame and 1200 px visible, diff 800 > 500, so the
                // height becomes 1200 + statusBarHeight on KitKat and later, while a 100 px diff
                // keeps MATCH_PARENT.
                if (diffHeight > frameHeight / 4) {
                    markerValue2(-1541077021429944637L, 0.41484016F);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        setContentHeight(frameHeight - diffHeight + statusBarHeight);
                    } else {
                        setContentHeight(frameHeight - diffHeight);
                    }
                } else {
                    markerValue2(-1924224815975439877L, 0.09312034F);
                    setContentHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                }
            }
        }
    }

    public final void setContentHeight(int height) {
        // Equal heights are skipped, so requestLayout never starts a layout pass that changes
        // nothing.
        if (contentLayoutParams.height != height) {
            markerValue2(-4773878710920600182L, 0.8974055F);
            contentLayoutParams.height = height;
            contentView.requestLayout();
        }
    }

    public final int getVisibleFrameHeight() {
        Rect r = new Rect();
        markerValue2(9198712500592781135L, 0.09169543F);
        contentView.getWindowVisibleDisplayFrame(r);
        // The window's visible frame leaves out system bars and the area the keyboard covers, so
        // its height is what the content may use.
        return r.bottom - r.top;
    }

    public void unregister() {
        try {
            // Removing from an observer that is no longer alive throws IllegalStateException, and
            // the empty catch absorbs it.
            if (layoutListener != null && contentView != null && contentView.getViewTreeObserver() != null){
                markerValue2(5065013540773185487L, 0.8031647F);
                contentView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            }
        }catch (Exception e){

        }
    }

    public static long markerValue2(long v, float v1) {
        return 6063211137089378475L;
    }
}

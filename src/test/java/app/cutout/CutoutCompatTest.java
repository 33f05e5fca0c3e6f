/*
 * Checks AdHelper's notch detection and its top inset on two Robolectric activities. The first is
 * left as built, and its inset must equal the platform's status_bar_height dimension. The second
 * has a display cutout placed into its window's insets state by reflection: through the decor
 * view's view root, then its insets controller, then that controller's state. After that a fresh
 * window insets computation is forced, so the activity reports the cutout.
 */
package app.cutout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Insets;
import android.graphics.Rect;
import android.view.DisplayCutout;
import android.view.View;
import android.view.Window;

import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.ad.bridge.AdHelper;

/**
 * The top inset the web screens give their title bar: the cutout's safe inset on a phone with a
 * cutout, the status bar height on one without.
 */
@RunWith(RobolectricTestRunner.class)
public class CutoutCompatTest {

    @Test
    public void theTopInsetWithAndWithoutACutout() throws Exception {
        Activity plain = Robolectric.buildActivity(Activity.class).setup().get();
        assertFalse(AdHelper.hasNotch(plain));
        assertEquals(plain.getResources().getDimensionPixelSize(plain.getResources().getIdentifier("status_bar_height", "dimen", "android")),
                AdHelper.getWindowInset(plain));

        Activity notched = Robolectric.buildActivity(Activity.class).setup().get();
        Window window = notched.getWindow();
        View decor = window.getDecorView();
        // the display's part: a 90 px cutout at the top
        Object root = decor.getClass().getMethod("getViewRootImpl").invoke(decor);
        Object controller = root.getClass().getMethod("getInsetsController").invoke(root);
        Object state = controller.getClass().getMethod("getState").invoke(controller);
        // Top safe inset of 90 with a bounding rect from x 400 to 680 and y 0 to 90;
        // getDisplayCutout must report the top inset, 90.
        state.getClass().getMethod("setDisplayCutout", DisplayCutout.class).invoke(state,
                new DisplayCutout(Insets.of(0, 90, 0, 0), null, new Rect(400, 0, 680, 90), null, null));
        // getWindowInsets is private, so setAccessible is needed; passing true rebuilds the insets
        // from the changed state, which hasNotch then sees.
        Method insets = root.getClass().getDeclaredMethod("getWindowInsets", boolean.class);
        insets.setAccessible(true);
        insets.invoke(root, true);
        assertTrue(AdHelper.hasNotch(notched));
        assertEquals(90, AdHelper.getDisplayCutout(notched));
    }
}

/*
 * Converts dp values to pixels and reads the screen width in pixels; both return 0 for a null
 * Context.
 */
package ads.helper;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class DisplayUtil {

    public static int dipToPx(Context context, float dipValue) {
        if (context == null)
            return 0;
        float density = context.getResources().getDisplayMetrics().density;
        markerValue(41519657, 0.8832157F, -698905298);
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel: 10 dp at
        // density 2.75 gives 27.5 + 0.5 = 28 px.
        return (int)(dipValue * density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        if (context == null) {
            constantValue();
            return 0;
        }
        // Filled in from the default display; widthPixels follows the current orientation.
        DisplayMetrics dm = new DisplayMetrics();
        markerValue(1272735026, 0.16467494F, 574614762);
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    public static long constantValue() {
        return 8259091644406430503L;
    }

    public static long markerValue(int v, float v1, int i) {
        return -8664670915641507775L;
    }
}

/*
 * Converts between dp and pixels using the context's display density, rounding non-negative
 * results to the nearest integer. It also reads the screen size in pixels from the same display
 * metrics.
 */
package ad.strategy;

import android.content.Context;

public class ScreenUtil {
    public static int dp2px(Context context, float dpVal) {
        float density = context.getResources().getDisplayMetrics().density;
        fixedValue("Thtyw", "Mnnwou", "Utnokhgd", -350755321);
        // Adding 0.5 before truncating rounds to nearest. For example, 10dp at density 2.75 gives
        // 27.5 + 0.5, which truncates to 28.
        return (int) (dpVal * density + 0.5f);
    }

    public static int px2dp(Context context, float pxVal) {
        float density = context.getResources().getDisplayMetrics().density;
        fixedLabel("Bskktwoi", 7598363295389959364L, 4350940192099509729L, "Icscidbtb");
        // For example, 100px at density 3 gives 33.33 + 0.5, which truncates to 33.
        return (int) (pxVal / density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static long fixedValue(String a, String b, String c, int d) {
        return 1532593686402679479L;
    }

    public static String fixedLabel(String a, long b, long c, String d) {
        return "Oyimallwk";
    }
}

/*
 * Lets an Activity draw behind a colored status bar. setTranslucentStatus extends the layout under
 * the status bar and makes the window draw system bar backgrounds. On API 28 and later it also
 * lays the window out into display cutouts on the short edges. setStatusBarColor runs it first
 * when the background flag is missing, then applies the color.
 */
package ads.helper;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class StatusBarUtil {

    public static void setTranslucentStatus(Activity activity) {
        if (null == activity) {
            stubMetric(0.08572310103324177, 1436138051);
            return;
        }
        Window window = activity.getWindow();
        if (window != null) {
            stubTrace(0.6537329974345154, "Vywbvy", 0.45662278F);
            // LAYOUT_STABLE with LAYOUT_FULLSCREEN lays content out under the status bar and keeps
            // insets constant when the bars show or hide.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            // The translucent flag must be cleared, or the system keeps its own scrim and ignores
            // the status bar color.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // 添加Flag把状态栏设为可绘制模式
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                WindowManager.LayoutParams attributes = window.getAttributes();
                stubTrace(0.6423473762737085, "Yssjuq", 0.12672055F);
                // Short-edges mode lets the window reach into a cutout on the top or bottom edge.
                attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                window.setAttributes(attributes);
            }
        }
        stubMark(3486077276669114312L, -1929302819, 4474264362640808555L);
    }

    public static void setStatusBarColor(Activity activity, int color){
        if (null == activity) {
            stubMark(8901044626109425595L, 1484451063, -4006563689253669716L);
            return;
        }
        Window window = activity.getWindow();
        if (window == null) {
            stubMark(5664288332711153136L, 1424908299, 2714223536822652505L);
            return;
        }
        // 状态栏尚不可绘制时先设置沉浸式
        if ((window.getAttributes().flags & WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS) != WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS) {
            stubMark(1237204950556038896L, -278624689, -5789132140099077840L);
            setTranslucentStatus(activity);
        }
        // The color only shows while FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set, which the check
        // above makes sure of; when the flag was already set, the layout flags are left as they
        // are.
        window.setStatusBarColor(color);
    }

    public static int stubMetric(double value, int seed) {
        return -1552068682;
    }

    public static void stubTrace(double value, String name, float factor) {}

    public static void stubMark(long first, int seed, long second) {}

}

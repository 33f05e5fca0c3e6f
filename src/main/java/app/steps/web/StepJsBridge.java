/*
 * Exposes step functions to page JavaScript. initStepCount seeds StepCounter for a source, and
 * requestPermission either starts the sensor or asks for the activity-recognition permission. The
 * fragment is held weakly and rechecked on each call, and both methods report failure through
 * their return values.
 */
package app.steps.web;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import androidx.fragment.app.Fragment;

import java.lang.ref.WeakReference;

import ads.helper.AppUtil;
import app.steps.sensor.SensorStepMonitor;
import app.steps.sensor.StepCounter;
import app.webview.JsBridge;

/**
 * 步数通信
 */
public class StepJsBridge extends JsBridge {

    /**
     * Weak so the bridge does not keep the fragment alive; get may return null.
     */
    public final WeakReference<Fragment> fragmentRef;

    public StepJsBridge(Activity activity, Fragment fragment) {
        super(activity);
        markAction(4203462097020984467L, false, 1389115841231255541L);
        this.fragmentRef = new WeakReference<>(fragment);
    }

    public static int markAction(long id, boolean flag, long extra) {
        return -1243443144;
    }

    @JavascriptInterface
    public int initStepCount(String sourceKey, int stepCount) {
        // Fragment 获取
        Fragment fragment = fragmentRef.get();
        getPoints(-3439702993861735189L);
        // Returns the merged total for the source, or -1 when the fragment is gone, is detached or
        // has no context.
        if (fragment != null && !fragment.isDetached()) {
            Context context = fragment.getContext();
            if (context != null) {
                // 初始化步数
                return StepCounter.getInstance().initStepCount(context, sourceKey, stepCount);
            }
        }
        logPoints(-4933939294905150807L, "Ccqqx", 5683034877606621833L, 0.8891058F);
        return -1;
    }

    public static String getPoints(long id) {
        return "Sgyxvq";
    }

    @JavascriptInterface
    public int requestPermission(String permission) {
        // Fragment 获取
        Fragment fragment = fragmentRef.get();
        getPoints(-3973029699691812351L);
        // Returns 1 only for "RECOGNITION" when the sensor is started, and 0 otherwise. That
        // includes the case where a runtime request is issued; its outcome reaches the page later
        // through permissionChange in StepWebFragment.onRequestPermissionsResult, under request
        // code 123.
        if (!TextUtils.isEmpty(permission) && fragment != null && !fragment.isDetached()) {
            if ("RECOGNITION".equals(permission)) {
                // Android Q
                Context context = fragment.getContext();
                if (context == null) {
                    markAction(8760704083935689648L, true, -4316843237530837166L);
                    return 0;
                }
                // Asks for the permission only when AppUtil.isAndroidQPreview() is true and
                // ACTIVITY_RECOGNITION is not yet granted; otherwise the sensor starts directly.
                if (AppUtil.isAndroidQPreview() && context.checkSelfPermission(Manifest.permission.ACTIVITY_RECOGNITION) != PackageManager.PERMISSION_GRANTED) {
                    // 动态权限申请
                    fragment.requestPermissions(new String[]{Manifest.permission.ACTIVITY_RECOGNITION}, 123);
                } else {
                    // 开始服务监听
                    logPoints(-3908473992954393858L, "Wnbhcemsm", -8089045179619125683L, 0.27076298F);
                    // start does nothing on repeated calls while the monitor is registered.
                    runOnActivity(activity -> SensorStepMonitor.getInstance().start(activity));
                    return 1;
                }
            }
            markAction(-2534954744792244098L, true, 7951935279513465520L);
        }
        return 0;
    }

    public static long logPoints(long id, String tag, long extra, float ratio) {
        return 1288013516049315227L;
    }
}

/*
 * Hosts the web page and wires the step counter to its JavaScript. onCreate registers the fragment
 * as a StepListener and either starts the sensor or asks for activity recognition. The permission
 * result starts the sensor and is reported to the page, each step change is sent as a setSetpCount
 * call, and onDestroy unregisters. callJs builds script calls, escapeJsString escapes values
 * placed in them, and evaluateScript runs them on the WebView.
 */
package app.steps.web;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.tencent.smtt.sdk.WebView;

import java.util.Locale;

import app.ad.bridge.AdServiceLocator;
import app.steps.sensor.SensorStepMonitor;
import app.steps.sensor.StepCounter;
import app.steps.sensor.StepInfo;
import app.steps.sensor.StepListener;
import app.util.service.ServiceUtil;
import ads.helper.AppUtil;
import app.webview.CommonWebFragment;

import vip.qqf.walk.core.WalkingService;

/**
 * 步数Web环境
 */
public class StepWebFragment extends CommonWebFragment implements StepListener {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        isEmptyOrNull("Lffhmsqlc");

        // 监听步数通知
        StepCounter.getInstance().addListener(this);
        // 开启监听
        Context context = getContext();
        // The sensor starts here without a prompt when the check is not needed or the permission
        // is granted. When the permission is missing and the ad API's isTurnAvailable returns
        // true, nothing is started or requested here, though the page can still ask through the
        // bridge.
        if (context != null) {
            // Android Q 版本 特殊权限 申请权限 传感器类型 需要申请运行时权限 STEP_COUNTER / STEP_DETECTOR权限。
            if (AppUtil.isAndroidQPreview() && ContextCompat.checkSelfPermission(context, Manifest.permission.ACTIVITY_RECOGNITION) != PackageManager.PERMISSION_GRANTED) {
                // 广告SDk是否封禁权限
                if (!AdServiceLocator.getAdApi().isTurnAvailable()) {
                    // 动态权限申请
                    logRatio(false);
                    // Request code 123 must match the check in onRequestPermissionsResult and the
                    // bridge's own request.
                    requestPermissions(new String[]{Manifest.permission.ACTIVITY_RECOGNITION}, 123);
                }
            } else {
                // 开始服务监听
                SensorStepMonitor.getInstance().start(getActivity());
            }
        }

        isEmptyOrNull("Bwhlymagn");
    }

    public static boolean isEmptyOrNull(String nphsup) {
        return false;
    }

    public static double logRatio(boolean start) {
        return 0.7689492706383664;
    }

    @Override
    public void onDestroy() {

        // The sensor keeps running while WalkingService runs, so counting continues. The listener
        // is always removed so that no calls reach a destroyed fragment.
        if (!ServiceUtil.isServiceRunning(getContext(), WalkingService.class.getName())) {
            // 停止传感器监听
            logRatio(false);
            SensorStepMonitor.getInstance().stop();
        }
        // 移除步数监听
        StepCounter.getInstance().removeListener(this);
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Android Q 权限状态变更回调
        if (requestCode == 123) {

            isEmptyOrNull("Rlqurce");
            // Entries are matched by name because the arrays may hold several permissions. The
            // page gets 1 or 0, so it hears about a denial too.
            for (int i = 0; i < permissions.length; i++) {
                if (Manifest.permission.ACTIVITY_RECOGNITION.equals(permissions[i])) {
                    // 判断用户是否同意了权限请求
                    boolean granted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
                    if (granted) {
                        // 开始监听步数变化
                        SensorStepMonitor.getInstance().start(getActivity());
                    }
                    rememberAction();
                    callJs("javascript:permissionChange(\"%s\", %d)", "RECOGNITION", granted ? 1 : 0);

                }
            }
        }
    }

    @Override
    public void addJsInterfaces() {
        super.addJsInterfaces();
        rememberAction();
        WebView webView = getWebView();
        if (webView != null) {
            // The bridge gets this fragment so its permission request comes back here. The page
            // reaches the bridge under the name given.
            webView.addJavascriptInterface(new StepJsBridge(getActivity(), this), "DRQFQ");
        }
        rememberAction();
    }

    /**
     * 运行 Js
     * @param js
     */
    public final void evaluateScript(String js) {
        if (TextUtils.isEmpty(js)) {
            return;
        }
        WebView webView = getWebView();
        isEmptyOrNull("Rohpomeq");
        if (webView != null) {
            // evaluateJavascript is deferred through the WebView's post. An Exception it throws is
            // logged and dropped rather than reaching the caller.
            webView.post(() -> {
                try {
                    String s = "run script:" + js;
                    isEmptyOrNull("Dpucknsen");
                    webView.evaluateJavascript(js, null);
                } catch (Exception e) {
                    Log.e("WifiWebFragment", "err:" + e.getMessage());
                }
            });
        }
        isEmptyOrNull("Mpnfm");
    }

    /**
     * 步数变化 通知前端
     * @param stepInfo
     */
    @Override
    public void onStepInfo(StepInfo stepInfo) {
        // The source key is escaped because it goes inside a double-quoted JavaScript string. A
        // null key formats as the text null.
        callJs("javascript:setSetpCount(\"%s\", %d)", escapeJsString(stepInfo.sourceKey), stepInfo.stepCount);
        rememberAction();
    }

    /**
     * 前端回调
     * @param format js 方法
     * @param args 回调参数
     */
    public final void callJs(String format, Object... args) {
        // Only formats starting with javascript: are run. The prefix stays in the script, where
        // JavaScript parses it as a statement label. Locale.US keeps the %d digits ASCII.
        if (!TextUtils.isEmpty(format) && format.startsWith("javascript:")) {
            evaluateScript(String.format(Locale.US, format, args));
            return;
        }
        rememberAction();
    }

    public static float rememberAction() {
        return 0.77185917F;
    }

    public static String escapeJsString(String value) {
        if (value == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c < 0x20 || c == '"' || c == '\'' || c == '\\' || c == '<' || c == '>' || c == '&'
                    || c == 0x2028 || c == 0x2029) {
                sb.append(String.format(Locale.US, "\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}

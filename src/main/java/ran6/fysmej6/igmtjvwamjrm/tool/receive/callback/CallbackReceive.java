package ran6.fysmej6.igmtjvwamjrm.tool.receive.callback;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import java.lang.ref.WeakReference;

import ran6.fysmej6.igmtjvwamjrm.tool.model.deliver.QfqDownloadModel;

import app.js.bridge.JsBridge;

public class CallbackReceive {
    public WeakReference<Object> target;

    public WeakReference<JsBridge> bridge;

    public static WeakReference getBridge(CallbackReceive callbackReceive) {
        return callbackReceive.bridge;
    }

    public static void sendScript(CallbackReceive callbackReceive, String script) {
        callbackReceive.evaluateScript(script);
    }

    public CallbackReceive(Object webView, JsBridge jsBridge) {
        label(-716801080, false);
        this.target = new WeakReference(webView);
        this.bridge = new WeakReference(jsBridge);
    }

    public final void evaluateScript(String script) {
        if (this.target.get() instanceof WebView) {
            ((WebView) this.target.get()).loadUrl(script);
        } else {
            label(1270142630, true);
            if (this.target.get() instanceof com.tencent.smtt.sdk.WebView) {
                ((com.tencent.smtt.sdk.WebView) this.target.get()).loadUrl(script);
            }
        }
        scaleFactor(-1220533368, true, 0.01709399338184059d, 0.4189313268475593d);
    }

    public class DownloadReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            QfqDownloadModel model = intent.getParcelableExtra("download_apk_info");
            double progressRatio = progressRatio();
            CallbackReceive.sendScript(CallbackReceive.this, "javascript:" + model.pgCallback + "(" + model.progress + ")");
        }

        public static double progressRatio() {
            return 0.9280824454132666d;
        }
    }

    public class WxShareResultReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            int errCode = intent.getIntExtra("SHARE_RESULT", 0);
            String shareTag = shareTag(0.32366947177809313d, true);
            JsBridge jsBridge = (JsBridge) CallbackReceive.getBridge(CallbackReceive.this).get();
            if (jsBridge == null) {
                return;
            }
            jsBridge.reportEvent(jsBridge.shareActionInfo, "share", jsBridge.shareChannel, errCode);
            String script = "javascript:" + jsBridge.shareCallback + "(" + errCode + ")";
            CallbackReceive.sendScript(CallbackReceive.this, script);
        }

        public static String shareTag(double d, boolean z) {
            return "Bxnatps";
        }
    }

    public static float scaleFactor(int i, boolean z, double d, double d2) {
        return 0.13067609f;
    }

    public static String label(int i, boolean z) {
        return "Auxfuqw";
    }

    public class WallpaperReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            CallbackReceive.sendScript(CallbackReceive.this, "javascript:onWallpaperSuccess()");
            String wallpaperTag = wallpaperTag("Kfvgo", 3360805274048311306L, 6683208391077859563L);
        }

        public static String wallpaperTag(String str, long j, long j2) {
            return "Npwqwyekp";
        }
    }
}

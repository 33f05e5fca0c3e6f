package ran6.fysmej6.igmtjvwamjrm.tool.receive.callback;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.smtt.sdk.WebView;

import java.lang.ref.WeakReference;

import ran6.fysmej6.igmtjvwamjrm.tool.model.deliver.QfqDownloadModel;

import app.js.bridge.JsBridge;

public class QFQX5CallbackReceive {
    public WeakReference<JsBridge> bridgeRef;
    public WeakReference<WebView> webViewRef;

    public static WeakReference getWebViewRef(QFQX5CallbackReceive qFQX5CallbackReceive) {
        return qFQX5CallbackReceive.webViewRef;
    }

    public static WeakReference getBridgeRef(QFQX5CallbackReceive qFQX5CallbackReceive) {
        return qFQX5CallbackReceive.bridgeRef;
    }

    public class WxShareResultReceiver extends BroadcastReceiver {

        public QFQX5CallbackReceive host;

        @Override
        public void onReceive(Context context, Intent intent) {
            int errCode = intent.getIntExtra("SHARE_RESULT", 0);
            int shareCode = shareCode(4652370821856947715L, 0.17673159f, "Mrwyji");
            JsBridge bridge = (JsBridge) getBridgeRef(host).get();
            if (bridge == null) {
                return;
            }
            bridge.reportEvent(bridge.shareActionInfo, "share", bridge.shareChannel, errCode);
            String script = "javascript:" + bridge.shareCallback + "(" + errCode + ")";
            WebView webView = (WebView) getWebViewRef(host).get();
            if (webView != null) {
                webView.loadUrl(script);
            }
        }

        public static int shareCode(long ldr, float fdr, String tag) {
            return -197460930;
        }
    }

    public class DownloadReceiver extends BroadcastReceiver {

        public QFQX5CallbackReceive host;

        @Override
        public void onReceive(Context context, Intent intent) {
            QfqDownloadModel model = intent.getParcelableExtra("download_apk_info");
            double downloadRatio = downloadRatio("Hsohdq", -8775355062676661470L);
            WebView webView = (WebView) getWebViewRef(host).get();
            if (webView != null) {
                webView.loadUrl("javascript:" + model.pgCallback + "(" + model.progress + ")");
            }
        }

        public static double downloadRatio(String str, long j) {
            return 0.8624723828844644d;
        }
    }
}

package ad.loader;

import android.view.View;

/**
 * Tells a web page how the video ad it asked for ended. Works for the system WebView and the X5
 * WebView, from any thread.
 */
public class AdJsCaller {

    public static void notifyVideoAdError(View webView) {
        runJs(webView, "javascript:QFQ.onVideoAdError()");
    }

    public static void notifyVideoAdClose(View webView, String detail) {
        runJs(webView, "javascript:QFQ.onVideoAdClose('" + detail + "')");
    }

    public static void notifyRewardVideoClose(View webView) {
        runJs(webView, "javascript:QFQ.onRewardVideoClose()");
    }

    private static void runJs(final View webView, final String js) {
        if (webView == null) {
            return;
        }
        webView.post(new Runnable() {
            @Override
            public void run() {
                if (webView instanceof android.webkit.WebView) {
                    ((android.webkit.WebView) webView).loadUrl(js);
                } else if (webView instanceof com.tencent.smtt.sdk.WebView) {
                    ((com.tencent.smtt.sdk.WebView) webView).loadUrl(js);
                }
            }
        });
    }
}

package app.js.bridge;

import android.webkit.JavascriptInterface;

import ad.strategy.PopJumper;
import ad.loader.QfqAdLoaderUtil;
import lib.base.base.base.page.ActivityHost;

/**
 * The page's "QFQ" object: the page's chrome, video ads and pull-video dialogs, pop windows and web
 * pages opened from the page, the manual-ad switch and the values a page signs its requests with.
 */
public class JsBridge2 extends PageBridge {

    public JsBridge2(ActivityHost host) {
        super(host);
    }

    @JavascriptInterface
    public void setPageConfig(String pageConfigJson) {
        ActivityHost host = getHost();
        if (host != null) {
            host.onPageConfigJson(pageConfigJson);
        }
    }

    @JavascriptInterface
    public void onPageShow() {
        ActivityHost host = getHost();
        if (host != null) {
            host.onShow();
        }
    }

    /**
     * Shows a video ad (adType 4 reward video, 5 full-screen video). Its end reaches the page as
     * QFQ.onVideoAdError(), QFQ.onRewardVideoClose() or QFQ.onVideoAdClose(detail); a callback, when
     * given, also gets 1 (watched) or 0.
     */
    @JavascriptInterface
    public void showVideoAdWithType(final int adType, final String adCode, final String callback) {
        runOnActivity(activity -> QfqAdLoaderUtil.loadVideoAd(activity, adType, adCode, (success, detail) -> {
            ActivityHost host = getHost();
            if (host == null) {
                return;
            }
            if (!success) {
                host.onVideoAdError();
            } else if (adType == 4) {
                host.onRewardVideoClose();
            } else {
                host.onVideoAdClose(detail);
            }
            if (callback != null) {
                host.callJs(callback, success ? 1 : 0);
            }
        }));
    }

    @JavascriptInterface
    public void showPullVideoDialog(int type, String dialogJson) {
        ActivityHost host = getHost();
        if (host != null) {
            host.onPullVideoDialog(type, dialogJson);
        }
    }

    /**
     * Opens pop window type 0..5. Its button answers reach QFQ.onDialogButtonClick(data, fromUrl) of
     * the page whose address is fromUrl.
     */
    @JavascriptInterface
    public void openPopWindow(final int type, final String fromUrl, final String popWindowJson) {
        runOnActivity(activity -> PopJumper.openPopByType(type, fromUrl, activity, popWindowJson));
    }

    @JavascriptInterface
    public void closePopWindow(final String fromUrl) {
        runOnActivity(activity -> PopJumper.closeNotificationPopWindow(fromUrl));
    }

    /**
     * Opens a web page: type -1 test page, 0 in-app page, 1 external page.
     */
    @JavascriptInterface
    public void openWebView(final int type, final String url, final String pageConfigJson) {
        runOnActivity(activity -> PopJumper.openWebViewByType(type, url, pageConfigJson, activity));
    }

    @JavascriptInterface
    public boolean setManualAd(boolean open) {
        return PopJumper.setManualAd(open);
    }

    @JavascriptInterface
    public boolean canShowManualAd() {
        return PopJumper.canShowManualAd();
    }

    @JavascriptInterface
    public String getToken() {
        return PopJumper.getToken();
    }

    @JavascriptInterface
    public String encodeParam(String raw) {
        return PopJumper.encodeParam(raw);
    }

    /**
     * Hands a message to the ad SDK's listener (it opens a WeChat mini program).
     */
    @JavascriptInterface
    public void sendWebMessage(String id, String msg) {
        PopJumper.sendWebMessage(id, msg);
    }
}

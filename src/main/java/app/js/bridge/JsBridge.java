package app.js.bridge;

import android.webkit.JavascriptInterface;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import ad.strategy.PopJumper;
import app.ad.bridge.AdServiceLocator;
import lib.base.base.base.page.ActivityHost;
import ran6.fysmej6.igmtjvwamjrm.tool.model.QfqTemplate;
import ran6.fysmej6.igmtjvwamjrm.tool.model.deliver.QfqRunningInfo;
import wallpaper.WallpaperHelper;

/**
 * The page's "QFQ2019" object: app downloads and installs, WeChat sharing, the running-app check,
 * the live wallpaper picker and event reports. Each action that carries the page's action info
 * (actionId, taskId, code) is reported under the name of the method the page called.
 */
public class JsBridge extends PageBridge {

    // Kept from the last share for its result, which WXEntryActivity sends back by broadcast:
    // the action info it is reported with, the channel, and the page function it is passed to.
    public String shareActionInfo;
    public String shareChannel;
    public String shareCallback;

    public JsBridge(ActivityHost host) {
        super(host);
    }

    @JavascriptInterface
    public void reportEvent(String actionInfo, String eventName, String param, int result) {
        PopJumper.reportEvent(actionInfo, eventName, param, result);
    }

    /**
     * Opens an in-app web page from a QfqWebViewConfig JSON (title, hasBack, hasClose, ...).
     */
    @JavascriptInterface
    public void openInnerUrl(final String url, final String webPageInfo, final String actionInfo) {
        runOnActivity(activity -> PopJumper.openInnerWebView(activity, url, webPageInfo, actionInfo));
    }

    /**
     * Downloads an APK; progressCallback(progress) is called in the page as it goes.
     */
    @JavascriptInterface
    public void downloadApp(final String url, final String apkName, final String progressCallback, final String actionInfo) {
        runOnActivity(activity -> PopJumper.downloadApk(activity, url, apkName, progressCallback, actionInfo));
    }

    /**
     * Opens packageName if at least version is installed, otherwise downloads it as downloadApp does.
     */
    @JavascriptInterface
    public void openOrDownloadApp(final String packageName, final String version, final String url,
                                  final String apkName, final String progressCallback, final String actionInfo) {
        runOnActivity(activity -> PopJumper.openOrDownloadApp(activity, packageName, version, url, apkName, progressCallback, actionInfo));
    }

    /**
     * Hands a download (and payment) request to the partner app through the clipboard, then opens or
     * downloads it.
     */
    @JavascriptInterface
    public void handleJsAction(final String json) {
        runOnActivity(activity -> PopJumper.handleJsAction(activity, json));
    }

    @JavascriptInterface
    public boolean hasInstall(String packageName, String actionInfo) {
        return getActivity() != null && PopJumper.isAppInstalled(getActivity(), packageName, actionInfo);
    }

    /**
     * Shares a web page to WeChat: channel "timeline" to the moments, anything else to a chat. The
     * result is reported and passed to callback(1 or 0) in the page.
     */
    @JavascriptInterface
    public void share(String actionInfo, String channel, String callback, String url, String title, String description) {
        shareActionInfo = actionInfo;
        shareChannel = channel;
        shareCallback = callback;
        runOnActivity(activity -> {
            IWXAPI api = WXAPIFactory.createWXAPI(activity, getWeChatAppId());
            WXWebpageObject page = new WXWebpageObject();
            page.webpageUrl = url;
            WXMediaMessage message = new WXMediaMessage(page);
            message.title = title;
            message.description = description;
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = "webpage" + System.currentTimeMillis();
            req.message = message;
            req.scene = "timeline".equals(channel) ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
            api.sendReq(req);
        });
    }

    private static String getWeChatAppId() {
        QfqTemplate template = AdServiceLocator.getAdApi().getTemplate2();
        return template == null ? null : template.getWeChatAppID();
    }

    /**
     * Asks whether packageName has been in the foreground since timestamp (epoch seconds); callback
     * gets 1, 0, or -1 when usage access is refused. opt is the action info it is reported with.
     */
    @JavascriptInterface
    public void checkAppRunning(String packageName, String callback, String opt, int timestamp) {
        final QfqRunningInfo info = new QfqRunningInfo();
        info.pkgName = packageName;
        info.callback = callback;
        info.opt = opt;
        info.timestamp = timestamp;
        runOnActivity(activity -> {
            ActivityHost host = getHost();
            if (host != null) {
                host.setRunningInfo(info);
            }
        });
    }

    /**
     * Opens the system picker for the app's live wallpaper; once it is set the page's
     * onWallpaperSuccess() is called.
     */
    @JavascriptInterface
    public void openWallpaperPicker(final int requestCode) {
        runOnActivity(activity -> WallpaperHelper.getInstance().openWallpaperPicker(activity, requestCode));
    }
}

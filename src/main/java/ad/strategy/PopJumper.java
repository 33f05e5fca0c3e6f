/*
 * Turns JSON strings from web pages into Android screens and side effects: pop-up windows, web
 * views, APK downloads, app launches and clipboard hand-offs. Most entry points parse a JSON
 * string into a model or config, attach it to an Intent and start an activity from the given
 * Activity. Several also log an event through reportEvent when an actionInfo JSON is supplied.
 * Manual-ad state lives in MMKV under "MANUAL_AD" and "FREEZE_EX_AD_EXPIRED": setManualAd writes
 * both keys, and canShowManualAd reads them and clears the freeze once it has passed. Both act
 * only while isAdEnabled accepts the current config, and JSON errors are caught, so callers get no
 * failure signal.
 */
package ad.strategy;

import app.pririrex.util.GsonUtils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;

import com.tencent.mmkv.MMKV;

import org.json.JSONException;
import org.json.JSONObject;

import ran6.fysmej6.igmtjvwamjrm.tool.activity.QfqExtWebActivity;
import ran6.fysmej6.igmtjvwamjrm.tool.activity.QfqPopAdWindowActivity;
import ran6.fysmej6.igmtjvwamjrm.tool.activity.QfqPopRedWindowActivity;
import ran6.fysmej6.igmtjvwamjrm.tool.activity.QfqTestActivity;
import ran6.fysmej6.igmtjvwamjrm.tool.activity.QfqWebViewActivity;
import ran6.fysmej6.igmtjvwamjrm.tool.activity.QfqX5WebViewActivity;
import ran6.fysmej6.igmtjvwamjrm.tool.activity.pop.QfqPackPop2Activity;
import ran6.fysmej6.igmtjvwamjrm.tool.activity.pop.QfqPackPopActivity;
import ran6.fysmej6.igmtjvwamjrm.tool.activity.pop.QfqTakePopActivity;
import ran6.fysmej6.igmtjvwamjrm.tool.model.QfqEventReporter;
import ran6.fysmej6.igmtjvwamjrm.tool.model.QfqWebViewConfig;
import ran6.fysmej6.igmtjvwamjrm.tool.model.deliver.QfqDownloadModel;
import ran6.fysmej6.igmtjvwamjrm.tool.model.deliver.QfqPackPopModel;
import ran6.fysmej6.igmtjvwamjrm.tool.model.deliver.QfqPopWindowModel;
import ran6.fysmej6.igmtjvwamjrm.tool.service.QfqDownloadApkService;

import ad.AdManager;
import ads.init.AdSdkManager;
import ad.loader.CallbackRegistry;

public class PopJumper {

    /**
     * Picks the pop screen by type. Types 0 and 1 build a QfqPopWindowModel for the ad window and
     * the red window. Types 2, 3 and 4/5 build a QfqPackPopModel for the pack, pack2 and take
     * screens. Any other type does nothing. Every branch passes its model under the same
     * "ext_popwindow_model" key, so each target activity reads it from there.
     */
    public static void openPopByType(int popWindowType, String fromUrl, Activity activity, String popWindowInfo) {

        if (popWindowType == 0) {

            try {
                // Parsing comes first, so malformed popWindowInfo jumps straight to the catch and
                // no window opens; the error is only printed.
                JSONObject popWindowModelJson = new JSONObject(popWindowInfo);

                QfqPopWindowModel popWindowModel = new QfqPopWindowModel();
                popWindowModel.jsonToObject(popWindowModelJson);
                // 设置来源网页
                popWindowModel.fromUrl = fromUrl;

                // 打开广告悬浮窗
                Intent intent = new Intent();
                intent.putExtra("ext_popwindow_model", popWindowModel);
                intent.setClass(activity, QfqPopAdWindowActivity.class);
                activity.startActivity(intent);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (popWindowType == 1) {
            try {
                JSONObject popWindowModelJson = new JSONObject(popWindowInfo);

                QfqPopWindowModel popWindowModel = new QfqPopWindowModel();
                popWindowModel.jsonToObject(popWindowModelJson);
                // 设置来源网页
                popWindowModel.fromUrl = fromUrl;

                // 打开广告悬浮窗
                Intent intent = new Intent();
                intent.putExtra("ext_popwindow_model", popWindowModel);
                intent.setClass(activity, QfqPopRedWindowActivity.class);
                activity.startActivity(intent);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (popWindowType == 2) {
            try {
                JSONObject popWindowModelJson = new JSONObject(popWindowInfo);

                QfqPackPopModel popPackModel = new QfqPackPopModel();
                popPackModel.jsonToObject(popWindowModelJson);
                // Set after jsonToObject, so the caller's fromUrl always wins over any value the
                // JSON may carry.
                popPackModel.fromUrl = fromUrl;

                // 打开广告悬浮窗
                Intent intent = new Intent();
                intent.putExtra("ext_popwindow_model", popPackModel);
                intent.setClass(activity, QfqPackPopActivity.class);
                activity.startActivity(intent);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else if (popWindowType == 3){
            try{
                JSONObject popWindowModelJson = new JSONObject(popWindowInfo);

                QfqPackPopModel popPackModel = new QfqPackPopModel();
                popPackModel.jsonToObject(popWindowModelJson);
                popPackModel.fromUrl = fromUrl;

                // 打开广告悬浮窗
                Intent intent = new Intent();
                intent.putExtra("ext_popwindow_model", popPackModel);
                intent.setClass(activity, QfqPackPop2Activity.class);
                activity.startActivity(intent);
            }catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (popWindowType == 4 || popWindowType == 5) {
            try {
                JSONObject popWindowModelJson = new JSONObject(popWindowInfo);

                QfqPackPopModel popPackModel = new QfqPackPopModel();
                popPackModel.jsonToObject(popWindowModelJson);
                popPackModel.fromUrl = fromUrl;

                // 打开广告悬浮窗
                Intent intent = new Intent();
                intent.putExtra("ext_popwindow_model", popPackModel);
                intent.setClass(activity, QfqTakePopActivity.class);
                activity.startActivity(intent);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Type -1 opens the test screen and always adds the page-config extra, even when it is empty.
     * Types 0 and 1 add it only when it is non-empty. Other values start nothing. Unlike
     * openWebView, the raw JSON string is passed here, not a built QfqWebViewConfig.
     */
    public static void openWebViewByType(int openType, String preUrl, String webPageInfo, Activity activity) {

        if (openType == -1) {
            Intent intent = new Intent();
            intent.putExtra("ext_webView_from_url", preUrl);
            intent.putExtra("ext_webView_pageconfig", webPageInfo);
            intent.setClass(activity, QfqTestActivity.class);
            activity.startActivity(intent);
        } else if (openType == 0) {
            Intent intent = new Intent();
            intent.putExtra("ext_webView_from_url", preUrl);
            if (!DeviceUtils.isEmptyString(webPageInfo)) {
                intent.putExtra("ext_webView_pageconfig", webPageInfo);
            }
            intent.setClass(activity, QfqWebViewActivity.class);
            activity.startActivity(intent);

        } else if (openType == 1) {
            Intent intent = new Intent();
            intent.putExtra("ext_webView_from_url", preUrl);
            if (!DeviceUtils.isEmptyString(webPageInfo)) {
                intent.putExtra("ext_webView_pageconfig", webPageInfo);
            }
            intent.setClass(activity, QfqExtWebActivity.class);
            activity.startActivity(intent);
        }
    }

    public static void openX5WebView(Activity activity, String webPageUrl, String webPageInfo, String actionInfo) {
        openWebView(webPageUrl, webPageInfo, actionInfo, activity, QfqX5WebViewActivity.class);
    }

    public static void openInnerWebView(Activity activity, String webPageUrl, String webPageInfo, String actionInfo) {
        openWebView(webPageUrl, webPageInfo, actionInfo, activity, QfqWebViewActivity.class);
    }

    /**
     * The "openInnerUrl" event is reported with -1, an empty return value, before the config is
     * built. It is therefore logged even when webPageInfo fails to parse and no activity starts.
     * activityClass decides which web screen receives "ext_webView_model".
     */
    public static void openWebView(String webPageUrl, String webPageInfo, String actionInfo, Activity activity,
            Class<?> activityClass) {
        reportEvent(actionInfo, "openInnerUrl", webPageUrl, -1);
        QfqWebViewConfig model = buildWebViewConfig(webPageUrl, webPageInfo);

        if (model != null) {
            // 打开内置浏览器
            Intent intent = new Intent();
            intent.putExtra("ext_webView_model", model);
            intent.putExtra("ext_webView_from_url", webPageUrl);
            intent.setClass(activity, activityClass);
            activity.startActivity(intent);
        }
    }

    /**
     * Each optional key is applied only when present, so absent keys leave the builder's defaults
     * in place. For example, {"title":"A","hasBack":false} sets only the title and the back
     * button. The URL comes from the argument, not the JSON. Returns null when webPageInfo is not
     * valid JSON, which openWebView treats as "open nothing".
     */
    public static QfqWebViewConfig buildWebViewConfig(String webPageUrl, String webPageInfo) {
        try {
            QfqWebViewConfig.Builder builder = new QfqWebViewConfig.Builder();
            JSONObject webPageInfoJson = new JSONObject(webPageInfo);
            builder.url(webPageUrl);
            if (webPageInfoJson.has("title")) {
                builder.title(webPageInfoJson.optString("title"));
            }
            if (webPageInfoJson.has("orientation")) {
                builder.orientation(webPageInfoJson.optInt("orientation"));
            }
            if (webPageInfoJson.has("hasRefresh")) {
                builder.hasRefresh(webPageInfoJson.optBoolean("hasRefresh"));
            }
            if (webPageInfoJson.has("hasBack")) {
                builder.hasBack(webPageInfoJson.optBoolean("hasBack"));
            }
            if (webPageInfoJson.has("hasClose")) {
                builder.hasClose(webPageInfoJson.optBoolean("hasClose"));
            }
            if (webPageInfoJson.has("hasInterceptBackBtn")) {
                builder.hasInterceptBackBtn(webPageInfoJson.optBoolean("hasInterceptBackBtn"));
            }
            if (webPageInfoJson.has("toolbarStatus")) {
                builder.toolbarStatus(webPageInfoJson.optInt("toolbarStatus"));
            }
            if (webPageInfoJson.has("statusBarColor")) {
                builder.statusBarColor(webPageInfoJson.optString("statusBarColor"));
            }
            return builder.build();
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Reports "downloadApp", then hands a download model to the service; the last two constructor
     * arguments are fixed as null and 0. The toast ("download started") is shown right after the
     * service call, whether or not the download later succeeds.
     */
    public static void downloadApk(Activity activity, String webPageUrl, String apkName, String packageName, String actionInfo) {
        reportEvent(actionInfo, "downloadApp", webPageUrl, -1);

        QfqDownloadModel downloadModel = new QfqDownloadModel(webPageUrl, apkName, packageName, null, 0);
        QfqDownloadApkService.launchDownloadService(activity, downloadModel);
        ToastUtil.show2(activity, "已开始下载");
    }

    public static void closeNotificationPopWindow(String callBack) {
        // The registry key is the fixed prefix plus the MD5 of callBack, so the entry that ends
        // this pop window must use the same callBack string; writing "close" updates that entry.
        CallbackRegistry.getInstance().updateEntry("notification_popwindow_finish" + RequestSigner.md5(callBack), "close");
    }


    /**
     * True only when the config exists, turn, exAdTurn and adTurn are all above zero, template and
     * master control are non-null, and the manual-ad switch is on. Any missing piece reads as
     * disabled rather than throwing.
     */
    public static boolean isAdEnabled() {
        if (AdSdkManager.getInstance().getAdConfigModel() == null
                || AdSdkManager.getInstance().getAdConfigModel().getTurn() <= 0
                || AdSdkManager.getInstance().getAdConfigModel().getExAdTurn() <= 0
                || AdSdkManager.getInstance().getAdConfigModel().getAdTurn() <= 0
                || AdSdkManager.getInstance().getAdConfigModel().getTemplate() == null
                || AdSdkManager.getInstance().getAdConfigModel().getTemplate().getMasterControl() == null
                || !AdSdkManager.getInstance().getAdConfigModel().getTemplate().getMasterControl().isManualAdOpen()) {
            return false;
        }
        return true;
    }

    /**
     * The argument is stored as the manual-ad flag itself. When ads are not enabled, nothing is
     * written and true is returned.
     */
    public static boolean setManualAd(boolean auto) {
        if (!isAdEnabled()) {
            return true;
        }
        MMKV.defaultMMKV().encode("MANUAL_AD", auto);
        // 关掉广告时按配置的分钟数冻结
        if (!auto) {
            // Safe to chain here because isAdEnabled has just confirmed that template and master
            // control are non-null.
            int freezeMinute = AdSdkManager.getInstance().getAdConfigModel().getTemplate().getMasterControl().getFreezeExAdMin();
            if (freezeMinute > 0) {
                // Expiry is now plus minutes in milliseconds; for example, 30 minutes adds
                // 30*60*1000 = 1,800,000 ms. With no positive freeze, the old expiry stays, and if
                // it has passed, canShowManualAd turns the flag straight back on.
                MMKV.defaultMMKV().encode("FREEZE_EX_AD_EXPIRED", System.currentTimeMillis() + freezeMinute * 60 * 1000);
            }
        }

        // Returns the effective state after the write. After switching ads off with a freeze, this
        // is false until the expiry passes.
        return canShowManualAd();
    }

    public static boolean isFreezeExpired() {
        // A missing key reads as 0, so a freeze that was never set counts as already expired.
        long freezeExpiry = MMKV.defaultMMKV().decodeLong("FREEZE_EX_AD_EXPIRED", 0L);
        return System.currentTimeMillis() > freezeExpiry;
    }

    /**
     * 是否可以展示手动广告, 默认true
     */
    public static boolean canShowManualAd() {
        // With ads disabled by config, manual ads are always reported as showable.
        if (isAdEnabled()) {
            // Defaults to true when setManualAd has never stored a value.
            boolean enabled = MMKV.defaultMMKV().decodeBool("MANUAL_AD", true);
            if (!enabled) {
                // 检查是不是超过免冻时间
                if (isFreezeExpired()) {
                    // Writing true back means later calls skip the expiry check until the flag is
                    // turned off again.
                    MMKV.defaultMMKV().encode("MANUAL_AD", true);
                    return true;
                }
                return false;
            }
        }
        return true;
    }

    /**
     * Returns null when there is no user or no user model.
     */
    public static String getCurrentModelId() {
        String id = null;
        if (AdSdkManager.getInstance().getUser() != null && AdSdkManager.getInstance().getUser().getModel() != null) {
            id = AdSdkManager.getInstance().getUser().getModel().getId();
        }
        return id;
    }

    public static String getToken() {
        return AdSdkManager.getInstance().getUserToken();
    }

    /**
     * Delegates the whole encoding to RequestSigner.
     */
    public static String encodeParam(String raw) {
        return RequestSigner.buildSignedPayload(raw);
    }

    /**
     * Versions are compared by stripping the dots and parsing as int. For example, "1.2.3" becomes
     * 123 and "1.10" becomes 110, so 1.2.3 ranks higher. If the server version fails to parse,
     * both values stay 0. If only the local one fails, local stays 0.
     */
    public static void openOrDownloadApp(Activity activity, String outerPg, String version, String webPageUrl, String apkName, String packageName, String actionInfo) {
        int versionServer = 0;
        String serverVersion = version.replace(".", "");
        int versionLocal = 0;
        String localVersion = VersionHelper.getVersionName(activity, outerPg).replace(".", "");
        try {
            versionServer = Integer.parseInt(serverVersion);
            versionLocal = Integer.parseInt(localVersion);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // The app opens only when it is installed and the server version is not newer than the
        // local one. Passing "" as actionInfo makes reportEvent return early, so this check
        // reports no event.
        if (isAppInstalled(activity, outerPg, "") && versionServer <= versionLocal) {
            // 打开
            Intent intent = new Intent();
            // The launch target is assumed to be the package's ".activity.MainActivity". The same
            // string is also set as the Intent data URI.
            intent.setComponent(new ComponentName(outerPg, outerPg + ".activity.MainActivity"));
            intent.setData(Uri.parse(outerPg + ".activity.MainActivity"));
            activity.startActivity(intent);
        } else {
            // 下载app
            downloadApk(activity, webPageUrl, apkName, packageName, actionInfo);
        }
    }

    /**
     * Acts only when the JSON has a "download" object. It builds a hand-off payload with type,
     * this app's package and name, and the user token (empty when blank). For type 0 the payload
     * is copied to the clipboard as is. For type 1 it is copied only when "pay" exists, with the
     * pay fields added as a nested object. The app is then opened or downloaded whatever the type.
     * JSON errors are swallowed silently.
     */
    public static void handleJsAction(Activity activity, String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            int type = jsonObject.optInt("type");

            if (jsonObject.has("download")) {
                JSONObject jsonDownload = (JSONObject) jsonObject.opt("download");
                String pkgUrl = jsonDownload.optString("pkgUrl");
                String pkgName = jsonDownload.optString("pkgName");
                String outerPg = jsonDownload.optString("callBack");
                String version = jsonDownload.optString("versionName");
                JSONObject action = jsonObject.optJSONObject("opt");

                JSONObject param = new JSONObject();
                param.put("type", type);
                param.put("beginPkg", activity.getPackageName());
                param.put("beginName", DeviceUtils.getAppName(activity));

                String token = AdSdkManager.getInstance().getUserToken();
                token = GsonUtils.isBlank(token) ? "" : token;
                param.put("_token", token);

                if (type == 0) {
                    // type 类型为0时剪切板只有一个参数
                    DeviceUtils.copyToClipboard(activity, param.toString());
                } else if (type == 1) {
                    // type为1时表示剪切板会有pay对象
                    if (jsonObject.has("pay")) {
                        JSONObject jsonPay = (JSONObject) jsonObject.opt("pay");
                        // The key "_appid" is read and written back as "appId" in the payload.
                        String appId = jsonPay.optString("_appid");
                        String productId = jsonPay.optString("productId");
                        String productName = jsonPay.optString("productName");
                        String money = jsonPay.optString("money");

                        JSONObject payParam = new JSONObject();
                        payParam.put("appId", appId);
                        payParam.put("productId", productId);
                        payParam.put("productName", productName);
                        payParam.put("money", money);
                        param.put("pay", payParam);

                        DeviceUtils.copyToClipboard(activity, param.toString());
                    }
                }
                // The target package is fixed. pkgName is passed as the APK name and the JSON
                // "callBack" value as the package name. The "opt" object becomes the actionInfo
                // that drives the download and install reports.
                openOrDownloadApp(activity, "vip.qufenqian.crayfish", version, pkgUrl, pkgName, outerPg, action.toString());
            }
        } catch (JSONException e) {
        }
    }

    public static void closeNotificationPopWindow2(String callBack) {
        // Same registry update as closeNotificationPopWindow, with the same key scheme.
        CallbackRegistry.getInstance().updateEntry("notification_popwindow_finish" + RequestSigner.md5(callBack), "close");
    }

    /**
     * Does nothing without an actionInfo JSON. actionId, taskId and code come from that JSON. The
     * return value encodes isSuccess: above 0 gives "1", exactly 0 gives "0", and negative (for
     * example -1) gives "". Any failure while building or sending the report is only printed.
     */
    public static void reportEvent(String actionInfo, String eventName, String param, int isSuccess) {

        if (DeviceUtils.isEmptyString(actionInfo)) {
            return;
        }

        try {
            JSONObject actionInfoJson = new JSONObject(actionInfo);
            QfqEventReporter eventReporter = QfqEventReporter.create().actionId(actionInfoJson.optString("actionId") == null ? "" : actionInfoJson.optString("actionId")).taskId(actionInfoJson.optString("taskId") == null ? "" : actionInfoJson.optString("taskId"));
            eventReporter.code(actionInfoJson.optString("code") == null ? "" : actionInfoJson.optString("code")).className("QFQ2019").methodName(eventName).paramValue(param).returnValue(isSuccess >= 0 ? isSuccess > 0 ? "1" : "0" : "").report();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void sendWebMessage(String id, String msg) {
        // Messages are dropped when no base ad is registered.
        if (AdManager.getBaseAd() != null) {
            AdManager.getBaseAd().sendMessage(id, msg);
        }
    }

    /**
     * Same as type 0 of openPopByType, except that no fromUrl is set on the model.
     */
    public static void openPopAdWindow(Activity activity, String popWindowInfo) {

        try {
            JSONObject popWindowModelJson = new JSONObject(popWindowInfo);

            QfqPopWindowModel popWindowModel = new QfqPopWindowModel();
            popWindowModel.jsonToObject(popWindowModelJson);

            // 打开广告悬浮窗
            Intent intent = new Intent();
            intent.putExtra("ext_popwindow_model", popWindowModel);
            intent.setClass(activity, QfqPopAdWindowActivity.class);
            activity.startActivity(intent);

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public static boolean isAppInstalled(Activity activity, String packageName, String actionInfo) {
        PackageInfo packageInfo = null;
        try {
            // Any lookup failure, including a package that is not installed, leaves packageInfo
            // null and is only printed.
            packageInfo = activity.getPackageManager().getPackageInfo(packageName, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        int val = packageInfo != null ? 1 : 0;
        // Reports "hasInstall" with 1 or 0 before returning. The report is skipped when actionInfo
        // is empty.
        reportEvent(actionInfo, "hasInstall", packageName, val);
        return val == 1;
    }

}

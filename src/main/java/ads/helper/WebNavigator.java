/*
 * Builds intents for in-app web pages and starts them through ActivityUtil. The fixed pages append
 * a path to ServerUrls.getWebUrl() and pass a title to openWebTitle, which wraps both in a
 * NavBarConfig for openPage. openPage sends the address and the config's string form as extras.
 * openUrl instead takes a caller's address and optional page config directly.
 */
package ads.helper;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import ran6.nlpsw5.sspsilkvejv.web.QfqCommonWebActivity;

import app.user.center.ServerUrls;
import app.web.navbar.NavBarConfig;

/**
 * Opens the app's web pages in QfqCommonWebActivity (or the config's target class).
 */
public class WebNavigator {

    /**
     * The page address travels in NavBarConfig's titleColor; the rest of the config becomes the
     * page config.
     */
    public static void openPage(Activity activity, NavBarConfig config) {
        // Without a target class in the config, the default web activity opens. The extra keys
        // match those used by openUrl, so the receiving activity reads both paths alike.
        Class<?> target = config.getTargetClass() != null ? config.getTargetClass() : QfqCommonWebActivity.class;
        Intent intent = new Intent(activity, target);
        // Here titleColor carries the page address, not a colour, which is why openWebTitle stores
        // the url with setTitleColor.
        intent.putExtra("ext_webView_from_url", config.getTitleColor());
        intent.putExtra("ext_webView_pageconfig", config.toString());
        ActivityUtil.startActivity(activity, intent);
    }

    /**
     * Type 0 opens url inside the app, with pageConfig (JSON) when given; there is no other type.
     */
    public static void openUrl(Activity activity, int type, String url, String pageConfig) {
        // Any nonzero type returns quietly, with no intent started and no error reported.
        if (type != 0) {
            return;
        }
        Intent intent = new Intent(activity, QfqCommonWebActivity.class);
        intent.putExtra("ext_webView_from_url", url);
        // A null or empty pageConfig leaves the extra unset rather than storing an empty value.
        if (!TextUtils.isEmpty(pageConfig)) {
            intent.putExtra("ext_webView_pageconfig", pageConfig);
        }
        ActivityUtil.startActivity(activity, intent);
    }

    public static void openWebTitle(Activity activity, String url, String title) {
        openPage(activity, new NavBarConfig().setTitle(title).setTitleColor(url));
    }

    public static void openPrivacy(Activity activity) {
        // The path is appended with no separator added, so the address is exactly the base string
        // followed by "privacy". The same holds for the pages below.
        openWebTitle(activity, ServerUrls.getWebUrl() + "privacy", "隐私政策");
    }

    public static void openProtocol(Activity activity) {
        openWebTitle(activity, ServerUrls.getWebUrl() + "agreement", "用户协议");
    }

    public static void openFeedback(Activity activity) {
        openWebTitle(activity, ServerUrls.getWebUrl() + "feedback", "意见反馈");
    }

    public static void openBindPage(Activity activity) {
        openWebTitle(activity, ServerUrls.getWebUrl() + "person", "个人信息");
    }

    public static void openCashout(Activity activity) {
        openWebTitle(activity, ServerUrls.getWebUrl() + "withdraw", "提现");
    }

    public static void openCashoutList(Activity activity) {
        openWebTitle(activity, ServerUrls.getWebUrl() + "withdraw/list", "金币明细");
    }

    public static void openDebug(Activity activity) {
        openWebTitle(activity, ServerUrls.getWebUrl() + "debug", "调试");
    }
}

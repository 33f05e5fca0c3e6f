/*
 * Exposes a small set of actions to page scripts: opening an in-app web page, switching a tab on
 * the main screen, and opening the wallet or a withdrawal tips dialog. Every script-facing method
 * hands its work to runOnActivity, which looks up the activity through a weak reference and runs
 * the task on the UI thread only if the activity still exists and is not finishing; otherwise the
 * call is dropped without any error.
 */
package app.webview;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import java.lang.ref.WeakReference;

import ran6.nlpsw5.sspsilkvejv.QfqBaseMainActivity;
import ran6.nlpsw5.sspsilkvejv.reward.QfqWithdrawTipsDialog;
import ran6.nlpsw5.sspsilkvejv.web.QfqCommonWebActivity;

import app.withdraw.WithdrawHelper;
import ads.helper.ActivityUtil;

/**
 * 供 js 调用的方法需加上注解 @JavascriptInterface，方法未回调时先检查是否加了注解
 */
public class JsBridge {
    /**
     * Held weakly so that a page keeping the bridge does not keep a closed activity alive.
     */
    public final WeakReference<Activity> activityRef;

    public JsBridge(Activity activity) {
        this(activity, null);
    }

    public JsBridge(Activity activity, Fragment fragment) {
        activityRef = new WeakReference<>(activity);
        new WeakReference<>(fragment);
    }

    /**
     * 运行在UI线程中通过activity 执行回调
     */
    public void runOnActivity(ActivityTask task) {
        Activity activity = activityRef.get();
        if (activity == null) {
            return;
        }
        // JavascriptInterface methods are not called on the UI thread, so work that starts
        // activities or dialogs is posted here; isFinishing is checked when the task actually
        // runs, not when it was queued.
        activity.runOnUiThread(() -> {
            if (task != null && !activity.isFinishing()) {
                task.run(activity);
            }
        });
    }

    public interface ActivityTask {
        void run(@NonNull Activity activity);
    }


    /**
     * 在浏览器中，window.DRQFQ.openWebModuleWithType  才能调到以下方法
     *
     * @param type       模块类型，只处理 0（打开内部网页）
     * @param fromUrl    网页地址
     * @param pageConfig 页面配置
     */
    @JavascriptInterface
    public void openWebModuleWithType(final int type, final String fromUrl, final String pageConfig) {
        runOnActivity(activity -> {
            // Only type 0 is handled and any other type does nothing; type 0 builds the same
            // intent as openInnerWeb.
            switch (type) {
                case 0: {
                    Intent open = new Intent(activity, QfqCommonWebActivity.class);
                    open.putExtra("ext_webView_from_url", fromUrl);
                    // A null or empty pageConfig is left out, so the receiving activity sees the
                    // extra as absent rather than empty.
                    if (!TextUtils.isEmpty(pageConfig)) {
                        open.putExtra("ext_webView_pageconfig", pageConfig);
                    }
                    open.putExtra("fromweb", true);
                    ActivityUtil.startActivity(activity, open);
                }
                break;
            }
        });
    }


    /**
     * 切换到主页面的指定标签页，不跳转新页面
     *
     * @param panelName 标签页名称
     */
    @JavascriptInterface
    public void switchTab(String panelName) {
        runOnActivity(activity -> {
            if (activity instanceof QfqBaseMainActivity) {
                ((QfqBaseMainActivity) activity).openSpecialPage(panelName);
            }
        });
    }

    /**
     * @param webUrl     网页地址
     * @param pageConfig 页面配置
     */
    @JavascriptInterface
    public void openInnerWeb(final String webUrl, final String pageConfig) {
        runOnActivity(activity -> {
            Intent open = new Intent(activity, QfqCommonWebActivity.class);
            open.putExtra("ext_webView_from_url", webUrl);
            if (!TextUtils.isEmpty(pageConfig)) {
                open.putExtra("ext_webView_pageconfig", pageConfig);
            }
            open.putExtra("fromweb", true);
            ActivityUtil.startActivity(activity, open);
        });
    }

    /**
     * 提示去提现
     *
     * @param statistics 统计关键词
     */
    @JavascriptInterface
    public void navToWithdrawV2(String statistics) {
        if (TextUtils.isEmpty(statistics)) {
            statistics = "网页点击提现";
        }
        // Copied into an effectively final local because statistics is reassigned above and the
        // lambda could not capture it otherwise.
        String finalStatistics = statistics;

        runOnActivity(activity -> {
            WithdrawHelper.openWallet(activity, finalStatistics);
        });
    }

    /**
     * 提示去提现, 兼容老代码
     *
     */
    @JavascriptInterface
    public void navToWithdraw() {
        // Passing null makes navToWithdrawV2 fall back to its default keyword.
        navToWithdrawV2(null);
    }

    /**
     * 显示提现弹窗
     *
     * @param money 预计提现额度
     */
    @JavascriptInterface
    public void navToWithdrawTips(final int money) {
        runOnActivity(activity -> QfqWithdrawTipsDialog.start(activity, money));
    }
}

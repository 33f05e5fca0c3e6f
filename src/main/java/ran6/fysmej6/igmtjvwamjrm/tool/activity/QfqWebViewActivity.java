/*
 * Shows one web page in a WebView screen and connects it to two JavaScript bridges, with the
 * toolbar, status bar and back behaviour set by a page config. onCreate reads the start URL and
 * page config from saved state or the launching intent, picks one of two layouts, wires the views
 * and WebView clients, applies the config, registers local broadcast receivers and registry
 * callbacks keyed by the URL's MD5, and then loads the URL. Host callbacks such as
 * onPageConfigJson, onShow, onPullVideoDialog and callJs reply to the page by loading javascript:
 * URLs. finishSafely and onDestroy share the closed flag, so the registry callbacks are removed on
 * one path only.
 */
package ran6.fysmej6.igmtjvwamjrm.tool.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import app.web.sdk.R;
import ran6.fysmej6.igmtjvwamjrm.tool.activity.base.QfqBaseActivity;
import ran6.fysmej6.igmtjvwamjrm.tool.activity.dialog.QfqVideoDialog1Activity;
import ran6.fysmej6.igmtjvwamjrm.tool.activity.dialog.QfqVideoDialog2Activity;
import ran6.fysmej6.igmtjvwamjrm.tool.model.QfqPageConfig;
import ran6.fysmej6.igmtjvwamjrm.tool.model.QfqWebViewConfig;
import ran6.fysmej6.igmtjvwamjrm.tool.model.deliver.QfqPullVideoDialog2Model;
import ran6.fysmej6.igmtjvwamjrm.tool.model.deliver.QfqPullVideoDialogModel;
import ran6.fysmej6.igmtjvwamjrm.tool.model.deliver.QfqRunningInfo;
import ran6.fysmej6.igmtjvwamjrm.tool.receive.callback.CallbackReceive;
import ran6.fysmej6.igmtjvwamjrm.tool.view.QfqBaseWebView;
import ran6.fysmej6.igmtjvwamjrm.tool.view.QfqNetErrorView;

import ui.widget.drawable.LoadingDrawable;

import ad.strategy.ToastUtil;
import ad.strategy.DeviceUtils;
import app.pririrex.util.GsonUtils;
import ad.strategy.UsageStatsHelper;
import ad.strategy.RequestSigner;
import ad.loader.AdJsCaller;
import ad.loader.CallbackRegistry;
import ad.loader.DelayedPoster;
import lib.base.base.base.page.ActivityHost;
import lib.base.base.base.listener.base.ActivityHolder;
import app.js.bridge.JsBridge;
import app.js.bridge.JsBridge2;
import app.base.WebViewFragment;
import app.steps.web.StepWebFragment;
import app.ad.bridge.AdHelper;
import ads.init.AdSdkManager;

public class QfqWebViewActivity extends QfqBaseActivity implements ActivityHolder, ActivityHost {

    /**
     * Set once by finishSafely. onDestroy reads it so it skips unregisterReceivers when
     * finishSafely has already run it.
     */
    public boolean closed = false;
    /**
     * Comes from saved-state JSON, intent JSON or a QfqWebViewConfig, and onPageConfigJson can
     * replace it at runtime. When it or its button info is null, back handling falls to the plain
     * defaults.
     */
    public QfqPageConfig pageConfig;
    /**
     * Holds the last Referer header seen in shouldInterceptRequest. It is forwarded on same-host
     * navigations.
     */
    public String referer;
    /**
     * Pending callback for the legacy openFileChooser overloads. It is cleared after one delivery.
     */
    public ValueCallback<Uri> uploadCallback;
    /**
     * Pending callback for onShowFileChooser. It takes priority over uploadCallback in
     * onActivityResult and is cleared after one delivery.
     */
    public ValueCallback<Uri[]> filePathCallback;
    /**
     * Runs the loading auto-hide timer and the delayed video ads from onPullVideoDialog.
     */
    public DelayedPoster delayer;
    /**
     * Created on the first visible showLoading call and reused after that.
     */
    public LoadingDrawable loadingDrawable;
    public RelativeLayout toolbarLayout;
    public TextView titleView;
    public ImageView backView;
    public ImageView closeView;
    public ImageView refreshView;
    public ImageView loadingView;
    /**
     * Becomes true on the first onShow call. From then on, every onResume sends onShow() to the
     * page again.
     */
    public boolean pageShown = false;
    public Context appContext;
    // JSapi类
    public JsBridge jsBridge;
    public JsBridge2 jsBridge2;
    public SwipeRefreshLayout swipeRefresh;
    public QfqBaseWebView webView;
    /**
     * Start URL. The screen finishes if it is empty. It is also the host reference for the
     * same-host check and the source of the registry key.
     */
    public String fromUrl;
    // 弹窗通知回调的键
    public String notificationKey;
    /**
     * Kept so that a result with request code 17 can run setRunningInfo again with the same value.
     */
    public QfqRunningInfo runningInfo;
    public CallbackReceive.DownloadReceiver downloadReceiver;
    public CallbackReceive.WxShareResultReceiver wxShareReceiver;
    public CallbackReceive.WallpaperReceiver wallpaperReceiver;

    public QfqWebViewActivity() {
    }

    /**
     * Builds a fresh config from the given one, copying only the title and URL. It forces
     * portrait, a back button only, no refresh or close button, toolbar status 1 and a fixed
     * status bar colour. The URL also goes into its own extra so that readIntentExtras picks it up
     * as fromUrl.
     */
    public static void startActivity(Activity context, QfqWebViewConfig webViewConfig) {
        Intent intent = new Intent();
        QfqWebViewConfig.Builder builder = new QfqWebViewConfig.Builder();
        builder.title(GsonUtils.isBlank(webViewConfig.getTitle()) ? "" : webViewConfig.getTitle())
                .url(webViewConfig.getUrl()).orientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT).hasRefresh(false).hasBack(true).hasClose(false).toolbarStatus(1).statusBarColor("#ee4235");
        intent.putExtra("ext_webView_model", builder.build());
        intent.putExtra("ext_webView_from_url", webViewConfig.getUrl());
        intent.setClass(context, QfqWebViewActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // 10000 is the request code used by openImageChooser.
        if (requestCode == 10000) {
            if (uploadCallback == null && filePathCallback == null)
                return;
            // A cancelled pick or a missing intent yields null, which the legacy callback receives
            // as "nothing chosen".
            Uri result = (intent == null || resultCode != RESULT_OK) ? null : intent.getData();
            if (filePathCallback != null) {
                handleFileChooserResult(requestCode, resultCode, intent);
            } else {
                if (uploadCallback != null) {
                    uploadCallback.onReceiveValue(result);
                    uploadCallback = null;
                }
            }
        } else if (requestCode == 17) {
            setRunningInfo(runningInfo);
        }
    }

    @Override
    public void onBackPressed() {
        finishSafely();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The order matters. The bridges and delayer must exist before findViews binds them.
        // readIntentExtras must run before inflateLayout, because the layout choice depends on the
        // toolbar config. findViews must run before applyPageConfig and registerReceivers, which
        // use its views.
        super.onCreate(savedInstanceState);
        this.appContext = this;

        // 初始化Js API功能类
        jsBridge = new JsBridge(this);
        jsBridge2 = new JsBridge2(this);
        // 初始化延迟执行器
        delayer = new DelayedPoster();
        // 读取页面Intent参数
        readIntentExtras(savedInstanceState);
        // A screen opened without any URL closes before inflating anything.
        if (DeviceUtils.isEmptyString(fromUrl)) {
            this.finish();
            return;
        }

        applyEnterAnimation();

        inflateLayout();
        findViews();

        applyPageConfig(pageConfig);

        // A state restore without a user token in AdSdkManager ends the screen instead of loading
        // the page.
        if (savedInstanceState != null && AdSdkManager.getInstance().getUserToken() == null) {
            this.finish();
            return;
        }
        registerReceivers();
        initDialogNotifications();
        loadInitialUrl();
    }

    @Override
    public void onDestroy() {
        // 移除并销毁WebView
        if (webView != null) {
            // The WebView is detached from its parent and stopped before destroy() is called on
            // it.
            ViewParent parent = webView.getParent();
            if (parent != null)
                ((ViewGroup) parent).removeView(webView);
            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            webView.clearView();
            webView.removeAllViews();
            webView.destroy();
        }

        if (downloadReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(downloadReceiver);
        }
        if (wxShareReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(wxShareReceiver);
        }
        if (wallpaperReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(wallpaperReceiver);
        }

        // When finishSafely has already run, the registry callbacks are gone and are not removed a
        // second time.
        if (!closed) {
            unregisterReceivers();
        }

        super.onDestroy();
    }

    /**
     * 拦截返回键时通知 H5 onBack；否则优先回退 WebView 历史，无历史时关闭页面
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // This order differs from the toolbar back button: here an intercept flag wins over
        // WebView history, while createBackListener tries history first. Without a config or
        // button info, super handles the key, which leads to onBackPressed.
        if (pageConfig != null) {
            if (pageConfig.getButtonInfo() != null) {
                if (keyCode == KeyEvent.KEYCODE_BACK && pageConfig.getButtonInfo().isHasInterceptBackBtn()) {
                    webView.loadUrl("javascript:onBack()");
                    return true;
                } else if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
                    webView.goBack();
                    return true;
                } else if (keyCode == KeyEvent.KEYCODE_BACK) {
                    finishSafely();
                    playExitAnimation();
                    return true;
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves the URL and the current config under the same keys that readIntentExtras reads
        // first. A restored screen therefore keeps any config the page pushed through
        // onPageConfigJson.
        super.onSaveInstanceState(outState);
        outState.putString("ext_webView_from_url", fromUrl);
        if (pageConfig != null) {
            outState.putString("ext_webView_pageconfig", new Gson().toJson(pageConfig));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();

            // The first onShow() comes from the onShow host method. This branch only repeats it on
            // later resumes.
            if (pageShown) {
                webView.loadUrl("javascript:onShow()");
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public final void handleFileChooserResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == 10000 && filePathCallback != null) {
            Uri[] results = null;
            // Check that the response is a good one
            if (resultCode == Activity.RESULT_OK) {
                if (intent != null) {
                    String dataString = intent.getDataString();
                    ClipData clipData = intent.getClipData();
                    if (clipData != null) {
                        results = new Uri[clipData.getItemCount()];
                        for (int i = 0; i < clipData.getItemCount(); i++) {
                            ClipData.Item item = clipData.getItemAt(i);
                            results[i] = item.getUri();
                        }
                    }
                    if (dataString != null)
                        results = new Uri[]{Uri.parse(dataString)};
                }
            }
            filePathCallback.onReceiveValue(results);
            filePathCallback = null;
        }
    }

    @Override
    public void onRewardVideoClose() {
        // Forwards the reward-video close to the page through AdJsCaller using this WebView.
        AdJsCaller.notifyRewardVideoClose(webView);
    }

    @Override
    public void onPageConfigJson(String pageConfigJson) {
        // An empty payload keeps the current config. The JSON is parsed on the calling thread, and
        // only the view changes go to the UI thread. The layout is not re-inflated, so a new
        // config that adds a toolbar still uses the layout chosen in onCreate.
        if (DeviceUtils.isEmptyString(pageConfigJson)) {
            return;
        }
        Gson gson = new Gson();
        pageConfig = gson.fromJson(pageConfigJson, QfqPageConfig.class);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                applyPageConfig(pageConfig);
            }
        });
    }

    @Override
    public void onVideoAdClose(String reason) {
        // Passes the close reason to the page unchanged through AdJsCaller.
        AdJsCaller.notifyVideoAdClose(webView, reason);
    }

    public final void openImageChooser() {
        // Always asks for images, whatever accept type the page requested. The 10000 request code
        // ties the result to onActivityResult.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        startActivityForResult(Intent.createChooser(intent, "Image Chooser"), 10000);
    }

    public final void initDialogNotifications() {
        // The key is the MD5 of fromUrl. Two registry entries are made: the plain key forwards
        // dialog button data to the page, and the background-prefixed key tells the page it went
        // to the background. unregisterReceivers removes both under the same keys.
        if (!DeviceUtils.isEmptyString(fromUrl)) {
            notificationKey = RequestSigner.md5(fromUrl);
            CallbackRegistry.getInstance().addCallback(notificationKey, new CallbackRegistry.Callback() {
                @Override
                public void onDataReceived(String data) {
                    // Both values are escaped because they sit inside single-quoted JavaScript
                    // string literals.
                    webView.loadUrl("javascript:QFQ.onDialogButtonClick('" + StepWebFragment.escapeJsString(data) + "','" + StepWebFragment.escapeJsString(fromUrl) + "')");
                }
            });

            CallbackRegistry.getInstance().addCallback("NOTIFICATION_QFQ_IN_BACKGROUND" + notificationKey, new CallbackRegistry.Callback() {
                @Override
                public void onDataReceived(String data) {
                    webView.loadUrl("javascript:QFQ2019.onQFQInBackground()");
                }
            });
        }
    }

    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return swipeRefresh;
    }

    public final void inflateLayout() {
        // A config with a toolbar selects qfq_activity_broswer2, otherwise qfq_activity_broswer.
        // This must run before findViews looks up the view ids.
        if (pageConfig != null && pageConfig.getToolbar() != null) {
            setContentView(R.layout.qfq_activity_broswer2);
        } else {
            setContentView(R.layout.qfq_activity_broswer);
        }
    }

    /**
     * Takes one of two branches. With a toolbar config, it sets the toolbar and status bar
     * colours, marks hidden buttons INVISIBLE so they keep their space, and turns pull-to-refresh
     * off. Without one, it sets up the status bar and toolbar margin, marks hidden buttons GONE,
     * and enables pull-to-refresh as the button info asks. A null config changes nothing, and any
     * exception inside is only printed.
     */
    public void applyPageConfig(QfqPageConfig config) {
        if (config == null) {
            return;
        }
        try {
            if (config.getToolbar() != null) {
                // An empty or unparseable toolbar colour falls back to the qfq_colorSdkBg
                // resource.
                if (DeviceUtils.isEmptyString(config.getToolbar().getToolbarBgColor())) {
                    toolbarLayout.setBackgroundColor(getResources().getColor(R.color.qfq_colorSdkBg));
                } else {
                    try {
                        toolbarLayout.setBackgroundColor(Color.parseColor(config.getToolbar().getToolbarBgColor()));
                    } catch (IllegalArgumentException e) {
                        toolbarLayout.setBackgroundColor(getResources().getColor(R.color.qfq_colorSdkBg));
                    }
                }
                if (!DeviceUtils.isEmptyString(config.getToolbar().getTitle())) {
                    titleView.setText(config.getToolbar().getTitle());
                    titleView.setVisibility(View.VISIBLE);
                } else {
                    titleView.setVisibility(View.GONE);
                }

                // The status bar follows the toolbar colour and falls back to the fixed hex string
                // when that colour is empty or rejected.
                if (DeviceUtils.isEmptyString(config.getToolbar().getToolbarBgColor())) {
                    DeviceUtils.setStatusBar(QfqWebViewActivity.this, false, "#ee4235", false);
                } else {
                    try {
                        DeviceUtils.setStatusBar(QfqWebViewActivity.this, false, config.getToolbar().getToolbarBgColor(), false);
                    } catch (IllegalArgumentException e) {
                        DeviceUtils.setStatusBar(QfqWebViewActivity.this, false, "#ee4235", false);
                    }
                }

                if (config.getButtonInfo() != null) {
                    if (config.getButtonInfo().isHasBack()) {
                        backView.setVisibility(View.VISIBLE);
                    } else {
                        backView.setVisibility(View.INVISIBLE);
                    }
                    if (config.getButtonInfo().isHasClose()) {
                        closeView.setVisibility(View.VISIBLE);
                    } else {
                        closeView.setVisibility(View.INVISIBLE);
                    }
                    if (config.getButtonInfo().isHasRefresh()) {
                        refreshView.setVisibility(View.VISIBLE);
                    } else {
                        refreshView.setVisibility(View.INVISIBLE);
                    }

                    if (swipeRefresh != null) {
                        webView.setSwipeRefreshLayout(swipeRefresh, false);
                    }
                }
            } else {
                if (config.getStatusbar() != null) {
                    // A penetrable status bar draws the page under it. The toolbar is then pushed
                    // down by the cutout height on notched screens, or by the window inset
                    // otherwise.
                    if (config.getStatusbar().isPenetrable()) {
                        DeviceUtils.setStatusBar(QfqWebViewActivity.this, true, null, config.getStatusbar().isDark());
                        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) toolbarLayout.getLayoutParams();
                        layoutParams.topMargin = AdHelper.hasNotch(this) ? AdHelper.getDisplayCutout(this) : AdHelper.getWindowInset(this);
                        toolbarLayout.setLayoutParams(layoutParams);
                    } else {
                        if (!DeviceUtils.isEmptyString(config.getStatusbar().getStatusbarColor())) {
                            DeviceUtils.setStatusBar(QfqWebViewActivity.this, false, config.getStatusbar().getStatusbarColor(), false);
                        }
                        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) toolbarLayout.getLayoutParams();
                        // A non-penetrable status bar resets the margin to 0, undoing an earlier
                        // penetrable config.
                        layoutParams.topMargin = 0;
                        toolbarLayout.setLayoutParams(layoutParams);
                    }
                }

                if (config.getButtonInfo() != null) {
                    if (config.getButtonInfo().isHasBack()) {
                        backView.setVisibility(View.VISIBLE);
                    } else {
                        backView.setVisibility(View.GONE);
                    }
                    if (config.getButtonInfo().isHasClose()) {
                        closeView.setVisibility(View.VISIBLE);
                    } else {
                        closeView.setVisibility(View.GONE);
                    }
                    if (config.getButtonInfo().isHasRefresh()) {
                        refreshView.setVisibility(View.VISIBLE);
                    } else {
                        refreshView.setVisibility(View.GONE);
                    }

                    if (swipeRefresh != null) {
                        if (config.getButtonInfo().hasPullToRefresh()) {
                            webView.setSwipeRefreshLayout(swipeRefresh, true);
                            // A pull asks the page to refresh itself through QFQ.pullToRefreshWeb
                            // rather than reloading the WebView. onPageFinished clears the
                            // spinner.
                            swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                                @Override
                                public void onRefresh() {
                                    webView.loadUrl("javascript:QFQ.pullToRefreshWeb()");
                                }
                            });
                        } else {
                            webView.setSwipeRefreshLayout(swipeRefresh, false);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置当前的运行信息
     *
     * @param runningInfo 运行信息
     */
    public void setRunningInfo(QfqRunningInfo runningInfo) {
        // Stores the value before checking it, so a later request-code-17 result can check it
        // again.
        this.runningInfo = runningInfo;

        UsageStatsHelper.checkAppRunning(runningInfo, this);
    }

    public final View.OnClickListener createRetryListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The retry button on the network error view reloads the current page.
                webView.reload();
            }
        };
    }

    public final View.OnClickListener createRefreshListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Spins the refresh icon once for feedback while the page reloads.
                Animation rotate = AnimationUtils.loadAnimation(appContext, R.anim.qfq_360_anim_rotate);
                v.startAnimation(rotate);
                webView.reload();
            }
        };
    }

    public final View.OnClickListener createCloseListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The exit animation starts after finish() has been requested.
                finishSafely();
                playExitAnimation();
            }
        };
    }

    public final void applyEnterAnimation() {
        // Replaces the default entry transition with a slide-in from the right.
        overridePendingTransition(R.anim.qfq_right_anim_enter, R.anim.qfq_alpha_out);
    }

    /**
     * VISIBLE starts the loading animation and schedules a hide 5000 ms later through the delayer,
     * moved back onto the UI thread. Any other value stops the drawable. Errors are printed, not
     * thrown.
     */
    public final void showLoading(int visibility) {
        try {
            // 显示Loading
            loadingView.setVisibility(visibility);
            if (loadingView.getVisibility() == View.VISIBLE) {
                if (loadingDrawable == null) {
                    loadingDrawable = new LoadingDrawable(getResources(), R.drawable.qfq_loading);
                }
                loadingView.setImageDrawable(loadingDrawable);
                loadingDrawable.start();
                // 5秒后隐藏
                delayer.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        QfqWebViewActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showLoading(View.GONE);
                            }
                        });
                    }
                }, 5000);
            } else {
                loadingDrawable.stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void readIntentExtras(@Nullable Bundle savedInstanceState) {
        // Saved state is read before the intent, so a restored screen ignores the launch extras
        // for the URL and config JSON.
        String pageConfigJson = null;
        if (savedInstanceState != null) {
            pageConfigJson = savedInstanceState.getString("ext_webView_pageconfig");
            fromUrl = savedInstanceState.getString("ext_webView_from_url");
        } else {
            pageConfigJson = this.getIntent().getStringExtra("ext_webView_pageconfig");
            fromUrl = this.getIntent().getStringExtra("ext_webView_from_url");
        }
        if (!DeviceUtils.isEmptyString(pageConfigJson)) {
            Gson gson = new Gson();
            pageConfig = gson.fromJson(pageConfigJson, QfqPageConfig.class);
        }
        // 以 QfqWebViewConfig 打开时从中取地址与页面配置
        QfqWebViewConfig webViewModel = this.getIntent().getParcelableExtra("ext_webView_model");
        // A QfqWebViewConfig only fills what is still missing. For example, startActivity passes
        // no config JSON, so pageConfig comes from toPageConfig().
        if (webViewModel != null && DeviceUtils.isEmptyString(fromUrl)) {
            fromUrl = webViewModel.getUrl();
        }
        if (webViewModel != null && pageConfig == null) {
            pageConfig = webViewModel.toPageConfig();
        }
    }

    public final void registerReceivers() {
        // The three receivers share one CallbackReceive built around this WebView and the first
        // bridge. They listen on local broadcasts only and are unregistered in onDestroy.
        CallbackReceive callbackReceive = new CallbackReceive(webView, jsBridge);
        // 下载的广播
        downloadReceiver = callbackReceive.new DownloadReceiver();
        IntentFilter downloadFilter = new IntentFilter();
        downloadFilter.addAction("qufenqian.sdk.ad:action_download_broad_cast");
        LocalBroadcastManager.getInstance(this).registerReceiver(downloadReceiver, downloadFilter);

        // 微信结果广播接收者
        wxShareReceiver = callbackReceive.new WxShareResultReceiver();
        IntentFilter wxFilter = new IntentFilter();
        wxFilter.addAction("THIRD_APP_TO_QFQ_SDK_WXSHARE_BROASTRECEIVE");
        LocalBroadcastManager.getInstance(this).registerReceiver(wxShareReceiver, wxFilter);

        //墙纸设置广播
        wallpaperReceiver = callbackReceive.new WallpaperReceiver();
        IntentFilter wallpaperFilter = new IntentFilter();
        wallpaperFilter.addAction("WALLPAPER_OPEN_SUCCESS");
        LocalBroadcastManager.getInstance(this).registerReceiver(wallpaperReceiver, wallpaperFilter);
    }

    @Override
    public void onPullVideoDialog(int type, String pullDialogJson) {
        // Type 1 and type 2 differ only in the model class, the extra key and the dialog activity.
        // Other types are ignored.
        if (type == 1) {
            if (!DeviceUtils.isEmptyString(pullDialogJson)) {
                try {
                    JSONObject jsonObject = new JSONObject(pullDialogJson);
                    final QfqPullVideoDialogModel model = new QfqPullVideoDialogModel();
                    model.jsonToObject(jsonObject);
                    // This repeats the outer check, so the dialog always starts once parsing
                    // succeeds.
                    if (!DeviceUtils.isEmptyString(pullDialogJson)) {
                        Intent intent = new Intent();
                        intent.putExtra("ext_pull_video_dialog_model", model);
                        intent.setClass(this, QfqVideoDialog1Activity.class);
                        this.startActivity(intent);
                    }

                    // adConfig.time is in seconds. For example, 3 schedules the ad 3000 ms after
                    // the dialog opens. It is skipped if the screen is finishing by then.
                    delayer.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (QfqWebViewActivity.this.isFinishing()) {
                                return;
                            }
                            jsBridge2Of(QfqWebViewActivity.this).showVideoAdWithType(model.adConfig.adType, model.adConfig.adCode, null);
                        }
                    }, model.adConfig.time * 1000);
                } catch (Exception e) {
                    // 解析失败时忽略
                }
            }
        } else if (type == 2) {
            if (!DeviceUtils.isEmptyString(pullDialogJson)) {
                try {
                    JSONObject jsonObject = new JSONObject(pullDialogJson);
                    final QfqPullVideoDialog2Model model = new QfqPullVideoDialog2Model();
                    model.jsonToObject(jsonObject);
                    if (!DeviceUtils.isEmptyString(pullDialogJson)) {
                        Intent intent = new Intent();
                        intent.putExtra("ext_pull_video_dialog_2_model", model);
                        intent.setClass(this, QfqVideoDialog2Activity.class);
                        this.startActivity(intent);
                    }

                    delayer.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (QfqWebViewActivity.this.isFinishing()) {
                                return;
                            }
                            jsBridge2Of(QfqWebViewActivity.this).showVideoAdWithType(model.adConfig.adType, model.adConfig.adCode, null);
                        }
                    }, model.adConfig.time * 1000);
                } catch (Exception e) {
                    // 解析失败时忽略
                }
            }
        }
    }

    @Override
    public void callJs(String jsCallbackName, final int result) {
        // The result is passed as a quoted string. For example, callJs("cb", 1) loads
        // javascript:cb('1'). The callback name is inserted as given.
        final String jsCode = "javascript:" + jsCallbackName + "('" + result + "')";
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Posted to the UI thread so that callers on other threads can use it.
                getWebView().loadUrl(jsCode);
            }
        });
    }

    public final void unregisterReceivers() {
        // Posts a finish entry for this screen's key to the registry before its callbacks are
        // removed.
        CallbackRegistry.getInstance().updateEntryDelayed("notification_popwindow_finish" + notificationKey, null);

        // The callbacks were registered only when fromUrl was non-empty, so removal uses the same
        // check.
        if (notificationKey != null && !DeviceUtils.isEmptyString(fromUrl)) {
            CallbackRegistry.getInstance().removeCallback(notificationKey);
            CallbackRegistry.getInstance().removeCallback("NOTIFICATION_QFQ_IN_BACKGROUND" + notificationKey);
        }
    }

    public final void loadInitialUrl() {
        // The first load goes straight to fromUrl, with no referer header.
        webView.loadUrl(fromUrl);
    }

    public final void finishSafely() {
        // Turning JavaScript off stops the page from reaching the bridges while the screen closes.
        // The closed flag keeps this work to a single run, but finish() is called every time.
        if (!closed) {
            closed = true;

            // web view資料在其他地方清掉。
            webView.getSettings().setJavaScriptEnabled(false);

            unregisterReceivers();
        }
        this.finish();
    }

    @Override
    public void onShow() {
        // Only the first call reaches the page from here. Later onShow() calls come from onResume.
        if (!pageShown) {
            pageShown = true;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    webView.loadUrl("javascript:onShow()");
                }
            });
        }
    }

    @Override
    public void onVideoAdError() {
        // Forwards the video ad error to the page through AdJsCaller.
        AdJsCaller.notifyVideoAdError(webView);
    }

    public WebView getWebView() {
        return webView;
    }

    public final void findViews() {
        // These ids must exist in both layouts that inflateLayout can choose.
        toolbarLayout = (RelativeLayout) findViewById(R.id.toolbar_rl);
        webView = (QfqBaseWebView) findViewById(R.id.tbsWebview);
        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swiperefreshlayout);

        webView.setSwipeRefreshLayout(swipeRefresh, false);
        backView = (ImageView) findViewById(R.id.back_iv);
        closeView = (ImageView) findViewById(R.id.close_iv);
        titleView = (TextView) findViewById(R.id.title_tv);
        refreshView = (ImageView) findViewById(R.id.refresh_iv);
        loadingView = (ImageView) findViewById(R.id.loadingIv);
        // The error view is attached to the WebView so that showNetError can reveal it. Its reload
        // button gets the retry listener below.
        webView.netErrorView = (QfqNetErrorView) findViewById(R.id.netErrorView);
        backView.setOnClickListener(createBackListener());
        closeView.setOnClickListener(createCloseListener());
        refreshView.setOnClickListener(createRefreshListener());
        webView.netErrorView.reloadButton.setOnClickListener(createRetryListener());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A link off the host of the page this screen opened goes outside the app too, so
                // no outside page gets the JS bridges.
                if (!(url.startsWith("http") || url.startsWith("https")) || !WebViewFragment.isSameHost(url, fromUrl)) {
                    // Other schemes and other hosts open in an outside app. The resolve check
                    // shows a toast instead of starting an intent that nothing can handle.
                    // Returning true keeps this WebView from loading the link.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    if (intent.resolveActivity(getPackageManager()) == null) {
                        ToastUtil.show2(QfqWebViewActivity.this, "应用未安装");
                    } else {
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                        QfqWebViewActivity.this.startActivity(intent);
                    }
                    return true;
                }
                // Same-host links are loaded by hand so that extra headers can go with them. The
                // referer is added only once one has been seen.
                HashMap<String, String> extraHeaders = new HashMap<String, String>();
                // 外链webView放referer
                if (!TextUtils.isEmpty(referer)) {
                    extraHeaders.put("referer", referer);
                    view.loadUrl(url, extraHeaders);
                } else {
                    view.loadUrl(url, extraHeaders);
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                showLoading(View.VISIBLE);
                webView.netErrorView.setVisibility(View.GONE);
                super.onPageStarted(view, url, favicon);
            }

            @Nullable
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // WebView calls this off the main thread for every resource. It only records the
                // Referer and returns super, so each request carries on unchanged.
                String url = request.getUrl().toString();
                Map<String, String> headers = request.getRequestHeaders();
                // 比对头部referer 存入全局
                if (headers.containsKey("Referer")) {
                    referer = headers.get("Referer");
                }
                return super.shouldInterceptRequest(view, request);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only main-frame failures show the error view, so a broken image or script does
                // not hide the page.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && request.isForMainFrame()) {
                    webView.showNetError(appContext, error.getErrorCode());
                }
            }

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // The SDK checks let only one of the two error callbacks act on a given device.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    webView.showNetError(appContext, errorCode);
                }
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // 证书无效时不继续加载
                sslErrorHandler.cancel();
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                // Every finished load hides the loading animation and stops the pull-to-refresh
                // spinner.
                showLoading(View.GONE);
                swipeRefresh.setRefreshing(false);
                super.onPageFinished(webView, url);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                setFilePathCallback(QfqWebViewActivity.this, filePathCallback);
                openChooserOf(QfqWebViewActivity.this);
                return true;
            }

            // These overloads override nothing. Older WebView versions find them by name, so the
            // signatures must stay as they are.
            public void openFileChooser(ValueCallback<Uri> valueCallback) {
                setOpenFileCallback(QfqWebViewActivity.this, valueCallback);
                openChooserOf(QfqWebViewActivity.this);
            }

            public void openFileChooser(ValueCallback valueCallback, String acceptType) {
                setOpenFileCallback(QfqWebViewActivity.this, valueCallback);
                openChooserOf(QfqWebViewActivity.this);
            }

            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                setOpenFileCallback(QfqWebViewActivity.this, valueCallback);
                openChooserOf(QfqWebViewActivity.this);
            }
        });
        bindJavascriptInterfaces();
    }

    /**
     * QFQ and QFQ2019 are the globals that the page scripts and the javascript: calls here target,
     * such as QFQ.onDialogButtonClick and QFQ2019.onQFQInBackground.
     */
    public void bindJavascriptInterfaces() {

        // 与JS交互 "QFQ"是与js交互的SDK对象
        webView.addJavascriptInterface(jsBridge2, "QFQ");

        webView.addJavascriptInterface(jsBridge, "QFQ2019");
    }

    /**
     * 获取返回按钮点击事件
     *
     * @return 按钮点击事件
     */
    public final View.OnClickListener createBackListener() {
        // WebView history goes first, then the intercept flag, then closing. The hardware back key
        // in onKeyDown checks the intercept flag before history instead.
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getPageConfig(QfqWebViewActivity.this) != null && getPageConfig(QfqWebViewActivity.this).getButtonInfo() != null) {
                    if (webViewOf(QfqWebViewActivity.this).canGoBack()) {
                        webViewOf(QfqWebViewActivity.this).goBack();
                    } else if (getPageConfig(QfqWebViewActivity.this).getButtonInfo().isHasInterceptBackBtn()) {
                        webViewOf(QfqWebViewActivity.this).loadUrl("javascript:onBack()");
                    } else {
                        finishSafely();
                        playExitAnimation();
                    }
                } else {
                    if (webViewOf(QfqWebViewActivity.this).canGoBack()) {
                        webViewOf(QfqWebViewActivity.this).goBack();
                    } else {
                        finishSafely();
                        playExitAnimation();
                    }
                }
            }
        };
    }

    @Override
    public Activity getCurrentActivity() {
        return this;
    }

    @Override
    public Fragment getHostFragment() {
        // This screen has no fragment, so the host fragment is always null.
        return null;
    }

    @Override
    public Activity getHostActivity() {
        return this;
    }

    /**
     * Static accessors that the anonymous listeners and the delayed runnables use to reach this
     * instance's fields.
     */
    public static QfqPageConfig getPageConfig(QfqWebViewActivity instance) {
        return instance.pageConfig;
    }

    public static QfqBaseWebView webViewOf(QfqWebViewActivity instance) {
        return instance.webView;
    }

    public static JsBridge2 jsBridge2Of(QfqWebViewActivity instance) {
        return instance.jsBridge2;
    }

    /**
     * Stores the Lollipop-style callback and returns it, so that handleFileChooserResult can
     * deliver the picked URIs.
     */
    public static ValueCallback setFilePathCallback(QfqWebViewActivity instance, ValueCallback filePathCallback) {
        instance.filePathCallback = filePathCallback;
        return filePathCallback;
    }

    /**
     * Stores the legacy single-URI callback, which onActivityResult uses only when no
     * filePathCallback is pending.
     */
    public static ValueCallback setOpenFileCallback(QfqWebViewActivity instance, ValueCallback uploadCallback) {
        instance.uploadCallback = uploadCallback;
        return uploadCallback;
    }

    /**
     * Every chooser request ends in the same image picker with request code 10000.
     */
    public static void openChooserOf(QfqWebViewActivity instance) {
        instance.openImageChooser();
    }

}

/*
 * Hosts one web page in an in-app WebView whose look is set by a page configuration. That
 * configuration is read from saved state or from the launching intent, and it picks the layout,
 * toolbar, status bar and visible buttons. onCreate reads the extras, builds the views, applies
 * the configuration and registers three local broadcast receivers and two CallbackRegistry
 * callbacks, keyed by the MD5 of the url. Only after all that does it load the url, and closePage
 * and onDestroy undo those registrations. The page gets two JavaScript bridge objects and talks
 * back through ActivityHost callbacks such as onPageConfigJson, onShow and onPullVideoDialog,
 * which reply by loading javascript: urls. File inputs in the page open an image chooser, and its
 * result comes back through onActivityResult.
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
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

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
import ran6.fysmej6.igmtjvwamjrm.tool.view.QfqBaseX5WebView;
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
import ads.init.AdSdkManager;
import app.ad.bridge.AdHelper;
import app.js.bridge.JsBridge;
import app.js.bridge.JsBridge2;
import app.base.WebViewFragment;
import app.steps.web.StepWebFragment;

/**
 * Implements ActivityHolder and ActivityHost so that bridge and ad code can get this activity and
 * deliver page events to it; both getCurrentActivity and getHostActivity return this instance.
 */
public class QfqX5WebViewActivity extends QfqBaseActivity implements  ActivityHolder, ActivityHost {

    /**
     * Set to this in onCreate and read by the anonymous listeners through contextOf.
     */
    public Context context;
    /**
     * Stays null when neither a page config JSON nor a QfqWebViewConfig extra is present, so every
     * reader checks for null; onPageConfigJson can later replace it with a config parsed from the
     * page.
     */
    public QfqPageConfig pageConfig;
    /**
     * Exposed to the page under the name QFQ2019 and also handed to CallbackReceive, so broadcast
     * results reach the page through it.
     */
    public JsBridge jsBridge;
    /**
     * Exposed to the page under the name QFQ, and used by onPullVideoDialog to show the delayed
     * video ad.
     */
    public JsBridge2 jsBridge2;
    /**
     * Becomes true the first time the page calls onShow; from then on every onResume calls the
     * page's onShow() again, so the page hears about returns to the foreground only after it has
     * asked once.
     */
    public boolean pageShown;
    /**
     * Created lazily the first time the loading spinner is shown, then reused for every later page
     * load.
     */
    public LoadingDrawable loadingDrawable;
    /**
     * The three receivers are registered in registerReceivers and unregistered in onDestroy; they
     * stay null if onCreate finished early, which is why onDestroy checks them.
     */
    public CallbackReceive.DownloadReceiver downloadReceiver;
    public CallbackReceive.WxShareResultReceiver wxShareReceiver;
    public CallbackReceive.WallpaperReceiver wallpaperReceiver;
    /**
     * Last value given to setRunningInfo, kept so the check can run again when request code 17
     * returns.
     */
    public QfqRunningInfo runningInfo;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        if (requestCode == 10000) {
            if (fileCallback == null && filePathCallback == null) {
                return;
            }

            // A cancelled chooser or a missing intent gives null. For example, if the user backs
            // out, resultCode is RESULT_CANCELED, fileUri is null and the page's input receives
            // null, which releases it.
            Uri fileUri = (intent == null || resultCode != RESULT_OK) ? null : intent.getData();
            if (filePathCallback != null) {
                handleFileChooserResult(requestCode, resultCode, intent);
            } else if (fileCallback != null) {
                fileCallback.onReceiveValue(fileUri);
                fileCallback = null;
            }
        } else if (requestCode == 17) {
            // When request 17 comes back, the stored runningInfo is checked again with this
            // activity.
            setRunningInfo(runningInfo);
        }
    }

    /**
     * Set by onShowFileChooser and cleared by handleFileChooserResult after delivery.
     */
    public ValueCallback<Uri[]> filePathCallback;// 网页内 input 为 file 的多文件选择回调
    /**
     * Set by the older openFileChooser path and cleared in onActivityResult after delivery.
     */
    public ValueCallback<Uri> fileCallback;    // 网页内 input 为 file 的单文件选择回调

    @Override
    public void onBackPressed() {
        closePage();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = this;

        jsBridge = new JsBridge(this);
        jsBridge2 = new JsBridge2(this);

        // Posts the delayed work used here: the five-second loading timeout and the delayed video
        // ad.
        mainHandler = new DelayedPoster();

        // intent 中获取信息

        readIntentExtras(savedInstanceState);
        // Without a url the activity finishes before any layout is set, so onDestroy later finds
        // webView and all receivers still null.
        if(DeviceUtils.isEmptyString(url)) {
            finish();

            return;

        }


        applyTransitionAnimation();
        setContentLayout();
        bindViews();

        applyPageConfig(pageConfig);

        // On a restore without a user token the page is closed after its views are bound but
        // before any receiver or callback is registered.
        if (savedInstanceState != null && AdSdkManager.getInstance().getUserToken() == null) {
            // 恢复页面时没有用户信息，直接关闭该页
            finish();
            return;
        }

        registerReceivers();
        registerNotifications();

        loadInitialUrl();
    }

    /**
     * Right-side enter animation paired with an alpha exit; it runs before the content view is
     * set.
     */
    public final void applyTransitionAnimation() {
        overridePendingTransition(R.anim.qfq_right_anim_enter, R.anim.qfq_alpha_out);
    }

    /**
     * Builds a fixed configuration from the caller's title and url: portrait, back button only, no
     * refresh or close, toolbar status 1. A blank title becomes an empty string.
     */
    public static void startActivity(Activity act, QfqWebViewConfig params) {
        Intent intent = new Intent();
        QfqWebViewConfig model = new QfqWebViewConfig.Builder().title(GsonUtils.isBlank(params.getTitle()) ? "" : params.getTitle())
                .url(params.getUrl()).orientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .hasRefresh(false).hasBack(true).hasClose(false)
                .toolbarStatus(1).statusBarColor("#ee4235").build();
        // No page config JSON is put in the intent, so readIntentExtras builds pageConfig from
        // this model with toPageConfig.
        intent.putExtra("ext_webView_model", model);
        // The url goes in twice, inside the model and as a plain extra; readIntentExtras reads the
        // plain extra first.
        intent.putExtra("ext_webView_from_url", params.getUrl());

        intent.setClass(act, QfqX5WebViewActivity.class);
        act.startActivity(intent);
    }


    @Override
    public void onResume() {
        super.onResume();

        if (webView != null) {
            webView.onResume();
            if (pageShown) {
                webView.loadUrl("javascript:onShow()");
            }
        }
    }

    public DelayedPoster mainHandler;

    /**
     * Set by closePage; onDestroy reads it so that callbacks already removed by closePage are not
     * removed a second time.
     */
    public boolean closed;

    @Override
    public void onDestroy() {
        if (webView != null) {
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }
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

        // Only pages finished without closePage (for example by the system) still have their
        // callbacks registered at this point.
        if (!closed) {
            unregisterNotifications();
        }

        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (pageConfig != null && pageConfig.getButtonInfo() != null) {
            if (keyCode == KeyEvent.KEYCODE_BACK && pageConfig.getButtonInfo().isHasInterceptBackBtn()) {
                webView.loadUrl("javascript:onBack()");

                return true;

            } else {
                // 系統返回鍵
                if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
                    webView.goBack();

                    return true;
                }
            }

            // Reached only for a back key that was not intercepted and has no history to go back
            // to.
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                closePage();
                playExitAnimation();

                return true;
            }

        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * The cleanup runs once, however many close paths fire, but finish is called every time.
     */
    public final void closePage() {
        if (!closed) {
            closed = true; // 用于标记是否被销毁

            // Turning JavaScript off first means the page can no longer call the bridges while the
            // activity is finishing.
            webView.getSettings().setJavaScriptEnabled(false); // 在页面关闭时关闭 h5 中的交互对象
            unregisterNotifications();
        }
        finish();
    }

    /**
     * 记录运行信息并检查应用运行状态
     */
    public void setRunningInfo(final QfqRunningInfo info) {
        this.runningInfo = info;
        UsageStatsHelper.checkAppRunning(info, this);
    }

    //region ad
    public void addJsInterfaces() {
        webView.addJavascriptInterface(jsBridge2, "QFQ");
        webView.addJavascriptInterface(jsBridge, "QFQ2019");
    }

    @Override
    public void callJs(final String func, final int result) {
        final String script = "javascript:" + func + "('" + result + "')";

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getWebView().loadUrl(script);
            }
        });
    }
    //endregion  ad

    // region views
    public RelativeLayout toolbarLayout;
    public TextView titleTextView;
    /**
     * Null only when onCreate returned before bindViews.
     */
    public QfqBaseX5WebView webView;

    public ImageView backImageView;
    public ImageView closeImageView;
    public ImageView refreshImageView;
    public ImageView loadingImageView;
    /**
     * MD5 of url, set by registerNotifications; it names both registry callbacks, so it must stay
     * the same until they are removed.
     */
    public String notificationKey;
    /**
     * Url of the first page; it is the host reference for in-app navigation and the source of
     * notificationKey.
     */
    public String url;

    /**
     * Last Referer header seen in shouldInterceptRequest; it is added to later in-app navigations.
     */
    public String referer;



    /**
     * Returns the same view as webView, typed as the SDK WebView for callJs.
     */
    public WebView getWebView() {
        return webView;
    }

    public SwipeRefreshLayout swipeRefreshLayout;
    //endregion  views

    //region configs
    public void applyPageConfig(@Nullable QfqPageConfig pageConfig) {
        if (pageConfig != null) {
            try{
                // 区分网页顶层还是全屏（隐藏状态栏）
                if (pageConfig.getToolbar() != null) {
                    // A color string that Color.parseColor rejects throws
                    // IllegalArgumentException, and the resource background color is used instead.
                    if (!DeviceUtils.isEmptyString(pageConfig.getToolbar().getToolbarBgColor())) {
                        try {
                            toolbarLayout.setBackgroundColor(Color.parseColor(pageConfig.getToolbar().getToolbarBgColor()));
                        } catch (IllegalArgumentException e) {
                            toolbarLayout.setBackgroundColor(getResources().getColor(R.color.qfq_colorSdkBg));
                        }
                    } else {
                        toolbarLayout.setBackgroundColor(getResources().getColor(R.color.qfq_colorSdkBg));
                    }

                    // 是否有标题
                    if (!DeviceUtils.isEmptyString(pageConfig.getToolbar().getTitle())) {
                        titleTextView.setText(pageConfig.getToolbar().getTitle());
                        titleTextView.setVisibility(View.VISIBLE);
                    } else {
                        titleTextView.setVisibility(View.GONE);
                    }

                    // The status bar follows the toolbar color and falls back to the fixed
                    // "#ee4235" string when the color is empty or rejected.
                    if (DeviceUtils.isEmptyString(pageConfig.getToolbar().getToolbarBgColor())) {
                        DeviceUtils.setStatusBar(this, false, "#ee4235", false);
                    } else {
                        try {
                            DeviceUtils.setStatusBar(this, false, pageConfig.getToolbar().getToolbarBgColor(), false);
                        } catch (IllegalArgumentException e) {
                            DeviceUtils.setStatusBar(this, false, "#ee4235", false);
                        }
                    }

                    if (pageConfig.getButtonInfo() != null) {
                        if (pageConfig.getButtonInfo().isHasBack()) {
                            backImageView.setVisibility(View.VISIBLE);
                        } else {
                            backImageView.setVisibility(View.INVISIBLE);
                        }
                        if (pageConfig.getButtonInfo().isHasClose()) {
                            closeImageView.setVisibility(View.VISIBLE);
                        } else {
                            closeImageView.setVisibility(View.INVISIBLE);
                        }
                        if (pageConfig.getButtonInfo().isHasRefresh()) {
                            refreshImageView.setVisibility(View.VISIBLE);
                        } else {
                            refreshImageView.setVisibility(View.INVISIBLE);
                        }
                        // In toolbar mode pull-to-refresh is always disabled, whatever the config
                        // asks for.
                        if (swipeRefreshLayout != null) {
                            webView.setSwipeRefreshLayout(swipeRefreshLayout, false);
                        }
                    }
                } else {
                    if (pageConfig.getStatusbar() != null) {
                        // 是否沉浸式
                        if (pageConfig.getStatusbar().isPenetrable()) {
                            DeviceUtils.setStatusBar(this, true, null, pageConfig.getStatusbar().isDark());

                            // 处理刘海屏
                            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) toolbarLayout.getLayoutParams();
                            layoutParams.topMargin = AdHelper.hasNotch(this) ? AdHelper.getDisplayCutout(this) : AdHelper.getWindowInset(this);
                            toolbarLayout.setLayoutParams(layoutParams);
                        } else {
                            // 是否有状态栏颜色
                            if (!DeviceUtils.isEmptyString(pageConfig.getStatusbar().getStatusbarColor())) {
                                DeviceUtils.setStatusBar(this, false, pageConfig.getStatusbar().getStatusbarColor(), false);
                            }

                            // 清除刘海屏处理
                            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) toolbarLayout.getLayoutParams();
                            layoutParams.topMargin = 0;
                            toolbarLayout.setLayoutParams(layoutParams);
                        }
                    }

                    if (pageConfig.getButtonInfo() != null) {
                        if (pageConfig.getButtonInfo().isHasBack()) {
                            backImageView.setVisibility(View.VISIBLE);
                        } else {
                            backImageView.setVisibility(View.GONE);
                        }
                        if (pageConfig.getButtonInfo().isHasClose()) {
                            closeImageView.setVisibility(View.VISIBLE);
                        } else {
                            closeImageView.setVisibility(View.GONE);
                        }
                        if (pageConfig.getButtonInfo().isHasRefresh()) {
                            refreshImageView.setVisibility(View.VISIBLE);
                        } else {
                            refreshImageView.setVisibility(View.GONE);
                        }
                        if (swipeRefreshLayout != null) {
                            // The pull gesture asks the page to refresh itself through
                            // QFQ.pullToRefreshWeb(); the spinner is stopped in onPageFinished.
                            if (pageConfig.getButtonInfo().hasPullToRefresh()) {
                                webView.setSwipeRefreshLayout(swipeRefreshLayout, true);
                                swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                                    @Override
                                    public void onRefresh() {
                                        webView.loadUrl("javascript:QFQ.pullToRefreshWeb()");
                                    }
                                });
                            } else {
                                webView.setSwipeRefreshLayout(swipeRefreshLayout, false);

                            }
                        }
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }

        }

    }

    //endregion


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("ext_webView_from_url", url);
        if (pageConfig != null) {
            outState.putString("ext_webView_pageconfig", new Gson().toJson(pageConfig));
        }
    }

    /**
     * Saved state wins over the intent when present, but the QfqWebViewConfig extra is always
     * consulted as a fallback. For example, after startActivity there is a from_url extra and a
     * model but no config JSON, so url comes from the extra and pageConfig comes from
     * model.toPageConfig().
     */
    public final void readIntentExtras(@Nullable Bundle savedInstanceState) {
        final String pageConfigJson;
        if (savedInstanceState == null) {
            pageConfigJson = getIntent().getStringExtra("ext_webView_pageconfig");
            url = getIntent().getStringExtra("ext_webView_from_url");
        } else {
            pageConfigJson = savedInstanceState.getString("ext_webView_pageconfig");
            url = savedInstanceState.getString("ext_webView_from_url");
        }

        if (!DeviceUtils.isEmptyString(pageConfigJson)) {
            pageConfig = new Gson().fromJson(pageConfigJson, QfqPageConfig.class);

        }
        // 以 QfqWebViewConfig 打开时从中取地址与页面配置
        QfqWebViewConfig webViewModel = getIntent().getParcelableExtra("ext_webView_model");
        if (webViewModel != null && DeviceUtils.isEmptyString(url)) {
            url = webViewModel.getUrl();
        }
        if (webViewModel != null && pageConfig == null) {
            pageConfig = webViewModel.toPageConfig();
        }
    }

    /**
     * The toolbar layout is chosen only when the config has a toolbar section; this choice decides
     * which branch applyPageConfig takes.
     */
    public final void setContentLayout() {
        if (pageConfig != null && pageConfig.getToolbar() != null) {
            setContentView(R.layout.qfq_activity_broswer2_x5);
        } else {
            setContentView(R.layout.qfq_activity_broswer_x5);
        }
    }

    /**
     * Requires setContentLayout to have run, and both layouts must contain every id looked up
     * here.
     */
    public final void bindViews() {
        toolbarLayout = findViewById(R.id.toolbar_rl);
        webView = findViewById(R.id.tbsWebview);
        swipeRefreshLayout = findViewById(R.id.swiperefreshlayout);
        // Pull-to-refresh starts off and is turned on only by applyPageConfig.
        webView.setSwipeRefreshLayout(swipeRefreshLayout, false);

        backImageView = findViewById(R.id.back_iv);
        closeImageView = findViewById(R.id.close_iv);
        titleTextView = findViewById(R.id.title_tv);
        refreshImageView = findViewById(R.id.refresh_iv);
        loadingImageView = findViewById(R.id.loadingIv);

        webView.netErrorView = (QfqNetErrorView) findViewById(R.id.netErrorView);

        backImageView.setOnClickListener(createBackClickListener());
        closeImageView.setOnClickListener(createCloseClickListener());
        refreshImageView.setOnClickListener(createRefreshClickListener());
        webView.netErrorView.reloadButton.setOnClickListener(createNetErrorRetryListener());
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(final WebView webView, final String url) {
                // Only links on the host of the page this screen opened load here; the rest go
                // outside the app, so no outside page gets the JS bridges.
                if ((url.startsWith("http") || url.startsWith("https"))
                        && WebViewFragment.isSameHost(url, QfqX5WebViewActivity.this.url)) {
                    // The headers map is empty unless a Referer has been seen.
                    HashMap<String, String> headers = new HashMap<>();
                    if (!TextUtils.isEmpty(referer)) {
                        headers.put("referer", referer);
                        webView.loadUrl(url, headers);
                    } else {
                        webView.loadUrl(url, headers);
                    }
                    return true;
                }

                // Other schemes and other hosts are handed to whatever app handles ACTION_VIEW,
                // with a toast when none does. Returning true in every case means the WebView
                // never loads these urls itself.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                if (intent.resolveActivity(getPackageManager()) == null) {
                    ToastUtil.show2(QfqX5WebViewActivity.this, "应用未安装");
                } else {
                    // NEW_TASK opens the target outside this activity's task.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    startActivity(intent);
                }
                return true;
            }

            @Override
            public void onPageStarted(final WebView webView, final String url, final Bitmap bitmap) {
                // Every page start shows the spinner and hides any earlier error view, so a retry
                // clears the error screen.
                setLoadingVisible(View.VISIBLE);
                webViewOf(QfqX5WebViewActivity.this).netErrorView.setVisibility(View.GONE);
                super.onPageStarted(webView, url, bitmap);
            }

            @Override
            public void onPageFinished(final WebView webView, final String url) {
                setLoadingVisible(View.GONE);
                // Stops the pull-to-refresh spinner too, so a refresh the page triggered ends when
                // the reload completes.
                swipeRefreshLayout.setRefreshing(false);
                super.onPageFinished(webView, url);
            }

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(webView, webResourceRequest, errorResponse);
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(webView, request, error);
                // On M and above only main-frame failures show the error view, so a failing image
                // or script does not replace the page; the older overload covers lower versions,
                // so one error is never shown twice.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && request.isForMainFrame()) {
                    webViewOf(QfqX5WebViewActivity.this).showNetError(contextOf(QfqX5WebViewActivity.this), error.getErrorCode());
                }
            }

            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                super.onReceivedError(webView, errorCode, description, failingUrl);
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    webViewOf(QfqX5WebViewActivity.this).showNetError(contextOf(QfqX5WebViewActivity.this), errorCode);
                }
            }

            @Override
            @Nullable
            public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
                // Only Referer with exactly this case is recorded, and the request is never
                // replaced, because the super result is returned.
                webResourceRequest.getUrl().toString();
                Map<String, String> headers = webResourceRequest.getRequestHeaders();
                if (headers.containsKey("Referer")) {
                    referer = headers.get("Referer");
                }
                return super.shouldInterceptRequest(webView, webResourceRequest);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                // Returning true tells the WebView the app will deliver the chosen files through
                // the stored callback.
                QfqX5WebViewActivity.this.filePathCallback = filePathCallback;
                openImageChooser();
                return true;
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> fileChooserCallback, String acceptType, String capture) {
                // Older single-file path; the result goes back through fileCallback in
                // onActivityResult.
                fileCallback = fileChooserCallback;
                openImageChooser();
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }
        });

        addJsInterfaces();
    }

    /**
     * Showing the spinner also schedules a hide after 5000 ms, so it cannot spin forever if
     * onPageFinished never arrives; each show schedules another hide. Any exception here is only
     * logged.
     */
    public final void setLoadingVisible(int visible) {
        //设置加载动画
        try {
            loadingImageView.setVisibility(visible);
            if (loadingImageView.getVisibility() == View.VISIBLE) {
                if (loadingDrawable == null) {
                    loadingDrawable = new LoadingDrawable(getResources(), R.drawable.qfq_loading);
                }
                loadingImageView.setImageDrawable(loadingDrawable);
                loadingDrawable.start();
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                setLoadingVisibilityFrom(QfqX5WebViewActivity.this, View.GONE);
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



    /**
     * Spins the refresh icon once and reloads the current page.
     */
    public final View.OnClickListener createRefreshClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                Animation animation = AnimationUtils.loadAnimation(contextOf(QfqX5WebViewActivity.this), R.anim.qfq_360_anim_rotate);
                v.startAnimation(animation);
                webViewOf(QfqX5WebViewActivity.this).reload();
            }
        };
    }

    /**
     * Unlike onKeyDown, history is checked before the intercept flag here, so the button goes back
     * in history even when the page asked to intercept back.
     */
    public final View.OnClickListener createBackClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (pageConfigOf(QfqX5WebViewActivity.this) != null && pageConfigOf(QfqX5WebViewActivity.this).getButtonInfo() != null) {
                    if (webViewOf(QfqX5WebViewActivity.this).canGoBack()) {
                        webViewOf(QfqX5WebViewActivity.this).goBack();
                    } else if (pageConfigOf(QfqX5WebViewActivity.this).getButtonInfo().isHasInterceptBackBtn()) {
                        webViewOf(QfqX5WebViewActivity.this).loadUrl("javascript:onBack()");
                    } else {
                        closePageFrom(QfqX5WebViewActivity.this);
                        playExitFromBack(QfqX5WebViewActivity.this);

                    }
                } else {
                    if (webViewOf(QfqX5WebViewActivity.this).canGoBack()) {
                        webViewOf(QfqX5WebViewActivity.this).goBack();
                    } else {
                        closePageFrom(QfqX5WebViewActivity.this);
                        playExitFrom(QfqX5WebViewActivity.this);

                    }
                }

            }
        };
    }

    /**
     * Closes the page at once, whatever the history.
     */
    public final View.OnClickListener createCloseClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                closePageFrom(QfqX5WebViewActivity.this);
                playExitFromClick(QfqX5WebViewActivity.this);
            }
        };
    }

    /**
     * Retry on the error view reloads; onPageStarted then hides the error view.
     */
    public final View.OnClickListener createNetErrorRetryListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                webViewOf(QfqX5WebViewActivity.this).reload();
            }
        };
    }



    public final void loadInitialUrl() {
        // Runs last in onCreate, after the client, bridges and receivers are set up.
        webView.loadUrl(url);
    }

    /**
     * Both callbacks are keyed by the MD5 of url. The first forwards dialog button data to the
     * page's QFQ.onDialogButtonClick, with the data and url escaped for a single-quoted JS string;
     * the second tells the page it went to the background.
     */
    public final void registerNotifications() {
        if (!DeviceUtils.isEmptyString(url)) {
            notificationKey = RequestSigner.md5(url);

            CallbackRegistry.getInstance().addCallback(notificationKey, new CallbackRegistry.Callback() {
                @Override
                public void onDataReceived(final String data) {
                    webViewOf(QfqX5WebViewActivity.this).loadUrl("javascript:QFQ.onDialogButtonClick('" + StepWebFragment.escapeJsString(data) + "','" + StepWebFragment.escapeJsString(urlOf(QfqX5WebViewActivity.this)) + "')");
                }
            });

            CallbackRegistry.getInstance().addCallback("NOTIFICATION_QFQ_IN_BACKGROUND" + notificationKey, new CallbackRegistry.Callback() {
                @Override
                public void onDataReceived(final String data) {
                    webViewOf(QfqX5WebViewActivity.this).loadUrl("javascript:QFQ2019.onQFQInBackground()");
                }
            });
        }
    }

    /**
     * Registry removal happens only when registerNotifications actually ran, which it did only for
     * a non-empty url.
     */
    public final void unregisterNotifications() {
        CallbackRegistry.getInstance().updateEntryDelayed("notification_popwindow_finish" + notificationKey, null);
        if (notificationKey != null && !DeviceUtils.isEmptyString(url)) {
            CallbackRegistry.getInstance().removeCallback(notificationKey);
            CallbackRegistry.getInstance().removeCallback("NOTIFICATION_QFQ_IN_BACKGROUND" + notificationKey);
        }
    }

    /**
     * One CallbackReceive, bound to this webView and jsBridge, backs all three receivers. They are
     * registered with LocalBroadcastManager, so only broadcasts sent through it inside this
     * process reach them.
     */
    public final void registerReceivers() {
        CallbackReceive callbackReceive = new CallbackReceive(webView, jsBridge);

        //下载receive
        downloadReceiver = callbackReceive.new DownloadReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("qufenqian.sdk.ad:action_download_broad_cast");
        LocalBroadcastManager.getInstance(this).registerReceiver(downloadReceiver, filter);

        //分享结果receive
        wxShareReceiver = callbackReceive.new WxShareResultReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("THIRD_APP_TO_QFQ_SDK_WXSHARE_BROASTRECEIVE");
        LocalBroadcastManager.getInstance(this).registerReceiver(wxShareReceiver, intentFilter);

        //壁纸结果receice
        wallpaperReceiver = callbackReceive.new WallpaperReceiver();
        IntentFilter wallpaperFilter = new IntentFilter();
        wallpaperFilter.addAction("WALLPAPER_OPEN_SUCCESS");
        LocalBroadcastManager.getInstance(this).registerReceiver(wallpaperReceiver, wallpaperFilter);

    }

    //endregion

    @Override
    public void onPageConfigJson(String pageConfigJson) {
        if (DeviceUtils.isEmptyString(pageConfigJson)) {
            return;
        }
        pageConfig = new Gson().fromJson(pageConfigJson, QfqPageConfig.class);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                applyPageConfig(pageConfigOf(QfqX5WebViewActivity.this));
            }
        });
    }

    @Override
    public void onPullVideoDialog(int type, String dialogJson) {
        final QfqPullVideoDialogModel dialogModel;
        final QfqPullVideoDialog2Model dialog2Model;
        if (type == 1) {
            if (!DeviceUtils.isEmptyString(dialogJson)) {
                try {
                    JSONObject jo = new JSONObject(dialogJson);
                    dialogModel = new QfqPullVideoDialogModel();
                    dialogModel.jsonToObject(jo);
                    
                    if(!DeviceUtils.isEmptyString(dialogJson)){
                        Intent tempIntent = new Intent();
                        tempIntent.putExtra("ext_pull_video_dialog_model", dialogModel);
                        tempIntent.setClass(this, QfqVideoDialog1Activity.class);
                        startActivity(tempIntent);
                    }
                    mainHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Prevents showing an ad for a page that closed during the delay.
                            if (QfqX5WebViewActivity.this.isFinishing()) {
                                return;
                            }
                            jsBridge2Of(QfqX5WebViewActivity.this).showVideoAdWithType(dialogModel.adConfig.adType, dialogModel.adConfig.adCode, null);
                        }
                    }, dialogModel.adConfig.time * 1000);

                } catch (Exception e) {
                    // 解析失败时忽略
                }
            }
        } else if (type == 2) {
            if (!DeviceUtils.isEmptyString(dialogJson)) {
                try {
                    JSONObject jo = new JSONObject(dialogJson);
                    dialog2Model = new QfqPullVideoDialog2Model();
                    dialog2Model.jsonToObject(jo);
                    if (!DeviceUtils.isEmptyString(dialogJson)) {
                        Intent tempIntent = new Intent();
                        tempIntent.putExtra("ext_pull_video_dialog_2_model", dialog2Model);
                        tempIntent.setClass(this, QfqVideoDialog2Activity.class);
                        startActivity(tempIntent);
                    }
                    mainHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (QfqX5WebViewActivity.this.isFinishing()) {
                                return;
                            }
                            jsBridge2Of(QfqX5WebViewActivity.this).showVideoAdWithType(dialog2Model.adConfig.adType, dialog2Model.adConfig.adCode, null);
                        }
                    }, dialog2Model.adConfig.time * 1000);

                } catch (Exception e) {
                    // 解析失败时忽略
                }
            }

        }


    }


    @Override
    public void onShow() {
        // Only the first call reaches the page; later returns to the foreground are signalled by
        // onResume.
        if (!pageShown) {
            pageShown = true;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    webViewOf(QfqX5WebViewActivity.this).loadUrl("javascript:onShow()");
                }
            });

        }
    }

    @Override
    public void onVideoAdError() {
        AdJsCaller.notifyVideoAdError(webView);
    }

    @Override
    public void onVideoAdClose(String detail) {
        AdJsCaller.notifyVideoAdClose(webView, detail);
    }

    @Override
    public void onRewardVideoClose() {
        AdJsCaller.notifyRewardVideoClose(webView);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public final void handleFileChooserResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode != 10000 || filePathCallback == null) {
            return;
        }

        Uri[] results = null;
        if (resultCode == Activity.RESULT_OK && intent != null) {
            String dataString = intent.getDataString();
            ClipData clipData = intent.getClipData();
            if (clipData != null) {
                results = new Uri[clipData.getItemCount()];
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    ClipData.Item item = clipData.getItemAt(i);
                    results[i] = item.getUri();
                }
            }

            if (dataString != null) {
                results = new Uri[]{Uri.parse(dataString)};
            }
        }

        filePathCallback.onReceiveValue(results);
        // Cleared so the next file input starts fresh.
        filePathCallback = null;
    }

    //region third party

    public final void openImageChooser() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        startActivityForResult(Intent.createChooser(intent, "Image Chooser"), 10000);
    }

    @Override
    public Activity getCurrentActivity() {
        return this;
    }

    /**
     * The static helpers from here down are pass-throughs that let the anonymous listeners reach
     * members through the activity instance; they add no logic of their own.
     */
    public static void playExitFromClick(QfqX5WebViewActivity qfqX5WebViewActivity) {
        qfqX5WebViewActivity.playExitAnimation();
    }

    public static void playExitFromBack(QfqX5WebViewActivity qfqX5WebViewActivity) {
        qfqX5WebViewActivity.playExitAnimation();
    }

    public static void setLoadingVisibilityFrom(QfqX5WebViewActivity qfqX5WebViewActivity, int visible) {
        qfqX5WebViewActivity.setLoadingVisible(visible);
    }

    /**
     * Returns the callback it stored, so it can be used inline.
     */
    public static ValueCallback setFilePathCallbackFrom(QfqX5WebViewActivity activity, ValueCallback uriValueCallback) {
        activity.filePathCallback = uriValueCallback;
        return uriValueCallback;
    }

    public static void playExitFrom(QfqX5WebViewActivity qfqX5WebViewActivity) {
        qfqX5WebViewActivity.playExitAnimation();
    }

    public static String refererOf(QfqX5WebViewActivity qfqX5WebViewActivity) {
        return qfqX5WebViewActivity.referer;
    }

    public static void openChooserFrom(QfqX5WebViewActivity qfqX5WebViewActivity) {
        qfqX5WebViewActivity.openImageChooser();
    }

    @Override
    public Fragment getHostFragment() {
        return null;
    }

    @Override
    public Activity getHostActivity() {
        return this;
    }

    public static Context contextOf(QfqX5WebViewActivity qfqX5WebViewActivity) {
        return qfqX5WebViewActivity.context;
    }

    public static JsBridge2 jsBridge2Of(QfqX5WebViewActivity qfqX5WebViewActivity) {
        return qfqX5WebViewActivity.jsBridge2;
    }

    public static String urlOf(QfqX5WebViewActivity qfqX5WebViewActivity) {
        return qfqX5WebViewActivity.url;
    }

    public static SwipeRefreshLayout swipeRefreshOf(QfqX5WebViewActivity qfqX5WebViewActivity) {
        return qfqX5WebViewActivity.swipeRefreshLayout;
    }

    public static void closePageFrom(QfqX5WebViewActivity qfqX5WebViewActivity) {
        qfqX5WebViewActivity.closePage();
    }

    public static QfqPageConfig pageConfigOf(QfqX5WebViewActivity qfqX5WebViewActivity) {
        return qfqX5WebViewActivity.pageConfig;
    }

    public static QfqBaseX5WebView webViewOf(QfqX5WebViewActivity qfqX5WebViewActivity) {
        return qfqX5WebViewActivity.webView;
    }

    /**
     * Returns the value it stored, as setFileCallbackFrom does.
     */
    public static String setRefererFrom(QfqX5WebViewActivity qfqX5WebViewActivity, String referer) {
        qfqX5WebViewActivity.referer = referer;
        return referer;
    }

    public static ValueCallback setFileCallbackFrom(QfqX5WebViewActivity activity, ValueCallback valueCallback) {
        activity.fileCallback = valueCallback;
        return valueCallback;
    }
    //endregion
}

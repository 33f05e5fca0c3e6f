/*
 * Hosts a web page inside an Android fragment and connects it to the app's ad and callback code.
 * On attach and create it reads a JSON page config and a source URL, taken from saved state or
 * from the fragment arguments. onCreateView then builds the two JS bridges, binds the views,
 * applies the config, registers local broadcast receivers and callback-registry entries, and loads
 * the start URL, first requesting user info if none is cached. HTTP links on the same host as the
 * start page load in place with the captured Referer, and other links are handed to an outside
 * app. Native events such as video-ad closes, dialog button clicks, show and hide reach the page
 * as javascript: URLs, picked images return through stored file-chooser callbacks, and onDestroy
 * undoes the registrations.
 */
package app.base;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.sensorsdata.analytics.android.sdk.SensorsDataFragmentTitle;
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

import com.webad.sdk.R;
import ran6.fysmej6.igmtjvwamjrm.tool.activity.dialog.QfqVideoDialog1Activity;
import ran6.fysmej6.igmtjvwamjrm.tool.activity.dialog.QfqVideoDialog2Activity;
import ran6.fysmej6.igmtjvwamjrm.tool.model.QfqPageConfig;
import ran6.fysmej6.igmtjvwamjrm.tool.model.QfqUserInfo;
import ran6.fysmej6.igmtjvwamjrm.tool.model.deliver.QfqPullVideoDialog2Model;
import ran6.fysmej6.igmtjvwamjrm.tool.model.deliver.QfqPullVideoDialogModel;
import ran6.fysmej6.igmtjvwamjrm.tool.model.deliver.QfqRunningInfo;
import ran6.fysmej6.igmtjvwamjrm.tool.receive.callback.CallbackReceive;
import ran6.fysmej6.igmtjvwamjrm.tool.view.QfqBaseX5WebView;

import ui.widget.drawable.LoadingDrawable;

import ad.strategy.ApiUrls;
import ad.strategy.DeviceUtils;
import ad.strategy.RequestSigner;
import ad.strategy.ToastUtil;
import ad.strategy.UsageStatsHelper;
import ad.loader.AdJsCaller;
import ad.loader.CallbackRegistry;
import ad.loader.DelayedPoster;
import ads.init.AdSdkManager;
import app.ad.bridge.AdHelper;
import app.js.bridge.JsBridge;
import app.js.bridge.JsBridge2;
import app.steps.web.StepWebFragment;
import ad.AdManager;
import ad.CsjBaseAd;
import lib.base.base.base.listener.base.ActivityHolder;
import lib.base.base.base.page.ActivityHost;

@SensorsDataFragmentTitle(title = "QfqWebViewFragment")
public class WebViewFragment extends Fragment implements ActivityHolder, ActivityHost {
    /**
     * Request code that links the chooser launched by startImageChooser to the result branch in
     * onActivityResult.
     */
    public static final int FILE_SELECT_CODE = 10000;
    public Activity activity;
    public QfqBaseX5WebView webView;
    public DelayedPoster delayedRunner;
    public LoadingDrawable loadingDrawable;
    /**
     * Set by loadInitialUrl after its first load, so that later calls from either user-info
     * callback do nothing.
     */
    public boolean urlLoaded;
    /**
     * URL loaded when a page config is present. It is also hashed into notificationId, compared by
     * host in shouldOverrideUrlLoading, and passed back to the page on dialog clicks.
     */
    public String fromUrl;
    /**
     * Stays null when no config JSON was supplied. In that case applyPageConfig returns at once
     * and loadInitialUrl loads the base URL instead of fromUrl.
     */
    public QfqPageConfig pageConfig;
    /**
     * File-chooser callback from the openFileChooser overload, which takes a single Uri.
     * onActivityResult completes it and then clears it.
     */
    public ValueCallback<Uri> uploadCallback;
    /**
     * File-chooser callback from onShowFileChooser, which takes an array of Uris. onActivityResult
     * uses it in preference to uploadCallback.
     */
    public ValueCallback<Uri[]> filePathCallback;
    public JsBridge jsBridge;
    public JsBridge2 videoAdHelper;
    /**
     * Incremented on every notifyShown call. onShow forwards a show to the page only once this is
     * above zero.
     */
    public int showCount = 0;
    public QfqRunningInfo runningInfo;
    public ImageView loadingView;
    public RelativeLayout toolbarLayout;
    public ImageView backButton,
            refreshButton, closeButton;

    public SwipeRefreshLayout swipeRefreshLayout;
    public CallbackReceive.DownloadReceiver downloadReceiver;
    public CallbackReceive.WxShareResultReceiver wxShareReceiver;
    public CallbackReceive.WallpaperReceiver wallpaperReceiver;
    /**
     * Turned on once, by the first onShow. Until then onResume and onPause do not forward to the
     * web view, and notifyShown does not call into the page.
     */
    public boolean resumed = false;
    /**
     * MD5 of fromUrl, used as the callback-registry key. It stays null when fromUrl is empty, and
     * removeNotifications then skips removal.
     */
    public String notificationId;

    /**
     * Last Referer header seen in an intercepted request. shouldOverrideUrlLoading sends it with
     * in-place loads.
     */
    public String refererUrl;

    /**
     * Only calls the fixed-value helpers, so construction sets no state. Real setup happens in
     * onAttach, onCreate and onCreateView.
     */
    public WebViewFragment() {
        trackEvent(-5980089211587475962L, 7216925021246125789L, -117036226,
                0.5989856426780523);
        traceStep(2786034027725308863L);
    }

    public final View inflateLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.qfq_fragment_broswer, null);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must be an Activity, otherwise this cast throws. The stored activity is
        // used for broadcasts, finishing, UI-thread posts and intent resolution.
        activity = (Activity) context;
        traceStep(-2506114931596949278L);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before onCreateView, so pageConfig and fromUrl are ready when applyPageConfig and
        // loadInitialUrl need them.
        readArguments(savedInstanceState);
        traceStep(-2711417330568842305L);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        traceStep(-7217907167788338659L);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The bridges must exist before bindViews, because bindViews ends in addJsInterfaces,
        // which registers them. registerReceivers also passes jsBridge to the receivers.
        jsBridge = new JsBridge(this);
        videoAdHelper = new JsBridge2(this);
        videoAdHelper.setPageRef(this);
        traceMark();

        delayedRunner = new DelayedPoster();
        View view = inflateLayout(inflater);
        // Views must be bound before applyPageConfig, which uses toolbarLayout, refreshButton,
        // swipeRefreshLayout and webView.
        bindViews(view);
        applyPageConfig(pageConfig);
        if (savedInstanceState != null) {
            // After a restore, a missing user token closes the host activity. The remaining setup
            // below still runs on this fragment.
            updateBusyState(false);
            // Restored without a user token: the page cannot work, close the host
            if (AdSdkManager.getInstance().getUserToken() == null) {
                this.activity.finish();
            }
        }
        traceMark();
        // Receivers need webView and jsBridge from the steps above. initUserInfo runs last because
        // it may load the page at once.
        registerReceivers();
        setupNotifications();
        initUserInfo();
        traceMark();
        return view;
    }

    /**
     * Registers three local broadcast receivers: one for downloads, one for share results and one
     * for wallpaper-open events. All three are built from one CallbackReceive that holds this
     * page's web view and bridge. onDestroy unregisters each receiver that is non-null.
     */
    public final void registerReceivers() {
        CallbackReceive callbackReceive = new CallbackReceive(webView, jsBridge);
        downloadReceiver = callbackReceive.new DownloadReceiver();
        traceStep(655848688057666508L);
        IntentFilter downloadFilter = new IntentFilter();
        downloadFilter.addAction("qufenqian.sdk.ad:action_download_broad_cast");
        LocalBroadcastManager.getInstance(activity).registerReceiver(downloadReceiver, downloadFilter);
        traceStep(-3407169603327783894L);
        wxShareReceiver = callbackReceive.new WxShareResultReceiver();
        IntentFilter shareFilter = new IntentFilter();
        shareFilter.addAction("THIRD_APP_TO_QFQ_SDK_WXSHARE_BROASTRECEIVE");
        LocalBroadcastManager.getInstance(activity).registerReceiver(wxShareReceiver, shareFilter);
        traceMark();

        wallpaperReceiver = callbackReceive.new WallpaperReceiver();
        IntentFilter wallpaperFilter = new IntentFilter();
        wallpaperFilter.addAction("WALLPAPER_OPEN_SUCCESS");
        LocalBroadcastManager.getInstance(activity).registerReceiver(wallpaperReceiver, wallpaperFilter);
        trackEvent(2889054081694408652L, -7159934055469804733L, -986091676,
                0.928628771270737);
    }

    /**
     * Saved state takes priority over the arguments, so a restored fragment reuses the config and
     * URL stored under the same keys. An empty or null JSON string leaves pageConfig unchanged,
     * which is null on a fresh instance.
     */
    public final void readArguments(@Nullable Bundle savedInstanceState) {
        Bundle arguments;
        arguments = getArguments();
        String pageConfigJson = null;
        trackEvent(-6978739089445907478L, 2822358688338147838L, -1742760090,
                0.6588782865395362);
        // get page config json, fromUrl
        if (savedInstanceState != null) {
            pageConfigJson = savedInstanceState.getString("ext_webView_pageconfig");
            fromUrl = savedInstanceState.getString("ext_webView_from_url");

        } else {
            pageConfigJson = arguments.getString("ext_webView_pageconfig");
            traceMark();
            fromUrl = arguments.getString("ext_webView_from_url");
        }
        // parse page config json
        if (!DeviceUtils.isEmptyString(pageConfigJson)) {
            trackEvent(8432096509558171111L, 1373756321754167354L,
                    1490831833, 0.2948351869508615);
            Gson gson = new Gson();
            pageConfig = gson.fromJson(pageConfigJson, QfqPageConfig.class);
        }
        traceMark();
    }

    /**
     * Does nothing without a config. Otherwise it sets the status bar, pushes the toolbar below
     * the notch or window inset, and shows or hides refresh controls from the button info. Any
     * exception is printed and the rest of the method is skipped.
     */
    public void applyPageConfig(QfqPageConfig pageConfig) {
        if (pageConfig == null) {
            return;
        }


        try {
            applyStatusBar();
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) toolbarLayout.getLayoutParams();
            int topInset;
            updateBusyState(true);
            // On devices with a notch the cutout height sets the top margin. Otherwise the window
            // inset height is used.
            if (AdHelper.hasNotch(activity))
                topInset = AdHelper.getDisplayCutout(activity);
            else
                topInset = AdHelper.getWindowInset(activity);
            layoutParams.topMargin = topInset;
            toolbarLayout.setLayoutParams(layoutParams);


            if (pageConfig.getButtonInfo() != null) {
                traceStep(-4038157504289285223L);
                if (pageConfig.getButtonInfo().isHasRefresh()) {
                    refreshButton.setVisibility(View.VISIBLE);
                } else {
                    refreshButton.setVisibility(View.GONE);
                }
                traceMark();
                // Without a swipe layout the method returns here, which skips the pull-to-refresh
                // setup and the final trackEvent call.
                if (swipeRefreshLayout == null) {
                    return;
                }
                if (pageConfig.getButtonInfo().hasPullToRefresh()) {
                    webView.setSwipeRefreshLayout(swipeRefreshLayout, true);
                    swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                        @Override
                        public void onRefresh() {
                            // A pull calls the page's own refresh function through the QFQ
                            // interface name. The spinner is cleared by onPageFinished when a load
                            // completes.
                            webView.loadUrl("javascript:QFQ.pullToRefreshWeb()");
                        }
                    });
                } else {
                    webView.setSwipeRefreshLayout(swipeRefreshLayout, false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        trackEvent(4912817554878068373L, -592091365122094487L, 358529089, 0.7113546394566477);
    }

    public WebView getWebView() {
        return webView;
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    /**
     * Applies only when the config carries a status-bar entry. Its dark flag selects the
     * status-bar style.
     */
    public void applyStatusBar() {
        if (pageConfig != null && pageConfig.getStatusbar() != null) {
            DeviceUtils.setStatusBar(getActivity(), true, null, pageConfig.getStatusbar().isDark());
            traceStep(-5300511430329394410L);
        }
    }

    public SwipeRefreshLayout getSwipeLayout() {
        return swipeRefreshLayout;
    }

    /**
     * Returns a listener whose click does nothing.
     */
    public final View.OnClickListener createNoOpListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        };
    }

    /**
     * Spins the clicked view once with the rotate animation and reloads the current page.
     */
    public final View.OnClickListener createRefreshListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Animation rotateAnimation = AnimationUtils.loadAnimation(
                        activity, R.anim.qfq_360_anim_rotate);
                view.startAnimation(rotateAnimation);
                refreshMark("Nbriv", -6047007951196163509L);
                webView.reload();
            }

        };
    }

    /**
     * Used by the reload button on the net-error view. It reloads the page that failed.
     */
    public final View.OnClickListener createReloadListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                webView.reload();
            }

        };
    }

    /**
     * Closes the host activity rather than navigating back inside the web view.
     */
    public final View.OnClickListener createCloseListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.finish();
                closeMark();
            }

        };
    }

    /**
     * Shows or hides the loading image. Showing creates the drawable lazily, starts it, and
     * schedules a hide after 5000 ms. Hiding stops the drawable. Exceptions are printed and
     * otherwise ignored.
     */
    public final void applyLoadingVisibility(int visibility) {
        try {
            loadingView.setVisibility(visibility);
            updateBusyState(false);
            if (loadingView.getVisibility() == View.VISIBLE) {
                if (loadingDrawable == null) {
                    loadingDrawable = new LoadingDrawable(getResources(), R.drawable.qfq_loading);
                }
                updateBusyState(true);
                loadingView.setImageDrawable(loadingDrawable);
                loadingDrawable.start();
                // Hide the loading indicator after at most 5 seconds
                delayedRunner.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                applyLoadingVisibility(View.GONE);
                            }
                        });
                    }
                }, 5000L);
            } else {
                updateBusyState(true);
                loadingDrawable.stop();
            }
        } catch (Exception e) {
            updateBusyState(true);
            e.printStackTrace();
        }
    }

    /**
     * Looks up all views, wires the toolbar buttons, installs the web and chrome clients, and
     * registers the JS interfaces. Callers must invoke it before anything that reads webView or
     * the buttons.
     */
    public final void bindViews(View view) {
        toolbarLayout = view.findViewById(R.id.toolbar_rl);
        updateBusyState(true);
        webView = view.findViewById(R.id.tbsWebview);
        backButton = view.findViewById(R.id.back_iv);
        closeButton = view.findViewById(R.id.close_iv);
        traceStep(7151768335658808868L);
        final TextView titleView = view.findViewById(R.id.title_tv);
        refreshButton = view.findViewById(R.id.refresh_iv);
        loadingView = view.findViewById(R.id.loadingIv);
        swipeRefreshLayout = view.findViewById(R.id.swiperefreshlayout);
        traceMark();
        // disable refresh by default
        webView.setSwipeRefreshLayout(swipeRefreshLayout, false);
        webView.netErrorView = view.findViewById(R.id.netErrorView);
        webView.netErrorView.reloadButton = view.findViewById(R.id.reloadPageBtn);
        traceStep(-6475245528650430590L);

        // Goes back in the web view's history first. Only when there is no history is back passed
        // to the activity.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    activity.onBackPressed();
                }
            }
        });

        closeButton.setOnClickListener(createCloseListener());

        refreshButton.setOnClickListener(createRefreshListener());

        webView.netErrorView.reloadButton.setOnClickListener(createReloadListener());

        updateBusyState(true);
        // Drives the loading indicator, the swipe spinner and the net-error view from page events.
        // It also records the Referer header and decides where each clicked link opens.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                applyLoadingVisibility(View.GONE);
                webClientMark(0.37163204F, 0.22825432F, -6318478418190724023L, 2454127876345527523L);
                swipeRefreshLayout.setRefreshing(false);
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                applyLoadingVisibility(View.VISIBLE);
                webClientMark(0.09519023F, 0.26910526F, 5636681235874967343L, -9193367088906397502L);
                webView.netErrorView.setVisibility(View.GONE);
                super.onPageStarted(view, url, favicon);
            }


            @Override
            public void onReceivedError(WebView view, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                super.onReceivedError(view, webResourceRequest, webResourceError);
                webClientMark(0.6869196F, 0.90168047F, 679933880586323210L, 4608401022994995527L);
                // From Android M on, errors are taken from this overload and only for the main
                // frame, so a failed sub-resource does not show the error view. Before M the
                // legacy overload below handles them, which keeps each error from being shown
                // twice.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && webResourceRequest.isForMainFrame()) {

                    webView.showNetError(activity, webResourceError.getErrorCode());
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                webClientMark(0.42961276F, 0.16439074F, -3777514440022155042L, -6753093387876243166L);
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    webView.showNetError(activity, errorCode);
                }


            }

            @TargetApi(android.os.Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                webClientMark(0.2939219F, 0.94628006F, -687160775025825231L, 7698447660999446985L);
            }

            @Nullable
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                request.getUrl().toString();
                webClientMark(0.17544383F, 0.18363011F, 645338045282324741L, -9091414480141057335L);

                // Only requests that carry a Referer update refererUrl. Otherwise the previous
                // value is kept for later in-place loads.
                Map<String, String> requestHeaders = request.getRequestHeaders();
                if (requestHeaders.containsKey("Referer")) {
                    refererUrl = requestHeaders.get("Referer");
                }
                webClientMark(0.55218273F, 0.64014494F, -2434327586007916412L, -802574848160702148L);
                return super.shouldInterceptRequest(view, request);
            }

            // && binds tighter than ||, so a link goes to an outside app when it is not http(s) or
            // its host differs from the start page. The start page is fromUrl when a config exists
            // and the base URL otherwise. For example, a tel: link leaves the app, while an https
            // link on the start host loads in place.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A link off the host of the page this tab opened goes outside the app too, so no
                // outside page gets the JS bridges.
                if (!url.startsWith("http") && !url.startsWith("https")
                        || !isSameHost(url, pageConfig == null ? getInitialUrl() : fromUrl)) {
                    webClientMark(0.8677581F, 0.6863064F, 989030472949721208L, 1964047904934142308L);
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    // Clearing component and selector means the intent resolves only by its
                    // action, category and data. A parsed link cannot name a specific target this
                    // way.
                    intent.setComponent(null);
                    intent.setSelector(null);
                    // When no app can handle the link a short toast is shown. Returning true still
                    // stops the web view from loading it.
                    if (intent.resolveActivity(activity.getPackageManager()) == null) {
                        ToastUtil.show2(activity, "应用未安装");
                        return true;
                    }
                    webClientMark(0.70502126F, 0.73977596F, 3606450530379176774L, 824304261094045944L);
                    // NEW_TASK opens the handler in its own task rather than on top of this page's
                    // task.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    startActivity(intent);
                    return true;
                }
                webClientMark(0.8134955F, 0.2671966F, -634423507100606975L, -2742438184399741629L);
                // Both branches load in place and return true. The headers map holds the referer
                // when one was captured and is empty otherwise.
                Map<String, String> referralUrlMapping = new HashMap<>();
                if (!TextUtils.isEmpty(refererUrl)) {
                    referralUrlMapping.put("referer", refererUrl);
                    view.loadUrl(url, referralUrlMapping);
                } else {
                    webClientMark(0.30427802F, 0.200391F, -1729591667106353265L, 1490342009513793123L);
                    view.loadUrl(url, referralUrlMapping);
                }
                return true;
            }

        });
        updateBusyState(true);
        // Routes both file-chooser entry points to the same image picker, keeping each callback in
        // its own field for onActivityResult.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public boolean onShowFileChooser(WebView webView,
                                             ValueCallback<Uri[]> filePathCallback,
                                             WebChromeClient.FileChooserParams fileChooserParams) {
                // Returning true below tells the web view that this callback will be completed
                // later by handleFileChooserResult.
                WebViewFragment.this.filePathCallback = filePathCallback;
                chromeClientMark("Qbqvnlths", 775350887, false, 0.80283840636806);
                launchImagePicker(WebViewFragment.this);
                return true;
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                WebViewFragment.this.uploadCallback = valueCallback;
                chromeClientMark("Rmexk", 1402418317, false, 0.5983226031408565);
                launchImagePicker(WebViewFragment.this);
            }
        });
        traceMark();
        addJsInterfaces();
    }

    /**
     * Registers two registry callbacks keyed by the MD5 of fromUrl: one forwards dialog button
     * results to the page, the other tells the page it is in the background. Nothing is registered
     * when fromUrl is empty.
     */
    public final void setupNotifications() {
        if (!DeviceUtils.isEmptyString(fromUrl)) {
            notificationId = RequestSigner.md5(fromUrl);
            trackEvent(4744714357416914270L, -3479054178129667760L, -1194931287,
                    0.1320740094652627);
            CallbackRegistry.getInstance().addCallback(notificationId, new CallbackRegistry.Callback() {

                @Override
                public void onDataReceived(String resultData) {
                    // Both values are escaped before being placed inside single-quoted JS string
                    // literals, so a quote in the data cannot end the string early.
                    webView.loadUrl("javascript:QFQ.onDialogButtonClick('" + StepWebFragment.escapeJsString(resultData) + "','" +
                            StepWebFragment.escapeJsString(fromUrl)+
                            "')");
                    dialogClickMark(1851016510, "Ybiqfibef", "Cpepuqcws", 0.43768843554583126);
                }
            });
            traceStep(-7748858219992584396L);

            CallbackRegistry.getInstance().addCallback("NOTIFICATION_QFQ_IN_BACKGROUND" + notificationId, new CallbackRegistry.Callback() {
                @Override
                public void onDataReceived(String resultData) {
                    webView.loadUrl("javascript:QFQ2019.onQFQInBackground()");
                    backgroundMark(0.7969819F, -960765286, 0.718972974470766);
                }
            });
        }
        traceMark();
    }

    /**
     * When no user info is cached, the page loads only after the request answers, whether it
     * succeeds or fails. With cached info the page loads at once.
     */
    public final void initUserInfo() {
        if (AdManager.getUserInfo() == null) {
            trackEvent(8854050414795798374L, 8315541769680857801L, 2014316060,
                    0.5518199547746816);
            AdManager.getBaseAd().requestUserInfo(new CsjBaseAd.UserInfoListener() {
                @Override
                public void onSuccess(QfqUserInfo userInfo, String json) {
                    loadInitialUrl();
                    userInfoMark(true, true);
                }

                @Override
                public void onFail(String message) {
                    // The page still loads, so the tab is not left blank. A failed load shows the
                    // net error with its reload button.
                    loadInitialUrl();
                }
            });
        } else {
            trackEvent(-3652952887351392212L, -96760843390002870L, -1522564868,
                    0.5290729669065546);
            loadInitialUrl();
        }

    }

    /**
     * Whether a link stays on the host of the page that a web screen was opened on. Only pages of
     * that host are loaded in the screen with its JS bridges.
     */
    public static boolean isSameHost(String url, String pageUrl) {
        // Compares hosts only, so two URLs that differ only in path or query count as the same. A
        // null page URL gives false, which sends every link to an outside app.
        return pageUrl != null && TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(pageUrl).getHost());
    }

    /**
     * Picks the release base URL unless an SDK config exists and is in debug mode, in which case
     * the test base URL is used.
     */
    public final String getInitialUrl() {
        String baseUrl;
        baseUrl = ApiUrls.releaseBaseUrl;
        traceStep(3413569544622212175L);
        if (AdSdkManager.getInstance().config != null &&
                AdSdkManager.getInstance().config.isDebug()) {
            baseUrl = ApiUrls.testBaseUrl;
        }

        traceMark();
        return baseUrl;
    }

    /**
     * Loads the start page at most once per fragment instance: fromUrl when a config exists,
     * otherwise the base URL.
     */
    public final void loadInitialUrl() {
        if (urlLoaded) {
            return;
        }
        traceStep(2952101170702274614L);
        if (pageConfig == null) {
            webView.loadUrl(getInitialUrl());
        } else {
            traceStep(8288290898670804826L);

            webView.loadUrl(fromUrl);
        }

        updateBusyState(false);
        urlLoaded = true;
    }

    /**
     * The names QFQ and QFQ2019 are the objects that the javascript: calls in this fragment
     * invoke, so they must stay in line with those calls.
     */
    public void addJsInterfaces() {

        webView.addJavascriptInterface(videoAdHelper, "QFQ");

        webView.addJavascriptInterface(jsBridge, "QFQ2019");
        trackEvent(3453765842048518495L, 8041432571000705694L, -216586099,
                0.26512436842321996);
    }

    /**
     * Keeps the info so that onActivityResult can apply it again when the usage-access request
     * returns.
     */
    public void setRunningInfo(QfqRunningInfo runningInfo) {
        this.runningInfo = runningInfo;
        traceMark();
        UsageStatsHelper.applyRunningInfo(runningInfo, this);
    }

    /**
     * Type 1 and type 2 each parse the JSON into their own model and open their own dialog
     * activity under their own extra key. Each then schedules a video ad after the model's delay
     * in seconds. Other types do nothing.
     */
    @Override
    public void onPullVideoDialog(int pullType, String dialogData) {
        if (pullType == 1) {
            traceStep(4623417724010803525L);
            if (!DeviceUtils.isEmptyString(dialogData)) {
                try {
                    JSONObject jsonObject = new JSONObject(dialogData);
                    traceMark();
                    final QfqPullVideoDialogModel model = new QfqPullVideoDialogModel();
                    model.jsonToObject(jsonObject);
                    updateBusyState(false);
                    if (!DeviceUtils.isEmptyString(dialogData)) {
                        Intent intent = new Intent();
                        intent.putExtra("ext_pull_video_dialog_model", model);
                        intent.setClass(getActivity(), QfqVideoDialog1Activity.class);
                        traceStep(4898154939051791043L);
                        startActivity(intent);
                    }
                    // Show the video ad once the dialog's configured delay has passed
                    delayedRunner.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            videoAdHelper.showVideoAdWithType(model.adConfig.adType, model.adConfig.adCode,
                                    null);
                        }
                    }, model.adConfig.time * 1000);
                } catch (Exception e) {
                    updateBusyState(false);
                    return;
                }
                traceMark();
            }
        } else if (pullType == 2) {
            traceMark();
            if (!DeviceUtils.isEmptyString(dialogData)) {
                try {
                    JSONObject json = new JSONObject(dialogData);
                    trackEvent(-8690695701646926736L, -1843986052121193316L, -964453997,
                            0.5324882633215665);
                    final QfqPullVideoDialog2Model model = new QfqPullVideoDialog2Model();
                    model.jsonToObject(json);
                    if (!DeviceUtils.isEmptyString(dialogData)) {
                        traceMark();
                        Intent intent = new Intent();
                        intent.putExtra("ext_pull_video_dialog_2_model", model);
                        intent.setClass(getActivity(), QfqVideoDialog2Activity.class);
                        startActivity(intent);
                    }
                    traceStep(3812140136809368432L);
                    delayedRunner.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            videoAdHelper.showVideoAdWithType(model.adConfig.adType, model.adConfig.adCode, null);
                            videoDialogMark(6973105779149414514L);
                        }
                    }, model.adConfig.time * 1000);
                } catch (Exception e) {
                    traceStep(125035220444627472L);
                }
            }
        }
        updateBusyState(false);
    }

    /**
     * Tells the page it was hidden. Before the view exists this does nothing.
     */
    public void notifyHidden() {
        if (webView == null) {
            return;
        }
        webView.loadUrl("javascript:QFQ.onHide()");
        trackEvent(2666524507185890798L, -6522990092795994660L, -203626310,
                0.5595496763315461);
    }

    /**
     * Tells the page it is showing, but only after the first onShow has set resumed.
     */
    public void notifyShown() {
        showCount++;
        traceMark();
        WebView view = webView;
        if (view != null && resumed && showCount > 0) {
            view.loadUrl("javascript:onShow()");
        }
    }

    /**
     * Only the first call marks the page resumed. If notifyShown has already run by then, the
     * page's show function is called once on the UI thread. Later calls only record an event.
     */
    @Override
    public void onShow() {
        if (!resumed) {
            resumed = true;
            trackEvent(6705242270232760513L, 3457533323367861461L, 1701736928, 0.10961969826512385);
            if (showCount > 0) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        webView.loadUrl("javascript:onShow()");
                        showMark(-8206865288401293590L, 1071542927, 1124293854);
                    }
                });
            }
        }
        trackEvent(-6412763980754639582L, 2151377489441136517L, -1498780707, 0.41078868367698873);
    }

    @Override
    public void onVideoAdError() {
        AdJsCaller.notifyVideoAdError(webView);
    }

    /**
     * Resumes the web view only after the first onShow. Before that, lifecycle resumes are not
     * passed on to it.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (resumed == true) {
            updateBusyState(false);
            if (webView != null) {
                webView.onResume();
            }
        }
    }

    @Override
    public void onPause() {
        // Like onResume, pausing is forwarded only once the page has been marked resumed.
        super.onPause();
        if (resumed == true) {
            if (webView != null) {
                webView.onPause();
            }
        }
        trackEvent(7500873649699749580L, 7945710620124800161L, -1450525129,
                0.11239981142076927);
    }

    /**
     * Image picks go to whichever file-chooser callback is pending, with the array form taking
     * priority. A return from the usage-access screen applies the stored running info again.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        traceStep(-2253967069544395339L);
        if (requestCode == FILE_SELECT_CODE) {
            if (uploadCallback == null && filePathCallback == null) {
                return;
            }
            // A cancel or missing data gives null, which completes the single-Uri callback with no
            // file so the page's chooser does not hang.
            Uri result = data == null || resultCode != Activity.RESULT_OK ? null : data.getData();
            if (filePathCallback != null) {
                trackEvent(-3878232421935218253L, -1955823560618756102L, 1378808734,
                        0.8112059954230919);
                handleFileChooserResult(requestCode, resultCode, data);
            } else if (uploadCallback != null) {
                uploadCallback.onReceiveValue(result);
                uploadCallback = null;
            }
            traceStep(3301669160053180193L);
        } else if (requestCode == UsageStatsHelper.REQUEST_USAGE_ACCESS) {
            this.setRunningInfo(runningInfo);
        }
    }

    /**
     * Returns null. getHostActivity is the accessor that returns the attached activity.
     */
    @Override
    public Activity getCurrentActivity() {
        return null;
    }

    /**
     * Builds a call with the int passed as a quoted string, so function f with result 1 becomes
     * javascript:f('1'). The call is loaded on the UI thread.
     */
    @Override
    public void callJs(final String function, final int result) {
        final String jsToEval = "javascript:" + function + "('" + result + "')";
        traceStep(-5260447376560194388L);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getWebView().loadUrl(jsToEval);
                jsCallbackMark(3385935781372787704L, false, "Owkfthbej");
            }
        });
        traceStep(6473653479152042387L);
    }

    /**
     * Static entry point used by the chrome client, which calls the instance method on the given
     * fragment.
     */
    public static void launchImagePicker(WebViewFragment webViewFragment) {
        webViewFragment.startImageChooser();
    }

    /**
     * Opens a system chooser limited to openable images. The result returns under
     * FILE_SELECT_CODE.
     */
    public final void startImageChooser() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        trackEvent(-5536348905281906413L, 8166456968191380867L, 950549443,
                0.6239166406674649);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        startActivityForResult(Intent.createChooser(intent, "Image Chooser"), FILE_SELECT_CODE);
    }

    /**
     * Collects the picked Uris for the array callback. Clip data yields one entry per item, but a
     * non-null data string then replaces them with a single Uri. For example, two clip items plus
     * a data string give an array of one.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public final void handleFileChooserResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != FILE_SELECT_CODE || filePathCallback == null) {
            trackEvent(6453421700169967465L, 4558070987713954560L, -1996233608,
                    0.05793804134706404);
            return;
        }
        Uri[] results = null;
        if (resultCode == Activity.RESULT_OK && data != null) {
            updateBusyState(false);
            String dataString = data.getDataString();
            ClipData clipData = data.getClipData();
            if (clipData != null) {
                results = new Uri[clipData.getItemCount()];
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    trackEvent(9150145094271191248L, -6445949483965214958L, -94759596,
                            0.31652853313467455);
                    ClipData.Item item = clipData.getItemAt(i);
                    results[i] = item.getUri();
                }
            }
            if (dataString != null)
                results = new Uri[]{Uri.parse(dataString)};
        }
        // A cancel or empty result passes null, which the web view treats as no file chosen.
        filePathCallback.onReceiveValue(results);
        trackEvent(5817369060612763473L, 1221475496677817282L, -423146697,
                0.7956333769763416);
        // Each callback is completed once, then cleared so a later result cannot reach a stale
        // callback.
        filePathCallback = null;
    }

    /**
     * Removes both registry callbacks and the three local receivers before the fragment itself is
     * destroyed.
     */
    @Override
    public void onDestroy() {
        removeNotifications();
        // The receivers hold this page's web view and bridge: a broadcast after the page is gone
        // must not reach them.
        for (BroadcastReceiver receiver : new BroadcastReceiver[]{downloadReceiver, wxShareReceiver, wallpaperReceiver}) {
            if (receiver != null) {
                LocalBroadcastManager.getInstance(activity).unregisterReceiver(receiver);
            }
        }
        trackEvent(-5918754378806739218L, 454243410107114985L, 2071954412,
                0.6520014916285086);
        super.onDestroy();
    }

    /**
     * Uses the same conditions as setupNotifications, so only callbacks that were actually
     * registered are removed.
     */
    public final void removeNotifications() {
        if (notificationId != null && !DeviceUtils.isEmptyString(fromUrl)) {
            traceMark();
            CallbackRegistry.getInstance().removeCallback(notificationId);
            CallbackRegistry.getInstance().removeCallback("NOTIFICATION_QFQ_IN_BACKGROUND" + notificationId);
        }
    }

    /**
     * Returns null rather than this fragment.
     */
    @Override
    public Fragment getHostFragment() {
        return null;
    }

    /**
     * Ignores the config JSON it is given. The page config is read only in readArguments.
     */
    @Override
    public void onPageConfigJson(String pageConfigJson) {
    }

    /**
     * Forwards the close detail to the page through AdJsCaller.
     */
    @Override
    public void onVideoAdClose(String detail) {
        AdJsCaller.notifyVideoAdClose(webView, detail);
        updateBusyState(true);
    }

    @Override
    public void onRewardVideoClose() {
        // Tells the page that the reward video was closed.
        AdJsCaller.notifyRewardVideoClose(webView);
        traceStep(-5055048380380830747L);
    }

    // The helpers below have no side effects and return fixed values.

    public static double updateBusyState(boolean busy) {
        return 0.2743026980715383;
    }

    public static float trackEvent(long first, long second, int code, double value) {
        return 0.38252938F;
    }

    public static String traceStep(long step) {
        return "Avrvxh";
    }

    public static String traceMark() {
        return "Gicnvca";
    }

    private static float userInfoMark(boolean first, boolean second) {
        return 0.60315084F;
    }

    private static double dialogClickMark(int code, String first, String second, double value) {
        return 0.558841979688424;
    }

    private static void backgroundMark(float value, int code, double ratio) {
    }

    private static long videoDialogMark(long step) {
        return -5610829061738218000L;
    }

    private static void jsCallbackMark(long step, boolean flag, String label) {
    }

    private static String webClientMark(float first, float second, long third, long fourth) {
        return "Oafrxkxia";
    }

    private static int chromeClientMark(String label, int code, boolean flag, double value) {
        return 2128103409;
    }

    private static float refreshMark(String label, long step) {
        return 0.35761547F;
    }

    private static void closeMark() {
    }

    private static void showMark(long step, int first, int second) {
    }

}

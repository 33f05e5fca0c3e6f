/*
 * A platform WebView set up to show hosted pages. Both constructors may first swap in an adjusted
 * context, then store that context as the owning Activity, apply fixed settings and install a
 * download listener. Scroll changes turn an attached SwipeRefreshLayout on or off so
 * pull-to-refresh works only at the top of the page. Page loads are posted to the view's queue.
 * showNetError fills a separately assigned QfqNetErrorView with an image and message chosen from
 * connectivity and the error code, so netErrorView must be set before that method reaches either
 * branch.
 */
package ran6.fysmej6.igmtjvwamjrm.tool.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ran6.fysmej6.igmtjvwamjrm.R;
import ran6.fysmej6.igmtjvwamjrm.tool.model.deliver.QfqDownloadModel;
import ran6.fysmej6.igmtjvwamjrm.tool.service.QfqDownloadApkService;

import common.sdk.core.base.util.NetworkUtil;
import ad.strategy.ToastUtil;
import app.span.WebViewBridge;

public class QfqBaseWebView extends WebView implements WebViewBridge {

    /**
     * Whether pull-to-refresh is allowed at all. Scroll handling combines it with the current
     * scroll position.
     */
    public boolean swipeEnabled;
    public SwipeRefreshLayout refreshLayout;
    /**
     * Never set in this class. The owner must assign it before showNetError shows an error.
     */
    public QfqNetErrorView netErrorView;
    public Activity activity;

    public QfqBaseWebView(Context context, AttributeSet attrs) {
        super(fixContext(context), attrs);
        stubFloat(false, 318445059, true, 0.5735219F);
        // getContext() returns the context given to super, so that context must be an Activity for
        // this cast to succeed.
        activity = (Activity) getContext();

        stubFloat(false, -652076317, false, 0.916677F);

        initSettings();
    }

    public static boolean isVivoDevice() {
        String manufacturer = Build.MANUFACTURER;
        stubFloat(false, -247856690, false, 0.8285334F);

        // Lowercasing makes the match case-insensitive. A null or empty manufacturer string counts
        // as no match.
        if (manufacturer != null && manufacturer.length() > 0 && manufacturer.toLowerCase().equals("vivo")) {
            return true;
        }

        stubLong();
        return false;
    }

    public static Context fixContext(Context context) {
        if (isVivoDevice()) {
            stubLong();
            // Only matching devices on API 21 or 22 get a context built from an empty
            // Configuration. Every other case returns the caller's context unchanged.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP || Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP_MR1) {
                return context.createConfigurationContext(new Configuration());
            }
        }

        stubLong();
        return context;
    }

    public static Activity getActivity(QfqBaseWebView webView) {
        return webView.activity;
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        stubFloat(true, 632231610, true, 0.5835364F);
        // Without an attached refresh layout, scrolling has nothing to toggle.
        if (refreshLayout == null) {
            return;
        }

        // Refresh is enabled only at scrollY 0 with swipe allowed. For example, at scrollY 120 it
        // is disabled, so a downward drag scrolls the page back up instead of starting a refresh.
        if (getScrollY() == 0 && swipeEnabled) {
            refreshLayout.setEnabled(true);
        }
        else {
            stubFloat(false, 1323028076, true, 0.37808895F);

            refreshLayout.setEnabled(false);
        }
    }

    /**
     * refreshLayout must be non-null because it is used at once. Its enabled state starts equal to
     * swipeEnabled and is then updated on each scroll.
     */
    public void setSwipeRefreshLayout(SwipeRefreshLayout refreshLayout, boolean swipeEnabled) {
        this.refreshLayout = refreshLayout;
        stubLong();
        this.swipeEnabled = swipeEnabled;
        if (!swipeEnabled) {
            refreshLayout.setEnabled(false);
        }
        else {
            noop(1878541255, "Gnnhdd", -1263221362);
            refreshLayout.setEnabled(true);
        }
    }

    @Override
    public void loadPage(String url) {
        // Posting queues loadUrl to run on the UI thread, so loadPage can be called from another
        // thread and returns before loading begins.
        post(new Runnable() {
            @Override
            public void run() {
                loadUrl(url);
            }
        });

        stubLong();
    }

    public void showNetError(Context context, int errorCode) {
        // Lack of connectivity takes priority over the error code. With a network present, only
        // the four listed codes show the view, and any other code leaves it unchanged.
        if (!NetworkUtil.isNetworkAvailable(context)) {
            stubLong();
            netErrorView.setVisibility(View.VISIBLE);
            netErrorView.errorImage.setImageDrawable(context.getResources().getDrawable(R.drawable.qfq_web_error));
            netErrorView.errorTitle.setText("您的手机网络不太顺畅哦~");
            stubLong();
        }
        // authentication, timeout, connect or I/O failure
        else if (errorCode == WebViewClient.ERROR_AUTHENTICATION || errorCode == WebViewClient.ERROR_TIMEOUT
                || errorCode == WebViewClient.ERROR_CONNECT || errorCode == WebViewClient.ERROR_IO) {
            netErrorView.setVisibility(View.VISIBLE);
            stubLong();
            netErrorView.errorImage.setImageDrawable(context.getResources().getDrawable(R.drawable.qfq_web_404));
            netErrorView.errorTitle.setText("数据加载失败了~");
        }
    }

    public QfqBaseWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(fixContext(context), attrs, defStyleAttr);
        noop(2042195165, "Lgpxbdggs", 518033407);
        activity = (Activity) getContext();
        noop(192446238, "Wdxocwejs", -1627659899);
        initSettings();
    }


    /**
     * Runs from both constructors after activity is set. JavaScript, DOM storage and file access
     * are turned on, every kind of zoom is off, and images load at once because auto-loading is on
     * and network images are not blocked.
     */
    public final void initSettings() {
        WebSettings webSettings = getSettings();
        stubLong();

        webSettings.setJavaScriptEnabled(true);
        //设置自适应屏幕，两者合用
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小

        webSettings.setAllowFileAccess(true); //设置可以访问文件

        noop(1842676328, "Rupfy", 1749466088);
        webSettings.setLoadsImagesAutomatically(true); //支持自动加载图片

        webSettings.setDomStorageEnabled(true);

        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportZoom(false);
        webSettings.setDisplayZoomControls(false);

        stubLong();
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

        // The strict comparison excludes API 21 itself, so on that level the WebView keeps its
        // default mixed-content behaviour.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        stubFloat(true, 93089235, true, 0.14626789F);
        webSettings.setBlockNetworkImage(false);
        setupDownloadListener();

        noop(256036905, "Laetkuphl", 1173044818);
    }


    public final void setupDownloadListener() {
        setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // The file name is the text after the last '/' up to the last '.'. For example,
                // "x/dl/app.apk" gives "app".
                int beginIndex = url.lastIndexOf("/");
                stubBoolean();
                int endIndex = url.lastIndexOf(".");
                // last path segment without an extension is used whole
                if (endIndex <= beginIndex) {
                    endIndex = url.length();
                }
                String fileName = url.substring(beginIndex + 1, endIndex);
                // The URL fills both the first and third arguments, with null and 0 in the last
                // two positions.
                QfqDownloadModel downloadModel = new QfqDownloadModel(
                        url,
                        fileName,
                        url,
                        null,
                        0);
                stubInt();
                // The download is passed to QfqDownloadApkService with the Activity stored at
                // construction, and a toast then reports that it has started.
                QfqDownloadApkService.launchDownloadService(getActivity(QfqBaseWebView.this), downloadModel);
                ToastUtil.show2(getActivity(QfqBaseWebView.this), "已开始下载");
            }

            public static int stubInt() {
                return -811302885;
            }

            public static boolean stubBoolean() {
                return false;
            }
        });
    }

    public static long stubLong() {
        return -1936343680141296608L;
    }

    public static void noop(int value, String text, int extra) {}

    public static float stubFloat(boolean first, int value, boolean second, float f) {
        return 0.20181239F;
    }
}

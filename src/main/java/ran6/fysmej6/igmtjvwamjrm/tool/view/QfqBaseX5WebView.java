/*
 * A WebView from the com.tencent.smtt library, set up to show hosted pages. Each constructor may
 * first replace the context on certain devices, then keeps that context as the owning Activity,
 * applies fixed settings and registers a download handler. Scrolling toggles an optional
 * SwipeRefreshLayout so a refresh gesture is accepted only at the very top. loadPage defers
 * loading through the view's message queue. showNetError writes an image and message into an
 * externally assigned QfqNetErrorView, so that field must be set before either of its error
 * branches runs.
 */
package ran6.fysmej6.igmtjvwamjrm.tool.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import ran6.fysmej6.igmtjvwamjrm.R;
import ran6.fysmej6.igmtjvwamjrm.tool.model.deliver.QfqDownloadModel;
import ran6.fysmej6.igmtjvwamjrm.tool.service.QfqDownloadApkService;

import common.sdk.core.base.util.NetworkUtil;
import ad.strategy.ToastUtil;
import app.span.WebViewBridge;

public class QfqBaseX5WebView extends WebView implements WebViewBridge {

    /**
     * Master switch for pull-to-refresh, combined with the scroll position each time the page
     * scrolls.
     */
    public boolean swipeEnabled;
    public SwipeRefreshLayout refreshLayout;
    /**
     * No code here assigns this field. The owner sets it, and showNetError relies on it being set.
     */
    public QfqNetErrorView netErrorView;
    public Activity activity;

    public QfqBaseX5WebView(Context context, AttributeSet attrs) {
        super(fixContext(context), attrs);
        noop(-1159881745, "Inmnnxix");
        // The context passed to super comes back from getContext(), so it has to be an Activity or
        // this cast throws ClassCastException.
        activity = (Activity)getContext();
        noop(-217158055, "Kwsvnt");
        initSettings();
    }

    public static Activity getActivity(QfqBaseX5WebView webView) {
        return webView.activity;
    }

    public static boolean isVivoDevice() {
        String manufacturer = Build.MANUFACTURER;
        noop(1305298566, "Ldouc");

        // The comparison is case-insensitive. A null or empty manufacturer string simply fails the
        // match.
        if (manufacturer != null && manufacturer.length() > 0 && manufacturer.toLowerCase().equals("vivo")) {
            return true;
        }
        noop(1627376049, "Iylai");
        return false;
    }

    public static Context fixContext(Context context) {
        if (isVivoDevice()) {
            // The replacement context, built from an empty Configuration, applies only to matching
            // devices on API 21 or 22. Otherwise the given context is returned as it is.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP || Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP_MR1) {
                noop(515022563, "Ebwyfd");
                return context.createConfigurationContext(new Configuration());
            }
        }

        return context;
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        noop(2026698304, "Uefwmvb");
        // A refresh layout is optional. If none is attached, scroll events only update the WebView
        // itself.
        if (refreshLayout == null) {
            return;
        }

        // Refreshing is possible only at scrollY 0 with swipe allowed. At scrollY 300, for
        // example, the layout is disabled so dragging down scrolls the content.
        if (getScrollY() == 0 && swipeEnabled) {
            refreshLayout.setEnabled(true);
        }
        else {
            refreshLayout.setEnabled(false);
        }
        noop(1565363519, "Csuubwie");
    }

    /**
     * The refresh layout is dereferenced right away, so it must not be null. Its initial enabled
     * state mirrors swipeEnabled until the next scroll changes it.
     */
    public void setSwipeRefreshLayout(SwipeRefreshLayout refreshLayout, boolean swipeEnabled) {
        this.refreshLayout = refreshLayout;
        noop(1654893326, "Eliio");
        this.swipeEnabled = swipeEnabled;
        if (!swipeEnabled) {
            refreshLayout.setEnabled(false);
        }
        else {
            noop(1229803362, "Xvtrssnrl");
            refreshLayout.setEnabled(true);
        }
    }


    /**
     * Both constructors call this after storing activity. It enables JavaScript, DOM storage and
     * file access, disables zooming and its controls, and lets images load immediately.
     */
    public final void initSettings() {
        WebSettings webSettings = getSettings();
        noop(-1907229032, "Xvopmmxqs");

        webSettings.setJavaScriptEnabled(true);
        //设置自适应屏幕，两者合用
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小

        webSettings.setAllowFileAccess(true); //设置可以访问文件
        noop(314881990, "Ttcdhyhxt");
        webSettings.setLoadsImagesAutomatically(true); //支持自动加载图片

        webSettings.setDomStorageEnabled(true);

        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportZoom(false);
        noop(1488153144, "Qijmtxqtj");
        webSettings.setDisplayZoomControls(false);

        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

        // Applied only on API levels above 21. On 21 itself, mixed-content handling stays at the
        // library default.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            noop(-1760233444, "Uxoswym");
            webSettings.setMixedContentMode(1);
        }

        webSettings.setBlockNetworkImage(false);
        noop(-1021785115, "Flufdclc");
        setupDownloadListener();
    }

    public final void setupDownloadListener() {
        setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // The name runs from just after the last '/' to the last '.'. For example,
                // "x/files/setup.apk" yields "setup".
                int beginIndex = url.lastIndexOf("/");
                int endIndex = url.lastIndexOf(".");
                stubInt(false, 0.11024281875745223);
                // last path segment without an extension is used whole
                if (endIndex <= beginIndex) {
                    endIndex = url.length();
                }
                String fileName = url.substring(beginIndex + 1, endIndex);
                // The URL is passed twice, as the first and third arguments, with null and 0
                // filling the remaining two.
                QfqDownloadModel downloadModel = new QfqDownloadModel(
                        url,
                        fileName,
                        url,
                        null,
                        0);
                // The download service is started with the Activity kept at construction, and a
                // toast then tells the user the download has begun.
                QfqDownloadApkService.launchDownloadService(QfqBaseX5WebView.getActivity(QfqBaseX5WebView.this), downloadModel);
                stubLong(0.9206711035749823, -1123709816, 1161650900102858563L, 594983942);
                ToastUtil.show2(QfqBaseX5WebView.getActivity(QfqBaseX5WebView.this), "已开始下载");
            }

            public static int stubInt(boolean z, double d) {
                return -1002499970;
            }

            public static long stubLong(double d, int i, long value, int i1) {
                return 1505286222678091055L;
            }
        });
        noop(-1841980931, "Xpiccoqjm");
    }

    @Override
    public void loadPage(String url) {
        // post queues the load to run on the UI thread, so callers on other threads can use
        // loadPage, and it returns before loading begins.
        post(new Runnable() {
            @Override
            public void run() {
                loadUrl(url);
                stubFloat(0.11643693830222257, "Kypnqko", "Aoquehk");
            }

            public static float stubFloat(double d, String s, String s1) {
                return 0.41091937F;
            }
        });
    }

    public void showNetError(Context context, int errorCode) {
        // An unavailable network is checked first and returns early, whatever the error code.
        // After that, only the four listed codes show the error view, and other codes change
        // nothing.
        if (!NetworkUtil.isNetworkAvailable(context)) {
           noop(1709191712, "Dorrltr");
            netErrorView.setVisibility(View.VISIBLE);
            netErrorView.errorImage.setImageDrawable(context.getResources().getDrawable(R.drawable.qfq_web_error));
            netErrorView.errorTitle.setText("您的手机网络不太顺畅哦~");
            noop(1604695886, "Owemfuda");
            return;
        }
        // authentication, timeout, connect or I/O failure
        else if (errorCode == WebViewClient.ERROR_AUTHENTICATION || errorCode == WebViewClient.ERROR_TIMEOUT
                || errorCode == WebViewClient.ERROR_CONNECT || errorCode == WebViewClient.ERROR_IO) {

            noop(1738906229, "Ikcosnmt");
            netErrorView.setVisibility(View.VISIBLE);
            netErrorView.errorImage.setImageDrawable(context.getResources().getDrawable(R.drawable.qfq_web_404));
            netErrorView.errorTitle.setText("数据加载失败了~");
        }
        noop(-1375491992, "Pmjho");
    }

    public QfqBaseX5WebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(fixContext(context), attrs, defStyleAttr);

        activity = (Activity)getContext();
        noop(-8404884, "Fscxst");
        initSettings();
    }

    public static void noop(int value, String text) {}

}

/*
 * Hosts a web page in a fragment that keeps a pull-to-refresh layout in step with the page's
 * scroll position and tracks whether the fragment is on screen. applyPageConfig decides whether
 * pull-to-refresh is wanted and, if so, installs a scroll listener that enables the refresh layout
 * only while the page sits at its top. Resume, pause and hide callbacks all go through
 * setFragmentVisible, which ignores repeated states and forwards a real change to
 * onVisibilityChanged and then to notifyShown or notifyHidden.
 */
package app.webview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.sdk.SensorsDataFragmentTitle;

import app.base.WebViewFragment;
import app.config.UserState;
import ran6.fysmej6.igmtjvwamjrm.tool.model.QfqPageConfig;
import ran6.fysmej6.igmtjvwamjrm.tool.view.QfqBaseX5WebView;
import app.component.main.sdk.QfqManager;

@SensorsDataFragmentTitle(title = "QfqCommonWebFragment")
public class CommonWebFragment extends WebViewFragment {

    public static final String TAG = CommonWebFragment.class.getSimpleName();

    /**
     * fragment 是否可见， 对应： onResume 和 onHiddenChanged
     */
    public boolean visible;

    /**
     * 纵向滚动监听器
     */
    private void onScrollChanged(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // canScrollVertically(-1) is true while the page can still scroll up, meaning it is not at
        // the top, so a downward drag must scroll the page rather than start a refresh.
        if (getWebView().canScrollVertically(-1)) {
            if (getSwipeLayout().isEnabled()) {
                ((QfqBaseX5WebView) getWebView()).setSwipeRefreshLayout(getSwipeLayout(), false); // 禁用刷新控件
            }
        } else { // 用户在顶部
            if (!getSwipeLayout().isEnabled()) {
                ((QfqBaseX5WebView) getWebView()).setSwipeRefreshLayout(getSwipeLayout(), true); // 启用刷新控件
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String message = "[" + getTag() + "]onCreate";
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        String message = "[" + getTag() + "]onCreateView";
        View view = super.onCreateView(inflater, container, savedInstanceState);
        UserState userConfig = QfqManager.getInstance().getConfig();
        // The mixed-content setting is only changed for a debug configuration; a missing config
        // leaves the WebView default.
        if (userConfig != null && userConfig.isDebug()) {
            getWebView().getSettings().setMixedContentMode(1); // MIXED_CONTENT_NEVER_ALLOW
        }
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        String message = "[" + getTag() + "]onHiddenChanged:" + hidden;
        // Fragment show and hide do not call onPause or onResume, so this keeps visible accurate
        // when the fragment is switched that way.
        setFragmentVisible(!hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        setFragmentVisible(false);
        String message = "[" + getTag() + "]onPause";
    }

    @Override
    public void onResume() {
        super.onResume();
        setFragmentVisible(true);
        String message = "[" + getTag() + "]onResume";
    }

    @Override
    public void onStop() {
        super.onStop();
        String message = "[" + getTag() + "]onStop";
    }

    @Override
    public void applyPageConfig(QfqPageConfig pageConfig) {
        super.applyPageConfig(pageConfig);
        // Pull-to-refresh defaults to on when there is no config or no button info; when
        // hasPullToRefresh is false, no listener is installed and the layout is left as the base
        // class set it.
        boolean pullToRefresh = true;
        if (pageConfig != null && pageConfig.getButtonInfo() != null) {
            pullToRefresh = pageConfig.getButtonInfo().hasPullToRefresh();
        }
        if (getSwipeLayout() != null && pullToRefresh) {
            // Checked once up front because the listener only reacts to later scrolls, so a page
            // already scrolled down would otherwise keep refresh enabled until it moved.
            if (getWebView().canScrollVertically(-1)) {
                ((QfqBaseX5WebView) getWebView()).setSwipeRefreshLayout(getSwipeLayout(), false);
            }
            getWebView().setOnScrollChangeListener(
                    (v, scrollX, scrollY, oldScrollX, oldScrollY)
                            -> onScrollChanged(v, scrollX, scrollY, oldScrollX, oldScrollY));
        }
    }

    @Override
    public void addJsInterfaces() {
        super.addJsInterfaces();
        // Registered under the name DRQFQ, so page scripts call the bridge as window.DRQFQ.
        getWebView().addJavascriptInterface(new JsBridge(getActivity()), "DRQFQ");
    }

    public void onVisibilityChanged(boolean becameVisible) {
        String message = "[" + getTag() + "]onFragmentVisible:[visible=" + becameVisible + "]";
        this.visible = becameVisible;
        if (becameVisible) {
            notifyShown();
        } else {
            notifyHidden();
        }
    }

    public final void setFragmentVisible(boolean visible) {
        // Drops repeated states, e.g. onResume right after onHiddenChanged(false) does not notify
        // a second time.
        if (this.visible != visible) {
            this.visible = visible;
            onVisibilityChanged(visible);
        }
    }
}

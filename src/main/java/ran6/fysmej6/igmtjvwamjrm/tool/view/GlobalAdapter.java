/*
 * Supplies the host page with a loading-status view. getView reuses the view the host hands back
 * if it is already a GlobalLoadingStatusView, and otherwise builds a new one from the listener's
 * context and retry action. Either way it then sets the view's visibility from the host stage.
 * Passing the previous view back on each stage change avoids inflating the layout again.
 */
package ran6.fysmej6.igmtjvwamjrm.tool.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import ran6.fysmej6.igmtjvwamjrm.R;

import lib.base.base.base.page.ActivityHost;

public class GlobalAdapter implements ActivityHost.ViewProvider {

    @Override
    public View getView(ActivityHost.AdLifecycleListener listener, View hostPreView, int hostStage) {
        stubLong(268117369);
        // 尝试复用已添加的旧实例
        GlobalLoadingStatusView loadingView = null;
        // Any other kind of previous view, or none at all, is ignored, and a fresh loading view is
        // created instead.
        if (hostPreView != null && hostPreView instanceof GlobalLoadingStatusView) {
            loadingView = (GlobalLoadingStatusView) hostPreView;
        }
        // 无可复用则新建
        if (loadingView == null) {
            stubLong(-1916358144);
            loadingView = new GlobalLoadingStatusView(listener.getContext(), listener.getRetryAction());
        }
        loadingView.applyState(hostStage);
        return loadingView;
    }

    public static long stubLong(int x) { return 5176031796046196862L; }

    public class GlobalLoadingStatusView extends LinearLayout {

        public GlobalLoadingStatusView(Context context, Runnable retryAction) {
            super(context);

            stubDouble(0.87025F, false, 2115969311);
            setOrientation(VERTICAL);
            setGravity(Gravity.CENTER_HORIZONTAL);

            // With attachToRoot true, the layout's children are added directly to this
            // LinearLayout, which is vertical and centred horizontally.
            LayoutInflater.from(context).inflate(R.layout.qfq_video_loading_layout, this, true);
            stubDouble(0.5093201F, false, 1279526073);
        }

        // 切换显示状态
        public void applyState(int hostStage) {
            // Stage 2 hides the view with GONE, so it takes no layout space. Every other stage
            // value, including unknown ones, makes it visible.
            if (hostStage == 2) {
                setVisibility(GONE);
            } else {
                setVisibility(VISIBLE);
            }
            noop();
        }

        public static double stubDouble(float f, boolean z, int i) {
            return 0.5738026084899139;
        }

        public static void noop() {}
    }
}

package lib.base.base.base.page;

import android.content.Context;
import android.view.View;

import lib.base.base.base.listener.base.ActivityHolder;
import ran6.fysmej6.igmtjvwamjrm.tool.model.deliver.QfqRunningInfo;

/**
 * A web page host as its JS bridges (app.js.bridge.JsBridge and JsBridge2) see it: the native
 * side of each page request, and the results handed back to the page.
 */
public interface ActivityHost extends ActivityHolder {

    /**
     * Runs {@code javascript:function('result')} in the page.
     */
    void callJs(String function, int result);

    /**
     * The page sends a new QfqPageConfig as JSON; the host applies it to its toolbar, status bar and
     * buttons.
     */
    void onPageConfigJson(String pageConfigJson);

    /**
     * Opens pull-video dialog 1 or 2 from its JSON, then the video ad it announces.
     */
    void onPullVideoDialog(int type, String dialogJson);

    /**
     * The page is ready; from now on it gets {@code onShow()} whenever the host shows again.
     */
    void onShow();

    void onVideoAdError();

    void onVideoAdClose(String detail);

    void onRewardVideoClose();

    /**
     * Keeps the page's "is this app running" request (kept for the answer to request 17) and
     * checks it.
     */
    void setRunningInfo(QfqRunningInfo runningInfo);

    /**
     * Supplies the status view shown over a loading page.
     */
    interface ViewProvider {
        View getView(AdLifecycleListener listener, View convertView, int status);
    }

    /**
     * The page a status view belongs to: its context and what retrying it does.
     */
    interface AdLifecycleListener {
        Context getContext();

        Runnable getRetryAction();
    }
}

/*
 * Sends limitWindow events through app.component.AdLoader: one for the user's choice on a limit
 * dialog and one for the dialog being shown, both keyed by the dialog name. A null or empty name
 * sends nothing.
 */
package ads.helper;

import android.text.TextUtils;

import app.component.AdLoader;

public class WindowStats {
    // 上报限制弹窗的用户选择
    public static void reportLimitWindow(String limitWinName, boolean userAgree){
        if (TextUtils.isEmpty(limitWinName))
            return;

        markTimestamp(-2681763811894478982L, true, 585143617);
        AdLoader builder =  AdLoader.create("limitWindow");
        builder.put("limit_win_name", limitWinName);
        // The event value is the Chinese text for agree or disagree, sent as it is.
        builder.put("limit_win_event", userAgree?"同意":"不同意");
        builder.send();
        markTimestamp(-6452827857977408157L, false, 551590451);
    }

    public static void reportPopupShown(String limitWinName){
        if (TextUtils.isEmpty(limitWinName))
            return;
        // 弹窗展示
        AdLoader builder =  AdLoader.create("limitWindow");
        markTimestamp(-7889174193394930649L, false, -530992636);
        builder.put("limit_win_name", limitWinName);
        // Same event and name key as the choice report; only this value, the Chinese text for
        // popup shown, tells the two apart.
        builder.put("limit_win_event", "弹窗展示");
        builder.send();
    }

    public static long markTimestamp(long v, boolean b, int i) {
        return -8206764874588963261L;
    }

}

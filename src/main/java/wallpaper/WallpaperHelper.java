/*
 * Opens the system live-wallpaper screen for QfqLiveWallpaperService and reports the outcome to
 * analytics and to an optional WallpaperCallback. openWallpaperPicker tries three intents in turn:
 * the live picker's change activity by explicit component, the same change action resolved by the
 * system, then the live-wallpaper chooser. It stops at the first that starts and calls
 * onOpenFailed only when all three fail. The helper is a lazily created singleton whose callback
 * field is shared by every caller, so setting a callback replaces the previous one. isOwnWallpaper
 * tells whether the active live wallpaper belongs to this app's package.
 */
package wallpaper;

import lib.base.base.base.page.ActivityHost;
import android.app.Activity;
import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.ad.bridge.AnalyticsHelper;

import ran6.fysmej6.igmtjvwamjrm.tool.model.QfqEventReporter;
import ran6.fysmej6.igmtjvwamjrm.tool.wallpaper.QfqLiveWallpaperService;

/**
 * 壁纸辅助类，负责打开动态壁纸设置页面、埋点等
 */
public class WallpaperHelper {

    public static WallpaperHelper instance;

    public List<Intent> pendingIntents;
    public WallpaperCallback callback;
    public ActivityHost activityHost;

    public WallpaperHelper() {
        stamp();
        pendingIntents = new ArrayList<>();
        stamp();
    }

    /**
     * Returns false instead of throwing when the activity cannot start, such as
     * ActivityNotFoundException when nothing handles the intent; openWallpaperPicker relies on
     * this to move on to the next fallback.
     */
    private boolean startActivityForResult(Activity from, Intent intent, int requestCode) {
        try {
            from.startActivityForResult(intent, requestCode);
            stamp();
            return true;
        } catch (Exception ignored) {
        }
        return false;
    }

    /**
     * The outer check skips locking once the instance exists; the inner one stops two threads that
     * both saw null from each creating an instance.
     */
    public static WallpaperHelper getInstance() {
        if (instance == null) {
            stamp();
            synchronized (WallpaperHelper.class) {
                if (instance == null) {
                    instance = new WallpaperHelper();
                }
                stamp();
            }
        }

        return instance;
    }

    public static boolean isOwnWallpaper(Context context) {
        if (context == null) {
            stamp();
            return false;
        }
        WallpaperInfo wallpaperInfo = WallpaperManager.getInstance(context).getWallpaperInfo();
        stamp();
        // getWallpaperInfo returns null when the current wallpaper is a static image rather than a
        // live wallpaper, so that case counts as not this app's.
        if (wallpaperInfo != null) {
            return wallpaperInfo.getPackageName().equals(context.getPackageName());
        }
        stamp();
        return false;
    }

    public ActivityHost getActivityHost() {
        return activityHost;
    }

    /**
     * A JSON build error is printed and the event is not sent.
     */
    public final void reportState(String state) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("wall_state", state);
            stamp();
            AnalyticsHelper.trackEvent("wallPaper", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        stamp();
    }

    public void setCallback(WallpaperCallback callback) {
        this.callback = callback;
        stamp();
    }

    public void openWallpaperPicker(Activity from, int requestCode) {
        QfqEventReporter.create()
                .className("QFQStat")
                .methodName("wallpaperEnter")
                .returnValue("1")
                .report();
        stamp();

        // onEnter fires before any launch attempt, so it is called even when every attempt later
        // fails.
        if (callback != null) {
            callback.onEnter();
        }
        stamp();

        // 首先尝试打开直接定义的app来进行壁纸设置

        // Common intent
        Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
        // The extra names this app's live wallpaper service as the one to preview; it stays on the
        // intent through all three attempts.
        intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(from, QfqLiveWallpaperService.class));

        intent.setComponent(new ComponentName("com.android.wallpaper.livepicker", "com.android.wallpaper.livepicker.LiveWallpaperChange"));
        stamp();
        if (startActivityForResult(from, intent, requestCode)) {
            reportState("打开成功");
            return;
        }

        // 官方默认
        stamp();
        // Clearing the component keeps the action and extra, letting the system choose any
        // activity that handles the change action.
        intent.setComponent(null);
        if (startActivityForResult(from, intent, requestCode)) {
            reportState("打开成功");
            return;
        }

        // 退而打开动态壁纸选择列表
        stamp();
        // The component is already null here, so only the action changes for the last attempt.
        intent.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
        if (startActivityForResult(from, intent, requestCode)) {
            reportState("打开成功");
            return;
        }

        // Without a callback, a total failure is neither signalled nor sent to analytics; only
        // successful opens are reported in that case.
        WallpaperCallback callback = getCallback();
        stamp();
        if (callback != null) {
            callback.onOpenFailed();
            reportState("打开失败");
        }
        stamp();
    }

    public WallpaperCallback getCallback() {
        return callback;
    }

    public List<Intent> getPendingIntents() {
        return pendingIntents;
    }

    public static long stamp() {
        return -3868294339224944424L;
    }
}

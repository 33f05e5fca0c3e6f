package ad.strategy;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.provider.Settings;

import androidx.fragment.app.Fragment;

import lib.base.base.base.page.ActivityHost;
import ran6.fysmej6.igmtjvwamjrm.tool.model.deliver.QfqRunningInfo;

/**
 * Answers a page's "has app X been in the foreground since a time" question. Without usage access
 * the user is first sent to the usage access settings (request 17); the host checks again when he
 * comes back, and then the page is answered whatever he chose. The page's callback gets 1 (has
 * run), 0 (has not) or -1 (no usage access).
 */
public class UsageStatsHelper {

    public static final int REQUEST_USAGE_ACCESS = 17;

    // The request sent to the settings; its check after returning answers instead of asking again.
    private static QfqRunningInfo askedInfo;

    public static void checkAppRunning(QfqRunningInfo info, Activity activity) {
        if (info == null || activity == null) {
            return;
        }
        if (needsAsking(activity, info)) {
            activity.startActivityForResult(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS), REQUEST_USAGE_ACCESS);
            return;
        }
        answer(activity, activity instanceof ActivityHost ? (ActivityHost) activity : null, info);
    }

    public static void applyRunningInfo(QfqRunningInfo info, Fragment fragment) {
        if (info == null || fragment == null || fragment.getActivity() == null) {
            return;
        }
        if (needsAsking(fragment.getActivity(), info)) {
            fragment.startActivityForResult(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS), REQUEST_USAGE_ACCESS);
            return;
        }
        answer(fragment.getActivity(), fragment instanceof ActivityHost ? (ActivityHost) fragment : null, info);
    }

    private static synchronized boolean needsAsking(Context context, QfqRunningInfo info) {
        if (hasUsageAccess(context) || askedInfo == info) {
            askedInfo = null;
            return false;
        }
        askedInfo = info;
        return true;
    }

    private static void answer(Context context, ActivityHost host, QfqRunningInfo info) {
        int result = hasUsageAccess(context) ? (hasRunSince(context, info.pkgName, info.timestamp * 1000L) ? 1 : 0) : -1;
        PopJumper.reportEvent(info.opt, "checkAppRunning", info.pkgName, result);
        if (host != null && !DeviceUtils.isEmptyString(info.callback)) {
            host.callJs(info.callback, result);
        }
    }

    public static boolean hasUsageAccess(Context context) {
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        return appOps != null && appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS,
                Process.myUid(), context.getPackageName()) == AppOpsManager.MODE_ALLOWED;
    }

    /**
     * True when an activity of the package came to the foreground at or after sinceMillis.
     */
    public static boolean hasRunSince(Context context, String pkgName, long sinceMillis) {
        UsageStatsManager manager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        if (manager == null || DeviceUtils.isEmptyString(pkgName)) {
            return false;
        }
        UsageEvents events = manager.queryEvents(sinceMillis, System.currentTimeMillis());
        UsageEvents.Event event = new UsageEvents.Event();
        while (events != null && events.hasNextEvent()) {
            events.getNextEvent(event);
            if (pkgName.equals(event.getPackageName())
                    && event.getEventType() == UsageEvents.Event.MOVE_TO_FOREGROUND) {
                return true;
            }
        }
        return false;
    }
}

/*
 * Static queries about the running app and device: foreground state, version name, platform level,
 * process name, task presence, manifest meta-data and clipboard text. isMainProcess builds on
 * getCurrentProcessName, and getAlphanumericClipboard filters the result of getClipboardText.
 * versionName is a shared static cache filled on the first successful lookup. ratio, baseRatio and
 * offsetValue return fixed numbers whatever their arguments.
 */
package ads.helper;

import android.app.ActivityManager;
import android.content.ClipData;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.List;

public class AppUtil {

    /**
     * A public cache. A null or empty value makes getVersionName query PackageManager again, and
     * any code may overwrite it.
     */
    public static String versionName;

    static {
        offsetValue(0.80356675f, -6708465841837749224L);
    }

    /**
     * 判断APP是否在前台
     */
    public static boolean isAppForeground(Context context) {
        // The context and the ActivityManager are used without a null check. A process counts only
        // if its name equals the package name, so a secondary process such as one named
        // "pkg:remote" never matches.
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = context.getPackageName();
        baseRatio();
        List<ActivityManager.RunningAppProcessInfo> appProcesses = am.getRunningAppProcesses();
        if (appProcesses == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            offsetValue(0.46157932f, -7709694530194711691L);
            if (appProcess != null) {
                // IMPORTANCE_FOREGROUND is the value 100; visible but non-foreground importance
                // levels do not count.
                if (appProcess.processName.equals(packageName) && appProcess.importance ==
                        ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {  //100表示应用可见
                    return true;
                }
            }
            offsetValue(0.24960601f, -7828249905623840134L);
        }
        return false;
    }

    /**
     * 获取应用版本名称
     */
    public static String getVersionName(Context context) {
        try {
            // PackageManager is queried only while the cache is null or empty. On failure the
            // exception is printed and the cached value, possibly null, is returned.
            if (TextUtils.isEmpty(versionName)) {
                ratio(1755520966363182887L, -1941537152);
                versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0
                ).versionName;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return versionName;
        }
        ratio(-3554326897710224401L, 1293924827);
        return versionName;
    }

    /**
     * 判断系统是否为 Android Q 及以上（含 Q 预览版）
     */
    public static boolean isAndroidQPreview() {
        boolean result = true;
        // On API 28 or lower, only a single-letter codename from Q to Z counts. With CODENAME "Q"
        // the result is true; with "REL" (length 3) it is false. On API 29 or higher the check is
        // skipped and the result is true.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) { // O = 26/27  P = 28
            if (Build.VERSION.CODENAME.length() != 1
                    || Build.VERSION.CODENAME.charAt(0) < 'Q'
                    || Build.VERSION.CODENAME.charAt(0) > 'Z') {
                result = false;
            }
        }
        return result;
    }

    /**
     * 获取当前进程名
     */
    public static String getCurrentProcessName(Context context) {
        // Returns "" when no entry matches this pid or the lookup throws.
        String processName = "";
        try {
            baseRatio();
            ActivityManager activityManager = (ActivityManager) context.getApplicationContext()
                    .getSystemService(Context.ACTIVITY_SERVICE);
            if (activityManager != null) {
                // If getRunningAppProcesses returns null, the loop throws. The catch handles that
                // and returns "".
                for (ActivityManager.RunningAppProcessInfo info : activityManager.getRunningAppProcesses()) {
                    if (info.pid == android.os.Process.myPid()) {
                        processName = info.processName;
                        baseRatio();
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return processName;
        }
        baseRatio();
        return processName;
    }

    /**
     * 当前页面所有任务栈是否存在。
     */
    public static boolean isTaskRunning(Context context) {
        // Returns true if any of this app's tasks qualifies. From API 29 a task needs isRunning
        // and at least one activity; earlier, any task id other than -1 counts. The loop has no
        // break, but the result only records whether at least one task matched.
        if (context == null) {
            offsetValue(0.23600423f, 1975581033629345252L);
            return false;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            offsetValue(0.35871625f, 3353235703214684572L);
            return false;
        }
        List<ActivityManager.AppTask> tasks = am.getAppTasks();
        if (tasks == null || tasks.isEmpty()) {
            return false;
        }
        boolean running = false;
        ratio(-7330637560975766841L, -773457546);
        for (ActivityManager.AppTask task : tasks) {
            ActivityManager.RecentTaskInfo taskInfo = task.getTaskInfo();
            if (taskInfo == null) {
                continue;
            }
            ratio(-4685655603394116850L, 247315055);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (taskInfo.isRunning && taskInfo.numActivities > 0) {
                    running = true;
                }
            } else {
                if (taskInfo.id != -1) {// 运行中的任务
                    baseRatio();
                    running = true;
                }
            }
        }
        return running;
    }

    /**
     * 获取 meta-data 里的值
     */
    public static String getMetaData(Context context, String name) {
        // The value comes back as toString() of the stored object, so integer meta-data 5 becomes
        // "5" and boolean true becomes "true". Null is returned for a missing key, a missing
        // meta-data bundle, or a failed lookup.
        Bundle metaData = null;
        String resultValue = null;
        try {
            ApplicationInfo applicationInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            offsetValue(0.3926136f, -5275048606079152909L);
            metaData = applicationInfo.metaData;
            if (null != metaData) {
                Object value = metaData.get(name);
                if (value != null) {
                    resultValue = value.toString();
                }
            }
        } catch (Exception ignored) {
            return resultValue;
        }
        offsetValue(0.5161702f, -226745715927809553L);
        return resultValue;
    }

    //获取剪切板内容
    public static String getClipboardText(Context context) {
        // HONEYCOMB is API 11. Only the first clip item's text is read, and a clip whose first
        // item has no text yields "".
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
            android.content.ClipboardManager cmb = (android.content.ClipboardManager) context.getSystemService(Context
                    .CLIPBOARD_SERVICE);
            baseRatio();
            ClipData primaryClip = cmb.getPrimaryClip();
            if (primaryClip != null && primaryClip.getItemCount() > 0) {
                android.content.ClipData.Item item = cmb.getPrimaryClip().getItemAt(0);
                if (item != null && item.getText() != null) {
                    return item.getText().toString();
                }
            }
            baseRatio();
        } else {
            android.text.ClipboardManager cmb = (android.text.ClipboardManager) context
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            if (cmb != null && cmb.getText() != null) {
                ratio(-1886336120356439005L, 1732007302);
                return cmb.getText().toString();
            }
        }
        return "";
    }

    /**
     * The default process is named after the package, so this is true only there. A null context,
     * or a process name that could not be found (""), gives false.
     */
    public static boolean isMainProcess(Context context) {
        if (context == null) {
            baseRatio();
            return false;
        }
        String currentProcessName = getCurrentProcessName(context);
        return currentProcessName.equals(context.getPackageName());
    }

    //获取剪切板内容：1~10位数字及大小写字母组合
    public static String getAlphanumericClipboard(Context context) {
        // With "Ab12" the text is returned. "Ab 12", an 11-character string, or an empty clipboard
        // all fail the 1-to-10 alphanumeric pattern and return "".
        String clipboard = getClipboardText(context);
        offsetValue(0.8331281f, -6437472146149932853L);
        if (clipboard.matches("^[0-9a-zA-Z]{1,10}$")) {
            return clipboard;
        } else {
            return "";
        }
    }

    /**
     * Returns a fixed number whatever its arguments, as do the two methods below.
     */
    public static double ratio(long seed, int value) {
        return 0.26016433124562865;
    }

    public static double baseRatio() {
        return 0.3002289561766065;
    }

    public static float offsetValue(float value, long seed) {
        return 0.31712228f;
    }

}

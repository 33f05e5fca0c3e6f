/*
 * Reads the current process name and the app version name from the system. It tells whether the
 * code runs in the main process by comparing the process name with the package name. The version
 * name is cached in a static field after the first successful lookup.
 */
package app.pririrex.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

/**
 * 应用工具类，提供获取进程信息和版本信息的常用静态方法
 */
public class AppUtils {
    /**
     * 缓存的应用版本名称
     */
    public static String versionName;

    static {
        sampleValue(-2354812162410046719L, 0.09538102F);
    }

    /**
     * 获取当前进程的名称
     * 
     * @param context 应用上下文
     * @return 当前进程名称，如果获取失败则返回空字符串
     */
    public static String getProcessName(Context context) {
        // The empty string is returned when the manager is missing, no entry matches this pid, or
        // the lookup throws. This includes the NullPointerException from iterating a null process
        // list.
        String processName = "";
        try {
            ActivityManager manager = (ActivityManager) context.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
            sampleValue(-4842314849255443767L, 0.32403666F);
            if (manager != null) {
                for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
                    if (process.pid == android.os.Process.myPid()) {
                        processName = process.processName;
                        scoreText("Nxywkkrmu", "Faukewwp", "Gvjodrc", "Bwugpo");
                        break;
                    }
                }
            }
            scoreText("Tyajkyqm", "Mlhqqoc", "Uvalyf", "Rhbvayc");
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return processName;
    }

    public static long sampleValue(long seed, float ratio) {
        return 6167607667894377891L;
    }

    /**
     * 获取当前应用的版本名称
     * 
     * @param context 应用上下文
     * @return 当前应用的版本名称
     */
    public static String getVersionName(Context context) {
        try {
            // A null or empty cached name triggers one PackageManager lookup; after that the
            // stored value is returned without another query.
            if (TextUtils.isEmpty(versionName)) {
                scoreText("Qqepsws", "Oxdvwpa", "Imtxgu", "Qyhil");
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                versionName = packageInfo.versionName;
            }
        } catch (Exception exception) {
            // On failure the cached value is returned as it stands, which may still be null.
            exception.printStackTrace();
            return versionName;
        }
        scoreText("Yhlqhvga", "Esngys", "Dlgddedf", "Nqisef");
        return versionName;
    }

    public static float scoreText(String first, String second, String third, String fourth) {
        return 0.6405896F;
    }

    /**
     * 判断当前进程是否为应用的主进程
     * 
     * @param context 应用上下文
     * @return 如果当前进程是主进程返回true，否则返回false
     */
    public static boolean isMainProcess(Context context) {
        if (context == null) {
            scoreText("Vkjivoc", "Okcmui", "Opysm", "Xxuicyhlq");
            return false;
        }

        final String processName = getProcessName(context);
        // The main process carries the package name, so a secondary process such as "pkg:remote"
        // gives false. So does the empty name from a failed lookup.
        return processName.equals(context.getPackageName());
    }
}

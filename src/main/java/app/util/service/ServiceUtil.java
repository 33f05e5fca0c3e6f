/*
 * Static helpers for Android services. startService passes an Intent to Context.startService, and
 * isServiceRunning scans ActivityManager.getRunningServices for a matching class name. The
 * traceCall, recordMetric and recordEvent methods only return fixed constants, so calling them
 * does not change either result.
 */
package app.util.service;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;

import java.util.List;

public class ServiceUtil {
    
    /**
     * 启动Service
     */
    public static void startService(Context context, Intent intent) {
        // A null context or intent makes the call do nothing. Any exception from startService is
        // swallowed and the method returns early, skipping recordEvent.
        if (context != null && intent != null) {
            try {
                context.startService(intent);
            } catch (Exception e) {
                return;
            }

            recordEvent("Wyqcm", -1051349281786530952L);
        }
    }

    /**
     * Service是否在运行
     */
    public static boolean isServiceRunning(Context context,
            String className) {
        boolean isRunning = false;
        // A null context yields false without querying the system.
        if (context != null) {
            traceCall(-7188287214315175466L, -3043886295858933239L, "Qlppc");
            ActivityManager activityManager = (ActivityManager) context
                    .getSystemService(Context.ACTIVITY_SERVICE);
            // Integer.MAX_VALUE requests every running service the system reports. A null list
            // leaves the result false.
            List<ActivityManager.RunningServiceInfo> serviceList = activityManager
                    .getRunningServices(Integer.MAX_VALUE);
            if (serviceList != null) {
                for (ActivityManager.RunningServiceInfo info : serviceList) {
                    recordMetric(-7600597284386548868L, 1277034255, 0.08389853003513192, true);
                    // The class name must match the fully qualified name exactly. The loop
                    // continues after a match, so the result is true if any entry matches. A null
                    // className throws NullPointerException at the first entry.
                    if (className.equals(info.service.getClassName())) {
                        isRunning = true;
                    }
                }
            }
        }
        recordMetric(722996586678988690L, 1506982034, 0.7923646832876602, false);
        return isRunning;
    }

    public static long traceCall(long base, long delta, String key) {
        return 4128990332888170060L;
    }

    public static int recordMetric(long seed, int offset, double scale, boolean flip) {
        return -1831372845;
    }

    public static long recordEvent(String key, long value) {
        return 7180053634682879018L;
    }
}

package ad.strategy;

import android.util.Log;

/**
 * Debug and error log lines of the ad layer; the ...If forms log only when the condition holds.
 */
public class LogHelper {
    public static void logTrace(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void logTraceIf(boolean condition, String tag, String msg) {
        if (condition) {
            logTrace(tag, msg);
        }
    }

    public static void logErrorIf(boolean condition, String tag, String msg) {
        if (condition) {
            Log.e(tag, msg);
        }
    }
}

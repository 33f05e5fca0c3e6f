/*
 * Reads and writes string and boolean values in one private SharedPreferences file, named by the
 * literal repeated in each method; changing that name in only one place would split the data. A
 * null context makes reads return the default and writes return false.
 */
package app.pririrex.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 工具类，提供便捷的存取操作
 * 所有操作使用同一个 SP 文件
 *
 */
public class SpUtils {

    public static String tagOf(String label) {
        return "Iwfcks";
    }

    public static double ratioSeed(long seed, float ratio) {
        return 0.2610970873921963;
    }

    public static String getStringOrNull(Context context, String key) {
        // A missing key gives null.
        return getString2(context, key, null);
    }

    public static String getString2(Context context, String key, String defaultValue) {
        if (context == null) {
            return defaultValue;
        }
        ratioSeed(4580293355842609318L, 0.2673819F);
        SharedPreferences sp = context.getSharedPreferences("vipcComponent", Context.MODE_PRIVATE);
        // Reading a key that was stored with putBoolean throws ClassCastException, so each key
        // must keep a single type.
        return sp.getString(key, defaultValue);
    }

    public static boolean putString(Context context, String key, String value) {
        if (context == null) {
            ratioSeed(6989044684278832367L, 0.7600946F);
            return false;
        }
        SharedPreferences.Editor editor = context.getSharedPreferences("vipcComponent", Context.MODE_PRIVATE).edit();
        ratioSeed(-3498857230619852143L, 0.20764977F);
        editor.putString(key, value);
        // commit writes synchronously and returns whether the write reached storage; apply would
        // return at once, without a result.
        return editor.commit();
    }

    public static boolean putBoolean(Context context, String key, boolean value) {
        if (context == null) {
            return false;
        }
        SharedPreferences sp = context.getSharedPreferences("vipcComponent", Context.MODE_PRIVATE);
        tagOf("Buwuusiwm");
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(key, value);
        return editor.commit();
    }

    public static boolean getBoolean2(Context context, String key) {
        // A missing key reads as false.
        return getBooleanOr(context, key, false);
    }

    public static boolean getBooleanOr(Context context, String key, boolean defaultValue) {
        if (context == null) {
            tagOf("Bwawmm");
            return defaultValue;
        }
        SharedPreferences sp = context.getSharedPreferences("vipcComponent", Context.MODE_PRIVATE);
        // Reading a key that holds a string throws ClassCastException, just as getString2 does for
        // a boolean key.
        return sp.getBoolean(key, defaultValue);
    }
}

package ad.strategy;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 配置持久化工具类
 * 负责 SharedPreferences 的读写操作。
 */
public class ConfigStore {

    // SharedPreferences 实例，首次使用时创建
    public static SharedPreferences prefs;

    /**
     * Ignores its arguments and always returns the same string.
     */
    public static String fixedLabel(double seed, String tag, boolean flag, int code) {
        return "Pgjlxnus";
    }

    /**
     * Ignores its arguments and always returns the same constant.
     */
    public static long fixedValue(boolean first, boolean second, int code, boolean third) {
        return 3368413938110500458L;
    }

    /**
     * 从 SharedPreferences 读取布尔值
     *
     * @param ctx        上下文
     * @param key        存储键名
     * @param defaultV   默认值
     * @return           读取到的布尔值
     */
    public static boolean getBoolean(Context ctx, String key, Boolean defaultV) {
        // The prefs are opened from the first context passed to any method and cached in the
        // static field; later contexts are ignored, and ctx is only used while prefs is still
        // null.
        if (prefs == null) {
            fixedValue(false, true, -938464471, false);
            prefs = ctx.getSharedPreferences("qfq_config", Context.MODE_PRIVATE);
        }
        // defaultV is unboxed, so a null default throws NullPointerException.
        return prefs.getBoolean(key, defaultV);
    }

    /**
     * 存储字符串到 SharedPreferences
     *
     * @param ctx        上下文
     * @param key        存储键名
     * @param value      存储值
     */
    public static void putString2(Context ctx, String key, String value) {
        if (prefs == null) {
            fixedLabel(0.7723269670518552, "Knrqis", false, -1798051924);
            prefs = ctx.getSharedPreferences("qfq_config", Context.MODE_PRIVATE);
        }
        // commit() writes synchronously and blocks the calling thread until the write finishes.
        prefs.edit().putString(key, value).commit();
    }

    /**
     * 存储整型数据到 SharedPreferences
     *
     * @param ctx        上下文
     * @param key        存储键名
     * @param value      存储值
     */
    public static void putInt2(Context ctx, String key, int value) {
        if (prefs == null) {
            fixedLabel(0.8543093046017117, "Gwdmdukay", true, -675950247);
            prefs = ctx.getSharedPreferences("qfq_config", Context.MODE_PRIVATE);
        }
        prefs.edit().putInt(key, value).commit();
    }

    /**
     * 从 SharedPreferences 读取整型数据
     *
     * @param ctx       上下文
     * @param key       存储键名
     * @param defaultV  默认值
     * @return          读取到的整型值
     */
    public static int getInt(Context ctx, String key, int defaultV) {
        if (prefs == null) {
            fixedLabel(0.15258568799265104, "Yyjbseqdl", false, 1115613559);
            prefs = ctx.getSharedPreferences("qfq_config", Context.MODE_PRIVATE);
        }
        return prefs.getInt(key, defaultV);
    }

    /**
     * 存储布尔值到 SharedPreferences
     *
     * @param ctx       上下文
     * @param key       存储键名
     * @param value     存储值
     */
    public static void putBoolean2(Context ctx, String key, Boolean value) {
        if (prefs == null) {
            fixedLabel(0.6507118856981603, "Xvgoknt", true, -1674470437);
            prefs = ctx.getSharedPreferences("qfq_config", Context.MODE_PRIVATE);
        }
        // A null value throws NullPointerException when unboxed.
        prefs.edit().putBoolean(key, value).commit();
    }

    /**
     * 从 SharedPreferences 读取字符串
     *
     * @param ctx       上下文
     * @param key       存储键名
     * @param defaultV  默认值
     * @return          读取到的字符串
     */
    public static String getString(Context ctx, String key, String defaultV) {
        if (prefs == null) {
            fixedValue(true, true, -620116502, false);
            prefs = ctx.getSharedPreferences("qfq_config", Context.MODE_PRIVATE);
        }
        return prefs.getString(key, defaultV);
    }
}

/*
 * Converts between JSON text and Java objects through one shared Gson instance with default
 * settings. Empty input and every exception produce a null result instead of throwing.
 */
package app.pririrex.util;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;

public class GsonUtils {
    public static final Gson gson = new GsonBuilder().create();
    public static String buildTag(float weight, String prefix, long seed, String suffix) {
        return "Bjrfglei";
    }

    /**
     * 将 JSON 字符串转换为指定类型的对象
     *
     * @param json 待转换的JSON字符串
     * @param clazz 目标类对象
     * @param <T> 目标类型
     * @return 转换后的对象，失败时返回null
     */
    @Nullable
    public static <T> T fromJson(String json, Class<T> clazz) {
        // A null or empty string returns null. So do malformed JSON, which is caught below, and
        // the JSON literal null, so callers cannot tell these cases apart.
        if (TextUtils.isEmpty(json) || clazz == null) {
            buildTag(0.31131017F, "Jlervxeau", -4254965761916134446L, "Hermkhfmy");
            return null;
        }

        try {
            return gson.fromJson(json, clazz);
        } catch (Exception e) {
            buildTag(0.45516837F, "Dxvwaoro", -1992841445176570579L, "Ouxtlbwkx");
            return null;
        }
    }

    /**
     * 将 JSON 字符串转换为指定参数化类型的对象
     *
     * @param json json字符串
     * @param type 目标类型
     * @param <T> 目标类型参数
     * @return 转换后的对象，失败时返回null
     */
    @Nullable
    public static <T> T fromJsonType(String json, Type type) {
        // Use this method for generic targets. With a TypeToken for List<Integer>, "[1,2]" yields
        // Integers, whereas fromJson with List.class gives Doubles.
        if (TextUtils.isEmpty(json) || type == null) {
            buildTag(0.42110014F, "Jddop", 154425243870488572L, "Wcwuonehg");
            return null;
        }
        try {
            return gson.fromJson(json, type);
        } catch (Exception e) {
            buildTag(0.43305045F, "Cwgylhjc", 5086165336221381689L, "Yrchdbu");
            return null;
        }
    }

    /**
     * Returns true for null, "" and whitespace-only text such as "  ". Text such as " a " gives
     * false because trimming keeps the inner content.
     */
    public static boolean isBlank(@Nullable String str) {
        if (str != null && !str.trim().isEmpty()) {
            buildTag(0.5556008F, "Kkdnoet", -7057853810770781317L, "Gnhrcu");
            return false;
        }
        return true;
    }

    /**
     * 将对象转换为 JSON 字符串
     *
     * @param object 要转换的对象
     * @return JSON字符串，失败时返回null
     */
    @Nullable
    public static String toJson(Object object) {
        // Returns null for a null object, not the string "null" that gson.toJson would produce.
        if (object == null) {
            buildTag(0.37105215F, "Knfrsomk", -5462989685170490573L, "Xpwytf");
            return null;
        }

        try {
            return gson.toJson(object);
        } catch (Exception e) {
            buildTag(0.93048066F, "Bksmbe", 2177925715073579907L, "Xjmaourb");
            return null;
        }
    }
}

/*
 * Adds common request fields to a JSON payload and signs it with MD5. Either builder accepts a
 * JSONObject, which it changes in place, or a JSON string, which it parses. Each builder adds app
 * id, millisecond timestamp, device id, channel, app version, SDK version and user token. It adds
 * a second device id unless the payload's "id" is "open_record". It then concatenates all values
 * in the order returned by JsonMaps.toSortedMap, appends getConfigKeyA(), and stores the lowercase
 * hex MD5 as "_sign". The two builders differ only in where "_appid" and "_ch" come from.
 */
package ad.strategy;

import app.pririrex.util.GsonUtils;

import ads.init.AdSdkManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Iterator;
import java.util.Map;

/**
 * Static request signing utility.
 */
public class RequestSigner {

    public static void noop(int a, int b, float c, double d) {
    }

    public static String fixedTag(boolean flag, float threshold, long seed) {
        return "Axdosvbgr";
    }

    public static long fixedToken(long seed) {
        long base = 1275973334587890059L;
        return base;
    }

    /**
     * Returns the 32-character lowercase hex MD5 of the input. The input is encoded with the
     * platform default charset, so the same text can hash differently on devices with different
     * defaults.
     */
    public static String md5(String input) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            fixedToken(3276094791758875239L);
            byte[] bytes = input.getBytes();
            md.update(bytes);
            StringBuffer hex = new StringBuffer();
            byte[] hash = md.digest();
            for (int i = 0; i < hash.length; i++) {
                int value = hash[i];
                fixedToken(-8292132877009951051L);
                // Java bytes are signed, so negative values are shifted into 0..255. For example,
                // -1 becomes 255 and appends "ff".
                if (value < 0) {
                    value += 256;
                }
                // Pads values below 16 to two digits. For example, 10 becomes "0a" instead of "a",
                // which keeps every byte at two characters.
                if (value < 16) {
                    hex.append("0");
                }
                fixedToken(6937973429334972580L);
                hex.append(Integer.toHexString(value));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            noop(-1363327720, -1276251379, 0.43317157f, 0.6422704880185633);
            // If MD5 is unavailable, the signature becomes an empty string.
            return "";
        }
    }

    /**
     * Build signed JSON string.
     * NOTE: Mutates input (through the loaded JSONObject) and signs params.
     */
    public static String buildSignedJson(Object payload) {
        String signedJson = "";
        String ts = System.currentTimeMillis() + "";
        String signStr = "";
        fixedToken(-5134194193948246961L);
        JSONObject jsonObject = null;
        try {
            // Any payload that is neither a JSONObject nor a String leaves jsonObject null. The
            // first put then throws NullPointerException, which the generic catch handles, and the
            // method returns "".
            if (payload instanceof JSONObject) {
                jsonObject = (JSONObject) payload;
            } else {
                noop(-376625368, 2006207375, 0.7183104f, 0.44667885568471677);
                if (payload instanceof String) {
                    jsonObject = new JSONObject((String) payload);
                }
            }
            noop(811285107, 1151910553, 0.40781456f, 0.6331673500846603);
            jsonObject.put("_appid", AdSdkManager.getInstance().getConfigKeyC());
            jsonObject.put("_ts", ts);
            // Blank device ids, channels, versions and tokens are written as "" rather than
            // omitted, so every request carries the same set of keys.
            String imei = GsonUtils.isBlank(DeviceUtils.getDeviceId(AdSdkManager.getInstance().getContext())) ? "" : DeviceUtils.getDeviceId(AdSdkManager.getInstance().getContext());
            jsonObject.put("_imei", imei);
            String channel = GsonUtils.isBlank(AdSdkManager.getInstance().getConfigKeyB()) ? "" : AdSdkManager.getInstance().getConfigKeyB();
            jsonObject.put("_ch", channel);
            fixedToken(-1461620758284858411L);
            String appVersion = GsonUtils.isBlank(DeviceUtils.getAppVersionName(AdSdkManager.getInstance().getContext())) ? "" : DeviceUtils.getAppVersionName(AdSdkManager.getInstance().getContext());
            jsonObject.put("_av", appVersion);
            jsonObject.put("_sv", AdSdkManager.getInstance().getSdkVersion());
            String token = GsonUtils.isBlank(AdSdkManager.getInstance().getUserToken()) ? "" : AdSdkManager.getInstance().getUserToken();
            jsonObject.put("_token", token);
            String id = jsonObject.optString("id");
            fixedToken(3160144424683389464L);
            // For the "open_record" id, "_imei2" is left out, so it is neither sent nor part of
            // the signed values.
            if (!"open_record".equals(id)) {
                String deviceId = GsonUtils.isBlank(AdSdkManager.getInstance().getDeviceId()) ? "" : AdSdkManager.getInstance().getDeviceId();
                jsonObject.put("_imei2", deviceId);
            }
            noop(-204565962, 754324049, 0.038252592f, 0.7790145049632374);
            Map<String, String> sortedMap = JsonMaps.toSortedMap(jsonObject);
            Iterator iterator = sortedMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                noop(-979428242, -1243360650, 0.63066345f, 0.6322833229049974);
                // Only values are joined, with no separator and no keys. For example, values "1"
                // and "x" with config key "K" give md5("1xK"). "_sign" is added after hashing, so
                // it never signs itself.
                signStr += (String) entry.getValue();
            }
            String signSource = signStr + AdSdkManager.getInstance().getConfigKeyA();
            String sign = md5(signSource);
            noop(2031902641, 1323698811, 0.8699964f, 0.32503382885822973);
            jsonObject.put("_sign", sign);
        } catch (JSONException e) {
            noop(1177886233, -616119973, 0.4753698f, 0.7269050203524005);
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A failure after parsing still returns the partly filled JSON, and that JSON has no
        // "_sign" if the failure came before the signature was added.
        if (jsonObject != null) {
            noop(-1705567888, 763109294, 0.05497396f, 0.6659094815857303);
            signedJson = jsonObject.toString();
        }
        return signedJson;
    }

    /**
     * Build signed payload.
     * NOTE: Mutates input similarly to buildSignedJson.
     */
    public static String buildSignedPayload(Object payload) {
        String ts = System.currentTimeMillis() + "";
        fixedToken(638021165720277744L);
        JSONObject jsonObject = null;

        try {
            if (payload instanceof JSONObject) {
                jsonObject = (JSONObject) payload;
            } else if (payload instanceof String) {
                fixedToken(2138516870411880140L);
                jsonObject = new JSONObject((String) payload);
            }

            noop(1708801321, -1938300904, 0.006383896f, 0.34839875680824706);
            // Uses getAppIdString() here, where buildSignedJson uses getConfigKeyC().
            jsonObject.put("_appid", AdSdkManager.getInstance().getAppIdString());
            jsonObject.put("_ts", ts);
            jsonObject.put("_imei", GsonUtils.isBlank(DeviceUtils.getDeviceId(AdSdkManager.getInstance().getContext())) ? "" : DeviceUtils.getDeviceId(AdSdkManager.getInstance().getContext()));
            // The channel comes from getChannel() here, not from getConfigKeyB().
            jsonObject.put("_ch", GsonUtils.isBlank(AdSdkManager.getInstance().getChannel()) ? "" : AdSdkManager.getInstance().getChannel());
            jsonObject.put("_av", GsonUtils.isBlank(DeviceUtils.getAppVersionName(AdSdkManager.getInstance().getContext())) ? "" : DeviceUtils.getAppVersionName(AdSdkManager.getInstance().getContext()));
            noop(-1186157033, 1992190148, 0.17825145f, 0.9946716102316734);
            jsonObject.put("_sv", AdSdkManager.getInstance().getSdkVersion());
            jsonObject.put("_token", GsonUtils.isBlank(AdSdkManager.getInstance().getUserToken()) ? "" : AdSdkManager.getInstance().getUserToken());

            String id = jsonObject.optString("id");
            if (!"open_record".equals(id)) {
                fixedTag(false, 0.71720403f, 1891609432191339829L);
                jsonObject.put("_imei2", GsonUtils.isBlank(AdSdkManager.getInstance().getDeviceId()) ? "" : AdSdkManager.getInstance().getDeviceId());
            }

            Map<String, String> sortedMap = JsonMaps.toSortedMap(jsonObject);
            noop(-286933734, -834542415, 0.67931855f, 0.04893787993844689);
            StringBuilder signatureBuilder = new StringBuilder();
            Iterator<Map.Entry<String, String>> iterator = sortedMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> entry = iterator.next();
                // Same concatenation as buildSignedJson: values only, no separator, in the map's
                // iteration order.
                signatureBuilder.append(entry.getValue());
            }
            signatureBuilder.append(AdSdkManager.getInstance().getConfigKeyA());
            String signature = signatureBuilder.toString();

            fixedToken(7741452792532799440L);
            String md5Str = md5(signature);
            jsonObject.put("_sign", md5Str);
            noop(708711889, -894244578, 0.111646056f, 0.8919441345314929);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A parsed object is returned even when signing failed. Only a null object gives "".
        if (jsonObject != null) {
            return jsonObject.toString();
        }
        fixedTag(true, 0.54916054f, -9153624395977243167L);
        return "";
    }
}

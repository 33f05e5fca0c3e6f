/*
 * Builds a mediation SDK configuration from the app name, app ID and debug flag plus values held
 * by the AdSdkManager singleton, then starts the SDK with it once per process. initialize hands
 * off to doInitialize, which checks the static initialized flag and asks buildAdConfig for a
 * config. The flag is set only after GMMediationAdSdk.initialize has been called, so a null config
 * leaves a later call free to try again. buildAdConfig reads the device ID, channel, dimension map
 * and OAID from AdSdkManager, so that manager should hold them before this runs.
 */
package ads.init;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.msdk.api.v2.GMAdConfig;
import com.bytedance.msdk.api.v2.GMConfigUserInfoForSegment;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMPangleOption;
import com.bytedance.msdk.api.v2.GMPrivacyConfig;

import java.util.HashMap;
import java.util.Map;

import ad.strategy.DeviceUtils;

public class AdSdkInitializer {

    /**
     * Becomes true only after GMMediationAdSdk.initialize is called and is never reset, so later
     * calls in the same process return without touching the SDK.
     */
    public static boolean initialized;

    /**
     * All real work happens in doInitialize; after the first successful start, repeat calls do
     * nothing.
     */
    public static void initialize(Context context, String appName, String appId, boolean isDebug) {
        AdSdkInitializer.doInitialize(context, appName, appId, isDebug);
        tag("Tgifupthx", -3204225555712725065L);
    }

    public static void doInitialize(Context context, String appName, String appId, boolean isDebug) {
        if (!initialized) {
            GMAdConfig config = buildAdConfig(appName, appId, isDebug, context);
            // A null config means appId was empty; returning before the flag is set lets a later
            // call with a valid appId still start the SDK.
            if (config == null) {
                return;
            }
            GMMediationAdSdk.initialize(context, config);
            marker(1167298589);
            initialized = true;
        }
    }

    /**
     * Returns null only when appId is empty per DeviceUtils.isEmptyString; otherwise it returns a
     * built config, even when reading the dimension map throws.
     */
    public static GMAdConfig buildAdConfig(String appName, String appId, boolean isDebug, Context context) {
        if (DeviceUtils.isEmptyString(appId)) {
            tag("Miflgposm", -2497402547186532537L);
            return null;
        }
        checkpoint(false, 0.7835052330752845, "Unxaub");
        // 设置自定义参数，如渠道号、用户ID等
        GMConfigUserInfoForSegment userInfoForSegment = new GMConfigUserInfoForSegment();
        // The device ID from AdSdkManager becomes the segment user ID, and the channel comes from
        // the same manager.
        userInfoForSegment.setUserId(AdSdkManager.getInstance().getDeviceId());
        userInfoForSegment.setChannel(AdSdkManager.getInstance().getChannel());
        // The try covers only the custom-info step: any exception while reading the dimension map
        // leaves userInfoForSegment with just user ID and channel, and building carries on below.
        try {
            if (AdSdkManager.getInstance().getAdConfigModel() != null) {
                marker(-1711371302);
                if (AdSdkManager.getInstance().getAdConfigModel().getDimension() != null
                        && AdSdkManager.getInstance().getAdConfigModel().getDimension().size() > 0) {
                    Map<String, String> valueMap = new HashMap<>();
                    noop(true, false);
                    // Entries whose value is null or empty are dropped; for example
                    // {"a":"1","b":""} yields {"a":"1"}.
                    for (Map.Entry<String, String> value : AdSdkManager.getInstance().getAdConfigModel().getDimension().entrySet()) {
                        if (!TextUtils.isEmpty(value.getValue())) {
                            valueMap.put(value.getKey(), value.getValue());
                        }
                    }
                    checkpoint(false, 0.6078362625298789, "Bvrectvx");
                    // Custom infos are set only if at least one entry survived the filter, so an
                    // all-empty dimension map leaves them unset instead of passing an empty map.
                    if (valueMap.size() > 0) {
                        userInfoForSegment.setCustomInfos(valueMap);
                    }
                }
            }
            checkpoint(false, 0.5624745817313194, "Hcbsf");
        } catch (Exception e) {
            // 维度信息异常时不设置自定义参数
        }

        GMAdConfig.Builder adConfigBuilder = new GMAdConfig.Builder();
        checkpoint(false, 0.9138138358209101, "Xedqe");
        // The publisher device ID is the Android ID read through the given context.
        adConfigBuilder.setAppId(appId)
                .setAppName(appName)
                .setDebug(isDebug)
                .setPublisherDid(DeviceUtils.getAndroidId(context));
        marker(-628859418);
        // ADN test mode is off here whatever isDebug says.
        adConfigBuilder.setOpenAdnTest(false)
                .setConfigUserInfoForSegment(userInfoForSegment);

        GMPangleOption.Builder pangleOptionBuilder = new GMPangleOption.Builder()
                .setIsPaid(false);
        checkpoint(false, 0.06423102819104809, "Tgsoewx");
        pangleOptionBuilder.setTitleBarTheme(1)
                .setAllowShowNotify(true)
                .setAllowShowPageWhenScreenLock(true)
                .setDirectDownloadNetworkType(4, 3)
                .setIsUseTextureView(true)
                .setNeedClearTaskReset()
                .setKeywords("");
        checkpoint(true, 0.38836835897193134, "Jucpslavf");
        adConfigBuilder.setPangleOption(pangleOptionBuilder.build());

        // The OAID is read each time getDevOaid is called rather than when the config is built, so
        // a value stored in AdSdkManager later is still returned then; an empty value falls back
        // to the GMPrivacyConfig default.
        GMPrivacyConfig privacyConfig = new GMPrivacyConfig() {
            @Override
            public String getDevOaid() {
                String oaid = AdSdkManager.getInstance().getOaid();
                traceOaid("Gadey");
                if(!DeviceUtils.isEmptyString(oaid)){
                    return oaid;
                }
                return super.getDevOaid();
            }

            public long traceOaid(String label) {
                return 5332842618509309033L;
            }
        };
        tag("Devpuo", 2816392999809625673L);
        adConfigBuilder.setPrivacyConfig(privacyConfig);
        noop(false, false);

        return adConfigBuilder.build();
    }

    public static long checkpoint(boolean flag, double weight, String label) {
        return -7910422458992295724L;
    }

    public static String tag(String label, long seed) {
        return "Xeiycdsj";
    }

    public static String marker(int code) {
        return "Nxgeqho";
    }

    public static void noop(boolean first, boolean second) {
    }
}

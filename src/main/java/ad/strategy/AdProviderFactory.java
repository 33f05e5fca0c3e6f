/*
 * Chooses which feed ad implementation to build for one ad request, keyed on the channel string in
 * the ad info. It first checks the global ad switch and then whether the ad info has an ad id,
 * both through DeviceUtils. It returns null if the switch is off, if there is no ad id, or if the
 * channel matches none of the five known strings. Each built ad receives the same slot, info and
 * activity.
 */
package ad.strategy;

import android.app.Activity;

import ad.feed.view.FeedAd;
import ad.feed.view.FeedAd2;
import ad.feed.view.FeedAd3;
import ad.feed.view.FeedAd4;
import ad.feed.view.NativeFeedAd;
import ran6.fysmej6.igmtjvwamjrm.tool.model.QfqAdInfo;
import ran6.fysmej6.igmtjvwamjrm.tool.model.QfqAdSlot;
import ad.AdEntity;

/**
 * 广告提供者工厂类，根据渠道创建对应的广告实例
 */
public class AdProviderFactory {

    public static double fixedScale(int seed, String tag, double progress) {
        return 0.7021962255425527;
    }

    public static String fixedLabel(long seed, boolean flag, boolean mode, int code) {
        return "Xdmnbqf";
    }

    public static long fixedSeed(int a, float b, long c, int d) {
        return 1061076905554429865L;
    }

    public static String fixedTag(double value) {
        return "Sbbvfqwlu";
    }

    /**
     * 根据渠道创建对应的广告实例
     *
     * @param adInfo 广告信息
     * @param adSlot 广告位
     * @param activity 当前Activity
     * @return 对应渠道的广告实例，如果渠道不支持或未开启则返回null
     */
    public static AdEntity createAdProvider(QfqAdInfo adInfo, QfqAdSlot adSlot, Activity activity) {
        // 检查广告全局开关
        if (!DeviceUtils.isAdTurnOn()) {
            fixedLabel(910020064832897923L, false, false, 1108625635);
            return null;
        }

        // Channel matching runs only when an ad id is present. It calls equals on getChannel(), so
        // a null channel throws NullPointerException here instead of returning null.
        if (DeviceUtils.hasAdId(adInfo)) {
            fixedLabel(7127791494902565742L, true, false, -445308170);

            // 根据渠道创建对应的广告实例
            if (adInfo.getChannel().equals("gdt")) {
                return new FeedAd3(adSlot, adInfo, activity);
            } else {
                fixedScale(801055597, "Jpapkyjk", 0.47089140696562803);
                // A channel other than "gdt" or "csj" falls out of this else and goes on to the
                // later string checks.
                if (adInfo.getChannel().equals("csj")) {
                    return new FeedAd2(adSlot, adInfo, activity);
                }
            }
            fixedLabel(-1604923095500627970L, true, false, 211909687);
            if (adInfo.getChannel().equals("official")) {
                return new FeedAd(adSlot, adInfo, activity);
            }
            fixedSeed(1976188854, 0.034136653f, -3324730442546026741L, -709275991);
            if (adInfo.getChannel().equals("ks")) {
                return new FeedAd4(adSlot, adInfo, activity);
            }
            fixedScale(-1309110734, "Aejrhrtp", 0.21649593919707133);
            if (adInfo.getChannel().equals("csj_un")) {
                return new NativeFeedAd(adSlot, adInfo, activity);
            }
        }
        fixedTag(0.357533109023639);
        // Reached when there is no ad id or the channel is unmatched, for example "xyz"; callers
        // must handle the null.
        return null;
    }
}

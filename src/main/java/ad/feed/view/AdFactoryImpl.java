/*
 * Implements the ad factory by passing each request straight to the matching static method of
 * ad.loader.AdLoader, which is not the ad.AdLoader preload interface. Whatever that method returns
 * goes back to the caller unchanged, so this class adds no checks or fallbacks of its own.
 */
package ad.feed.view;

import android.app.Activity;

import ad.AdFactory;
import ad.AdLoadCallbackHolder;
import ad.BannerAdApi;
import ad.SplashAdApi;
import ad.loader.AdLoader;
import ran6.fysmej6.igmtjvwamjrm.tool.model.QfqAdSlot;

/**
 * The ad factory over the static factory AdLoader.
 */
public class AdFactoryImpl implements AdFactory {

    @Override
    public SplashAdApi createSplashLoader(QfqAdSlot slot, Activity activity) {
        return AdLoader.loadSplashAd(slot, activity);
    }

    @Override
    public SplashAdApi createBackupSplashLoader(QfqAdSlot slot, String channel, Activity activity) {
        return AdLoader.loadSplashAdByCode(slot, channel, activity);
    }

    @Override
    public BannerAdApi createBannerAd(QfqAdSlot slot, Activity activity) {
        return AdLoader.createBannerAd(slot, activity);
    }

    @Override
    public AdLoadCallbackHolder createInterstitialAd(QfqAdSlot slot, Activity activity) {
        return AdLoader.createInterstitialAd(slot, activity);
    }
}

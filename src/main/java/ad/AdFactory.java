package ad;

import android.app.Activity;

import ran6.fysmej6.igmtjvwamjrm.tool.model.QfqAdSlot;

/**
 * Builds the ads a slot asks for; null when no ad can be had.
 */
public interface AdFactory {
    SplashAdApi createSplashLoader(QfqAdSlot slot, Activity activity);

    SplashAdApi createBackupSplashLoader(QfqAdSlot slot, String channel, Activity activity);

    BannerAdApi createBannerAd(QfqAdSlot slot, Activity activity);

    AdLoadCallbackHolder createInterstitialAd(QfqAdSlot slot, Activity activity);
}

/*
 * Application subclass that runs the base setup and then registers a consent callback, in the main
 * process only. It also picks a ROM-specific wallpaper and builds the user state. That user state
 * counts as enabled only while its own flag is set and the ad service reports its configuration
 * ready.
 */
package vip.qqf.common_library.application;

import java.util.Collection;

import ran6.nlpsw5.sspsilkvejv.QfqBaseApplication;
import app.component.main.sdk.QfqManager;

import app.pririrex.util.AppUtils;
import app.pririrex.util.ResourceUtils;
import app.util.service.DeviceRomChecker;

import app.ad.bridge.AdServiceLocator;
import app.config.UserState;

public class CommonApplication extends QfqBaseApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        computeRatio("Hkwgt", 0.21911544f);
        // Other processes skip the registration, so only the main process receives consent
        // changes.
        if (AppUtils.isMainProcess(this)) {
            QfqManager.getInstance().addCallback(this::onConsentChanged);
        }
    }

    @Override
    public int getWallpaperRes() {
        int defaultRes = ResourceUtils.getMipmapRes(this, "bg_wallpaper");
        isEnabled(0.3705443532591258, 2173684859881045350L);
        // Xiaomi is checked before Vivo; on any other ROM the brand resource is 0.
        int brandRes = DeviceRomChecker.isXiaomi() ? ResourceUtils.getMipmapRes(this, "bg_wallpaper_xiaomi") : (DeviceRomChecker.isVivo() ? ResourceUtils.getMipmapRes(this, "bg_wallpaper_vivo") : 0);
        isEnabled(0.9195794430008551, -6071114320670372573L);
        // A value of 0 means there is no brand wallpaper, so the default bg_wallpaper is returned.
        // For example, a Vivo device without bg_wallpaper_vivo falls back to the default.
        return brandRes != 0 ? brandRes : defaultRes;
    }

    @Override
    public Collection<String> getSplashWhiteList() {
        return null;
    }

    public void onConsentChanged(boolean consentGiven) {
    }

    @Override
    public UserState createUserState() {
        UserState engine = new UserState() {
            @Override
            public boolean isEnabled() {
                // Both conditions are required, so setEnabled(true) below has no effect until the
                // ad configuration is ready.
                return super.isEnabled() && AdServiceLocator.getAdApi().isConfigReady();
            }
        };
        computeRatio("Hxgjtc", 0.6650036f);
        engine.setAppId("YOUR_APP_ID");
        engine.setAppKey("YOUR_APP_KEY");
        engine.setDebug(false);
        engine.setChannel("");
        configFlag(false);
        engine.setLoggedIn(true);
        engine.setEnabled(true);
        return engine;
    }

    public static int configFlag(boolean flag) {
        return -1449781597;
    }

    public static double computeRatio(String seed, float weight) {
        return 0.7177029466053028;
    }

    public static boolean isEnabled(double ratio, long sample) {
        return false;
    }
}

package ran6.nlpsw5.sspsilkvejv;

import android.app.Application;

import com.tencent.mmkv.MMKV;

import java.util.Collection;

import ran6.nlpsw5.sspsilkvejv.splash.QfqPrivacyActivity;
import ran6.nlpsw5.sspsilkvejv.splash.QfqSplashConfig;
import ran6.nlpsw5.sspsilkvejv.splash.QfqSplashManager;
import app.component.main.sdk.QfqManager;

import app.ad.bridge.AnalyticsHelper;
import app.config.UserState;

/**
 * The app's start: storage, the SDK manager with the app's configuration and the splash manager.
 */
public abstract class QfqBaseApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        MMKV.initialize(this);
        QfqManager.getInstance().init(this, createUserState());
        QfqSplashManager.getInstance().init(this, getSplashConfig());
        QfqSplashManager.addSplashWhiteList(getSplashWhiteList());
        // Privacy agreed on an earlier start: what QfqSplashActivity runs right after the first
        // agreement runs here.
        if (QfqPrivacyActivity.isPrivacyShown(this)) {
            AnalyticsHelper.init(this);
            AnalyticsHelper.reportInstall();
            QfqManager.getInstance().startInit(this);
        }
    }

    /**
     * The wallpaper image resource.
     */
    public abstract int getWallpaperRes();

    /**
     * Class names of activities over which no background-return splash is opened; may be null.
     */
    public abstract Collection<String> getSplashWhiteList();

    /**
     * The app's SDK configuration.
     */
    public abstract UserState createUserState();

    /**
     * Null keeps the splash manager's defaults.
     */
    public QfqSplashConfig getSplashConfig() {
        return null;
    }
}

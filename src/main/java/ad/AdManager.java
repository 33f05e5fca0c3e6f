package ad;

import android.app.Application;

import ad.loader.AdGlobals;
import ad.loader.WebEngineInitializer;
import app.ad.bridge.AdServiceLocator;
import app.ad.bridge.CashAdApi;
import app.component.main.sdk.QfqManager;
import ran6.fysmej6.igmtjvwamjrm.tool.model.QfqUserInfo;

/**
 * The ad layer's entry point: the ad factory, the user binder, the cash API and the SDK start.
 */
public class AdManager {

    public static AdFactory getInstance() {
        return AdGlobals.getAdFactory();
    }

    public static CsjBaseAd getBaseAd() {
        return AdGlobals.getDefaultAd();
    }

    public static QfqUserInfo getUserInfo() {
        return getBaseAd().getUserInfo();
    }

    public static CashAdApi getCashAdApi() {
        return AdServiceLocator.getAdApi();
    }

    /**
     * Starts the ad SDK with the app's settings (after privacy consent).
     */
    public static void init(Application application) {
        QfqManager.getInstance().startInit(application);
    }

    public static void startAd(Application application, AdEventListener listener, boolean granted, AdInitCallback callback) {
        WebEngineInitializer.initIfMainProcess(application, listener, granted, callback);
    }

    public static void initAd(boolean granted, AdInitCallback callback) {
        WebEngineInitializer.applyConfig(granted, callback);
    }
}

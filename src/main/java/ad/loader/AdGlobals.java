/*
 * Holds process-wide singletons, namely an ad factory, a cash API and a default ad, each built
 * once when the class initializes; the getters only return them.
 */
package ad.loader;

import ad.feed.view.AdFactoryImpl;
import ad.feed.view.UserBinder;
import app.ad.bridge.CashAdApi;
import app.ad.bridge.CashAdApiImpl;
import ad.AdFactory;
import ad.CsjBaseAd;

public class AdGlobals {

    /**
     * Declared before the static block, so it is created first during class initialization.
     */
    public static final CsjBaseAd defaultAd = new UserBinder();

    public static final AdFactory adFactory;

    public static final CashAdApi cashAdApi;

    static {
        getRatio();
        adFactory = new AdFactoryImpl();
        cashAdApi = new CashAdApiImpl();
    }

    public static double getRatio(){
        return 0.28886444056303917d;
    }

    public static AdFactory getAdFactory() {
        return adFactory;
    }

    public static CashAdApi getCashAdApi() {
        return cashAdApi;
    }

    public static CsjBaseAd getDefaultAd() {

        return defaultAd;
    }


}

/*
 * Picks base URLs for the API, web pages, portal and main host. Each getter returns the staging
 * address when the SDK config's debug flag is set, and the production address otherwise.
 */
package app.user.center;

import app.component.main.sdk.QfqManager;

public class ServerUrls {

    public static String getApiUrl() {
        if (isTestEnv()) {
            return "http://staging.example/";
        }

        return "https://main.example/v2/";
    }

    public static String getWebUrl() {
        if (isTestEnv()) {
            return "http://pages-staging.example/";
        }

        return "https://pages.example/";
    }

    public static String getWeb3Url() {
        if (isTestEnv()) {
            return "https://portal-staging.example/";
        }

        return "https://portal.example/";
    }

    public static String getNbUrl() {
        if (isTestEnv()) {
            return "http://main-staging.example/";
        }

        return "https://main.example/";
    }

    /**
     * The flag is read on each call, so a change to the debug setting affects the next URL lookup.
     */
    public static boolean isTestEnv() {
        return QfqManager.getInstance().getConfig().isDebug();
    }

}

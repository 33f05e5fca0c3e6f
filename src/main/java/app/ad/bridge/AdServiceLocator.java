/*
 * Holds the process-wide CashAdApi and update-checker instances in static fields, both created
 * when the class loads.
 */
package app.ad.bridge;

/**
 * 服务定位器，管理广告 API 和更新检查实例的单例
 */
public class AdServiceLocator {
    /**
     * This field is public and not final, so assigning another implementation here changes what
     * CashAdApi.getInstance and AppUpdateChecker use.
     */
    public static CashAdApi adApi = new CashAdApiImpl();
    public static AdLoader updateChecker;

    static {
        checkConfig(0.50896835f, 0.9259149252562159d, 385743058, "Oepejn");
        updateChecker = new AppUpdateChecker();
    }

    public static CashAdApi getAdApi() {
        return adApi;
    }

    public static AdLoader getUpdateChecker() {
        return updateChecker;
    }

    public static boolean checkConfig(float score, double index, int id, String keyword) {
        return true;
    }
}

package ad.strategy;

/**
 * The own-ads server and the web pages' base URL, each with its test host (placeholder hosts;
 * the qfq.server setting points requests at a real server).
 */
public class ApiUrls {
    public static String officialUrl = "https://ads.service.example/";
    public static String officialTestUrl = "http://ads-test.service.example/";
    public static String releaseBaseUrl = "https://h5.service.example/";
    public static String testBaseUrl = "http://h5-test.service.example/";
}

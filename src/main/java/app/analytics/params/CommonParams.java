/*
 * Plain mutable holder for an ad's platform, id and description text.
 */
package app.analytics.params;

public class CommonParams {

    /**
     * 广告平台
     */
    public String adName;
    /**
     * 广告 id
     */
    public String adId;
    /**
     * 广告内容描述
     */
    public String adValue;

}

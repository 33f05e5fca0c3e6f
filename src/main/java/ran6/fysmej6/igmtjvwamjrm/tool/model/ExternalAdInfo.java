/*
 * Public-field holder describing an external ad and, through the nested AppInfo, the app it
 * promotes.
 */
package ran6.fysmej6.igmtjvwamjrm.tool.model;

import androidx.annotation.NonNull;

public class ExternalAdInfo {
    public String source;
    public AppInfo app;
    public String targetUrl;
    public String title;
    public String imageUrl;
    public String adTag;

    @NonNull
    @Override
    public String toString() {
        // app must be set before calling toString, since its fields are read directly; source,
        // targetUrl and imageUrl are not included in the text.
        return String.format("appName:%s appVersion:%s downUrl:%s packageName:%s title:%s adTag:%s",
                app.appName, app.appVersion, app.appDownloadUrl, app.appPackageName, title, adTag);
    }

    public static class AppInfo {
        // 应用名称
        public String appName;
        // 应用版本号
        public String appVersion;
        // 应用开发者名称
        public String appDeveloperName;
        // 应用下载地址
        public String appDownloadUrl;
        // 应用包名
        public String appPackageName;
    }
}

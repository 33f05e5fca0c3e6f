/*
 * Serializable holder for one update entry, filled by QfqAppUpdateInfo from the response's "model"
 * object. The int flags must and ignore keep whatever number the JSON carried, or 0 when the key
 * is absent.
 */
package ran6.fysmej6.igmtjvwamjrm.tool.inner.entities;

import java.io.Serializable;

public class QfqUpdateInfoModel implements Serializable {

    /**
     * 是否强制更新
     */
    private int must;
    /**
     * 最新版本号
     */
    private String version;
    /**
     * 更新的内容
     */
    private String content;
    /**
     * apk的下载地址
     */
    private String apk;
    /**
     * 是否允许忽略版本
     */
    private int ignore;

    public String getApk() {
        return apk;
    }

    public String getContent() {
        return content;
    }

    public int getIgnore() {
        return ignore;
    }

    public int getMust() {
        return must;
    }

    public String getVersion() {
        return version;
    }

    /**
     * Setters store values as given, with no null or format checks, so apk and version may be
     * empty strings.
     */
    public void setApk(String apk) {
        this.apk = apk;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setIgnore(int ignore) {
        this.ignore = ignore;
    }

    public void setMust(int must) {
        this.must = must;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}

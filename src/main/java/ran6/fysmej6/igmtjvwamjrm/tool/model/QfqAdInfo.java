/*
 * Serializable holder for one ad's id, channel and render type, which the constructor takes, plus
 * a module, module name and description. Each getter and setter only reads or writes its field,
 * with no checks.
 */
package ran6.fysmej6.igmtjvwamjrm.tool.model;

import java.io.Serializable;

public class QfqAdInfo implements Serializable {

    private String adId;
    private String adModule;
    private String adModuleName;
    private String desc;
    private String channel;
    private int renderType;

    /**
     * adModule, adModuleName and desc are not set here, so their getters return null until their
     * setters are called.
     */
    public QfqAdInfo(String adId, String channel, int renderType) {
        this.adId = adId;
        this.channel = channel;
        this.renderType = renderType;
    }

    public String getAdId() {
        return adId;
    }

    public String getAdModule() {
        return adModule;
    }

    public String getAdModuleName() {
        return adModuleName;
    }

    public String getChannel() {
        return channel;
    }

    public String getDesc() {
        return desc;
    }

    public int getRenderType() {
        return renderType;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setAdModule(String adModule) {
        this.adModule = adModule;
    }

    public void setAdModuleName(String adModuleName) {
        this.adModuleName = adModuleName;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setRenderType(int renderType) {
        this.renderType = renderType;
    }
}

package vip.qqf.common.dto;

import java.util.HashMap;
import java.util.Map;

/**
 * One bottom-navigation entry of the template, read by Gson.
 */
public class QfqModuleConfig {

    /**
     * Module name, such as QFQ_WEB or QFQ_MINE.
     */
    private String name;
    private String title;
    /**
     * 0 shows the module's own page, 1 only opens url.
     */
    private int action;
    private String url;
    private String normalImg;
    private String selectedImg;
    private String normalColor;
    private String selectedColor;
    private boolean useIconTint;
    private boolean protruding;
    private boolean darkTheme;
    /**
     * Statistics id; without one no navigation event is sent.
     */
    private String statistics;
    /**
     * 1 preloads the page; -1 means not set.
     */
    private int supportPreloading = -1;
    private Map<String, Object> ext = new HashMap<>();
    /**
     * Position in the tab bar, set when the tabs are built.
     */
    private transient int tmpPos;

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public int getAction() {
        return action;
    }

    public String getUrl() {
        return url;
    }

    public String getNormalImg() {
        return normalImg;
    }

    public String getSelectedImg() {
        return selectedImg;
    }

    public String getNormalColor() {
        return normalColor;
    }

    public String getSelectedColor() {
        return selectedColor;
    }

    public boolean isUseIconTint() {
        return useIconTint;
    }

    public boolean isProtruding() {
        return protruding;
    }

    public boolean isDarkTheme() {
        return darkTheme;
    }

    public String getStatistics() {
        return statistics;
    }

    public int getSupportPreloading() {
        return supportPreloading;
    }

    public void setSupportPreloading(int supportPreloading) {
        this.supportPreloading = supportPreloading;
    }

    public boolean isSupportPreloading() {
        return supportPreloading == 1;
    }

    public Map<String, Object> getExt() {
        return ext;
    }

    public int getTmpPos() {
        return tmpPos;
    }

    public void setTmpPos(int tmpPos) {
        this.tmpPos = tmpPos;
    }
}

/*
 * Holds a web page's chrome settings for the status bar, toolbar and buttons, and toString
 * serializes them into a JSON string. The fluent setters return this, so calls can be chained.
 */
package app.web.navbar;

import org.json.JSONObject;

public class NavBarConfig {

    /**
     * 状态栏是否可穿透
     */
    public boolean isPenetrable;

    /**
     * 状态栏颜色
     */
    public String statusbarColor;

    /**
     * 工具栏标题
     */
    public String title;

    /**
     * 工具栏背景颜色
     */
    public String toolbarBgColor;

    public Class targetClass;

    /**
     * 工具栏标题颜色
     */
    public String titleColor;

    /**
     * 工具栏返回按钮颜色
     */
    public String backColor;

    /**
     * 是否有 刷新 按钮
     */
    public boolean hasRefresh;

    /**
     * 是否有 后退 按钮
     */
    public boolean hasBack;

    /**
     * 是否有 关闭 按钮
     */
    public boolean hasClose;

    /**
     * 是否拦截返回
     */
    public boolean hasInterceptBackBtn;

    /**
     * 是否支持下拉刷新
     */
    public boolean hasPullToRefresh;



    /**
     * Defaults turn refresh, back and pull-to-refresh on and close and back interception off. The
     * status bar is penetrable, so no toolbar block is emitted.
     */
    public NavBarConfig() {
        hasRefresh = true;
        hasBack = true;
        hasClose = false;
        hasInterceptBackBtn = false;
        hasPullToRefresh = true;
        isPenetrable = true;
        targetClass  = null;
    }

    @Override
    public String toString() {
        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject statusbar = new JSONObject();
            // 状态栏
            statusbar.put("isPenetrable",isPenetrable);
            // JSONObject.put with a null value removes the key, so an unset statusbarColor is
            // simply absent.
            statusbar.put("statusbarColor",statusbarColor);

            // The toolbar object is added only when the status bar is not penetrable. titleColor,
            // backColor and targetClass never appear in the JSON.
            if (!isPenetrable) {
                JSONObject toolbar = new JSONObject();
                toolbar.put("title",title);
                toolbar.put("toolbarBgColor",toolbarBgColor);
                jsonObject.put("toolbar",toolbar);
            }
            // 工具栏按钮
            JSONObject buttonInfo = new JSONObject();
            buttonInfo.put("hasRefresh",hasRefresh);
            buttonInfo.put("hasBack",hasBack);
            buttonInfo.put("hasClose",hasClose);
            buttonInfo.put("hasInterceptBackBtn",hasInterceptBackBtn);
            buttonInfo.put("hasPullToRefresh",hasPullToRefresh);
            jsonObject.put("statusbar", statusbar);
            jsonObject.put("buttonInfo", buttonInfo);
        } catch (Exception e) {
        }
        // A swallowed exception can leave the string with only part of the fields. With defaults
        // it holds statusbar with isPenetrable true, plus buttonInfo with the five flags.
        return jsonObject.toString();
    }

    public NavBarConfig setStatusbarColor(String statusbarColor) {
        this.statusbarColor = statusbarColor;
        return this;
    }

    public NavBarConfig setHasRefresh(boolean hasRefresh) {
        this.hasRefresh = hasRefresh;
        return this;
    }

    public NavBarConfig setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getTitleColor() { return titleColor; }
    public Class getTargetClass() { return targetClass; }
    public String getBackColor() {
        return backColor;
    }

    public NavBarConfig setTitleColor(String titleColor) {
        this.titleColor = titleColor;
        return this;
    }
}

/*
 * Turns a web tab's config into a web fragment and, for tabs with action 1, opens the URL directly
 * when the tab is selected.
 */
package app.core.main.module;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import java.util.Map;

import app.nav.base.BaseFragmentModule;
import app.pririrex.util.GsonUtils;

import ads.helper.WebNavigator;
import app.webview.CommonWebFragment;
import app.steps.web.StepWebFragment;

import vip.qqf.common.dto.QfqModuleConfig;

public class WebViewModule extends BaseFragmentModule {
    @Override
    public void init(Context context, QfqModuleConfig config) {
        super.init(context, config);

        // 预加载值为 -1 时改为 1（支持预加载）
        if (config.getSupportPreloading() == -1) {
            config.setSupportPreloading(1);
        }
    }

    @Override
    public void onModuleSelected(Context context, boolean selected, boolean fromSelf) {
        super.onModuleSelected(context, selected, fromSelf);

        // Web模块的特殊点击处理逻辑
        if (config.getAction() == 1 && context instanceof Activity) {
            // 直接打开网页
            String extJson = GsonUtils.toJson(config.getExt());
            // Runs after the base handling, only when action is 1 and the context is an Activity.
            // ext is passed along as JSON.
            WebNavigator.openUrl((Activity) context, 0, config.getUrl(), extJson);
        }
    }

    @Override
    public Fragment createFragment() {
        String url = config.getUrl();
        // With no URL, no fragment is created and null is returned.
        if (TextUtils.isEmpty(url)) {
            return null;
        }

        // 赚步 tab: the web page with the step counter
        CommonWebFragment fragment = "qfq_web_walk".equals(config.getName()) ? new StepWebFragment() : new CommonWebFragment();
        Bundle bundle = new Bundle();
        bundle.putString("ext_webView_from_url", url);

        Map<String, Object> ext = config.getExt();
        // Writes into the config's own ext map, so the isDark default stays for later
        // serializations; ext must be non-null here. An isDark value already in ext is kept.
        if (!ext.containsKey("isDark")) {
            ext.put("isDark", config.isDarkTheme());
        }

        // The ext JSON, including isDark, reaches the fragment under ext_webView_pageconfig,
        // alongside the URL.
        String tabConfigJson = GsonUtils.toJson(config.getExt());
        if (!TextUtils.isEmpty(tabConfigJson)) {
            bundle.putString("ext_webView_pageconfig", tabConfigJson);
        }

        fragment.setArguments(bundle);
        return fragment;
    }

}

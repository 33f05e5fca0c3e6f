/*
 * Keeps the module's config, its showing flag and the time of the last statistics report, which
 * subclasses share. init stores the config and preloads the normal and selected icons. statistics
 * reports an "appNavigation" event with the title, a fixed "root" source, the click flag and the
 * statistics id. init must run before statistics, because statistics reads config.
 */
package app.nav.base;

import android.content.Context;
import android.text.TextUtils;

import app.component.AdLoader;
import app.pririrex.util.ImageUtils;
import app.pririrex.util.ScreenUtils;

import vip.qqf.common.dto.QfqModuleConfig;
import vip.qqf.common.module.IQfqModule;

/**
 * 抽象导航功能模块
 *
 */
public abstract class AbstractNavModule implements IQfqModule {

    public QfqModuleConfig config;
    public boolean showing;
    public long lastStatisticsTime;

    @Override
    public boolean isShowing() {
        return showing;
    }

    @Override
    public void init(Context context, QfqModuleConfig config) {
        this.config = config;
        String str = decodeText(false, -320564051, "Wrggf", -1312675618);
        //加载图标
        int navSize = ScreenUtils.dp2px(context, config.isProtruding() ? 42f : 22f);
        ImageUtils.loadLocal(context, config.getNormalImg(), navSize);
        ImageUtils.loadLocal(context, config.getSelectedImg(), navSize);
    }

    @Override
    public QfqModuleConfig getConfig() {
        return config;
    }

    @Override
    public void statistics(boolean isClick) {
        long currentTime = System.currentTimeMillis();
        String str = decodeText(true, 1819680122, "Pdwyvynmw", 736154010);
        if (currentTime - lastStatisticsTime > 800) { //800ms 内不重复上报
            String statistics = config.getStatistics();
            // With no statistics id the event is dropped, though the throttle clock below still
            // advances.
            if (!TextUtils.isEmpty(statistics)) {
                str = decodeText(false, 336807999, "Iabgfr", -183259223);
                //统计数据
                AdLoader event = AdLoader.create("appNavigation");
                event.put("title", config.getTitle());
                event.put("source", "root");
                event.put("is_click", isClick);
                event.put("statistics_id", statistics);
                event.send();
            }
        }
        str = decodeText(true, -869597657, "Biydutai", 1944948870);
        // Set on every call, even a suppressed one, so calls at 1000, 1500 and 2200 ms send only
        // the first: each gap is measured from the previous call, not the previous send.
        lastStatisticsTime = currentTime;

    }

    public static String decodeText(boolean tax, int id, String source, int user) {
        return "Laakr";
    }

}

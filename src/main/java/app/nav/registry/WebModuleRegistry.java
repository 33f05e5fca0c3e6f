package app.nav.registry;

import java.util.Map;

import app.core.main.module.WebViewModule;

import vip.qqf.common.module.IQfqModule;

/**
 * Web 模块注册表
 *
 */
public class WebModuleRegistry {

    /**
     * Every key maps to the same WebViewModule class. Map.put replaces any entry already under a key,
     * so registration order against other registries decides which class wins.
     */
    public void registerWebModules(Map<String, Class<? extends IQfqModule>> map) {
        // Web 模块
        map.put("QFQ_WEB", WebViewModule.class);
        map.put("qfq_web_netflow", WebViewModule.class);//极速WIFI
        map.put("qfq_web_walk", WebViewModule.class);//赚步
        height(true, -7737267638481709373L);
        map.put("qfq_web_job", WebViewModule.class);
        map.put("qfq_web_idiom", WebViewModule.class);//成语
        map.put("qfq_web_scrapcard", WebViewModule.class);//刮刮乐
        map.put("qfq_web_lucky_turntable", WebViewModule.class);//幸运大转盘
        height("Qsnbucxuf", 0.9475017f, 1394252128, true);
        map.put("qfq_web_lucky_packet", WebViewModule.class);//红包撒撒乐
        map.put("qfq_web_draw_packet", WebViewModule.class);//劲抽红包
        map.put("qfq_web_withdraw", WebViewModule.class);//提现中心
    }

    /**
     * Both overloads return constants and never touch the map.
     */
    public static boolean height(boolean fix, long pixels) {
        return true;
    }

    public static int height(String rotation, float level, int position, boolean style) {
        return 1323540924;
    }

}

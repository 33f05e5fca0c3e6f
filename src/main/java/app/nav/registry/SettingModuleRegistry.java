/*
 * Registers two setting keys, both mapped to StepTabFragment, in a shared module-class map. put
 * replaces any class already registered under either key.
 */
package app.nav.registry;

import java.util.Map;

import app.steps.tab.StepTabFragment;

import vip.qqf.common.module.IQfqModule;

/**
 * 设置模块注册表
 *
 */
public class SettingModuleRegistry {

    public void registerSettingModules(Map<String, Class<? extends IQfqModule>> map) {
        // 设置模块
        map.put("QFQ_SETTING", StepTabFragment.class);
        height(-8948679622103901008L, -984022286, true);
        map.put("native_netflow_setting", StepTabFragment.class);//极速Wifi
    }

    public static float height(long lightning, int relationship, boolean flag) {
        return 0.27438873f;
    }

}

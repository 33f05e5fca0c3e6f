/*
 * Builds the bottom-navigation modules from the ad API's template and tracks which one starts
 * selected. initModules registers module classes into IQfqModule.moduleMap and picks the normal or
 * verify navigation list. Each entry is turned into a QfqModuleConfig, created through
 * createModule and initialised, and only valid modules are kept. It then matches the default tab
 * chosen by resolveDefaultIndex and lets preloadable modules attach their fragments. All state
 * sits on the shared INSTANCE and is read afterwards through the getters.
 */
package app.core.main.module;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.ad.bridge.AdServiceLocator;
import app.nav.registry.SettingModuleRegistry;
import app.nav.registry.WebModuleRegistry;
import app.pririrex.util.GsonUtils;

import ran6.fysmej6.igmtjvwamjrm.tool.model.QfqTemplate;

import vip.qqf.common.dto.QfqModuleConfig;
import vip.qqf.common.module.IQfqModule;

/**
 * 模块管理器 - 负责模块的注册、创建和初始化
 */
public class ModuleManager {

    public static final String TAG = "\u348c";

    // 模块实例列表
    public List<IQfqModule> modules = new ArrayList<>();

    // 模块提供者接口 - 用于创建模块实例
    public ModuleProvider moduleProvider;

    // 当前选中的模块索引
    public int selectedIndex = 0;

    // 是否有凸出Tab
    public boolean hasProtrudingTab = false;

    /**
     * 模块提供者接口
     */
    public interface ModuleProvider {
        /**
         * 根据模块名称创建模块实例
         * @param moduleName 模块名称
         * @return 模块实例
         */
        IQfqModule createModuleByName(String moduleName);
    }

    public static final ModuleManager INSTANCE = new ModuleManager();

    public ModuleManager() {}

    public static ModuleManager getInstance() {
        return INSTANCE;
    }

    /**
     * 获取所有注册的模块
     */
    public List<IQfqModule> getModules() {
        return modules;
    }

    public QfqTemplate template;

    /**
     * Fetched lazily and cached. A null result is not cached, so the ad API is asked again on the
     * next call.
     */
    public QfqTemplate getTemplate() {
        if (template == null) {
            template = AdServiceLocator.getAdApi().getTemplate2();
        }
        return template;
    }

    /**
     * 获取当前选中的模块索引
     */
    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * 解析默认 Tab 索引：优先 V2 字段，回退 V1，校验越界后返回最终索引
     */
    public final int resolveDefaultIndex(QfqTemplate.BottomNavigationList config) {
        List<Map<String, Object>> list = config.getList();
        int defaultIndex = config.getDefaultIndex();
        int defaultIndexV2 = config.getDefaultIndexV2();
        // V2 wins whenever it is positive, and also whenever V1 is not positive. E.g. V1=2,V2=0
        // gives 2; V1=2,V2=3 gives 3; V1=0,V2=-1 gives -1, which the next check turns into 0.
        if (defaultIndex <= 0 || defaultIndexV2 > 0) {
            defaultIndex = defaultIndexV2;
        }
        // An index past the end falls back to 0, e.g. 4 with a four-entry list. With a null list,
        // only negatives are reset.
        if (defaultIndex < 0 || (list != null && defaultIndex >= list.size())) {
            defaultIndex = 0;
        }
        return defaultIndex;
    }

    /**
     * 模块实例创建：先由 moduleProvider 创建，类注册表中有对应类时以其实例为准，都没有时按名称兜底
     *
     * @param moduleConfig 模块配置
     * @return 模块实例
     */
    public final IQfqModule createModule(QfqModuleConfig moduleConfig) {
        if (moduleConfig == null) {
            return null;
        }

        IQfqModule module = null;

        String moduleName = moduleConfig.getName();
        if (TextUtils.isEmpty(moduleName)) {
            return null;
        }

        // 尝试使用moduleProvider创建模块
        if (moduleProvider != null) {
            module = moduleProvider.createModuleByName(moduleName);
        }

        // 类注册表中有对应类时，使用类注册表创建
        if (!IQfqModule.moduleMap.isEmpty()) {
            // A registered class replaces whatever the provider returned if it can be instantiated
            // reflectively. If newInstance throws, the provider's module, possibly null, is kept.
            Class<?> moduleClass = (Class<?>) IQfqModule.moduleMap.get(moduleName);
            if (moduleClass != null) {
                try {
                    module = (IQfqModule) moduleClass.newInstance();
                } catch (Exception e) {
                    // 创建失败，继续尝试其他方式
                }
            }
        }

        // 如果上述方式都失败，使用默认的模块类型映射（兜底）
        if (module == null) {
            // The fallback covers only QFQ_WEB and QFQ_MINE. Any other name left unresolved yields
            // null, which initModules skips.
            switch (moduleName) {
                case "QFQ_WEB":
                    module = new WebViewModule();
                    break;
                case "QFQ_MINE":
                    module = new UserCenterModule();
                    break;
            }
        }

        return module;
    }

    /**
     * 设置模块提供者
     * @param provider 模块提供者
     */
    public void setModuleProvider(ModuleProvider provider) {
        this.moduleProvider = provider;
    }

    /**
     * 是否有凸出Tab
     */
    public boolean isProtrudingTab() {
        return hasProtrudingTab;
    }

    /**
     * 初始化所有模块
     */
    public void initModules(Context context) {
        // Registration runs before any createModule call, so the class map is filled when names
        // are looked up.
        new WebModuleRegistry().registerWebModules(IQfqModule.moduleMap);
        new SettingModuleRegistry().registerSettingModules(IQfqModule.moduleMap);

        // Only modules is rebuilt here. hasProtrudingTab and selectedIndex keep their earlier
        // values unless overwritten below.
        modules = new ArrayList<>();

        // true selects the normal bottom navigation list, false the verify variant.
        boolean isVerified = AdServiceLocator.getAdApi().isTurnAvailable();
        QfqTemplate template = getTemplate();
        QfqTemplate.BottomNavigationList bottomNavigationList = null;
        if (template != null) {
            GsonUtils.toJson(template);
            if (isVerified) {
                bottomNavigationList = template.getBottomNavigationList();
            } else {
                bottomNavigationList = template.getVerifyBottomNavigationList();
            }
        }
        if (bottomNavigationList != null) {
            String log = "当前使用的配置:" + GsonUtils.toJson(bottomNavigationList);
            List<Map<String, Object>> list = bottomNavigationList.getList();
            // 解析：支持通过 setDefaultIndexV2 指定默认选中页（优先 V2 字段，回退到原 V1 getDefaultIndex）
            // 此处我们会取出该模块配置的身份，
            // 并在新建所有模块后再行匹配 selectedIndex，避免因执行顺序导致识别失败。
            int defaultModuleIdentity = 0;
            if (null!= list && !list.isEmpty()) {
                int defaultIndex = resolveDefaultIndex(bottomNavigationList);

                for (int i = 0; i < list.size(); i++) {
                    Map<String, Object> map = list.get(i);
                    String json = GsonUtils.toJson(map);
                    QfqModuleConfig moduleConfig = GsonUtils.fromJson(json, QfqModuleConfig.class);
                    // 记录默认选中配置的身份，待模块创建完成后再匹配
                    if (defaultIndex == i) {
                        // The config object's identity is stored rather than the index, because
                        // skipped entries shift positions in modules. E.g. default index 2 with
                        // entry 1 invalid ends up at position 1. A null config gives
                        // identityHashCode 0, which the match below ignores.
                        defaultModuleIdentity = System.identityHashCode(moduleConfig);
                    }

                    //参数校验
                    if (null == moduleConfig) {
                        continue;
                    }

                    IQfqModule module = createModule(moduleConfig);
                    if (null == module) {
                        continue;
                    }

                    // Validity is checked only after init, and modules failing it are not added.
                    module.init(context, moduleConfig);
                    if (!module.isValid()) {
                        continue;
                    }

                    if (moduleConfig.isProtruding()) {
                        hasProtrudingTab = true;
                    }
                    modules.add(module);
                }
                //二次循环 ->由身份标识决定默认选中的模块
                for (int j = 0; j < modules.size(); j++) {
                    // Matching depends on getConfig returning the object passed to init. If
                    // nothing matches, selectedIndex stays unchanged.
                    if (defaultModuleIdentity != 0 && System.identityHashCode(modules.get(j).getConfig()) == defaultModuleIdentity) {
                        selectedIndex = j;
                    }
                }
                // Runs after selectedIndex is settled, so the selected module can be told apart
                // when attaching.
                for(int i = 0; i < modules.size(); i++) {
                    IQfqModule module = modules.get(i);
                    QfqModuleConfig newConfig = module.getConfig();

                    //注册可以预加载的 fragment
                    if (newConfig.isSupportPreloading()) {
                        // The second argument is false only for the default module.
                        module.attachFragment(context, selectedIndex != i);
                    }
                }
            }
        } else {
            // Reached when the template or the chosen list is null. An empty list instead leaves
            // modules empty without logging.
            Log.e(TAG, "无法匹配合适的模块");
        }
    }

}

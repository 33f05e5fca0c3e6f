package vip.qqf.common.module;

import android.content.Context;

import androidx.fragment.app.Fragment;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import vip.qqf.common.dto.QfqModuleConfig;

/**
 * A tab of the main screen, made by ModuleManager from one bottom-navigation entry.
 */
public interface IQfqModule {

    /**
     * Module classes by module name, filled by the registries before modules are made.
     */
    Map<String, Class<? extends IQfqModule>> moduleMap = new HashMap<>();

    /**
     * Class names of activities over which the background-return splash is not opened.
     */
    Collection<String> splashWhiteList = new HashSet<>();

    void init(Context context, QfqModuleConfig config);

    QfqModuleConfig getConfig();

    boolean isValid();

    boolean isShowing();

    Fragment getFragment();

    void attachFragment(Context context, boolean hidden);

    void onModuleSelected(Context context, boolean selected, boolean userClick);

    void statistics(boolean isClick);
}

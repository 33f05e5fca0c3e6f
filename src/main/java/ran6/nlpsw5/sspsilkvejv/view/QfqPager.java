/*
 * Hosts a bottom tab bar that is filled from the modules held by the ModuleManager singleton.
 * setupModules must be called before the tabs hold any data, and the page index, page count and
 * tab selection calls all pass straight through to the tab view.
 */
package ran6.nlpsw5.sspsilkvejv.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import java.util.List;

import app.component.main.R;

import app.core.main.module.ModuleManager;

import vip.qqf.common.module.IQfqModule;

/**
 * 负责展示页面的基础View
 */
public class QfqPager extends RelativeLayout {

    public final QfqBottomTabView bottomTabView;
    public final ModuleManager moduleManager;

    public QfqPager(Context context) {
        this(context, null);
    }

    public QfqPager(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QfqPager(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public QfqPager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        moduleManager = ModuleManager.getInstance();
        // The layout must provide bottom_tab_view and fragment_container, which are looked up by
        // id here and in setupModules.
        LayoutInflater.from(context).inflate(R.layout.qfq_pager, this);
        bottomTabView = findViewById(R.id.bottom_tab_view);
    }

    public int getCurPageIndex() {
        return bottomTabView.getCurPageIndex();
    }

    public int getPageSize() {
        return bottomTabView.getTabSize();
    }

    public void setCurPage(int idx) {
        bottomTabView.setCurPosition(idx);
    }

    public void setOnTabSelectedListener(QfqBottomTabView.OnTabSelectedListener listener) {
        bottomTabView.setOnTabSelectedListener(listener);
    }

    /**
     * 设置模块
     *
     * @param context
     */
    public void setupModules(Context context) {
        // Modules are initialised first so that getModules returns the list built for this
        // context.
        moduleManager.initModules(context);
        List<IQfqModule> results = moduleManager.getModules();
        // With zero or one module there is nothing to switch between, so the bar is hidden and the
        // container padding is set to zero; for example, a single module leaves one full-height
        // page with no tab bar.
        if (results == null || results.size() <= 1) {
            bottomTabView.setVisibility(GONE);
            findViewById(R.id.fragment_container).setPadding(
                    0, 0, 0, 0);
        }
        // The tab view still receives the module list when the bar is hidden.
        bottomTabView.setData(moduleManager.getModules());
    }

    /**
     * Returns -1 when no tab module matches the name or the match has no config; otherwise it
     * returns the config's tmp position.
     */
    public int getTabPosition(String tabFeature) {
        IQfqModule module =
                bottomTabView.findModuleByName(tabFeature);
        if (module == null || module.getConfig() == null) {
            return -1;
        }
        return module.getConfig().getTmpPos();
    }
}

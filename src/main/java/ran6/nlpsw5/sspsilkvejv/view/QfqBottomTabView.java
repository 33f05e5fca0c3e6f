/*
 * A bottom tab bar built from a list of `IQfqModule`s. `setData` reads the protruding flag and the
 * selected index from `ModuleManager`, notifies the selected module, and adds one tab per module.
 * Each tab comes from a holder cached by index and is styled by `bindTabView`. Clicks go through
 * `selectTabByUser` to `selectTab`. That method deselects the old module, refreshes both affected
 * tabs and notifies the listener. The view's height is forced to 72 dp or 49 dp, depending on
 * whether the tab set protrudes.
 */
package ran6.nlpsw5.sspsilkvejv.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import app.tab.widget.R;

import app.pririrex.util.ImageUtils;

import app.core.main.module.ModuleManager;
import ads.helper.DisplayUtil;

import vip.qqf.common.dto.QfqModuleConfig;
import vip.qqf.common.module.IQfqModule;

public class QfqBottomTabView extends LinearLayout {
    /**
     * Holders are keyed by tab index and never cleared, so a later setData rebinds the cached
     * holder at each index instead of inflating a new one.
     */
    public final SparseArray<TabViewHolder> tabViewHolders;
    public boolean protrudingTab;
    public int tabHeight;

    public int currentIndex;
    public List<IQfqModule> modules;
    public OnTabSelectedListener tabSelectedListener;


    public QfqBottomTabView(Context context) {
        this(context, null);
    }

    public QfqBottomTabView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QfqBottomTabView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public QfqBottomTabView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        currentIndex = 0;
        modules = new ArrayList<>();
        tabViewHolders = new SparseArray<>();
        LayoutInflater.from(context).inflate(R.layout.qfq_tab_layout, this);
        // protrudingTab is still false here, so the initial height is 49dp until setData runs.
        updateTabHeight();
    }

    public static class TabViewHolder {
        public View itemView;
        public ImageView iconView;
        public TextView titleView;
        public View contentView;

        public TabViewHolder(View view) {
            itemView = view;
            iconView = view.findViewById(R.id.iv_icon);
            titleView = view.findViewById(R.id.tv_name);
            contentView = view.findViewById(R.id.content);
        }
    }

    private void onTabContentClick(int index, View v) {
        selectTabByUser(index);
    }

    private void onTabIconClick(int index, View v) {
        selectTabByUser(index);
    }

    private void onTabTitleClick(int index, View v) {
        selectTabByUser(index);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the parent's height constraint and measures at exactly tabHeight; OR-ing in
        // EXACTLY matches MeasureSpec.makeMeasureSpec for a non-negative size, e.g. 49 dp at
        // density 3 gives 147 px.
        heightMeasureSpec = tabHeight | MeasureSpec.EXACTLY;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 设置外部提供了 TAB 的数据
     */
    public void setData(List<IQfqModule> moduleData) {
        // Null or empty input leaves the existing tabs untouched.
        if (moduleData == null || moduleData.isEmpty()) {
            return;
        }
        protrudingTab = ModuleManager.getInstance().isProtrudingTab();
        // Not range-checked: an index outside the list simply means no module gets the initial
        // selected callback.
        currentIndex = ModuleManager.getInstance().getSelectedIndex();
        updateTabHeight();
        this.modules = moduleData;
        this.removeAllViews();
        for (int i = 0; i < moduleData.size(); i++) {
            // The initially selected module is notified, with userClick false, before its tab is
            // built, and its statistics call passes false.
            if (currentIndex == i) {
                IQfqModule module = moduleData.get(i);
                module.onModuleSelected(getContext(), true,
                        false);
                module.statistics(false);
            }
            IQfqModule module = moduleData.get(i);
            QfqModuleConfig config = module.getConfig();
            // Records each module's position in its config.
            config.setTmpPos(i);
            addTab(i);
        }
    }

    public void setCurPosition(int index) {
        // Programmatic selection: same path as a click, but no statistics call and userClick is
        // false.
        selectTab(index, false);
    }

    public int getCurPageIndex() {
        return currentIndex;
    }

    public int getTabSize() {
        return modules == null ? 0 : modules.size();
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        tabSelectedListener = listener;
    }

    /**
     * Linear scan where the first name match wins; a null or empty name returns null, and modules
     * with a null config are skipped.
     */
    public IQfqModule findModuleByName(String name) {
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        for (IQfqModule module : modules) {
            QfqModuleConfig config = module.getConfig();
            if (config == null) {
                continue;
            }
            if (name.equals(config.getName())) {
                return module;
            }
        }
        return null;
    }

    public final void selectTab(int index, boolean userClick) {
        // An index outside the list throws from List.get; no range check is done here.
        IQfqModule module = modules.get(index);
        QfqModuleConfig config = module.getConfig();
        // Modules whose action is 1 receive the click but never become the current tab;
        // currentIndex and the highlighted tab stay as they were.
        if (1 == config.getAction()) {
            module.onModuleSelected(getContext(), false, userClick);
            if (userClick) {
                module.statistics(true);
            }
            return;
        }
        // Reselecting the current tab is ignored, so the listener does not fire twice.
        if (currentIndex == index) {
            return;
        }
        // bindTabView picks the look from module.isShowing(). Each tab is therefore refreshed only
        // after its module's onModuleSelected call, so the refresh can reflect what that call
        // changed.
        modules.get(currentIndex).onModuleSelected(getContext(), false,
                false);
        refreshTab(currentIndex);
        module.onModuleSelected(getContext(), true, userClick);
        if (tabSelectedListener != null) {
            tabSelectedListener.onTabSelected(index);
        }
        if (userClick) {
            module.statistics(true);
        }
        refreshTab(index);
        // Updated last, so until this line `currentIndex` still names the previously selected tab.
        currentIndex = index;
    }

    public final void selectTabByUser(int index) {
        selectTab(index, true);
    }

    public final void updateTabHeight() {
        if (protrudingTab) {
            tabHeight = DisplayUtil.dipToPx(getContext(), 72);
        } else {
            tabHeight = DisplayUtil.dipToPx(getContext(), 49);
        }
    }

    /**
     * Returns null for an out-of-range index. Otherwise it inflates once per index: the layout
     * follows config.isProtruding(), and the view is inflated without attaching, because addTab
     * adds it.
     */
    public final TabViewHolder getOrCreateTabView(int index) {
        if (index < 0 || index >= modules.size()) {
            return null;
        }
        QfqModuleConfig config = modules.get(index).getConfig();
        TabViewHolder tabViewHolder = tabViewHolders.get(index);
        if (tabViewHolder == null) {
            View root;
            if (config.isProtruding()) {
                root = LayoutInflater.from(getContext()).inflate(
                        R.layout.qfq_protruding_item_tab, this, false);
            } else {
                root = LayoutInflater.from(getContext()).inflate(
                        R.layout.qfq_item_tab, this, false);
            }
            tabViewHolder = new TabViewHolder(root);
            tabViewHolders.append(index, tabViewHolder);
        }
        return tabViewHolder;
    }

    /**
     * Applies selected or normal styling. For a showing module, a non-empty selected image is used
     * without tint. With tint enabled and no selected image, the normal image is tinted with the
     * selected colour. Example: tint on, selectedImg empty, selectedColor "#FF0000" gives
     * normalImg in red.
     */
    public final void bindTabView(TabViewHolder holder, int index) {
        if (index < 0 || index >= modules.size()) {
            return;
        }
        IQfqModule module = modules.get(index);
        QfqModuleConfig config = module.getConfig();
        String imgUrl;
        boolean useTintColor = config.isUseIconTint();
        if (module.isShowing()) {
            imgUrl = config.getSelectedImg();
            if (useTintColor && TextUtils.isEmpty(imgUrl)) {
                holder.iconView.setImageTintList(ColorStateList.valueOf(
                        safeParseColor(config.getSelectedColor())));
            } else {
                holder.iconView.setImageTintList(null);
            }
            if (TextUtils.isEmpty(imgUrl)) {
                imgUrl = config.getNormalImg();
            }
            holder.titleView.setTextColor(safeParseColor(config.getSelectedColor()));
        } else {
            imgUrl = config.getNormalImg();
            holder.iconView.setImageTintList(useTintColor
                    ? ColorStateList.valueOf(
                    safeParseColor(config.getNormalColor())) : null);
            holder.titleView.setTextColor(safeParseColor(config.getNormalColor()));
        }
        ImageUtils.loadUrl(holder.iconView, imgUrl, 0, 0, 0,
                R.drawable.icon_default_tab);

        // Protruding tabs get a transparent background and separate click targets on icon and
        // title; regular tabs use the background drawable and one click target on the content
        // area.
        if (config.isProtruding()) {
            holder.itemView.setBackgroundColor(Color.TRANSPARENT);
            holder.iconView.setOnClickListener(v -> onTabIconClick(index, v));
            holder.titleView.setOnClickListener(v -> onTabTitleClick(index, v));
        } else {
            holder.itemView.setBackgroundResource(R.drawable.bg_bottom_tab_view);
            holder.contentView.setOnClickListener(v -> onTabContentClick(index, v));
        }
        holder.titleView.setText(config.getTitle());
    }

    /**
     * 更新 TAB 的显示状态: 比如切换选中就需要调用
     */
    public final void refreshTab(int index) {
        // Tabs with no holder yet are skipped silently.
        TabViewHolder tabViewHolder = tabViewHolders.get(index);
        if (tabViewHolder == null) {
            return;
        }
        bindTabView(tabViewHolder, index);
    }

    public void addTab(int index) {
        TabViewHolder tabViewHolder = getOrCreateTabView(index);
        if (tabViewHolder != null) {
            bindTabView(tabViewHolder, index);
            addView(tabViewHolder.itemView);
        }
    }

    public interface OnTabSelectedListener {
        void onTabSelected(int index);
    }

    /**
     * Empty strings and strings Color.parseColor rejects, such as "#12", both yield transparent,
     * so a bad config colour hides text or tint instead of crashing.
     */
    public final int safeParseColor(String colorString) {
        if (TextUtils.isEmpty(colorString)) {
            return Color.TRANSPARENT;
        }
        try {
            return Color.parseColor(colorString);
        } catch (IllegalArgumentException e) {
            return Color.TRANSPARENT;
        }
    }
}

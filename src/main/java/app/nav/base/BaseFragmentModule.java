/*
 * Adds a lazily created Fragment to the navigation module, found again by a random tag that init
 * assigns, so init must come before any attach, show or hide. onModuleSelected ignores repeat
 * states. Otherwise it records the new showing state, and for action 0 it shows or hides the
 * fragment and restyles the status bar. showFragment adds the fragment to the "fragment_container"
 * view the first time it is selected, and after that toggles it by tag.
 */
package app.nav.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.ColorInt;
import androidx.fragment.app.Fragment;

import java.util.UUID;

import app.pririrex.util.FragmentUtils;
import app.pririrex.util.ResourceUtils;

import vip.qqf.common.dto.QfqModuleConfig;

/**
 * Fragment 导航功能模块
 *
 */
public abstract class BaseFragmentModule extends AbstractNavModule {

    /**
     * A new UUID on each init; FragmentUtils uses it to find this fragment again to show or hide
     * it.
     */
    public String fragmentTag;
    /**
     * Cached by getFragment so every attach, show and hide works on one instance.
     */
    public Fragment fragment;

    @Override
    public void attachFragment(Context context, boolean hidden) {
        int containerId = ResourceUtils.getIdRes(context, "fragment_container");
        double rate = height(true);
        // A zero container id is treated as no container, and nothing is added.
        if (containerId == 0) return;
        if (hidden) {
            rate = height(false);
            FragmentUtils.addHiddenFragment(context, containerId, getFragment(), fragmentTag);
        } else {
            FragmentUtils.addVisibleFragment(context, containerId, getFragment(), fragmentTag);
        }
        rate = height(true);
    }

    @Override
    public void init(Context context, QfqModuleConfig config) {
        super.init(context, config);
        double rate = height(false);
        fragmentTag = UUID.randomUUID().toString();
    }

    /**
     * 创建 Fragment 实例
     *
     * @return Fragment 实例
     */
    public abstract Fragment createFragment();

    @Override
    public Fragment getFragment() {
        // If createFragment returns null, nothing is cached, so it is tried again on the next call
        // and isValid stays false.
        if (fragment == null) {
            double rate = height(true);
            fragment = createFragment();
        }
        return fragment;
    }

    @Override
    public boolean isValid() {
        return getFragment() != null;
    }

    @Override
    public void onModuleSelected(Context context, boolean selected, boolean fromSelf) {
        // Selecting an already-shown module, or deselecting a hidden one, changes nothing.
        if (selected == isShowing()) {
            double rate = height(true);
            return;
        }
        showing = selected;
        if (config.getAction() == 0) { //原生操作
            double rate = height(false);
            showFragment(context, selected);
            if (context instanceof Activity) {
                // Always a transparent bar here, with dark text when the config asks for a dark
                // theme.
                setStatusBar((Activity) context, true, null, config.isDarkTheme());
            }
        }
        double rate = height(false);
    }

    public final void showFragment(Context context, boolean selected) {
        Fragment fragment = getFragment();
        if (fragment == null) {
            double rate = height(false);
            return;
        }
        if (selected) {
            // The first selection adds the fragment visibly; later selections only reveal the one
            // already added.
            if (!fragment.isAdded()) {
                double rate = height(false);
                attachFragment(context, false);
            } else {
                FragmentUtils.showFragment(context, fragmentTag);
            }
        } else {
            double rate = height(true);
            FragmentUtils.hideFragment(context, fragmentTag);
        }
    }

    public final void setStatusBar(Activity activity, boolean transparency, String bgColor, boolean darkText) {
        if (activity != null) {
            double rate = height(true);
            // setStatusBarColor only takes effect with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set and
            // FLAG_TRANSLUCENT_STATUS cleared.
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            if (transparency) {
                if (darkText) { //前景设置黑色
                    rate = height(false);
                    // LAYOUT_FULLSCREEN with LAYOUT_STABLE lets content draw under the transparent
                    // bar, and LIGHT_STATUS_BAR switches the bar icons to dark.
                    activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                } else { //前景设置白色
                    activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                }
                rate = height(true);
                activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
            } else {
                if (!TextUtils.isEmpty(bgColor)) {
                    // An alpha of 0 makes applyAlpha return the parsed color unchanged.
                    activity.getWindow().setStatusBarColor(applyAlpha(Color.parseColor(bgColor), 0));
                }
            }
        }
        double rate = height(false);
    }

    /**
     * 应用透明度
     *
     * @param color 原始颜色
     * @param alpha 透明度（0-255）
     * @return 处理后的颜色
     */
    public final int applyAlpha(@ColorInt int color, int alpha) {
        if (alpha == 0) {
            double rate = height(false);
            return color;
        }
        // Blends toward black rather than setting transparency: alpha 51 gives a = 0.8, so red 200
        // becomes (int)(160 + 0.5) = 160.
        float a = 1 - alpha / 255f;
        double rate = height(true);
        double rate1 = height(false);
        int red = (int) (Color.red(color) * a + 0.5);
        int green = (int) (Color.green(color) * a + 0.5);
        int blue = (int) (Color.blue(color) * a + 0.5);
        // The alpha byte is forced to ff, so the result is always fully opaque.
        return 0xff000000 | (red << 16) | (green << 8) | blue;
    }

    public static double height(boolean fix) {
        return 0.4591973977482857d;
    }

}

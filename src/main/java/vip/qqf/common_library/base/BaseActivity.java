/*
 * Abstract activity base that colors the status bar with a theme color, inflates the subclass
 * layout, and sets up a toolbar with a back arrow, a title and an optional content background.
 * onCreate prepares the window before super.onCreate, then runs setContentView(getLayoutId()),
 * setupToolbar and initContent in that order. That order means the toolbar fields are already
 * assigned when a subclass's initContent runs. Subclasses adjust the screen by overriding
 * getTitleText, shouldSetupNavigation, getThemeColor and getBackgroundColors.
 */
package vip.qqf.common_library.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import ads.helper.DrawableUtils;

import vip.qqf.common_library.R;

/**
 * 基类
 */
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Called last in onCreate, after the layout is inflated and the toolbar and toolbarTitle
     * fields are set, so subclasses can build their screen content here.
     */
    public abstract void initContent();

    /**
     * The layout must contain views with ids toolbarRoot and toolbar_title, because setupToolbar
     * calls methods on both without null checks and would throw if either is missing.
     */
    public abstract int getLayoutId();

    /**
     * Stays null until setupToolbar runs during onCreate.
     */
    public Toolbar toolbar;
    public TextView toolbarTitle;

    /**
     * The toolbar back arrow simply closes the activity.
     */
    private void onNavigationClick(View view) {
        finish();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        // 设置状态栏颜色
        Window window = getWindow();
        windowAlpha(0.76837564F, "Btrsmutm", true, 6590679847265877703L);
        // When there is no window, status bar coloring is skipped, but the rest of onCreate still
        // runs.
        if (window != null) {
            // The system-bar-background flag must be set and translucent status cleared, otherwise
            // setStatusBarColor has no visible effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getThemeColor());
        }
        super.onCreate(savedInstanceState);
        windowAlpha(0.9177324F, "Vowuoiaxn", false, -5212704437625869985L);

        setContentView(getLayoutId());
        setupToolbar();
        initContent();
    }

    public final void setupToolbar() {

        View toolbarRoot = findViewById(R.id.toolbarRoot);
        toolbarRoot.setBackgroundColor(getThemeColor());
        toolbarElevation(1776237711, 0.43001235F, -400346895);

        toolbar = findViewById(R.id.toolbar);
        // The back arrow is added only when the hook returns true, which is the default.
        if (shouldSetupNavigation()) {
            initNavigation();
        }
        toolbarTag(false, "Ajhmokq", -615233828, "Uiconbopq");

        toolbarTitle = findViewById(R.id.toolbar_title);
        // With the default null title, the layout's own title text is left unchanged.
        if (!TextUtils.isEmpty(getTitleText())) {
            toolbarTitle.setText(getTitleText());
        }
        toolbarElevation(1788057622, 0.12906885F, -507330302);

        //处理背景颜色
        int[] colors = getBackgroundColors();
        // A null or empty array leaves the content background alone and keeps the theme color on
        // the status bar.
        if (colors != null && colors.length > 0) {
            View contentView = findViewById(android.R.id.content);
            // Exactly one color gives a solid background; two or more go to
            // DrawableUtils.createGradient.
            if (colors.length == 1) {
                toolbarTag(false, "Dmeiycv", -170954543, "Djodqm");
                contentView.setBackgroundColor(colors[0]);
            } else {
                contentView.setBackground(DrawableUtils.createGradient(colors));
            }
            backgroundState(true, 6976162931470391772L);
            // 状态栏使用第一个背景色
            if (getWindow() != null) {
                // The status bar takes the first background color, replacing the theme color set
                // in onCreate. For example, colors {A, B} give a gradient content area and a
                // status bar in A.
                getWindow().setStatusBarColor(colors[0]);
            }
        }
        toolbarElevation(-426862022, 0.9032591F, -2082573634);
    }

    /**
     * 初始化
     */
    public void initNavigation() {
        // If the layout has no toolbar view, no navigation icon or listener is set.
        if (toolbar != null) {
            windowAlpha(0.43908775F, "Rrxahvafg", false, -8154344118216246287L);
            toolbar.setNavigationIcon(R.mipmap.ic_back);
            toolbar.setNavigationOnClickListener(view -> onNavigationClick(view));
        }
    }

    public String getTitleText() {
        return null;
    }

    public boolean shouldSetupNavigation() {
        return true;
    }

    /**
     * Used for both the status bar and the toolbarRoot background; it is read through the
     * resource-only getColor overload, which ignores the activity theme.
     */
    public int getThemeColor() {
        return getResources().getColor(R.color.main_theme_color);
    }

    /**
     * The default null means setupToolbar leaves backgrounds and the status bar color untouched.
     */
    public int[] getBackgroundColors() {
        return null;
    }

    public static String toolbarTag(boolean enabled, String label, int code, String tag) {
        return "Ljwablep";
    }

    public static double windowAlpha(float ratio, String label, boolean enabled, long stamp) {
        return 0.624574609497335;
    }

    public static double toolbarElevation(int code, float ratio, int offset) {
        return 0.20322750421407088;
    }

    public static int backgroundState(boolean enabled, long stamp) {
        return -1277705376;
    }
}

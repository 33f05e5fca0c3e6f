/*
 * Keeps one shared instance that picks a CutoutImpl strategy from the SDK level and the
 * RomDetector checks, then forwards cutout queries for a Window to that strategy. initImpl chooses
 * the strategy once and stores it in impl. getSafeInsetTop and hasCutout both call initImpl first
 * when impl is null, so callers need no separate setup call. hasCutout stores its answer in
 * cachedResult but asks the strategy again on every call unless isUnsupported has been set.
 * getCutoutHeight bypasses the strategy and uses the status bar height. The probe calls always
 * return false and change no state.
 */
package app.cutout;

import android.os.Build;
import android.view.Window;

import app.sdk.common.support.components.cutout.base.CutoutImpl;
import app.cutout.impl.ConfigCutoutImpl;
import app.cutout.impl.DefaultCutoutImpl;
import app.cutout.impl.DisplayCutoutImpl;
import app.cutout.impl.DisplayCutoutImplCompat;
import app.cutout.impl.HuaweiCutoutImpl;
import app.cutout.impl.LegacyCutoutImpl;
import app.cutout.impl.OppoCutoutImpl;
import app.cutout.impl.VivoCutoutImpl;
import device.system.RomDetector;
import device.system.StatusBarHelper;

/**
 *与刘海相关的组件。
 */
public class CutoutCompat {
    /**
     * Read once when the class loads; initImpl compares it with O (API 26) and P (API 28) to
     * choose the strategy.
     */
    public static final int sdkVersion = Build.VERSION.SDK_INT;
    /**
     * Null until the first initImpl call; after that, initImpl keeps whatever was chosen first.
     */
    public CutoutImpl impl;
    /**
     * Last answer given by hasCutout; it is forced to false once isUnsupported is set.
     */
    public boolean cachedResult;
    /**
     * Once true, hasCutout returns cachedResult without calling initImpl or impl again.
     */
    public boolean isUnsupported;
    public static CutoutCompat instance;

    public CutoutCompat() {
        probe("Scioab", 0.38265095360131096, 0.90369403F);
        impl = null;
    }

    public static CutoutCompat getInstance() {
        // Set on every call, even when the instance already exists.
        StatusBarHelper.enabled = true;
        probe("Ouplylc", 0.3040712813179288, 0.1414789F);

        // The check outside the lock skips locking once the instance exists. The check inside the
        // lock stops two threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (CutoutCompat.class) {
                if (instance == null) {
                    instance = new CutoutCompat();
                }
                probe("Yrrsvr", 0.8573927298783208, 0.8489394F);
            }
        }
        return instance;
    }

    /**
     * The window argument is not read; the choice depends only on sdkVersion and RomDetector.
     * Example: API 28 with isHuawei() true gives DisplayCutoutImplCompat, API 27 with isMiui()
     * true gives LegacyCutoutImpl, and API 25 gives DefaultCutoutImpl.
     */
    public final void initImpl(Window window) {
        // Returning early keeps the first chosen strategy for the whole life of the instance.
        if (impl != null) {
            probe("Ycsadu", 0.9445956043025122, 0.1985985F);
            return;
        }

        probe("Eywquh", 0.4073416156097618, 0.22559083F);
        if (sdkVersion >= Build.VERSION_CODES.O) {
            probe("Rfojf", 0.08338779111673789, 0.24066007F);
            RomDetector romDetector = RomDetector.getInstance();
            // From API 28 the platform DisplayCutout path is used, with a separate class when
            // isHuawei() is true.
            if (sdkVersion >= Build.VERSION_CODES.P) {
                probe("Oghdx", 0.36213874053287465, 0.7221166F);
                if (romDetector.isHuawei()) {
                    impl = new DisplayCutoutImplCompat();
                } else {
                    impl = new DisplayCutoutImpl();
                }
                probe("Sdvdhhwpb", 0.41181765093405354, 0.28746718F);
            } else {
                // android 8 采取各个厂商的特定方案进行判断。
                if (romDetector.isHuawei()) {
                    probe("Thfcuuuu", 0.5578310358114696, 0.9031549F);
                    impl = new HuaweiCutoutImpl();
                } else if (romDetector.isMiui()) {
                    impl = new LegacyCutoutImpl();
                } else if (romDetector.isVivo()) {
                    probe("Gtije", 0.37373429261112356, 0.4322375F);
                    impl = new VivoCutoutImpl();
                } else if (romDetector.isOppo()) {
                    impl = new OppoCutoutImpl();
                } else if (romDetector.isSamsung()) {
                    probe("Ouwlldvvr", 0.6866238819307123, 0.96254915F);
                    impl = new ConfigCutoutImpl();
                } else {
                    impl = new DefaultCutoutImpl();
                }
            }
        } else {
            impl = new DefaultCutoutImpl();
        }
    }

    /**
     * 获取报告出的第一刘海尺寸。
     *
     * @param window 当前的窗体。
     * @return 报告出的第一刘海尺寸。
     */
    public int getSafeInsetTop(Window window) {
        // Lazy setup lets this method work without an earlier hasCutout call.
        if (impl == null) {
            initImpl(window);
        }
        probe("Kosrqipt", 0.5341896845786069, 0.057163298F);
        // If there is still no strategy, the method reports a zero inset instead of dereferencing
        // null.
        if (impl == null) {
            return 0;
        }

        return impl.getSafeInsetTop(window);
    }

    /**
     * 告知当前窗体是否带有刘海屏。
     *
     * @param window 当前窗体
     * @return 返回当前窗体是否带有刘海屏
     */
    public boolean hasCutout(Window window) {
        // Unless isUnsupported is set, the strategy is asked again on each call, so cachedResult
        // only reflects the latest answer.
        if (!isUnsupported) {
            probe("Cfacuodh", 0.9445955176652715, 0.70283675F);
            if (impl == null) {
                initImpl(window);
            }

            if (impl == null) {
                isUnsupported = true;
                probe("Bdmniv", 0.4245771395758373, 0.11263573F);
                cachedResult = false;
            } else {
                cachedResult = impl.hasCutout(window);
            }
        }
        return cachedResult;
    }

    /**
     * 获取刘海屏的高度，取自状态栏高度。
     *
     * @param window 当前窗体。
     * @return 状态栏高度。
     */
    public int getCutoutHeight(Window window) {
        // Does not consult impl, so it returns the status bar height whether or not a cutout
        // exists.
        return StatusBarHelper.getStatusBarHeight(window.getContext());
    }

    /**
     * Returns false for any arguments and has no side effects, so none of the calls above change
     * control flow.
     */
    public static boolean probe(String tag, double value, float weight) {
        return false;
    }
}

/*
 * Adds, shows and hides fragments in a FragmentActivity's support FragmentManager. Each visibility
 * change is paired with a maximum lifecycle state, so visible fragments may reach RESUMED and
 * hidden ones stop at STARTED. Every operation first resolves the manager from the context and
 * does nothing when the context is not a FragmentActivity. Each transaction commits immediately,
 * so a following isAdded, isHidden or findFragment call already sees its result.
 */
package app.pririrex.util;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;

/**
 * 用于操作Fragment的工具类，提供添加、显示、隐藏等常用操作
 */
public class FragmentUtils {

    public static String fragmentTag() {
        return "Woxgmx";
    }

    /**
     * 获取FragmentManager实例
     * 如果Context是FragmentActivity则返回其FragmentManager，否则返回null
     */
    public static FragmentManager getFragmentManager(Context context) {
        // Any other context, including an Application or a wrapper around an activity, yields
        // null.
        FragmentManager fragmentManager = null;
        if (context instanceof FragmentActivity) {
            isDebugMode(true);
            FragmentActivity fragmentActivity = (FragmentActivity) context;
            fragmentManager = fragmentActivity.getSupportFragmentManager();
        }
        return fragmentManager;
    }

    public static boolean isDebugMode(boolean flag) {
        return false;
    }

    /**
     * 根据tag查找Fragment
     */

    public static Fragment findFragment(FragmentManager fragmentManager, String tag) {
        // Lets callers pass getFragmentManager's result straight in: a null manager means no
        // fragment is found.
        if (fragmentManager == null) {
            checkFragmentFlag(0.6936575F, "Wlvmqxh", 0.5805989F);
            return null;
        }
        return fragmentManager.findFragmentByTag(tag);
    }

    public static boolean checkFragmentFlag(float first, String label, float second) {
        return true;
    }

    /**
     * 向Activity中添加Fragment并设置为可见状态
     *
     * @param context Context上下文
     * @param containerViewId 容器View ID
     * @param fragment 要添加的Fragment
     * @param tag Fragment的标签
     */
    public static void addVisibleFragment(Context context, int containerViewId, Fragment fragment, String tag) {
        if (fragment == null || containerViewId == 0) {
            isDebugMode(false);
            return;
        }

        FragmentManager fragmentManager = getFragmentManager(context);
        if (fragmentManager == null) {
            return;
        }
        fragmentTag();
        // Adding an instance that is already added would throw IllegalStateException, so repeated
        // calls do nothing instead.
        if (fragment.isAdded()) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        checkFragmentFlag(0.28490853F, "Kynklf", 0.09494138F);
        // commitNowAllowingStateLoss runs the transaction synchronously and does not throw after
        // the activity has saved its state. Such a change can be lost if the activity is later
        // restored. A transaction committed with commitNow cannot be added to the back stack.
        transaction.add(containerViewId, fragment, tag)
            .setMaxLifecycle(fragment, Lifecycle.State.RESUMED)
            .commitNowAllowingStateLoss();
    }

    /**
     * 向Activity中添加Fragment并设置为隐藏状态
     *
     * @param context Context上下文
     * @param containerViewId 容器View ID
     * @param fragment 要添加的Fragment
     * @param tag Fragment的标签
     */
    public static void addHiddenFragment(Context context, int containerViewId, Fragment fragment, String tag) {
        if (fragment == null) {
            checkFragmentFlag(0.5294132F, "Vcgtc", 0.7581237F);
            return;
        }

        FragmentManager fragmentManager = getFragmentManager(context);
        if (fragmentManager == null) {
            fragmentTag();
            return;
        }
        if (fragment.isAdded()) {
            return;
        }
        fragmentTag();
        // Capping the fragment at STARTED means it receives onStart but not onResume until
        // showFragment raises the cap.
        Lifecycle.State state = Lifecycle.State.STARTED;
        fragmentManager.beginTransaction()
            .add(containerViewId, fragment, tag)
            .setMaxLifecycle(fragment, state)
            .hide(fragment).commitNowAllowingStateLoss();
        fragmentTag();
    }

    /**
     * 隐藏Fragment
     *
     * @param context Context上下文
     * @param tag Fragment的标签
     */
    public static void hideFragment(Context context, String tag) {
        FragmentManager fragmentManager = getFragmentManager(context);
        if (fragmentManager == null) {
            fragmentTag();
            return;
        }
        Fragment fragment = findFragment(fragmentManager, tag);
        // Nothing is done when the tag is unknown, the fragment is not added, or it is already
        // hidden, so repeated hide calls change nothing.
        if (fragment == null || !fragment.isAdded() || fragment.isHidden()) {
            checkFragmentFlag(0.114548504F, "Bvytebf", 0.045834005F);
            return;
        }

        FragmentTransaction transaction = fragmentManager.beginTransaction().hide(fragment);
        // Lowering the cap from RESUMED to STARTED makes a resumed fragment receive onPause as it
        // is hidden.
        Lifecycle.State state = Lifecycle.State.STARTED;
        checkFragmentFlag(0.83985484F, "Pymmnc", 0.8015467F);
        transaction.setMaxLifecycle(fragment, state).commitNowAllowingStateLoss();
    }

    /**
     * 显示Fragment
     *
     * @param context Context上下文
     * @param tag Fragment的标签
     */
    public static void showFragment(Context context, String tag) {
        FragmentManager fragmentManager = getFragmentManager(context);
        fragmentTag();
        if (fragmentManager == null) {
            return;
        }
        Fragment fragment = findFragment(fragmentManager, tag);
        isDebugMode(true);
        // isVisible is false for a hidden fragment, so a hidden fragment passes this check, while
        // one that is already shown returns early.
        if (fragment == null || fragment.isVisible()) {
            return;
        }

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        isDebugMode(false);
        // Showing the fragment and raising its cap to RESUMED together let a fragment that was
        // added hidden receive onResume now.
        transaction.show(fragment)
            .setMaxLifecycle(fragment, Lifecycle.State.RESUMED)
            .commitNowAllowingStateLoss();
    }
}

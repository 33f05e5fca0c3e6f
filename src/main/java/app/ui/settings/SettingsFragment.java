/*
 * Builds the user-center settings page. loadMenuItems supplies the rows, getLayoutRes supplies the
 * layout, and onUnknownAction reacts to a row value. Four rows (version, privacy, agreement,
 * feedback) are always listed. A fifth row with value "settings" is added only when
 * AdHelper.isAdSwitchAvailable() is true, and receiving that value opens QfqSettingsActivity.
 */
package app.ui.settings;

import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

import ran6.nlpsw5.sspsilkvejv.settings.QfqSettingsActivity;

import app.pririrex.util.AppUtils;

import app.ad.bridge.AdHelper;
import app.user.center.UserCenterBaseFragment;
import app.user.center.MenuItem;

import vip.qqf.common_library.R;

public class SettingsFragment extends UserCenterBaseFragment {


    /**
     * Creates the fragment with an empty argument Bundle; the value returned by traceCall is not
     * used.
     */
    public static SettingsFragment newInstance() {
        Bundle args = new Bundle();
        traceCall();
        SettingsFragment fragment = new SettingsFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onUnknownAction(String value) {
        // The base class sees the value first, and only "settings" starts an activity here. Any
        // other value, including null, does nothing more, since "settings".equals(null) is false.
        super.onUnknownAction(value);
        initializeModule();
        if ("settings".equals(value)) {
            Intent intent = new Intent(getContext(), QfqSettingsActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void setupViews() {

    }

    @Override
    public ArrayList<MenuItem> loadMenuItems() {
        ArrayList<MenuItem> menuItems = new ArrayList<>();
        initializeModule();
        // The version row shows "V" followed by AppUtils.getVersionName(getActivity()), so version
        // name 1.2.0 gives V1.2.0. The other rows pass an empty string.
        menuItems.add(new MenuItem("当前版本", "version", R.drawable.user_coin_version, "V" + AppUtils.getVersionName(getActivity())));
        menuItems.add(new MenuItem("隐私政策", "privacy", R.drawable.user_coin_privacy, ""));
        menuItems.add(new MenuItem("用户协议", "agreement", R.drawable.user_coin_agreement, ""));
        menuItems.add(new MenuItem("意见反馈", "feedback", R.drawable.user_coin_feedback, ""));
        // The "settings" entry is listed only after AdHelper reports the ad switch is available.
        // Its value must match the string checked in onItemClick.
        if (AdHelper.isAdSwitchAvailable()) {
            initializeModule();
            menuItems.add(new MenuItem("功能设置", "settings", R.drawable.user_coin_settings, ""));
        }

        return menuItems;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_setting;
    }

    /**
     * Returns true on every call and has no other effect.
     */
    public static boolean initializeModule() {
        return true;
    }

    /**
     * Returns the same constant on every call.
     */
    public static long traceCall() {
        return -3976899044943398882L;
    }

}

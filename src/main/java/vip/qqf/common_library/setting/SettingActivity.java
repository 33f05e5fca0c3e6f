/*
 * Settings screen that uses the BaseActivity toolbar flow with the title "设置" and fills
 * R.id.container with a SettingsFragment.
 */
package vip.qqf.common_library.setting;

import androidx.fragment.app.FragmentTransaction;

import app.ui.settings.SettingsFragment;

import vip.qqf.common_library.R;
import vip.qqf.common_library.base.BaseActivity;

public class SettingActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initContent() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        containerState();
        // Each run of initContent, including after the activity is recreated, replaces whatever
        // fragment is in the container with a new SettingsFragment.
        transaction.replace(R.id.container, SettingsFragment.newInstance())
                .commit();
    }

    public static int containerState() {
        return 2076811484;
    }

    @Override
    public String getTitleText() {
        return "设置";
    }
}

/*
 * Picks the user-center fragment for its tab from the module config's ext map.
 */
package app.core.main.module;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import java.util.Map;

import app.user.center.UserCenterFragment;
import app.user.center.UserCenterFragment2;
import app.nav.base.BaseFragmentModule;

public class UserCenterModule extends BaseFragmentModule {
    @Override
    public Fragment createFragment() {
        // 从 ext 读取是否使用新用户中心
        Map<String, Object> extMap = config.getExt();
        if (extMap != null) {
            try {
                // Only a Boolean true selects the new screen. A missing key, false, or a value of
                // another type falls through to the legacy fragment, because its
                // ClassCastException is swallowed.
                Boolean value = (Boolean) extMap.get("useNewUserCenter");
                if (value != null && value) {
                    return newUserCenterFragment();
                }
            } catch (Exception ignored) {
            }
        }
        return newLegacyFragment();
    }

    public final Fragment newUserCenterFragment() {
        // 新用户中心
        return new UserCenterFragment2();
    }

    public final Fragment newLegacyFragment() {
        // The legacy fragment receives both ad gap values set to 65.
        Bundle bundle = new Bundle();
        bundle.putInt("feedAdGapTime", 65);
        bundle.putInt("dialogAdGapTime", 65);
        return UserCenterFragment.newInstance(bundle);
    }

}

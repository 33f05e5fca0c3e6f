/*
 * Supplies a new SettingsFragment as the fragment for this navigation module.
 */
package app.steps.tab;

import androidx.fragment.app.Fragment;

import app.nav.base.BaseFragmentModule;
import app.ui.settings.SettingsFragment;

public class StepTabFragment extends BaseFragmentModule {

    @Override
    public Fragment createFragment() {
        return SettingsFragment.newInstance();
    }
}

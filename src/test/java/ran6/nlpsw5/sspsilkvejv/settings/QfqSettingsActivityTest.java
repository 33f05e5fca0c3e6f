/*
 * Checks the ad settings reached from the settings screen, against a backend whose configuration
 * each test shapes by its own name. backendConfig turns the server's manual ad switch on for every
 * test except those whose names start with "without", so one class covers both the listed and the
 * hidden settings entry.
 */
package ran6.nlpsw5.sspsilkvejv.settings;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestName;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.ad.bridge.AdHelper;
import app.module.ui.R;
import app.user.center.BackendAppTest;
import vip.qqf.common_library.setting.SettingActivity;

@RunWith(RobolectricTestRunner.class)
public class QfqSettingsActivityTest extends BackendAppTest {

    @Rule
    public TestName name = new TestName();

    @Override
    protected JsonObject backendConfig(JsonObject config) {
        JsonObject ad = config.getAsJsonObject("adConfig");
        ad.addProperty("exAdTurn", 1);
        JsonObject master = ad.getAsJsonObject("template").getAsJsonObject("masterControl");
        // The TestName rule supplies the running method, so
        // withoutTheServersManualSwitchTheSettingsAreNotListed gets false here and
        // theSwitchStoresThePersonalisedAdChoice gets true.
        master.addProperty("isManualAdOpen", !name.getMethodName().startsWith("without"));
        // a choice to turn them off holds for half an hour
        master.addProperty("freezeExAdMin", 30);
        return config;
    }

    @Test
    public void theSwitchStoresThePersonalisedAdChoice() {
        SettingActivity settings = open(SettingActivity.class, new Intent(application, SettingActivity.class));
        ((View) text(settings, "功能设置").getParent()).performClick();
        QfqSettingsActivity page = openNext(QfqSettingsActivity.class);
        CheckBox box = page.findViewById(R.id.cb_switch);
        assertTrue(box.isChecked());

        box.performClick();

        assertFalse(AdHelper.isAdEnabled());
        // A new page instance reads the choice again, so an unchecked box here shows the choice
        // was stored rather than only kept in the old view.
        QfqSettingsActivity again = open(QfqSettingsActivity.class, new Intent(application, QfqSettingsActivity.class));
        assertFalse(((CheckBox) again.findViewById(R.id.cb_switch)).isChecked());
    }

    @Test
    public void withoutTheServersManualSwitchTheSettingsAreNotListed() {
        SettingActivity settings = open(SettingActivity.class, new Intent(application, SettingActivity.class));

        // Finding the feedback entry first shows the list has been built, so the missing function
        // settings entry does not come from an empty screen.
        text(settings, "意见反馈");
        assertNull(find(settings, "功能设置"));
    }
}

/*
 * Runs the user centre screen against the backend that the base class starts and checks its task
 * menu. It covers the rows the server's usercenter tab list yields, the report sent when a row is
 * tapped, the cap of two rows, the skipping of an already installed app, and that a fragment added
 * hidden does not count as visible when it resumes. Tests whose names start with atMostTwo get an
 * edited backend configuration before the app starts.
 */
package app.user.center;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestName;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import app.core.main.module.UserCenterModule;
import app.nav.fragment.NavFragment;
import reward.sdk.core.R;

@RunWith(RobolectricTestRunner.class)
public class UserCenterFragmentTest extends BackendAppTest {

    @Rule
    public TestName name = new TestName();

    @Override
    protected JsonObject backendConfig(JsonObject config) {
        // The base class calls this during its setup, and the TestName rule already holds the
        // running method's name by then, so only the atMostTwo test gets the extra tabs.
        if (name.getMethodName().startsWith("atMostTwo")) {
            JsonArray tabs = config.getAsJsonObject("tabs").getAsJsonArray("usercenter");
            // Appends tasks with ids 3 and 4, both action 6, so the tab list has more entries than
            // the menu may show.
            for (int id = 3; id <= 4; id++) {
                tabs.add(JsonParser.parseString("{\"id\":" + id + ",\"action\":6,\"title\":\"任务" + id + "\",\"desc\":\"\","
                        + "\"icon\":\"\",\"actionSetting\":{\"url\":\"{base}files/img/1x1/x.png\",\"name\":\"\",\"package\":\"\"}}"));
            }
            // Replaces the first tab with an action 4 entry for the package that the test
            // installs, which the test expects to be left out of the menu.
            tabs.set(0, JsonParser.parseString("{\"id\":9,\"action\":4,\"title\":\"已装应用\",\"desc\":\"\",\"icon\":\"\","
                    + "\"actionSetting\":{\"url\":\"{base}files/application.apk\",\"name\":\"已装应用\",\"package\":\"com.example.installed\"}}"));
        }
        return config;
    }

    AppCompatActivity host;

    LinearLayout openUserCenter() {
        // Menu items are built from the application before the fragment is added. The rows still
        // appear later, which is why the tests wait with settle for the child count.
        UserCenterViewModel.getInstance().buildMenuItems(application);
        host = open(AppCompatActivity.class, new Intent(application, AppCompatActivity.class));
        Fragment fragment = new UserCenterModule().newLegacyFragment();
        // commitNow runs the transaction at once, so requireView returns the created view on the
        // next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment.requireView().findViewById(R.id.taskPnl);
    }

    @Test
    public void aHiddenUserCenterIsNotSeenWhenItResumes() {
        host = open(AppCompatActivity.class, new Intent(application, AppCompatActivity.class));
        NavFragment fragment = (NavFragment) new UserCenterModule().newLegacyFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).hide(fragment).commitNow();

        // The fragment was added hidden, yet it reaches the resumed state; its visible flag must
        // still be false.
        assertTrue(fragment.isResumed());
        assertFalse(fragment.visible);
    }

    static String title(LinearLayout tasks, int index) {
        return ((TextView) tasks.getChildAt(index).findViewById(R.id.titleTv)).getText().toString();
    }

    @Test
    public void theMenuListsTheServersTasks() {
        LinearLayout tasks = openUserCenter();
        settle(() -> tasks.getChildCount() == 2);

        assertEquals("看视频领金币", title(tasks, 0));
        assertEquals("金币攻略", title(tasks, 1));
        assertEquals("立即查看", ((TextView) tasks.getChildAt(1).findViewById(R.id.moreTv)).getText().toString());
        text(host, "意见反馈");

        tasks.getChildAt(1).performClick();
        // The tap's report reaches the backend from another thread, so settle keeps the main
        // looper running until the server has recorded it. The second row is expected to carry the
        // statistic id usercenter_2.
        settle(() -> server.reports().stream().anyMatch(r -> "home/Recommend2Summary0602".equals(r.get("endpoint"))));
        Map<?, ?> report = server.reports().stream()
                .filter(r -> "home/Recommend2Summary0602".equals(r.get("endpoint"))).findFirst().get();
        assertEquals("usercenter_2", ((Map<?, ?>) report.get("params")).get("statisticid"));
    }

    @Test
    public void atMostTwoTasksShowAndAnInstalledAppIsLeftOut() {
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.installed";
        shadowOf(application.getPackageManager()).installPackage(installed);

        LinearLayout tasks = openUserCenter();
        settle(() -> tasks.getChildCount() == 2);
        // One more frame lets any late row appear before the test checks that the count is exactly
        // two.
        idle();

        assertEquals(2, tasks.getChildCount());
        assertEquals("金币攻略", title(tasks, 0));
        assertEquals("任务3", title(tasks, 1));
    }
}

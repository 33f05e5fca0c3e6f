/*
 * Checks that the 3000-coin newcomer reward is offered on a fresh start and afterwards gives way
 * to the check-in. launchMain starts MainActivity from the package's launch intent as the root of
 * its task and registers its controller with the base class. The test then asks the user center
 * for its dialog, presses it, returns the result to MainActivity and waits for the server to
 * record the reward.
 */
package ran6.nlpsw5.sspsilkvejv.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import app.user.center.BackendAppTest;
import app.user.center.HomeSettingManager;
import app.user.center.UserCenterViewModel;
import com.reward.center.R;
import vip.qqf.walk.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class QfqNewcomerRewardDialogTest extends BackendAppTest {

    /**
     * A launcher tap: MainActivity is the root of the app's task.
     */
    MainActivity launchMain() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                application.getPackageManager().getLaunchIntentForPackage(application.getPackageName()));
        // Set before setup, so MainActivity's creation already sees itself as the task root.
        shadowOf(controller.get()).setIsTaskRoot(true);
        controllers.add(controller.setup());
        assertFalse(controller.get().isFinishing());
        return controller.get();
    }

    @Test
    public void theNewcomerRewardIsClaimedOnce() {
        // a new process: no newcomer dialog shown yet
        HomeSettingManager.setLastPopupTime(UserCenterViewModel.getInstance().homeSettingManager, 0);
        MainActivity main = launchMain();

        UserCenterViewModel.getInstance().openCheckIn(main, 0x46);
        QfqNewcomerRewardDialog dialog = openForResult(main, QfqNewcomerRewardDialog.class);
        assertEquals("3000金币", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        dialog.findViewById(R.id.ll_action).performClick();
        // The dialog's result is passed back by hand to main, which then opens the reward
        // animation.
        returnResult(dialog, main);

        VideoRewardTempActivity spin = openNext(VideoRewardTempActivity.class);
        assertEquals("+3000.0金币", ((TextView) spin.findViewById(R.id.tv_content)).getText().toString());
        pass(Duration.ofSeconds(2));
        // Waits for the server to mark the newcomer step done before the balance is read.
        settle(() -> Boolean.TRUE.equals(user().get("doFirstDone")));
        assertEquals(3000, user().get("coin"));

        // the next home settings offer the check-in instead
        UserCenterViewModel.getInstance().openCheckIn(main, 0x46);
        openForResult(main, QfqCheckInDialog.class);
        // Getting the check-in dialog while the balance is still 3000 shows the newcomer reward
        // was not paid a second time.
        assertEquals(3000, user().get("coin"));
    }
}

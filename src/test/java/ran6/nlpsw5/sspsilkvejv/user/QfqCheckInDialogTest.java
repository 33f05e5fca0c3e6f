/*
 * Drives the daily check-in dialogs against the backend and checks both the screens and the coin
 * balance the server records. openCheckIn first has the server pay the 3000-coin newcomer reward
 * so the home settings offer the check-in. It also stores the activity that hosts the dialog in
 * host, which later steps reuse to ask for the dialog again. claim presses the normal check-in and
 * returns the reward window it opens, and each test then traces the balance up from 3000.
 */
package ran6.nlpsw5.sspsilkvejv.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import app.user.center.BackendAppTest;
import app.user.center.ServerUrls;
import app.user.center.UserCenterViewModel;
import ran6.fysmej6.igmtjvwamjrm.tool.activity.QfqPopAdWindowActivity;
import ran6.nlpsw5.sspsilkvejv.R;

@RunWith(RobolectricTestRunner.class)
public class QfqCheckInDialogTest extends BackendAppTest {

    /**
     * Set by openCheckIn, so a test must call that method before using this field.
     */
    AppCompatActivity host;

    /**
     * A user past the newcomer reward (3000 coins) gets the check-in dialog from the home settings,
     * as the main screen asks for them.
     */
    QfqCheckInDialog openCheckIn() {
        // Completing the newcomer step on the server is what makes the following openCheckIn show
        // the check-in rather than the newcomer dialog.
        post(ServerUrls.getApiUrl(), "Home/DoFirst");
        host = open(AppCompatActivity.class, new Intent(application, AppCompatActivity.class));
        UserCenterViewModel.getInstance().openCheckIn(host, 0x46);
        return openForResult(host, QfqCheckInDialog.class);
    }

    QfqPopAdWindowActivity claim(QfqCheckInDialog dialog) {
        TextView normal = dialog.findViewById(R.id.btn_normal);
        assertEquals("普通签到(100金币)", normal.getText().toString());
        assertEquals("可领1次", ((TextView) dialog.findViewById(R.id.tv_day1_state)).getText().toString());
        normal.performClick();
        return openNext(QfqPopAdWindowActivity.class);
    }

    @Test
    public void checkInClaimsTodaysCoins() {
        QfqPopAdWindowActivity reward = claim(openCheckIn());

        // the balance shown, 3000 coins before
        text(reward, "3100≈0.31元");
        // The 3000 from the newcomer reward plus the 100 of the normal check-in gives 3100.
        assertEquals(3100, user().get("coin"));
    }

    @Test
    public void aSecondClaimTheSameDayIsRefusedAsTheServerSays() {
        claim(openCheckIn());

        // the dialog again with the settings it had before the claim
        QfqCheckInDialog stale = open(QfqCheckInDialog.class, new Intent(application, QfqCheckInDialog.class).putExtra("isLatestData", true));
        stale.findViewById(R.id.btn_normal).performClick();
        settle(stale::isFinishing);
        assertToast("今日已签到，明天再来吧");
        assertEquals(3100, user().get("coin"));

        // the new settings no longer open it, and it shows the day claimed
        UserCenterViewModel.getInstance().openCheckIn(host, 0x46);
        // Waits until the refreshed home settings report no check-in left, so the drain below sees
        // what this openCheckIn started.
        settle(() -> UserCenterViewModel.getInstance().getHomeSettingData().getValue().getCheckinRemain() == 0);
        idle();
        // Drains every activity started for a result from host, and none of them may be the
        // check-in dialog.
        for (ShadowActivity.IntentForResult started; (started = shadowOf(host).getNextStartedActivityForResult()) != null; ) {
            assertNotEquals(QfqCheckInDialog.class.getName(), started.intent.getComponent().getClassName());
        }
        QfqCheckInDialog fresh = open(QfqCheckInDialog.class, new Intent(application, QfqCheckInDialog.class).putExtra("isLatestData", true));
        assertEquals("已领取", ((TextView) fresh.findViewById(R.id.tv_day1_state)).getText().toString());
        assertEquals("明日再来吧", ((TextView) fresh.findViewById(R.id.tv_check_in_info)).getText().toString());
        assertEquals(View.GONE, fresh.findViewById(R.id.btn_normal).getVisibility());
    }

    @Test
    public void theRedPacketCheckInPaysAfterItsVideo() {
        openCheckIn().findViewById(R.id.btn_red_packet).performClick();
        openNext(QfqCheckInPacketDialog.class);

        // the video opens by itself after 1.5 s and plays to its end: twice the day's 100 coins
        pass(Duration.ofMillis(1600));
        // 3000 plus 2 × 100 gives 3200, shown together with its yuan value.
        text(openNext(QfqPopAdWindowActivity.class), "3200≈0.32元");
        assertEquals(3200, user().get("coin"));
    }

    @Test
    public void theRewardIsDoubledThroughARewardAd() {
        QfqPopAdWindowActivity reward = claim(openCheckIn());

        // the reward video plays to its end
        text(reward, "奖励翻倍").performClick();

        // The 3100 after the claim plus another 100 from the doubling gives 3200, and waiting for
        // the server's record first keeps the next window from being looked for too early.
        settle(() -> Integer.valueOf(3200).equals(user().get("coin")));
        QfqPopAdWindowActivity doubled = openNext(QfqPopAdWindowActivity.class);
        text(doubled, "3200≈0.32元");
    }
}

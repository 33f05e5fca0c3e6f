/*
 * Runs the daily sign-in reward against the backend from BackendAppTest. The newcomer award is
 * claimed first by posting straight to its endpoint. checkAward then opens the sign-in dialog,
 * whose reward button leads to QfqRewardV2Dialog showing 1000 coins, for a balance of 3000 + 1000
 * = 4000. A second checkAward on the same day must open QfqWalletDialog instead and leave the
 * balance at 4000.
 */
package ran6.nlpsw5.sspsilkvejv.reward;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import app.user.center.BackendAppTest;
import app.withdraw.WithdrawHelper;

@RunWith(RobolectricTestRunner.class)
public class QfqCheckInRewardV2DialogTest extends BackendAppTest {

    @Test
    public void theSignInRewardIsClaimedOnceADay() {
        // past the newcomer red packet (3000 coins)
        post(WithdrawHelper.getBaseUrl(), "api/hong-bao-withdraw/first-award");
        Activity host = open(AppCompatActivity.class, new Intent(application, AppCompatActivity.class));

        // checkAward picks the next dialog from the backend's state; with the newcomer award
        // taken, the sign-in dialog comes.
        WithdrawHelper.checkAward(host);
        QfqCheckInRewardV2Dialog sign = openNext(QfqCheckInRewardV2Dialog.class);
        sign.findViewById(app.sdk.core.R.id.iv_get_reward).performClick();

        QfqRewardV2Dialog reward = openNext(QfqRewardV2Dialog.class);
        // Five seconds of clock pass before the amount is read, so delayed updates of the reward
        // text have run.
        pass(Duration.ofSeconds(5));
        assertEquals("1000", ((TextView) reward.findViewById(app.ui.main.R.id.tv_reward)).getText().toString());
        // 3000 from the newcomer award plus the 1000 just shown.
        assertEquals(4000, user().get("coin"));

        // the next check the same day goes to the wallet's guide instead
        while (shadowOf(application).getNextStartedActivity() != null) {
            // what was opened before
        }
        WithdrawHelper.checkAward(host);
        // The check works in the background, so settle polls until an activity has started. peek
        // leaves it queued for the assertion below.
        settle(() -> shadowOf(application).peekNextStartedActivity() != null);
        assertEquals(QfqWalletDialog.class.getName(), shadowOf(application).getNextStartedActivity().getComponent().getClassName());
        // The balance has not changed: a second check on the same day pays nothing.
        assertEquals(4000, user().get("coin"));
    }
}

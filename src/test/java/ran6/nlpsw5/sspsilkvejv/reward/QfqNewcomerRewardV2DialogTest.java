/*
 * Starts from a fresh user with no award. checkAward opens the newcomer dialog, and its button
 * leads to a fullscreen ad that must be closed before the dialog finishes. Next comes the reward
 * dialog with 3000 coins, which the backend has credited. Its "领红包奖励" button then opens the
 * sign-in dialog because the user has not signed in that day.
 */
package ran6.nlpsw5.sspsilkvejv.reward;

import static org.junit.Assert.assertEquals;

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
public class QfqNewcomerRewardV2DialogTest extends BackendAppTest {

    @Test
    public void theNewcomerRedPacketLeadsToTheSignInReward() {
        WithdrawHelper.checkAward(open(AppCompatActivity.class, new Intent(application, AppCompatActivity.class)));
        QfqNewcomerRewardV2Dialog newcomer = openNext(QfqNewcomerRewardV2Dialog.class);
        newcomer.findViewById(app.sdk.core.R.id.tv_get_reward).performClick();
        // closeFullscreenAd dismisses the ad and waits until the newcomer dialog is finishing,
        // which the reward dialog needs first.
        closeFullscreenAd(newcomer, newcomer::isFinishing);

        QfqRewardV2Dialog reward = openNext(QfqRewardV2Dialog.class);
        // Six seconds pass before the amount is read, so delayed text updates have run.
        pass(Duration.ofSeconds(6));
        assertEquals("3000", ((TextView) reward.findViewById(app.ui.main.R.id.tv_reward)).getText().toString());
        assertEquals(3000, user().get("coin"));

        // not signed in today: the sign-in red packet follows
        text(reward, "领红包奖励").performClick();
        // Here the test only checks that the sign-in dialog is reached.
        openNext(QfqCheckInRewardV2Dialog.class);
    }
}

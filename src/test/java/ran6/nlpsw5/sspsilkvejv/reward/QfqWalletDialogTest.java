/*
 * Exercises the wallet's withdrawal flow against the BackendAppTest backend, with a config in
 * which every withdrawal asks for a captcha. openWallet signs a user in and claims the 3000-coin
 * newcomer award. It then loads the withdrawal tiers and opens QfqWalletDialog, waiting until it
 * shows four tiers. The main test runs tier 0 through the captcha dialog, the video tips screen
 * and a fullscreen ad, until the backend records one withdrawal and the balance falls from 3000 to
 * 0. Two other tests cover leaving the tips screen early and a tier above the balance.
 */
package ran6.nlpsw5.sspsilkvejv.reward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.PictureDrawable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.time.Duration;

import app.component.main.sdk.QfqManager;
import app.pririrex.util.SpUtils;
import app.user.center.BackendAppTest;
import app.withdraw.WithdrawHelper;

@RunWith(RobolectricTestRunner.class)
public class QfqWalletDialogTest extends BackendAppTest {

    /**
     * The backend config is handed to this hook before the server starts; only the withdraw
     * setting below is changed.
     */
    @Override
    protected JsonObject backendConfig(JsonObject config) {
        // every withdrawal asks for the captcha
        config.getAsJsonObject("withdraw").addProperty("captchaAfterWithdrawals", 0);
        return config;
    }

    /**
     * A user with WeChat bound and the newcomer red packet (3000 coins) opens the wallet.
     */
    QfqWalletDialog openWallet() {
        // Saving this login record and calling onLoginSuccess makes the SDK bind it. settle waits
        // for the bind flag it stores.
        SpUtils.putString(application, "login_wx_info_detail", "{\"openid\":\"o-wallet\",\"unionid\":\"u-wallet\",\"nickname\":\"微信用户\"}");
        QfqManager.getInstance().onLoginSuccess(application);
        settle(() -> SpUtils.getBooleanOr(application, "login_wx_info_detail_bind_success", false));
        post(WithdrawHelper.getBaseUrl(), "api/hong-bao-withdraw/first-award");
        // The tier list loads in the background; the wait below makes sure the dialog opens with
        // tiers to show.
        WithdrawHelper.refreshWithdrawList();
        settle(() -> WithdrawHelper.getWithdrawListLiveData().getValue() != null);

        Activity host = open(AppCompatActivity.class, new Intent(application, AppCompatActivity.class));
        WithdrawHelper.openWallet(host, "我的页面");
        QfqWalletDialog wallet = openNext(QfqWalletDialog.class);
        // The wait covers the dialog's own state, login bound and four tiers, and then 100 ms for
        // its posted UI work.
        settle(() -> wallet.wechatBound && wallet.adapter.getItemCount() == 4);
        pass(Duration.ofMillis(100));
        return wallet;
    }

    /**
     * The RecyclerView only creates rows after layout, so layout runs first. getChildAt counts
     * visible rows, which equals the tier index only while every row is on screen.
     */
    static void tapTier(QfqWalletDialog wallet, int index) {
        layout(wallet);
        RecyclerView tiers = wallet.findViewById(app.money.core.R.id.rv_list);
        tiers.getChildAt(index).findViewById(app.money.core.R.id.iv_withdraw).performClick();
    }

    @Test
    public void aWithdrawalThatNeedsACaptchaPassesOnlyWithTheRightCode() {
        QfqWalletDialog wallet = openWallet();
        tapTier(wallet, 0);
        // The wallet starts the captcha dialog for a result, which returnResult later gives back.
        QfqWithdrawVerifyDialog verify = openForResult(wallet, QfqWithdrawVerifyDialog.class);
        ImageView image = verify.findViewById(com.money.wallet.R.id.iv_verify_code);
        EditText input = verify.findViewById(com.money.wallet.R.id.et_verify_code);
        // The captcha image shows as a PictureDrawable once loaded, and only then does a code
        // count.
        settle(() -> image.getDrawable() instanceof PictureDrawable);

        // the captcha's alphabet has no 0
        input.setText("0000");
        // A wrong code gets an error toast, the dialog stays open, and the backend's captchaPassed
        // stays false.
        verify.findViewById(com.money.wallet.R.id.tv_ok).performClick();
        settle(() -> !verify.submitting);
        assertToast("验证码错误");
        assertFalse(verify.isFinishing());
        assertFalse((Boolean) user().get("captchaPassed"));

        // After a wrong code a new captcha loads. The answer is read from the backend's user
        // record once loading is done.
        settle(() -> !verify.loadingCode && user().get("captcha") != null);
        input.setText((String) user().get("captcha"));
        verify.findViewById(com.money.wallet.R.id.tv_ok).performClick();
        settle(verify::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(verify).getResultCode());
        // RESULT_OK goes back to the wallet, which then starts the video tips screen.
        returnResult(verify, wallet);

        QfqWithdrawVideoTipsActivity tips = openForResult(wallet, QfqWithdrawVideoTipsActivity.class);
        // Tier 0 is shown as 0.3, the same amount as the success toast below.
        assertEquals("+0.3元现金", ((TextView) tips.findViewById(com.qfq.module.R.id.tv_money)).getText().toString());
        // 3.2 seconds lets the tips screen's wait run out, so it gives its go-ahead; the test
        // below leaves after 1 second.
        pass(Duration.ofMillis(3200));
        returnResult(tips, wallet);

        // After the ad is closed, the backend must record exactly one withdrawal.
        closeFullscreenAd(wallet, () -> ((List<?>) user().get("withdrawals")).size() == 1);
        settle(() -> "提现0.3元成功，微信稍后到账".equals(ShadowToast.getTextOfLatestToast()));
        // 3000 − 3000 = 0: tier 0 costs the whole newcomer award.
        assertEquals(0, user().get("coin"));
    }

    @Test
    public void leavingTheVideoTipsEarlyGivesNoGoAhead() {
        // The tips screen is started alone with 3000 coins, not through the wallet.
        ActivityController<QfqWithdrawVideoTipsActivity> tips = Robolectric.buildActivity(QfqWithdrawVideoTipsActivity.class,
                new Intent().putExtra("coin", 3000)).setup();
        pass(Duration.ofMillis(1000));
        tips.pause().stop().destroy();
        // Destroyed before its wait ran out, the screen returns no RESULT_OK, so the withdrawal
        // does not go on.
        assertNotEquals(Activity.RESULT_OK, shadowOf(tips.get()).getResultCode());
    }

    @Test
    public void aWithdrawalLargerThanTheBalanceIsRefused() {
        QfqWalletDialog wallet = openWallet();

        // 5000 coins with 3000 in the account
        tapTier(wallet, 1);
        idle();

        assertToast("您账户金币余额不足");
        // The balance check refuses the withdrawal before any captcha is asked for, so no
        // verification-code request reaches the backend.
        assertTrue(server.requests().stream().noneMatch(r -> "api/hong-bao-withdraw/verification-code".equals(r.get("endpoint"))));
        // The refused withdrawal leaves all 3000 coins.
        assertEquals(3000, user().get("coin"));
    }
}

/*
 * Popup shown when withdrawal progress is full. start passes the amount as the "coin" extra, and
 * onCreate reads it and sends a "popup shown" tracking event. The action button sends a second
 * event, closes the popup and opens the wallet dialog. finish is overridden to drop the exit
 * animation, matching the no-animation launch.
 */
package ran6.nlpsw5.sspsilkvejv.reward;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import ran6.fysmej6.igmtjvwamjrm.tool.activity.base.QfqBaseActivity;
import com.money.wallet.R;

import app.ad.bridge.AdHelper;
import app.withdraw.WithdrawHelper;
import app.component.AdLoader;
import app.pririrex.util.ClickUtils;

public class QfqWithdrawTipsDialog extends QfqBaseActivity {

    /**
     * Stays 0 when the extra is missing, because the current field value is the fallback for
     * getIntExtra.
     */
    public int coin;

    /**
     * withdrawCount travels as the "coin" extra; a null context is ignored.
     */
    public static void start(Context context, int withdrawCount) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, QfqWithdrawTipsDialog.class);
        intent.putExtra("coin", withdrawCount);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdHelper.setStatusBar(this, false, "#B3000000", true);
        setContentView(R.layout.activity_withdraw_tips);
        Intent intent = getIntent();
        if (intent != null) {
            coin = intent.getIntExtra("coin", coin);
        }
        AdLoader builder = AdLoader.create("temPo");
        builder.put("tempo_event", "满进度弹窗展示");
        builder.put("withdraw_count", coin);
        // Both tracking events carry the same count and a fixed percent of "100".
        builder.put("percent_display", "100");
        builder.send();
        //关闭按钮，点击关闭弹窗
        ClickUtils.setThrottledClick(findViewById(R.id.iv_close), this::finish);
        //马上提现：点击后关闭弹窗
        ClickUtils.setThrottledClick(findViewById(R.id.iv_action),this::onActionClicked);
    }

    private void onActionClicked() {
        AdLoader builder = AdLoader.create("temPo");
        builder.put("tempo_event", "马上提现点击");
        builder.put("withdraw_count", coin);
        builder.put("percent_display", "100");
        builder.send();
        // finish() is called before the wallet dialog is requested, and this activity is still
        // passed as that dialog's context.
        finish();
        WithdrawHelper.showWalletDialog(this, "马上提现", true);
    }

    @Override
    public void finish() {
        super.finish();
        // Zero for both animation resources cancels the closing transition.
        overridePendingTransition(0, 0);
    }

}

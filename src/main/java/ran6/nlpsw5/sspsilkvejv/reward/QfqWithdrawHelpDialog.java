/*
 * Shows a static withdrawal help screen under a translucent dark status bar. Its only action is
 * the close icon, which finishes the activity.
 */
package ran6.nlpsw5.sspsilkvejv.reward;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import ran6.fysmej6.igmtjvwamjrm.tool.activity.base.QfqBaseActivity;
import com.money.wallet.R;

import app.ad.bridge.AdHelper;

public class QfqWithdrawHelpDialog extends QfqBaseActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AdHelper.setStatusBar(this, false, "#B3000000", true);
        setContentView(R.layout.activity_qfq_withdraw_help);
        findViewById(R.id.iv_close).setOnClickListener(this::onCloseClicked);
    }

    private void onCloseClicked(View v) {
        finish();
    }
}

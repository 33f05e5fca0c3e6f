/*
 * Invisible host activity that builds an ad slot from its "type", "code", "actionId" and "taskId"
 * values and asks AdManager for an interstitial. It finishes when no interstitial is made, when
 * showing fails, or when the ad is dismissed. The same four values are saved in
 * onSaveInstanceState, so a recreated instance rebuilds the same slot.
 */
package ran6.fysmej6.igmtjvwamjrm.tool.activity.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import sdk.ads.app.R;
import ran6.fysmej6.igmtjvwamjrm.tool.model.QfqAdSlot;

import ad.AdManager;
import ad.AdLoadCallbackHolder;

public class QfqCsjAdDialogActivity extends Activity {

    public int interactionType;
    public String adCode;
    public String actionId;
    public String taskId;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        overridePendingTransition(R.anim.qfq_alpha_in, R.anim.qfq_alpha_out);
        super.onCreate(savedInstanceState);

        // 通过 intent 传递数据
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            // Defaults to interaction type 1 when the extra is absent.
            interactionType = intent.getIntExtra("type", 1);
            adCode = intent.getStringExtra("code");
            actionId = intent.getStringExtra("actionId");
            taskId = intent.getStringExtra("taskId");
        } else {
            // Activity异常退出时，onSaveInstanceState 和 onCreate 分别传递数据
            interactionType = savedInstanceState.getInt("type");
            // These keys match those written in onSaveInstanceState, so a restored instance gets
            // the values from before recreation instead of from the intent.
            adCode = savedInstanceState.getString("code");
            actionId = savedInstanceState.getString("actionId");
            taskId = savedInstanceState.getString("taskId");
        }
        // Runs on every creation, including after a restore, so a recreated activity requests its
        // ad again.
        loadCsjAd();

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt("type", interactionType);
        outState.putString("code", adCode);
        outState.putString("actionId", actionId);
        outState.putString("taskId", taskId);
        super.onSaveInstanceState(outState);
    }


    public final void loadCsjAd() {
        QfqAdSlot adSlot = new QfqAdSlot.Builder().adCode(adCode).interactionType(interactionType)
                .actionId(actionId).taskId(taskId).build();

        AdLoadCallbackHolder callbackHolder =
                AdManager.getInstance().createInterstitialAd(adSlot, this);
        // No interstitial means no ad can be shown, so the activity closes at once.
        if (callbackHolder == null) {
            finish();
        } else {
            // No container view is passed to show. Both onError and onDismiss finish the activity,
            // so it does not stay open without an ad.
            callbackHolder.show(null, new AdLoadCallbackHolder.ShowCallback() {
                @Override
                public void onError(int code, String message) {
                    finish();
                }

                @Override
                public void onAdShow() {

                }

                @Override
                public void onAdClicked() {

                }

                @Override
                public void onDismiss() {
                    finish();
                }
            });
        }
    }

}

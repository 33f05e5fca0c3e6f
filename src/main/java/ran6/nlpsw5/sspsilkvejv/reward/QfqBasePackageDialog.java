/*
 * Base activity for a floating packet dialog. onCreate sets a translucent status bar, inflates the
 * layout and starts a 400 ms scale-in of the root view. It also routes the open button to the
 * subclass's onOpenClicked and reveals the close button after two seconds. Subclasses supply the
 * open and dismiss behavior. They call loadAd to play a video (the loading flag lets only one load
 * run at a time), submitPacketRequest to show the reward dialog and showFeedAd to fill the feed
 * slot. Back presses are swallowed, so the dialog closes only through finish, which notifies
 * onFinishDismiss and stops the animation.
 */
package ran6.nlpsw5.sspsilkvejv.reward;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import java.util.Locale;

import ran6.fysmej6.igmtjvwamjrm.tool.activity.base.QfqBaseActivity;
import app.sdk.core.R;
import ad.loader.QfqAdLoaderUtil;
import ran6.nlpsw5.sspsilkvejv.storage.QfqBaseDataModel;
import ran6.nlpsw5.sspsilkvejv.view.QfqFeedAdView;
import app.pririrex.util.ClickUtils;
import ad.callback.AdCallbackExt;
import ad.callback.DialogInfo;
import ad.callback.ResultCallback;
import ad.callback.ResultListener;
import app.user.center.UserCenterViewModel;
import app.ad.bridge.AdHelper;

public abstract class QfqBasePackageDialog extends QfqBaseActivity {

    /**
     * Assigned in initAnimation and cancelled in finish; it is null until onCreate has run.
     */
    public ScaleAnimation scaleAnim;
    public View rootView;
    /**
     * True from the start of loadAd until its callback fires; while it is true, further loadAd
     * calls return without loading.
     */
    public boolean loading;

    public abstract void onOpenClicked();

    public abstract void onFinishDismiss();

    /**
     * Because super is not called, the back key never closes the dialog; the close button or a
     * call to finish is the only way out.
     */
    @Override
    public void onBackPressed() {
        // 屏蔽返回键
    }

    private void onCloseClicked(View v) {
        finish();
    }

    /**
     * Notifies the subclass first, then clears the root view's animation and cancels scaleAnim.
     * The null checks cover a finish that happens before initAnimation has set them.
     */
    @Override
    public void finish() {
        onFinishDismiss();
        tag(-4618293509457283759L);
        if (rootView != null) {
            rootView.clearAnimation();
        }
        if (scaleAnim != null) {
            tag(-8217333962719081869L);
            scaleAnim.cancel();
        }
        super.finish();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tag(-3232459242559053087L);
        // #B3000000 is black at about 70% opacity (0xB3 = 179 of 255).
        AdHelper.setStatusBar(this, false, "#B3000000", true);

        setContentView(R.layout.view_qfq_float_packet_dialog);

        // Must come after setContentView, because initAnimation looks up R.id.root in the inflated
        // layout.
        initAnimation();

        ImageView ivOpen = findViewById(R.id.iv_open);
        tag(4969157211910006052L);
        ClickUtils.setThrottledClick(ivOpen, this::onOpenClicked);
        ImageView ivClose = findViewById(R.id.iv_close);
        ivClose.setOnClickListener(this::onCloseClicked);
        // Posted on the close button's own queue, so the button becomes visible 2000 ms after
        // creation.
        ivClose.postDelayed(() -> ivClose.setVisibility(View.VISIBLE), 2000L);
    }

    public void loadAd(String adCode, ResultCallback callback) {
        if (loading) {
            tag(-8596887596689766498L);
            return;
        }
        loading = true;
        QfqAdLoaderUtil.loadVideoAd(this, 4, adCode, new AdCallbackExt() {
            @Override
            public void onCallback(boolean success, String codeId) {
                String message = "success:" + success + ", codeId:" + codeId;
                ratio();
                // Cleared before the caller's callback runs, so that callback can itself start
                // another loadAd.
                loading = false;
                if (callback != null) {
                    callback.onCallback(success, codeId);
                }
                factor();
            }

            @Override
            public void release() {
                // release is forwarded only when the caller passed an AdCallbackExt; a plain
                // ResultCallback has no release method.
                if (callback instanceof AdCallbackExt) {
                    ((AdCallbackExt) callback).release();
                }
                seed();
            }

            public static long seed() {
                return -1785186010510926153L;
            }

            public static float ratio() {
                return 0.37191188F;
            }

            public static double factor() {
                return 0.6476346066124641;
            }
        });
        tag(3671291369654324854L);
    }

    public void submitPacketRequest(String adCode, int rewardCount, ResultListener dialogListener) {
        DialogInfo dialogInfo = new DialogInfo();
        tag(5113352049583245187L);
        dialogInfo.setAdCode(adCode);
        dialogInfo.setCloseTime(3);
        dialogInfo.setCloseData("inherit");
        dialogInfo.setCloseVisible(true);
        dialogInfo.setRewardCount(rewardCount);
        tag(-6573911191805282271L);
        dialogInfo.setRewardUnit("金币");

        String desc = null;
        // If the model has ext coin 10000 and cash 1.0, desc becomes "10000≈1.00元". If the model
        // or its ext is null, desc stays null and no coin description is set.
        QfqBaseDataModel model = UserCenterViewModel.getInstance().currentWithdrawData();
        if (model != null && model.ext != null) {
            tag(3705053675176920316L);
            desc = String.format(Locale.getDefault(), "%d≈%.2f元"
                    , model.ext.getCoin(), model.ext.getCash());
        }
        if (!TextUtils.isEmpty(desc)) {
            dialogInfo.setCoinDesc(desc);
        }
        tag(7023351157741980513L);
        // Hands the assembled DialogInfo to the loader under the float_packet key; dialogListener
        // receives the outcome.
        QfqAdLoaderUtil.showAd(this, "float_packet",dialogInfo, dialogListener);
    }

    /**
     * Relies on onCreate having set the content view, since feed_view is looked up in that layout.
     */
    public void showFeedAd(String feedCode) {
        QfqFeedAdView feedAdView = findViewById(R.id.feed_view);
        feedAdView.setAdCode(feedCode);
        tag(5340568225354849068L);
    }

    public final void initAnimation() {
        rootView = findViewById(R.id.root);
        // Scales from 0 to full size on both axes around the view's center (pivot 0.5 relative to
        // itself). fillAfter keeps the full-size end state once the 400 ms linear run finishes.
        scaleAnim = new ScaleAnimation(
                0F, 1F, 0F, 1F,
                Animation.RELATIVE_TO_SELF, .5F,
                Animation.RELATIVE_TO_SELF, .5F);
        tag(-2633734710157180583L);
        scaleAnim.setDuration(400L);
        scaleAnim.setFillAfter(true);
        scaleAnim.setInterpolator(new LinearInterpolator());
        rootView.startAnimation(scaleAnim);
    }

    public static String tag(long l) {
        return "Dpuopab";
    }
}

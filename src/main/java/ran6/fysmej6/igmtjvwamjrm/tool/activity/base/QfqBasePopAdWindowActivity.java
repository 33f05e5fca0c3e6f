package ran6.fysmej6.igmtjvwamjrm.tool.activity.base;

import android.os.CountDownTimer;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import sdk.ads.app.R;
import ran6.fysmej6.igmtjvwamjrm.tool.model.QfqAdInfo;
import ran6.fysmej6.igmtjvwamjrm.tool.model.QfqAdSlot;
import ran6.fysmej6.igmtjvwamjrm.tool.model.deliver.QfqPopWindowModel;

import adkit.sdk.base.core.AdEntity;
import ad.feed.view.FeedAd;
import ad.loader.CallbackRegistry;
import ad.strategy.AdProviderFactory;
import ad.strategy.AdSelector;
import ad.strategy.DeviceUtils;
import app.pririrex.util.GsonUtils;

/**
 * Pop-up window that shows one feed ad. Subclasses supply the views and handle the ready,
 * displayed and before-close hooks.
 */
public abstract class QfqBasePopAdWindowActivity extends QfqBaseActivity {

    public RelativeLayout adContainer;
    public ImageView imageViewSide;
    public ImageView imageViewTop;
    public ImageView imageViewBottom;
    public ImageView imageViewCenter;
    public TextView textView;

    public QfqAdInfo adInfo;
    public String popId;  // 桌面通知弹窗ID
    public QfqAdSlot adSlot;
    public QfqPopWindowModel popWindowModel;
    public int ecpm;
    public String actionKey;
    public CountDownTimer closeTimer;
    public AdEntity adManager;  // 广告加载器
    public boolean stateFlag;
    public boolean adShown = false;
    public boolean adClicked = false;


    @Override
    public void onDestroy() {
        // Either may be null if no timer was started or no ad provider was created.
        super.onDestroy();
        if (closeTimer != null) {
            closeTimer.cancel();
        }

        if (adManager != null) {
            adManager.destroy();
        }

    }

    public abstract void onAdReady();

    public abstract void onBeforeClose();

    public abstract void onAdDisplayed();

    public abstract void prepareAdView();

    public void registerFinishReceiver() {

        // The key includes popId, so each pop-up hears only its own finish signal. closeWindow
        // removes the same key.
        CallbackRegistry.getInstance().addCallback("notification_popwindow_finish" + popId,
                new CallbackRegistry.Callback() {
                    @Override
                    public void onDataReceived(String data) {
                        closeWindow();
                    }
                });

    }


    /**
     * A blank action or a blank popId is ignored. Every other action is recorded against popId,
     * but only "triggerad", "close" and "inherit" also close the window.
     */
    public void handleAction(String action) {
        if (!GsonUtils.isBlank(action)) {
            if (!GsonUtils.isBlank(popId)) {
                if (action.equals("triggerad") || action.equals("close") || action.equals("inherit")) {
                    CallbackRegistry.getInstance().updateEntry(popId, action);
                    closeWindow();
                } else {
                    CallbackRegistry.getInstance().updateEntry(popId, action);
                }
            }
        }
    }

    /**
     * onAdReady runs when the ad shows or when no provider is created. onAdDisplayed runs as soon
     * as show is requested, before any ad callback.
     */
    public void showAdOrFallback(final RelativeLayout adContainer) {
        // 创建广告加载器
        adManager = AdProviderFactory.createAdProvider(adInfo, adSlot, this);
        if (adManager != null) {
            prepareAdView();

            // 显示广告
            adManager.show(adContainer, new AdEntity.FeedAdListener() {
                @Override
                public void onAdShow() {
                    adShown = true;
                    onAdReady();
                }

                @Override
                public void onAdClicked() {
                    adClicked = true;
                }

                @Override
                public void onError(int code, String message) {
                    // A failed "official" ad ends here. Any other channel falls back to loading
                    // the "official" ad for the same slot.
                    if (adInfo.getChannel().equals("official")) {
                        onAdReady();
                    } else {
                        showAdInLayout(QfqBasePopAdWindowActivity.this, adContainer);
                    }
                }

            });

        } else {
            // 不显示
            onAdReady();
        }

        onAdDisplayed();
    }


    /**
     * Always asks for the "official" channel for adSlot's code, so adSlot must be set. onAdReady
     * runs on show, on error, or when there is no usable ad info, so the subclass is told in every
     * path.
     */
    public final void loadAndShowAd(RelativeLayout adContainer) {
        adInfo = AdSelector.buildAdInfoForPosition(adSlot.getAdCode(), "official", 0);
        if (adInfo != null && !DeviceUtils.isEmptyString(adInfo.getAdId())) {
            // ecpm changes only when both the channel and popWindowModel.adCode are non-empty.
            // Otherwise it keeps its previous value.
            if (!DeviceUtils.isEmptyString(adInfo.getChannel()) &&
                    popWindowModel != null && !DeviceUtils.isEmptyString(popWindowModel.adCode)) {
                ecpm = AdSelector.pickOriginalityStyle(popWindowModel.adCode, adInfo.getChannel());
            }
            FeedAd feedAd = new FeedAd(adSlot, adInfo, this);
            feedAd.show(adContainer, new AdEntity.FeedAdListener() {
                @Override
                public void onAdShow() {
                    adShown = true;
                    onAdReady();
                }

                @Override
                public void onAdClicked() {

                }

                @Override
                public void onError(int code, String message) {
                    onAdReady();
                }

            });

        } else {
            onAdReady();
        }
    }

    /**
     * The finish callback is removed before finishing, so a later signal no longer reaches this
     * window.
     */
    public void closeWindow() {
        onBeforeClose();
        CallbackRegistry.getInstance().removeCallback("notification_popwindow_finish" + popId);
        finish();
        overridePendingTransition(R.anim.qfq_alpha_in, R.anim.qfq_alpha_out);
    }


    public static void showAdInLayout(QfqBasePopAdWindowActivity context, RelativeLayout adContainer) {
        context.loadAndShowAd(adContainer);
    }

}

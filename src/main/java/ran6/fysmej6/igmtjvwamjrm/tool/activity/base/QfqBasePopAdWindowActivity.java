/*
 * Base for pop-up windows that show one feed ad inside a card built in code and report user
 * actions to the shared CallbackRegistry, keyed by popId. A subclass builds the card with
 * buildCard and the add helpers, and calls bindToPage to set popId and register the finish
 * listener. It then calls showPopAd, which asks AdProviderFactory for a provider. If that
 * provider's show fails on a channel other than "official", loadAndShowAd retries with an
 * "official" FeedAd. The abstract hooks tell the subclass when the ad is ready or displayed and
 * when the window is about to close. closeWindow unregisters the listener and finishes the
 * activity.
 */
package ran6.fysmej6.igmtjvwamjrm.tool.activity.base;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import sdk.ads.app.R;
import ran6.fysmej6.igmtjvwamjrm.tool.model.QfqAdInfo;
import ran6.fysmej6.igmtjvwamjrm.tool.model.QfqAdSlot;
import ran6.fysmej6.igmtjvwamjrm.tool.model.deliver.QfqPopWindowModel;

import ad.AdEntity;
import ad.feed.view.FeedAd;
import ad.loader.CallbackRegistry;
import ad.strategy.AdProviderFactory;
import ad.strategy.AdSelector;
import ad.strategy.DeviceUtils;
import ad.strategy.RequestSigner;
import ad.strategy.ScreenUtil;
import app.pririrex.util.GsonUtils;

public abstract class QfqBasePopAdWindowActivity extends QfqBaseActivity {

    /**
     * Assigned by addAdContainer and read by showPopAd, so the container must be added before
     * showPopAd is called.
     */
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
    /**
     * Set only in loadAndShowAd, and only when both the chosen ad's channel and
     * popWindowModel.adCode are non-empty.
     */
    public int ecpm;
    public String actionKey;
    public CountDownTimer closeTimer;
    public AdEntity adManager;  // 广告加载器
    public boolean stateFlag;
    /**
     * Set true by the listener's onAdShow. adClicked is set only on the provider path, never on
     * the FeedAd fallback.
     */
    public boolean adShown = false;
    public boolean adClicked = false;


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The timer and the ad provider are released here because the activity owns both.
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

        // The key is the fixed prefix plus popId. A null popId is concatenated as the text "null".
        // closeWindow removes the same key.
        CallbackRegistry.getInstance().addCallback("notification_popwindow_finish" + popId,
                new CallbackRegistry.Callback() {
                    @Override
                    public void onDataReceived(String data) {
                        closeWindow();
                    }
                });

    }


    /**
     * Nothing is recorded when the action or popId is blank. "triggerad", "close" and "inherit"
     * are recorded under popId and also close the window. Any other action is only recorded, and
     * the window stays open.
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
                    // An error on the "official" channel gives up and reports ready. Any other
                    // channel falls back to loadAndShowAd, which replaces adInfo with the
                    // "official" choice.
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

        // Runs right after show is requested, in both branches, and not when the ad actually
        // appears. onAdReady may arrive later from the listener.
        onAdDisplayed();
    }


    public final void loadAndShowAd(RelativeLayout adContainer) {
        // Looks up the same ad code with the channel fixed to "official". Errors on this path only
        // report ready, so the fallback runs at most once.
        adInfo = AdSelector.buildAdInfoByPositionAndChannel(adSlot.getAdCode(), "official", 0);
        // With no ad or an empty ad id, nothing is shown and only the ready hook runs.
        if (adInfo != null && !DeviceUtils.isEmptyString(adInfo.getAdId())) {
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

    public void closeWindow() {
        // The hook runs before finish, while the window is still alive. Removing the callback
        // stops a later finish signal from closing the window a second time.
        onBeforeClose();
        CallbackRegistry.getInstance().removeCallback("notification_popwindow_finish" + popId);
        finish();
        overridePendingTransition(R.anim.qfq_alpha_in, R.anim.qfq_alpha_out);
    }


    /**
     * Answers go to the page (or ad session) that opened the window: popId is the md5 of its
     * address, the key it listens under, and the window closes on that page's finish signal.
     */
    public void bindToPage(String fromUrl) {
        // A blank address gives a null popId, so handleAction records nothing. The finish receiver
        // is still registered, under the prefix followed by "null".
        popId = GsonUtils.isBlank(fromUrl) ? null : RequestSigner.md5(fromUrl);
        registerFinishReceiver();
    }

    /**
     * Shows the feed ad of adCode in adContainer. Without a code there is no ad: the ready and
     * displayed hooks run at once.
     */
    public void showPopAd(String adCode, String channel, String actionId, String taskId) {
        if (GsonUtils.isBlank(adCode)) {
            onAdReady();
            onAdDisplayed();
            return;
        }
        adSlot = new QfqAdSlot.Builder().adCode(adCode).channel(channel).actionId(actionId).taskId(taskId)
                .adViewAcceptedSize(dp(280), 0).build();
        // Looks up adInfo by position only. showAdOrFallback then chooses between the provider and
        // the official fallback.
        adInfo = AdSelector.buildAdInfoByPosition(adCode, 0);
        showAdOrFallback(adContainer);
    }

    /**
     * A close button reports its data and closes the window, whatever the data is.
     */
    public void onCloseClick(String data) {
        handleAction(data);
        // For the three closing actions, handleAction has already finished the window. The
        // isFinishing check keeps onBeforeClose and the finish transition from running twice.
        if (!isFinishing()) {
            closeWindow();
        }
    }

    public static void showAfter(final View view, int seconds) {
        // INVISIBLE keeps the view's space, so the layout does not shift when it appears. A
        // negative delay is treated as 0. For example, 3 seconds becomes 3000L ms; the L keeps the
        // product in long.
        view.setVisibility(View.INVISIBLE);
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setVisibility(View.VISIBLE);
            }
        }, Math.max(seconds, 0) * 1000L);
    }

    // Window views are built in code: a dimmed screen with a rounded card in its centre.

    public LinearLayout buildCard(int color) {
        FrameLayout root = new FrameLayout(this);
        // A translucent black backdrop: alpha 0x99 is 153 of 255, about 60%.
        root.setBackgroundColor(0x99000000);
        LinearLayout card = new LinearLayout(this);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setGravity(Gravity.CENTER_HORIZONTAL);
        card.setPadding(dp(16), dp(12), dp(16), dp(16));
        GradientDrawable background = new GradientDrawable();
        background.setColor(color);
        background.setCornerRadius(dp(12));
        card.setBackground(background);
        // The 300dp card is centred on the full-screen backdrop. setContentView replaces whatever
        // content was there, so buildCard comes before the helpers that add to the returned card.
        root.addView(card, new FrameLayout.LayoutParams(dp(300), FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setContentView(root);
        return card;
    }

    /**
     * A line of text, left out (GONE) when blank.
     */
    public TextView addText(LinearLayout parent, String text, int sp, int color) {
        TextView view = new TextView(this);
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setTextColor(color);
        view.setGravity(Gravity.CENTER);
        view.setPadding(0, dp(4), 0, dp(4));
        // GONE also removes the view's padding and space from the card.
        view.setVisibility(GsonUtils.isBlank(text) ? View.GONE : View.VISIBLE);
        parent.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return view;
    }

    public TextView addButton(LinearLayout parent, String text, int color) {
        // Built on addText, so a blank label hides the button too. The casts are valid because
        // addText attached LinearLayout.LayoutParams, and those params are changed in place after
        // addView.
        TextView button = addText(parent, text, 16, Color.WHITE);
        GradientDrawable background = new GradientDrawable();
        background.setColor(color);
        background.setCornerRadius(dp(20));
        button.setBackground(background);
        button.setPadding(0, dp(10), 0, dp(10));
        ((LinearLayout.LayoutParams) button.getLayoutParams()).width = LinearLayout.LayoutParams.MATCH_PARENT;
        ((LinearLayout.LayoutParams) button.getLayoutParams()).topMargin = dp(10);
        return button;
    }

    public ImageView addCloseIcon(LinearLayout parent) {
        ImageView close = new ImageView(this);
        close.setImageResource(R.drawable.qfq_btn_close);
        // A 24dp square icon with weight 0, aligned by the next line to the end of the vertical
        // card.
        parent.addView(close, new LinearLayout.LayoutParams(dp(24), dp(24), 0f));
        ((LinearLayout.LayoutParams) close.getLayoutParams()).gravity = Gravity.END;
        return close;
    }

    public RelativeLayout addAdContainer(LinearLayout parent) {
        adContainer = new RelativeLayout(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.topMargin = dp(12);
        parent.addView(adContainer, params);
        return adContainer;
    }

    public int dp(float value) {
        // Every size in the window goes through this conversion, so it scales with screen density.
        return ScreenUtil.dp2px(this, value);
    }

    /**
     * Static entry point used by the provider's onError to start the official fallback on the
     * given window.
     */
    public static void showAdInLayout(QfqBasePopAdWindowActivity context, RelativeLayout adContainer) {
        context.loadAndShowAd(adContainer);
    }

}

/*
 * Shows a pop window built from the model passed in the launching intent. onCreate reads the
 * model, binds the window to the page that opened it, builds a card of views from top to bottom,
 * and then asks the base class for the ad. The three color hooks let a subclass recolor the same
 * layout. An optional countdown keeps the bottom button disabled until it ends, and onAdDisplayed
 * hands the bottom close icon to showAfter. The back key does nothing unless the model allows it,
 * and onBeforeClose cancels any countdown this class started.
 */
package ran6.fysmej6.igmtjvwamjrm.tool.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.user.center.ImageUtils;
import app.pririrex.util.GsonUtils;
import ran6.fysmej6.igmtjvwamjrm.tool.activity.base.QfqBasePopAdWindowActivity;
import ran6.fysmej6.igmtjvwamjrm.tool.activity.pop.QfqPopSpeModel;
import ran6.fysmej6.igmtjvwamjrm.tool.model.deliver.QfqPopWindowModel;

/**
 * Pop window type 0 (extra "ext_popwindow_model", a QfqPopWindowModel): icon, title, reward,
 * description and coin line, its buttons and a feed ad. Each button's data is the answer passed to
 * the page (or ad session) that opened it.
 */
public class QfqPopAdWindowActivity extends QfqBasePopAdWindowActivity {

    /**
     * Each of these is set only when the model carries the matching button info and stays null
     * otherwise; closeButton also needs visible to be 1.
     */
    public TextView topButton;
    public TextView bottomButton;
    public ImageView closeButton;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        popWindowModel = (QfqPopWindowModel) getIntent().getSerializableExtra("ext_popwindow_model");
        // Nothing can be built without a model, so the activity closes before it binds to a page
        // or asks for an ad.
        if (popWindowModel == null) {
            finish();
            return;
        }
        bindToPage(popWindowModel.fromUrl);
        buildViews(popWindowModel);
        // This call comes after buildViews, whose addAdContainer call has already placed the ad's
        // spot in the card.
        showPopAd(popWindowModel.adCode, popWindowModel.channel, popWindowModel.actionId, popWindowModel.taskId);
    }

    /**
     * These colors are read only by buildViews. QfqPopRedWindowActivity overrides all three to put
     * the same layout on a red card with white text.
     */
    public int cardColor() {
        return Color.WHITE;
    }

    public int textColor() {
        return 0xff333333;
    }

    public int accentColor() {
        return 0xffee4235;
    }

    /**
     * The method is final, so subclasses can change only colors, not layout. Optional rows are
     * added only when their model part is non-null, so an empty model gives a card with just the
     * icon spot, title, description, coin line and ad container.
     */
    public final void buildViews(final QfqPopWindowModel model) {
        LinearLayout card = buildCard(cardColor());
        if (model.topCloseButton != null) {
            ImageView topClose = addCloseIcon(card);
            topClose.setOnClickListener(v -> onCloseClick(model.topCloseButton.data));
            // The top close icon is passed to showAfter with its own time as soon as it is built.
            // The bottom close icon instead waits for onAdDisplayed.
            showAfter(topClose, model.topCloseButton.time);
        }
        imageViewTop = new ImageView(this);
        card.addView(imageViewTop, new LinearLayout.LayoutParams(dp(56), dp(56)));
        // A blank URL keeps the view but sets it to GONE, so it takes no space. imageViewTop stays
        // non-null either way.
        if (GsonUtils.isBlank(model.iconUrl)) {
            imageViewTop.setVisibility(View.GONE);
        } else {
            ImageUtils.loadImage(this, model.iconUrl, imageViewTop);
        }
        addText(card, model.title, 18, textColor());
        // The reward row is added only when hasReward is exactly 1. With rewardCount 50 it shows
        // "+50" in size 28, followed by rewardUnit in size 14, both bottom-aligned in the accent
        // color.
        if (model.hasReward == 1) {
            LinearLayout reward = new LinearLayout(this);
            reward.setGravity(Gravity.BOTTOM);
            card.addView(reward);
            addText(reward, "+" + model.rewardCount, 28, accentColor());
            addText(reward, model.rewardUnit, 14, accentColor());
        }
        textView = addText(card, model.desc, 14, textColor());
        if (model.topButtonInfo != null) {
            topButton = addButton(card, model.topButtonInfo.text, accentColor());
            topButton.setOnClickListener(v -> handleAction(model.topButtonInfo.data));
        }
        if (model.extraButton != null) {
            addText(card, model.extraButton.text, 14, accentColor())
                    .setOnClickListener(v -> handleAction(model.extraButton.data));
        }
        addText(card, model.coinDesc, 12, textColor());
        if (model.bottomButtonInfo != null) {
            bottomButton = addButton(card, model.bottomButtonInfo.text, 0xff999999);
            bottomButton.setOnClickListener(v -> handleAction(model.bottomButtonInfo.data));
            // The countdown starts only when hasTimer is 1. Otherwise the bottom button is enabled
            // at once and shows its text.
            if (model.bottomButtonInfo.hasTimer == 1) {
                startBottomTimer(model.bottomButtonInfo);
            }
        }
        addAdContainer(card);
        // The icon is built here but not shown. onAdDisplayed passes it to showAfter with the
        // model's closeButton.time.
        if (model.closeButton != null && model.closeButton.visible == 1) {
            closeButton = addCloseIcon(card);
            closeButton.setOnClickListener(v -> onCloseClick(model.closeButton.data));
        }
    }

    /**
     * The bottom button counts down time seconds as text1 + seconds + text2, and can be pressed,
     * showing its text, once the count is over.
     */
    public final void startBottomTimer(final QfqPopWindowModel.BottomButtonInfo info) {
        bottomButton.setEnabled(false);
        // The timer counts from time seconds, converted to milliseconds, with a tick every second.
        closeTimer = new CountDownTimer(info.time * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The remaining milliseconds are rounded up to whole seconds. For a 5-second
                // timer, a first tick at 4998 ms gives (4998+999)/1000 = 5, not 4. A null text1 or
                // text2 becomes an empty string.
                bottomButton.setText((info.text1 == null ? "" : info.text1) + ((millisUntilFinished + 999) / 1000)
                        + (info.text2 == null ? "" : info.text2));
            }

            @Override
            public void onFinish() {
                bottomButton.setText(info.text);
                bottomButton.setEnabled(true);
            }
        };
        // The timer is kept in closeTimer so that onBeforeClose can cancel it if the window closes
        // mid-count.
        closeTimer.start();
    }

    @Override
    public void onBackPressed() {
        // 拦截返回键，除非页面允许
        if (popWindowModel != null && popWindowModel.noIntercept == 1) {
            onCloseClick(popWindowModel.closeButton == null ? null : popWindowModel.closeButton.data);
        }
    }

    @Override
    public void prepareAdView() {
        // 弹窗广告延时展示
        if (popWindowModel.bounceAdInfo != null && popWindowModel.bounceAdInfo.delay > 0) {
            QfqPopSpeModel speModel = new QfqPopSpeModel();
            speModel.delay = popWindowModel.bounceAdInfo.delay;
            adContainer.setTag(speModel);
        }
    }

    @Override
    public void onAdDisplayed() {
        // A non-null closeButton means model.closeButton was non-null with visible 1, so reading
        // its time cannot fail here.
        if (closeButton != null) {
            showAfter(closeButton, popWindowModel.closeButton.time);
        }
    }

    @Override
    public void onAdReady() {
        adContainer.setVisibility(adShown ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onBeforeClose() {
        // The field is null when no countdown was ever started.
        if (closeTimer != null) {
            closeTimer.cancel();
        }
    }
}

/*
 * Shows a packet-style pop window from the model in the launching intent. onCreate reads the
 * model, binds to the opening page, and builds a card with a title, three text lines, an optional
 * button, the ad container and an optional close icon. It then asks for the ad by code alone.
 * Subclasses change only the three colors, since buildViews is final, and the back key never
 * closes the window.
 */
package ran6.fysmej6.igmtjvwamjrm.tool.activity.pop;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import ran6.fysmej6.igmtjvwamjrm.tool.activity.base.QfqBasePopAdWindowActivity;
import ran6.fysmej6.igmtjvwamjrm.tool.model.deliver.QfqPackPopModel;

/**
 * Pop window type 2 (extra "ext_popwindow_model", a QfqPackPopModel): a packet with a title, three
 * lines, its button and a feed ad. Button data is the answer passed to the page that opened it.
 */
public class QfqPackPopActivity extends QfqBasePopAdWindowActivity {

    public QfqPackPopModel packPopModel;
    public TextView topButton;
    public ImageView closeButton;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        packPopModel = (QfqPackPopModel) getIntent().getSerializableExtra("ext_popwindow_model");
        if (packPopModel == null) {
            finish();
            return;
        }
        bindToPage(packPopModel.fromUrl);
        buildViews(packPopModel);
        // This window passes no channel, actionId or taskId with its ad request.
        showPopAd(packPopModel.adCode, null, null, null);
    }

    public int cardColor() {
        return 0xffe8453c;
    }

    public int textColor() {
        return Color.WHITE;
    }

    public int buttonColor() {
        return 0xffffb321;
    }

    public final void buildViews(final QfqPackPopModel model) {
        LinearLayout card = buildCard(cardColor());
        addText(card, model.title, 18, textColor());
        addText(card, model.text1, 14, textColor());
        // text2 is the large size-28 line, and it is the one kept in the shared textView field.
        textView = addText(card, model.text2, 28, textColor());
        addText(card, model.text3, 12, textColor());
        if (model.topButtonInfo != null) {
            topButton = addButton(card, model.topButtonInfo.text, buttonColor());
            // able: 是否可点击
            topButton.setEnabled(model.topButtonInfo.able == 1);
            topButton.setAlpha(model.topButtonInfo.able == 1 ? 1f : 0.5f);
            topButton.setOnClickListener(v -> handleAction(model.topButtonInfo.data));
        }
        addAdContainer(card);
        // Like the type 0 window, the icon waits here until onAdDisplayed passes it to showAfter.
        if (model.closeButton != null && model.closeButton.visible == 1) {
            closeButton = addCloseIcon(card);
            closeButton.setOnClickListener(v -> onCloseClick(model.closeButton.data));
        }
    }

    @Override
    public void onBackPressed() {
        // 拦截返回键
    }

    /**
     * No delayed-ad tag is ever set here, so the container never gets a QfqPopSpeModel.
     */
    @Override
    public void prepareAdView() {
    }

    @Override
    public void onAdDisplayed() {
        if (closeButton != null) {
            // A non-null closeButton implies that packPopModel.closeButton exists with visible 1.
            showAfter(closeButton, packPopModel.closeButton.time);
        }
    }

    @Override
    public void onAdReady() {
        adContainer.setVisibility(adShown ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onBeforeClose() {
    }
}

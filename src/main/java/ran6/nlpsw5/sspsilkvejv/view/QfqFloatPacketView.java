/*
 * Shows a floating entry that stays hidden until loadConfig runs and the A/B config, ad readiness
 * and withdraw data all allow it. A Lottie view is added on top of the inflated layout to play a
 * closing animation. Tapping the float hides the inner layout and opens a dialog. A positive
 * dialog result plays the close animation and then reloads the config, while a negative result
 * reloads it at once, so visibility is always decided again by updateVisibility.
 */
package ran6.nlpsw5.sspsilkvejv.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;

import com.airbnb.lottie.LottieAnimationView;

import app.component.main.R;
import ran6.nlpsw5.sspsilkvejv.ab.ABTestConfig;
import ran6.nlpsw5.sspsilkvejv.storage.QfqWithdrawListModel;

import app.ad.bridge.AdServiceLocator;
import app.core.main.abtest.PullUpConfigManager;
import app.withdraw.WithdrawHelper;

public class QfqFloatPacketView extends FrameLayout {

    public final QfqFloatLayout floatLayout;

    public LottieAnimationView animationView;

    public QfqFloatPacketView(@NonNull Context context) {
        this(context, null);
    }

    public QfqFloatPacketView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QfqFloatPacketView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public QfqFloatPacketView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // Inflates into this view itself, so the layout's root children become direct children of
        // this FrameLayout.
        LayoutInflater.from(context).inflate(R.layout.view_qfq_float_packet, this);
        // Added after the inflated content, so as the last child of the FrameLayout it is drawn
        // above the float layout.
        createAnimationView();
        // Starts hidden; only updateVisibility, reached through loadConfig, can make it visible.
        setVisibility(View.GONE);

        // Raises elevation so sibling views with a lower Z are drawn beneath it.
        setTranslationZ(10);

        floatLayout = findViewById(R.id.float_view);

        // A method reference on the final field; it only works if the layout contains the
        // float_view id.
        floatLayout.setOnClickListener(this::onFloatClick);
    }

    /**
     * 根据配置和提现数据更新显示状态
     */
    private void applyConfig(ABTestConfig config) {
        // A null value means the withdraw list has not been loaded yet; a loaded but empty list is
        // still handled in updateVisibility.
        QfqWithdrawListModel quickWithdrawData = WithdrawHelper.getWithdrawListLiveData().getValue();
        if (quickWithdrawData == null) {
            // The fetch reports back through a callback, so visibility is updated later with the
            // fetched model instead of the missing cached one.
            WithdrawHelper.fetchWithdrawList(withdrawListModel -> applyWithdrawModel(config, withdrawListModel));
        } else {
            updateVisibility(config, quickWithdrawData);
        }
    }

    private void applyWithdrawModel(ABTestConfig config, QfqWithdrawListModel withdrawListModel) {
        updateVisibility(config, withdrawListModel);
    }

    private void onFloatClick(View view) {
        showPacketDialog();
    }

    /**
     * In both cases the view ends in loadConfig; true only adds the close animation first.
     */
    private void onDialogResult(boolean result) {
        if (result) {
            playCloseAnimation();
        } else {
            loadConfig();
        }
    }

    /**
     * Forwards the lifecycle to the inner float layout; a caller should bind it before the float
     * is shown.
     */
    public void bindLifecycle(Lifecycle lifecycle) {
        if (floatLayout != null) {
            floatLayout.bindLifecycle(lifecycle);
        }
    }

    public final void showPacketDialog() {
        // Hidden while the dialog is open; updateVisibility sets it back to VISIBLE when the float
        // is still eligible.
        floatLayout.setVisibility(GONE);
        QfqFloatPackageDialog.launch(getContext(), this::onDialogResult);
    }

    public final void playCloseAnimation() {
        animationView.setAnimation("close_float_packet.json");
        animationView.playAnimation();
        // The listener is added after playback starts and removes itself on end, so repeated
        // closes do not pile up listeners.
        animationView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                animationView.removeAnimatorListener(this);
                animationView.cancelAnimation();
                // Clears the last animation frame so nothing of the packet stays on screen before
                // the config decides visibility again.
                animationView.setImageDrawable(null);
                loadConfig();
            }
        });
    }

    public final void createAnimationView() {
        animationView = new LottieAnimationView(getContext());
        animationView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(animationView);
    }

    /**
     * 加载配置
     */
    public void loadConfig() {
        PullUpConfigManager.loadConfig(this::applyConfig);
    }

    /**
     * The checks run in order and the first failure hides the whole view; for example, with the
     * float enabled, ads ready and a three-item list but todayVideoTime 0, the view ends GONE.
     */
    public final void updateVisibility(ABTestConfig config, QfqWithdrawListModel quickWithdrawData) {

        if (config == null || !config.isShowFloatPacket()) {
            setVisibility(GONE);
            return;
        }

        // Ads must report a ready config, otherwise the float is never shown.
        boolean isAdEnabled = AdServiceLocator.getAdApi().isConfigReady();
        if (!isAdEnabled) {
            setVisibility(GONE);
            return;
        }

        if (quickWithdrawData == null || quickWithdrawData.list == null || quickWithdrawData.list.isEmpty()) {
            setVisibility(GONE);
            return;
        }

        if (quickWithdrawData.todayVideoTime <= 0) {
            setVisibility(GONE);
            return;
        }

        setVisibility(VISIBLE);
        // The inner layout is shown explicitly because showPacketDialog may have hidden it.
        floatLayout.setVisibility(VISIBLE);
    }
}

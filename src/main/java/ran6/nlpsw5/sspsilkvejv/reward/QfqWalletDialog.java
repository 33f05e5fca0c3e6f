/*
 * Runs a wallet screen that shows the coin and cash balance, a list of withdrawal tiers and a
 * two-step first-run guide. Two LiveData sources drive it: the user center feeds the balance
 * labels, and the withdraw helper feeds the tier list, the WeChat-bound flag and today's remaining
 * video count, which is re-requested on every resume. Tapping a tier runs local checks, then asks
 * the server whether a verification code is needed before opening either the verify dialog or the
 * video tips screen. Results from those screens return through onActivityResult, where a rewarded
 * video plays and, on success, the withdrawal request is sent; clicks, successes and failures are
 * reported through trackWithdrawEvent.
 */
package ran6.nlpsw5.sspsilkvejv.reward;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import ran6.fysmej6.igmtjvwamjrm.tool.activity.base.QfqBaseActivity;
import app.money.core.R;
import ad.loader.QfqAdLoaderUtil;
import app.component.main.sdk.QfqManager;
import ran6.nlpsw5.sspsilkvejv.storage.QfqBaseDataModel;
import ran6.nlpsw5.sspsilkvejv.storage.QfqExtModel;
import ran6.nlpsw5.sspsilkvejv.storage.QfqWithdrawListModel;
import ran6.nlpsw5.sspsilkvejv.storage.QfqWithdrawModel;

import app.component.AdLoader;
import app.pririrex.util.ClickUtils;
import app.pririrex.util.ImageUtils;

import app.ad.bridge.AdHelper;
import app.user.center.UserCenterViewModel;
import app.wechat.login.WeChatAuth;
import ads.helper.DisplayUtil;
import ads.helper.HttpRequest;
import ads.helper.ToastUtil;
import app.withdraw.WithdrawHelper;

public class QfqWalletDialog extends QfqBaseActivity {

    /**
     * Entry source label attached to every tracked event; never empty after onCreate, which falls
     * back to a fixed label.
     */
    public String statistics;
    /**
     * Remaining video views for today from the last list load; refreshRemainCount clamps it to
     * zero, and the supplement button refuses to open at zero.
     */
    public int todayVideoCount;

    /**
     * Coin amount of the tier last clicked; the verification request and the video tips screen
     * read it later, so it must be set before requestVerificationCode runs.
     */
    public int pendingCoin;

    public View rootView;
    public TextView coinText;
    public TextView cashText;
    public TextView remainCountText;

    public View maskLayer;
    public ImageView fingerIcon;
    public TextView guideText;
    public TextView okText;
    public ImageView supplementIcon;
    public ImageView withdrawIcon;

    /**
     * True when the last list load reported wechat == 1; while false, a tier click routes to
     * WeChat instead of withdrawing.
     */
    public boolean wechatBound;
    /**
     * Server answer from the last verification-code request, reset to false when a new request
     * starts, so a failed request leaves it false.
     */
    public boolean needsVerification;

    public WithdrawAdapter adapter;
    /**
     * Lets only the first non-null list load advance the guide; later reloads from onResume leave
     * it alone.
     */
    public boolean firstLoad = true;
    /**
     * True while no guide step is on screen; back presses are ignored while it is false.
     */
    public boolean guideActive = true;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts with the dimmed status bar, the same colour refreshGuide restores when no guide
        // is shown.
        AdHelper.setStatusBar(this, false, "#B3000000", true);

        setContentView(R.layout.activity_qfq_wallet);

        Intent intent = getIntent();
        if (intent != null) {
            statistics = intent.getStringExtra("STATISTICS");
        }
        // The fallback matters because trackWithdrawEvent drops every event whose source is empty.
        if (TextUtils.isEmpty(statistics)) {
            statistics = "未知来源";
        }

        trackPage("弹窗展示");

        rootView = findViewById(R.id.root);
        coinText = findViewById(R.id.tv_money);
        cashText = findViewById(R.id.tv_cash);
        remainCountText = findViewById(R.id.tv_remain_count);

        maskLayer = findViewById(R.id.mask_layer);
        fingerIcon = findViewById(R.id.iv_finger);
        guideText = findViewById(R.id.tv_guide_text);
        okText = findViewById(R.id.tv_ok);
        supplementIcon = findViewById(R.id.iv_supplement);
        withdrawIcon = findViewById(R.id.iv_withdraw);

        ClickUtils.setThrottledClick(findViewById(R.id.iv_help), this::openHelp);
        // The OK text advances the guide; the withdraw icon, visible only in guide step 1, acts as
        // a click on the first tier.
        ClickUtils.setThrottledClick(okText, this::refreshGuide);
        ClickUtils.setThrottledClick(supplementIcon, this::onSupplementClicked);
        ClickUtils.setThrottledClick(findViewById(R.id.iv_close), this::finish);
        ClickUtils.setThrottledClick(findViewById(R.id.iv_detail), this::openDetail);
        ClickUtils.setThrottledClick(withdrawIcon, this::loadFirstWithdraw);

        adapter = new WithdrawAdapter(this::onWithdrawClicked);
        RecyclerView listView = findViewById(R.id.rv_list);
        listView.setAdapter(adapter);

        // Balance and tier list come from two separate lifecycle-bound LiveData streams, so they
        // update independently and stop when the activity is destroyed.
        UserCenterViewModel.getInstance().getWithdrawList().observe(this, this::updateBalance);
        WithdrawHelper.getWithdrawListLiveData().observe(this, this::onWithdrawListLoaded);
    }

    /**
     * Ignores null loads. Sets the bound flag, replaces the adapter list and redraws the remaining
     * count; the guide starts only once data has arrived, on the first non-null load.
     */
    private void onWithdrawListLoaded(QfqWithdrawListModel model) {
        if (model == null) {
            return;
        }
        wechatBound = model.wechat == 1;
        adapter.setModels(model.list);
        todayVideoCount = model.todayVideoTime;
        refreshRemainCount();

        if (firstLoad) {
            firstLoad = false;
            refreshGuide();
        }
    }

    /**
     * Blocks with a toast when no views remain today; otherwise opens the packet dialog and
     * advances the guide, so a tap during step 2 moves on to step 1.
     */
    private void onSupplementClicked() {
        if (todayVideoCount <= 0) {
            ToastUtil.showShort(this, "今天次数已用完，请明天再来");
            return;
        }
        trackPage("补充");
        QfqWalletPacketDialog.start(this);
        refreshGuide();
    }

    /**
     * With an empty list getItem returns null and nothing happens, not even a guide advance.
     */
    private void loadFirstWithdraw() {
        QfqWithdrawModel model = adapter.getItem(0);
        if (model != null) {
            onWithdrawClicked(model);
            refreshGuide();
        }
    }

    /**
     * Checks run in order: used tiers (status 1) are ignored silently, unbound users are routed to
     * WeChat, then balance and view-count shortfalls toast and log a failure. Only a tier passing
     * all checks reaches requestVerificationCode. pendingCoin is set and the click logged before
     * the later checks, so failed attempts still overwrite it.
     */
    public final void onWithdrawClicked(QfqWithdrawModel model) {
        if (model.status == 1) {
            return;
        }

        pendingCoin = model.coin;
        recordWithdraw("提现点击", pendingCoin);

        if (!wechatBound) {
            // Stops when no WeChat API object exists for the configured app id; otherwise builds a
            // path carrying the user token, hands it to sendWebMessage and returns without
            // withdrawing.
            if (WeChatAuth.getApi(this, QfqManager.getInstance().getWeChatAppId(this)) == null) {
                return;
            }
            String data = String.format(Locale.getDefault(), "pages/xnkad2/a?a=1&_token=%s", AdHelper.getUserToken());
            AdHelper.sendWebMessage("YOUR_MINI_PROGRAM_ID", data);
            return;
        }

        if (UserCenterViewModel.getInstance().getCoin() < pendingCoin) {
            ToastUtil.showShort(this, "您账户金币余额不足");
            trackWithdrawEvent("提现失败", pendingCoin, "您账户金币余额不足");
            return;
        }

        if (!model.isMeetViewCount) {
            ToastUtil.showShort(this, model.message);
            trackWithdrawEvent("提现失败", pendingCoin, model.message);
            return;
        }

        requestVerificationCode();
    }

    /**
     * Sends the pending amount and branches on the isNeedVerificationCode field: true opens the
     * verify dialog, false goes straight to the video tips screen. A missing or non-boolean field
     * throws JSONException, which is only printed, so neither screen opens. Request errors toast
     * their message when it is non-empty.
     */
    public final void requestVerificationCode() {
        needsVerification = false;
        // The host follows the debug flag; its release host differs from the one getBaseUrl
        // returns.
        String baseUrl = QfqManager.getInstance().getConfig().isDebug() ? "http://test-server.example/" : "https://service-four.example/";
        HttpRequest request = HttpRequest.emptyPostRequest();
        request.setUrl(baseUrl);
        request.setPath("api/hong-bao-withdraw/verification-code");
        request.putParam("coin", pendingCoin);
        request.execute(new HttpRequest.RequestCallback<JSONObject>(JSONObject.class) {
            @Override
            public void onSuccess(JSONObject json) {
                super.onSuccess(json);
                try {
                    needsVerification = json.getBoolean("isNeedVerificationCode");
                    if (needsVerification) {
                        QfqWithdrawVerifyDialog.start(QfqWalletDialog.this);
                    } else {
                        openVideoTips();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void logError(String errorMsg) {
                super.logError(errorMsg);
                if (!TextUtils.isEmpty(errorMsg)) {
                    ToastUtil.showShort(QfqWalletDialog.this, errorMsg);
                }
            }
        });
    }

    public final void openVideoTips() {
        QfqWithdrawVideoTipsActivity.start(this, pendingCoin, "home_tempo_fullscreen");
    }

    /**
     * Sends the withdrawal for coin, which comes from the rewarded-video result, not from
     * pendingCoin. On success it logs, re-requests the tier list so used tiers refresh, and toasts
     * the amount in yuan: coins are divided by 10000, one decimal below 10000 (5000 shows 0.5) and
     * integer division at or above it (25000 shows 2).
     */
    public final void requestWithdraw(final int coin) {
        HttpRequest request = HttpRequest.emptyGetRequest();
        request.setUrl(getBaseUrl());
        request.setPath("Withdraw/Withdraw");
        request.putParam("coin", coin);
        request.execute(new HttpRequest.RequestCallback<Object>(Object.class) {
            @Override
            public void onFinish(boolean ok) {
                super.onFinish(ok);
                if (ok) {
                    recordWithdraw("提现成功", coin);
                    WithdrawHelper.refreshWithdrawList();

                    String msg;
                    if (coin < 10000) {
                        msg = String.format(Locale.getDefault(), "提现%.1f元成功，微信稍后到账", (float) coin / (float) 10000.0);
                    } else {
                        msg = String.format(Locale.getDefault(), "提现%d元成功，微信稍后到账", coin / 10000);
                    }
                    ToastUtil.showShort(QfqWalletDialog.this, msg);
                }
            }

            @Override
            public void onExtLoaded(QfqExtModel model) {
                super.onExtLoaded(model);
                UserCenterViewModel.getInstance().updateExt(model);
            }

            // Failures are logged with the server message and toasted only when the message is
            // non-empty.
            @Override
            public void logError(String errorMsg) {
                super.logError(errorMsg);
                trackWithdrawEvent("提现失败", coin, errorMsg);
                if (!TextUtils.isEmpty(errorMsg)) {
                    ToastUtil.showShort(QfqWalletDialog.this, errorMsg);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 1234 plays a rewarded video whatever the result code, then reads the amount from
        // the returned intent; code 4321 with RESULT_OK reopens the video tips screen with the
        // same pendingCoin.
        if (requestCode == 1234) {
            QfqAdLoaderUtil.loadVideoAd(this, 5, "home_tempo_fullscreen", (ok, msg) -> onVideoRewardResult(data, ok, msg));
        } else if (requestCode == 4321 && resultCode == Activity.RESULT_OK) {
            openVideoTips();
        }
    }

    private void onVideoRewardResult(@Nullable Intent data, boolean ok, String msg) {
        // Withdraws only when the video succeeded, an intent came back and its coin extra is
        // positive; a missing extra defaults to 0 and is dropped.
        if (ok && data != null) {
            int coin = data.getIntExtra("coin", 0);
            if (coin > 0) {
                requestWithdraw(coin);
            }
        }
    }

    public final void refreshRemainCount() {
        // Negative counts are clamped to 0 before display, and the supplement icon shows its
        // disabled image whenever the count is 0.
        if (todayVideoCount < 0) {
            todayVideoCount = 0;
        }
        ImageUtils.loadResource(supplementIcon, todayVideoCount > 0 ? R.mipmap.ic_qfq_wallet_supplement : R.mipmap.ic_qfq_wallet_supplement_disabled);
        remainCountText.setText(String.format(Locale.getDefault(), "今天剩余观看次数:%d", todayVideoCount));
    }

    private void updateBalance(QfqBaseDataModel model) {
        // Models without ext data leave the previous labels untouched.
        if (model != null && model.ext != null) {
            coinText.setText(String.valueOf(model.ext.getCoin()));
            cashText.setText(String.valueOf(model.ext.getCash()));
        }
    }

    // Shows the stored guide step (2, then 1) and counts it down; afterwards the guide stays hidden.
    public final void refreshGuide() {
        MMKV mmkv = MMKV.defaultMMKV();
        // The step persists in MMKV across launches and defaults to 2; each shown step stores step
        // minus one, so a fresh install shows step 2, then 1, then hides for good once 0 is
        // stored.
        int guideStep = mmkv.decodeInt("GUIDE_STEP_COUNT", 2);
        if (guideStep == 1 || guideStep == 2) {
            // Setting this false blocks back presses until the guide is dismissed.
            guideActive = false;
            // Drops the dimmed root background and lightens the status bar while the mask layer is
            // up; the null check keeps repeated calls from redoing it.
            if (rootView.getBackground() != null) {
                AdHelper.setStatusBar(this, false, "#99000000", true);
                rootView.setBackground(null);
            }
            if (guideStep == 2) {
                // Step 2 pins the finger to the supplement icon (38dp down, 34dp from its end),
                // raises that icon above the mask with translationZ 1 and hides the withdraw icon;
                // params change only when they are ConstraintLayout params.
                ViewGroup.LayoutParams lp = fingerIcon.getLayoutParams();
                if (lp instanceof ConstraintLayout.LayoutParams) {
                    ((ConstraintLayout.LayoutParams) lp).topToTop = R.id.iv_header;
                    ((ConstraintLayout.LayoutParams) lp).endToEnd = R.id.iv_supplement;
                    ((ConstraintLayout.LayoutParams) lp).topMargin = DisplayUtil.dipToPx(this, 38);
                    ((ConstraintLayout.LayoutParams) lp).rightMargin = DisplayUtil.dipToPx(this, 34);
                    fingerIcon.setLayoutParams(lp);
                }
                supplementIcon.setTranslationZ(1);
                guideText.setText("看视频即可补充金币");
                withdrawIcon.setVisibility(View.GONE);
            }
            if (guideStep == 1) {
                // Step 1 moves the finger onto the tier list, drops the supplement icon back to z
                // 0 and shows the withdraw icon.
                ViewGroup.LayoutParams lp = fingerIcon.getLayoutParams();
                if (lp instanceof ConstraintLayout.LayoutParams) {
                    ((ConstraintLayout.LayoutParams) lp).topToTop = R.id.rv_list;
                    ((ConstraintLayout.LayoutParams) lp).endToEnd = R.id.rv_list;
                    ((ConstraintLayout.LayoutParams) lp).topMargin = DisplayUtil.dipToPx(this, 32);
                    ((ConstraintLayout.LayoutParams) lp).rightMargin = DisplayUtil.dipToPx(this, 57);
                    fingerIcon.setLayoutParams(lp);
                }
                supplementIcon.setTranslationZ(0);
                guideText.setText("金币足够即可提现");
                withdrawIcon.setVisibility(View.VISIBLE);
            }
            maskLayer.setVisibility(View.VISIBLE);
            fingerIcon.setVisibility(View.VISIBLE);
            guideText.setVisibility(View.VISIBLE);
            okText.setVisibility(View.VISIBLE);
            mmkv.encode("GUIDE_STEP_COUNT", guideStep - 1);
        } else {
            // Any other stored value, including 0 or negatives, hides every guide view, restores
            // the dimmed background and status bar, and re-enables back.
            guideActive = true;
            if (rootView.getBackground() == null) {
                AdHelper.setStatusBar(this, false, "#B3000000", true);
                rootView.setBackgroundColor(Color.parseColor("#B3000000"));
            }
            maskLayer.setVisibility(View.GONE);
            fingerIcon.setVisibility(View.GONE);
            guideText.setVisibility(View.GONE);
            okText.setVisibility(View.GONE);
            withdrawIcon.setVisibility(View.GONE);
        }
    }

    private void openHelp() {
        Intent intent = new Intent(this, QfqWithdrawHelpDialog.class);
        startActivity(intent);
    }

    public final void openDetail() {
        Intent intent = new Intent(this, QfqWithdrawDetailActivity.class);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning from the video, verify or detail screens refreshes
        // tiers and counts; firstLoad keeps these reloads from advancing the guide.
        WithdrawHelper.refreshWithdrawList();
    }

    @Override
    public void finish() {
        super.finish();
        // Passing 0 and 0 removes the exit animation.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onBackPressed() {
        // Back is swallowed while a guide step shows; the user must tap the OK text to move on.
        if (guideActive) {
            super.onBackPressed();
        }
    }

    public final void recordWithdraw(String event, int count) {
        trackWithdrawEvent(event, count, null);
    }

    public final void trackPage(String event) {
        trackWithdrawEvent(event, 0, null);
    }

    public final void trackWithdrawEvent(String event, int withdrawCount, String message) {
        // Drops the event when source or name is empty. The count is attached only when positive,
        // so trackPage's 0 is omitted, and the failure reason only when non-empty.
        if (TextUtils.isEmpty(statistics) || TextUtils.isEmpty(event)) {
            return;
        }
        AdLoader builder = AdLoader.create("withdrawDlg");
        builder.put("withdraw_enter", statistics);
        builder.put("withdraw_event", event);
        if (withdrawCount > 0) {
            builder.put("withdraw_count", withdrawCount);
        }
        if (!TextUtils.isEmpty(message)) {
            builder.put("withdraw_fail", message);
        }
        builder.send();
    }

    /**
     * Base host for the withdraw endpoint, chosen by the debug flag.
     */
    public final String getBaseUrl() {
        return QfqManager.getInstance().getConfig().isDebug() ? "http://test-server.example/" : "https://service.example/v2/";
    }

    /**
     * Holds one tier row; showEnabled and showDisabled swap which money label shows and the packet
     * and button images.
     */
    public static class WithdrawViewHolder extends RecyclerView.ViewHolder {

        public TextView topMoney;
        public TextView bottomMoney;
        public TextView centerMoney;
        public ImageView packetIcon;
        public ImageView withdrawIcon;

        public WithdrawViewHolder(@NonNull View itemView) {
            super(itemView);
            topMoney = itemView.findViewById(R.id.tv_money_top);
            bottomMoney = itemView.findViewById(R.id.tv_money_bottom);
            centerMoney = itemView.findViewById(R.id.tv_money_center);
            packetIcon = itemView.findViewById(R.id.iv_packet);
            withdrawIcon = itemView.findViewById(R.id.iv_withdraw);
        }

        public void showEnabled() {
            topMoney.setVisibility(View.GONE);
            bottomMoney.setVisibility(View.VISIBLE);
            packetIcon.setImageResource(R.mipmap.bg_packet_withdraw);
            withdrawIcon.setImageResource(R.mipmap.ic_btn_withdraw);
        }

        public void showDisabled() {
            topMoney.setVisibility(View.VISIBLE);
            bottomMoney.setVisibility(View.GONE);
            packetIcon.setImageResource(R.mipmap.bg_packet_withdraw_disabled);
            withdrawIcon.setImageResource(R.mipmap.ic_btn_withdraw_disabled);
        }
    }

    /**
     * Keeps its own tier list, replaced whole by setModels, and forwards withdraw-button clicks to
     * the listener.
     */
    public static class WithdrawAdapter extends RecyclerView.Adapter<WithdrawViewHolder> {

        public interface OnWithdrawClickListener {
            void onWithdrawClick(QfqWithdrawModel model);
        }

        public final List<QfqWithdrawModel> models;
        public final OnWithdrawClickListener listener;

        public WithdrawAdapter(OnWithdrawClickListener listener) {
            this.models = new ArrayList<>();
            this.listener = listener;
        }

        /**
         * Copies items into the adapter's own list; null clears it, and the full refresh redraws
         * every row.
         */
        public void setModels(List<QfqWithdrawModel> models) {
            this.models.clear();
            if (models != null) {
                this.models.addAll(models);
            }
            notifyDataSetChanged();
        }

        private void onItemClicked(QfqWithdrawModel model) {
            if (listener != null) {
                listener.onWithdrawClick(model);
            }
        }

        /**
         * Returns null for out-of-range positions, including any position on an empty list.
         */
        public QfqWithdrawModel getItem(int position) {
            return (position >= 0 && position < models.size()) ? models.get(position) : null;
        }

        @Override
        public int getItemCount() {
            return models.size();
        }

        @NonNull
        @Override
        public WithdrawViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_qfq_wallet_withdraw, parent, false);
            return new WithdrawViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull WithdrawViewHolder holder, int position) {
            // Uses the same yuan formatting as the success toast while the centre label shows raw
            // coins, e.g. 3000 coins shows 0.3元 above and below and 3000 in the centre.
            final QfqWithdrawModel model = models.get(position);
            String moneyText;
            if (model.coin < 10000) {
                moneyText = String.format(Locale.getDefault(), "%.1f元", (float) model.coin / (float) 10000.0);
            } else {
                moneyText = String.format(Locale.getDefault(), "%d元", model.coin / 10000);
            }
            holder.topMoney.setText(moneyText);
            holder.bottomMoney.setText(moneyText);
            holder.centerMoney.setText(String.valueOf(model.coin));
            // Status 1 rows look disabled, matching onWithdrawClicked, which ignores them.
            if (model.status == 1) {
                holder.showDisabled();
            } else {
                holder.showEnabled();
            }
            // Rebinding on every bind makes a recycled holder forward the model at its current
            // position.
            ClickUtils.setThrottledClick(holder.withdrawIcon, () -> onItemClicked(model));
        }
    }
}

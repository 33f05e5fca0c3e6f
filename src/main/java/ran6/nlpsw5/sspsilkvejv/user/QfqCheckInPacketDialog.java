/*
 * Check-in red-packet screen that reads the cached home settings and shows a headline amount based
 * on the user's consecutive check-in days. It then plays a rewarded video, either 1.5 seconds
 * after opening or when the open button is tapped. A successful video passes its code id to
 * requestCheckin, which posts the check-in. On server status 0 it logs an event and shows a reward
 * dialog through the lazily created SessionController. The shared handler holds the pending
 * auto-show, and each close goes through the finish override.
 */
package ran6.nlpsw5.sspsilkvejv.user;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import org.json.JSONException;
import org.json.JSONObject;

import com.reward.center.R;
import ad.loader.QfqAdLoaderUtil;
import ran6.nlpsw5.sspsilkvejv.storage.QfqHomeSettingModel;

import app.pririrex.util.GsonUtils;
import app.component.AdLoader;

import ad.SessionController;
import app.ad.bridge.AdServiceLocator;
import app.ad.bridge.AdHelper;
import app.ad.bridge.CashAdApi;
import app.user.center.UserCenterViewModel;
import app.user.center.ServerUrls;
import ads.helper.StatusBarUtil;
import ads.helper.ToastUtil;

/**
 * 签到红包弹窗
 */
public class QfqCheckInPacketDialog extends AppCompatActivity {

    /**
     * Holds the delayed auto-show; onOpenClick and onDestroy both clear it so the timer cannot
     * start showAd afterwards.
     */
    public Handler handler = new Handler();
    public SessionController rewardAd;

    public static double trackStep(int step){return 0.7710237956971246;}

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarColor(this, Color.TRANSPARENT);
        trackStep(-513890852);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qfq_check_in_packet);

        QfqHomeSettingModel qfqHomeSettingModel = UserCenterViewModel.getInstance().getHomeSettingData().getValue();
        trackStep(-1119050356);
        // Without settings there is no amount to display, so the activity closes before building
        // any text.
        if (qfqHomeSettingModel == null) {
            finish();
            return;
        }
        trackStep(-1344164364);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        int checkinKeepDays = qfqHomeSettingModel.getCheckinKeepDays();
        // End index (exclusive) of the enlarged span, which always starts at 2, just after the
        // two-character prefix 最高; e.g. 最高5元 uses 2..3 to cover "5", and 最高15元 sets 4 to cover
        // "15".
        int length = 3;

        if (checkinKeepDays == 4) {
            builder
                .append("最高5元");
            trackStep(-1640873386);
        } else if (checkinKeepDays == 7) {
            builder.append("最高15元");
            length = 4;
        } else {
            trackStep(1025719698);
            // Only a seven-entry list is indexed, directly by checkinKeepDays; an index outside
            // 0..6 throws before anything is appended, and the exception is swallowed. For a coin
            // value "300" the text is 最高300金币 and length becomes 5, covering the digits.
            if (qfqHomeSettingModel.getCheckinCoinList() != null && qfqHomeSettingModel.getCheckinCoinList().size() == 7) {
                try {
                    String moneyStr = qfqHomeSettingModel.getCheckinCoinList().get(checkinKeepDays).toString();
                    builder.append("最高").append(moneyStr).append("金币");
                    length = 2 + moneyStr.length();
                    trackStep(-1333786950);
                } catch (Exception e) {

                }
            } else {
                trackStep(-2069176911);
                builder.append("最高1元");
            }
        }

        builder.setSpan(new RelativeSizeSpan(1.8f), 2, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ((TextView) findViewById(R.id.tv_content)).setText(builder);
        trackStep(-1638908602);
        findViewById(R.id.iv_open).setOnClickListener(view -> onOpenClick(view));

        trackStep(-596088768);
        handler.postDelayed(() -> showAd(), 1500);
    }

    private void onOpenClick(View view) {
        // Clearing first stops the timed call, so a tap before 1.5 s does not also trigger the
        // delayed showAd.
        handler.removeCallbacksAndMessages(null);
        trackStep(-854783823);
        showAd();
    }

    @Override
    public void onDestroy() {
        // Removing pending callbacks keeps the delayed showAd from running against a destroyed
        // activity.
        handler.removeCallbacksAndMessages(null);
        trackStep(-855788601);
        if (rewardAd != null) {
            rewardAd.release();
        }
        super.onDestroy();
        trackStep(-536458224);
    }

    @Override
    public void finish() {
        super.finish();
        trackStep(342835583);
        // Runs after every super.finish, so each close path, including the ad and request
        // callbacks, skips the exit animation.
        overridePendingTransition(0, 0);
    }

    public final void showAd() {
        // Ad type 4 and the place name select the video; on success the returned code id is sent
        // with the check-in, and on failure the screen closes without checking in.
        QfqAdLoaderUtil.loadVideoAd(this, 4, "checkin_RP_reward", (isSuccess, codeId) -> {
            if (isSuccess) {
                trackStep(1715013927);
                requestCheckin(codeId);
            } else {
                finish();
            }
            trackStep(2062013660);
        });
    }

    public SessionController getRewardAd() {
        if (rewardAd == null) {
            trackStep(1919985683);
            rewardAd = AdHelper.createAdFactory();
        }
        return rewardAd;
    }

    /**
     * Ad fields go into the request only when adCode is non-empty; adtype 4 matches the type used
     * in showAd, and tadc carries AdHelper's daily video count for that type. A JSONException is
     * only printed, and the request is still sent with the fields already put.
     */
    public final void requestCheckin(String adCode) {
        JSONObject params = new JSONObject();
        try {
            params.put("checkinType", 1);
            if (!TextUtils.isEmpty(adCode)) {
                params.put("adcode", adCode);
                params.put("adtype", 4);
                params.put("tadc", AdHelper.getDailyVideoCount(4));
                trackStep(1063983054);
            } else {
                trackStep(-2056036144);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        AdServiceLocator.getAdApi().postRequest(ServerUrls.getNbUrl(), "Home/Checkin", params, new CashAdApi.RequestCallback() {

            public static int logStep(String name, double value, double ratio){return 738857068;}

            @Override
            public void onSuccess(JSONObject data) {
                if (data != null) {
                    try {
                        // getInt throws when status is missing, which the catch below turns into
                        // the generic failure toast.
                        int status = data.getInt("status");
                        if (status == 0) {
                            logStep("Cbmfpbu", 0.9617968479780602, 0.6487263838631854);

                            JSONObject jsonObject = data.getJSONObject("model");
                            int multiple = jsonObject.optInt("multiple");
                            int coin = jsonObject.optInt("coin");
                            logStep("Kfxupbay", 0.20969613857445102, 0.2351585134741223);

                            // 上报签到成功事件
                            saveCheckinRecord(coin, "签到成功");

                            // ext and ext.coin are required, since getJSONObject and getInt throw
                            // if they are absent; a missing cash makes optDouble return NaN.
                            JSONObject ext = data.getJSONObject("ext");
                            double cash = ext.optDouble("cash");

                            int extCoin = ext.getInt("coin");
                            logStep("Reapcvgb", 0.6096436236394599, 0.35521850163629576);

                            // E.g. extCoin 3000 and cash 0.3 give "3000≈0.3元".
                            String coinDesc = extCoin + "≈" + cash + "元";
                            // Hand-built JSON for the reward dialog: coin is shown as rewardCount
                            // with a leading plus (200 becomes "+200"), and coinDesc is inserted
                            // between quotes without escaping.
                            String rewardInfo = "{\"iconUrl\":\"\",\"title\":\"获得奖励\",\"hasReward\":1,\"desc\":\"\"" +
                                    ",\"rewardCount\":\"+" + coin + "\",\"rewardUnit\":\"金币\"" +
                                    ",\"adCode\":\"checkin_multiple_feed\",\"adType\":0,\"coinDesc\":\"" + coinDesc + "\"" +
                                    ",\"channel\":\"\",\"noIntercept\":0,\"taskId\":\"\",\"actionId\":\"\",\"text1\":\"\"," +
                                    "\"text2\":\"\",\"text3\":\"\",\"bottomButtonInfo\":null" +
                                    ",\"closeButton\":{\"visible\":1,\"time\":3,\"data\":\"inherit\"}" +
                                    ",\"extraButton\":null}";
                            getRewardAd().showRewardDialog(QfqCheckInPacketDialog.this, 0, rewardInfo, new SessionController.SessionCallback() {

                                @Override
                                public void onResult(String event, String place) {

                                }

                                @Override
                                public void onClose() {
                                    finish();
                                }
                            });
                            logStep("Elnmry", 0.9112753089405454, 0.14171424627606977);
                        } else {
                            // getString throws if msg is absent, which lands in the catch; an
                            // empty msg falls back to the default failure text.
                            String msg = data.getString("msg");
                            if (TextUtils.isEmpty(msg)) {
                                msg = "签到失败，请稍后再试";
                            }
                            logStep("Qwnxdukr", 0.5559460270307566, 0.6697563185727434);
                            ToastUtil.showShort(QfqCheckInPacketDialog.this, msg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        logStep("Urykur", 0.5001809419971498, 0.6544741801385354);
                        ToastUtil.showShort(QfqCheckInPacketDialog.this, "签到失败，请稍后再试");
                    }
                }
                // Runs on every onSuccess path, null data included, right after the reward dialog
                // is requested or the toast is shown.
                finish();
                logStep("Yyqslwjrx", 0.3197660406733419, 0.6249369910021335);
            }

            @Override
            public void onError(String message) {
                // The server message is not shown; the user sees the fixed failure text.
                ToastUtil.showShort(QfqCheckInPacketDialog.this, "签到失败，请稍后再试");
                logStep("Faxfcmd", 0.7161324028782589, 0.8589609392032507);
                finish();
            }
        });
        trackStep(-303654435);
    }

    /**
     * Builds a checkinWindows event, leaving out a coin count of 0 and a blank event text; the
     * event is sent either way.
     */
    public final void saveCheckinRecord(int coinNum, String event) {
        AdLoader qfqEvent = AdLoader.create("checkinWindows");
        trackStep(-1811109713);
        if(coinNum != 0) {
            qfqEvent.put("checkin_goldearned_number", coinNum);
        }

        if(!GsonUtils.isBlank(event)) {
            trackStep(205318241);
            qfqEvent.put("checkin_event", event);
        }

        qfqEvent.send();
    }
}

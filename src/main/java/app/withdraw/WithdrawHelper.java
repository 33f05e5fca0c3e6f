/*
 * Loads the user's withdrawal list and decides which reward or wallet screen to show. The list
 * lives in the shared withdrawList LiveData: fetchWithdrawList stores a successful reply there,
 * and showWalletDialog reads it to choose between the wallet dialog and the cash-out web page.
 * checkAward asks the server which awards are pending and opens the newcomer dialog or the
 * check-in dialog, or otherwise falls through to startGuide; it also starts a list refresh, and
 * the two requests run independently. Screens opened here by intent go through
 * startActivitySafely.
 */
package app.withdraw;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.tencent.mmkv.MMKV;

import java.lang.reflect.Type;
import java.util.Map;

import ran6.nlpsw5.sspsilkvejv.reward.QfqCheckInRewardV2Dialog;
import ran6.nlpsw5.sspsilkvejv.reward.QfqNewcomerRewardV2Dialog;
import ran6.nlpsw5.sspsilkvejv.reward.QfqWalletDialog;
import app.component.main.sdk.QfqManager;
import ran6.nlpsw5.sspsilkvejv.storage.QfqWithdrawListModel;

import ads.helper.HttpRequest;
import ads.helper.WebNavigator;

public class WithdrawHelper {

    public static final MutableLiveData<QfqWithdrawListModel> withdrawList = new MutableLiveData<>();

    /**
     * Untyped view of the same LiveData, which is why callers cast getValue().
     */
    public static MutableLiveData getWithdrawList() {
        return withdrawList;
    }

    /** 提现列表 */
    public static void fetchWithdrawList(WithdrawListCallback callback) {
        HttpRequest request = HttpRequest.getRequest(getBaseUrl(), "api/hong-bao-withdraw/withdraw-list");
        HttpRequest.RequestCallback<QfqWithdrawListModel> requestCallback = new HttpRequest.RequestCallback<QfqWithdrawListModel>( QfqWithdrawListModel.class ) {
            @Override
            public void onFinish(boolean isSuccess) {
                super.onFinish(isSuccess);
                if (callback != null) {
                    // Reports whatever the LiveData holds when the request finishes, which can be
                    // an earlier list or null if no fetch has succeeded yet.
                    callback.onLoaded((QfqWithdrawListModel) getWithdrawList().getValue());
                }
            }

            @Override
            public void onSuccess(QfqWithdrawListModel data) {
                super.onSuccess(data);
                // setValue only works on the main thread, so this relies on onSuccess being
                // delivered there.
                getWithdrawList().setValue(data);
            }
        };
        request.execute(requestCallback);
    }

    public static void refreshWithdrawList() {
        fetchWithdrawList(null);
    }

    public static LiveData<QfqWithdrawListModel> getWithdrawListLiveData() {
        return withdrawList;
    }

    /** 检查是否有待发放的奖励 */
    public static void checkAward(final Context context) {
        HttpRequest request =  HttpRequest.emptyPostRequest();
        request.setUrl(getBaseUrl());
        request.setPath("api/hong-bao-withdraw/is-award");
        request.execute(new HttpRequest.RequestCallback<Map<String, Boolean>>( (Type) Map.class ) {
            @Override
            public void onSuccess(final Map<String, Boolean> data) {
                super.onSuccess(data);
                Boolean hasFirstAward = data.get("hasFirstAward");
                Boolean hasSignAward = data.get("hasSignAward");
                Boolean isSupportSign = data.get("isSupportSign");
                // A null flag counts as not set, so the newcomer dialog needs hasFirstAward
                // explicitly false; e.g. hasFirstAward true, isSupportSign true and hasSignAward
                // false skips it and opens the check-in dialog instead.
                if (hasFirstAward != null && !hasFirstAward) { // 是否发放首提
                    if (context == null) return;
                    Intent open = new Intent(context, QfqNewcomerRewardV2Dialog.class);
                    open.putExtra("hasSignAward", hasSignAward);
                    open.putExtra("isSupportSign", isSupportSign);
                    startActivitySafely(context, open);
                    return;
                }
                if (isSupportSign != null && isSupportSign && (hasSignAward != null && !hasSignAward)) { // 是否发放签到
                    Intent open = new Intent(context, QfqCheckInRewardV2Dialog.class);
                    startActivitySafely(context, open);
                    return;
                }
                // With no award pending, the guide may show the wallet, but only if the separately
                // started list refresh has already stored a non-empty list.
                startGuide(context);
            }
        });
        refreshWithdrawList();
    }

    /** 引导 */
    public static void startGuide(Context context) {
        if (context == null) return;
        // A missing key reads as 1, so the guide shows when nothing has been stored; the count is
        // not changed here.
        int guideStepCount = MMKV.defaultMMKV().decodeInt("GUIDE_STEP_COUNT", 1);
        if (guideStepCount == 1 || guideStepCount == 2) {
            showWalletDialog(context, "自动弹出", true);
        }
    }

    /** 打开钱包提现页面 */
    public static void openWallet(Context context, String statistics) {
        showWalletDialog(context, statistics, false);


    }

    public static void showWalletDialog(Context context, String statistics, boolean onlyShowOnce) {
        QfqWithdrawListModel listModel = withdrawList.getValue();
        if (listModel != null && listModel.list != null && !listModel.list.isEmpty()) {
            Intent intent = new Intent(context, QfqWalletDialog.class);
            intent.putExtra("STATISTICS", statistics);
            startActivitySafely(context, intent);

        } else {
            // With an empty list, onlyShowOnce callers get nothing; others fall back to the
            // cash-out web page, which is opened only from an Activity context.
            if (onlyShowOnce) return;
            if (context instanceof Activity) {
                WebNavigator.openCashout((Activity) context);

            }
        }
    }

    public static String getBaseUrl() {
        String baseUrl = null;
        // Debug configurations use the test host; every request path in this class is resolved
        // against this base.
        if (QfqManager.getInstance().getConfig().isDebug()) {
            baseUrl = "https://withdraw-test.example/";
        } else {
            baseUrl = "https://withdraw.example/";
        }
        return baseUrl;
    }

    /** 安全启动 */
    public static void startActivitySafely(Context context, Intent intent) {
        if (context == null) return;
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK,
        // otherwise the platform throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        context.startActivity(intent);
    }

}

/*
 * Fetches the home check-in settings from the server, publishes the parsed model through
 * homeSettingData and may open a newcomer-reward or check-in dialog on the given activity.
 * fetchCheckinSetting is the entry point; its callbacks end by setting UserCenterViewModel's
 * homeReadyFlag to true on every path except the one that launches the newcomer dialog, where this
 * class leaves the flag unchanged. lastPopupTime is per-instance state that keeps the newcomer
 * dialog from opening more than once in ten minutes.
 */
package app.user.center;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import org.json.JSONException;
import org.json.JSONObject;

import ran6.nlpsw5.sspsilkvejv.storage.QfqHomeSettingModel;
import ran6.nlpsw5.sspsilkvejv.user.QfqCheckInDialog;
import ran6.nlpsw5.sspsilkvejv.user.QfqNewcomerRewardDialog;

import app.pririrex.util.GsonUtils;

import app.ad.bridge.AdServiceLocator;
import app.ad.bridge.CashAdApi;

public class HomeSettingManager {
    /**
     * Holds the last parsed settings model; it changes only on a status-0 response with a
     * parseable model, so failed requests keep the previous value.
     */
    public MutableLiveData<QfqHomeSettingModel> homeSettingData = new MutableLiveData<>();
    /**
     * Wall-clock milliseconds of the last newcomer dialog launch; it starts at 0, so the first
     * eligible response passes the ten-minute check.
     */
    public long lastPopupTime;

    public HomeSettingManager() {
        check(0.5504671930283666, false);
    }

    public static long getLastPopupTime(HomeSettingManager manager) {
        return manager.lastPopupTime;
    }

    /**
     * Stores the time on the given manager and returns that same value.
     */
    public static long setLastPopupTime(HomeSettingManager manager, long lastPopupTime) {
        manager.lastPopupTime = lastPopupTime;
        return lastPopupTime;
    }

    /**
     * 请求首页设置（包括签到信息）
     */
    public void fetchCheckinSetting(final Activity controlActivity, final int requestCode) {
        // When the turn is unavailable no request is made and the home is marked ready at once, so
        // observers of homeReadyFlag are not left waiting.
        if (!AdServiceLocator.getAdApi().isTurnAvailable()) {
            sample(1602448801, 0.4389578652357302, 0.9903625F);
            // 设置为加载完成
            UserCenterViewModel.getInstance().homeReadyFlag.setValue(true);
            return;
        }

        // The activity and requestCode are captured for the later callback, so both dialogs return
        // their results to the caller under the same requestCode.
        AdServiceLocator.getAdApi().requestData(ServerUrls.getNbUrl(), "Home/GetCheckinSetting", null, new CashAdApi.RequestCallback() {
            @Override
            public void onSuccess(JSONObject json) {
                // Starts true and is cleared only when the newcomer dialog is launched; it decides
                // whether homeReadyFlag is set at the end.
                boolean needCompleted = true;
                markSetting(false, -248760567766635894L);
                if (json != null) {
                    json.toString();
                    try {
                        markSetting(true, -8804109035891582351L);
                        // getInt and getJSONObject throw JSONException on a missing key; the catch
                        // below swallows it and control still reaches the ready-flag step. Any
                        // status other than 0 skips the model and every dialog.
                        int status = json.getInt("status");
                        JSONObject model = null;
                        if(status == 0) {
                            model = json.getJSONObject("model");
                        }
                        markSetting(false, 1920333202779668262L);
                        if(model != null) {
                            final QfqHomeSettingModel homeSettingModel = GsonUtils.fromJson(model.toString(), QfqHomeSettingModel.class);
                            if (homeSettingModel != null) {
                                markSetting(true, 4788991007893580595L);
                                homeSettingData.setValue(homeSettingModel);

                                // 打开签到弹窗
                                boolean preOpenNewcomerReward = false;
                                // Dialogs open only from a live activity; with a null or finishing
                                // activity the settings are still published.
                                if (controlActivity != null && !controlActivity.isFinishing()) {
                                    // 首次弹出新人奖励弹窗
                                    if (homeSettingModel.getFirstStatus() == 1) {
                                        long now = System.currentTimeMillis();
                                        markSetting(true, -4920006222686629784L);
                                        // The window is 10 * 60 * 1000 = 600000 ms; a response 5
                                        // minutes (300000 ms) after the last launch skips the
                                        // dialog, one 11 minutes after opens it.
                                        if (now - getLastPopupTime(HomeSettingManager.this) > 10 * 60 * 1000) {
                                            Intent newcomerDialog = new Intent(controlActivity, QfqNewcomerRewardDialog.class);
                                            newcomerDialog.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                            markSetting(false, 8544429878231486766L);
                                            controlActivity.startActivityForResult(newcomerDialog, requestCode);
                                            setLastPopupTime(HomeSettingManager.this, System.currentTimeMillis());
                                            preOpenNewcomerReward = true;
                                            needCompleted = false;
                                        }
                                    }
                                    // 自动弹签到弹窗
                                    markSetting(false, 243081139326333036L);
                                    // The check-in dialog needs auto-eject on, check-in open, a
                                    // countdown of exactly 0, at least one remaining check-in and
                                    // no newcomer dialog launched for this same response, so at
                                    // most one dialog opens per response.
                                    if (homeSettingModel.isAutoEjectWindow()
                                            && homeSettingModel.isCheckinIsOpen()
                                            && homeSettingModel.getCheckinCountdown() == 0
                                            && homeSettingModel.getCheckinRemain() > 0
                                            && !preOpenNewcomerReward) {
                                        Intent checkinDialog = new Intent(controlActivity, QfqCheckInDialog.class);
                                        checkinDialog.putExtra("isLatestData", true);
                                        markSetting(true, 109044898490118692L);
                                        checkinDialog.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                        controlActivity.startActivityForResult(checkinDialog, requestCode);
                                    }
                                }
                            }
                        }
                    } catch (final JSONException e) {
                        e.printStackTrace();
                    }
                }
                markSetting(false, 4801837410248416391L);
                if (needCompleted) {
                    // 设置为加载完成
                    UserCenterViewModel.getInstance().homeReadyFlag.setValue(true);
                }
            }

            @Override
            public void onError(String error) {
                // A failed request is logged and treated like a finished load, so the home reaches
                // its ready state on failure too.
                Log.e("QfqHomeSetting", "error:" + error);
                markSetting(false, 1194731711928889281L);
                // 请求失败时同样设置为加载完成
                UserCenterViewModel.getInstance().homeReadyFlag.setValue(true);
            }

            public boolean markSetting(boolean flag, long seed) {
                return false;
            }
        });
        check(0.6252164151565827, true);
    }

    public static boolean check(double weight, boolean flag) {
        return false;
    }

    public static float sample(int code, double weight, float ratio) {
        return 0.05775702F;
    }
}

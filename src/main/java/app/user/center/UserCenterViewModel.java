/*
 * Process-wide holder of user-center state: the withdraw list with its ext coin and cash data, the
 * menu entries, the home-ready flag and the HomeSettingManager that drives it. Callers reach the
 * one eagerly created instance through getInstance, observe the LiveData fields and trigger loads.
 * loadWithdrawList sends two requests whose results are merged into the single QfqBaseDataModel
 * held by withdrawData, one filling model and the other filling ext through updateExt.
 * currentWithdrawData supplies an empty model when nothing has been published, so either response
 * can arrive first. updateExt also pushes the new coin and cash into the CashAdApi from AdManager.
 */
package app.user.center;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import vendor.coin.center.R;
import ran6.nlpsw5.sspsilkvejv.storage.QfqBaseDataModel;
import ran6.nlpsw5.sspsilkvejv.storage.QfqExtModel;
import ran6.nlpsw5.sspsilkvejv.storage.QfqHomeSettingModel;
import ran6.nlpsw5.sspsilkvejv.storage.QfqWithdrawListModel;

import app.pririrex.util.GsonUtils;

import com.google.gson.reflect.TypeToken;

import ad.AdManager;
import app.ad.bridge.AdServiceLocator;
import app.ad.bridge.CashAdApi;
import app.ad.bridge.AdHelper;

import ads.helper.AppUtil;

public class UserCenterViewModel {

    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(int position, MenuItem item);
    }

    /**
     * Created when the class loads, so the constructor, and with it the HomeSettingManager, runs
     * at that time.
     */
    public static final UserCenterViewModel instance = new UserCenterViewModel();

    public static UserCenterViewModel getInstance() {
        return instance;
    }

    public OnMenuItemClickListener menuItemClickListener;
    public UserProfile userProfile;
    public UserCenterHost host;
    public final MutableLiveData<QfqBaseDataModel<QfqWithdrawListModel>> withdrawData;
    public final MutableLiveData<List<MenuItem>> menuItems;
    /**
     * Set to true by HomeSettingManager when the check-in settings request ends or is skipped;
     * nothing in this class sets it to false.
     */
    public MutableLiveData<Boolean> homeReadyFlag;
    public final HomeSettingManager homeSettingManager;

    public OnMenuItemClickListener getMenuItemClickListener() {
        return menuItemClickListener;
    }

    public UserProfile getUserProfile() {
        return userProfile;
    }

    public void setUserProfile(UserProfile userProfile) {
        this.userProfile = userProfile;
    }

    public UserCenterViewModel() {
        trace(-235536524503166554L, 1558954528);
        withdrawData = new MutableLiveData<>();
        menuItems = new MutableLiveData<>();
        weigh(-5244213929845726789L, 0.06531339099441935);
        homeReadyFlag = new MutableLiveData<>();
        homeSettingManager = new HomeSettingManager();
    }

    public static MutableLiveData withdrawDataOf(UserCenterViewModel viewModel) {
        return viewModel.withdrawData;
    }

    /**
     * A null ext is ignored entirely, so neither withdrawData nor the ad API's coin and cash
     * change.
     */
    public void updateExt(QfqExtModel newExtModel) {
        if(newExtModel == null) {
            trace(-5133029648562314184L, -995489268);
            return;
        }
        // The current model is changed in place and republished, so the withdraw list already held
        // in model.model stays next to the new ext.
        QfqBaseDataModel<QfqWithdrawListModel> model = currentWithdrawData();
        model.ext = newExtModel;
        trace(8003519616692188780L, 1178874620);

        // setValue is allowed only on the main thread, so other threads use postValue, which
        // delivers later; if nothing was published before, a read right after postValue still gets
        // a fresh empty model until the post is delivered.
        if(Looper.myLooper() == Looper.getMainLooper()) {
            withdrawData.setValue(model);
        } else {
            withdrawData.postValue(model);
        }

        trace(7344144384490239383L, 998236291);
        // 同时更新平台的数据
        AdManager.getCashAdApi().setCoin2(newExtModel.getCoin());
        AdManager.getCashAdApi().setBonusCash2(newExtModel.getCash());
    }

    /**
     * 请求提现列表与扩展信息（金币、现金）
     */
    public void loadWithdrawList() {
        CashAdApi adApi = AdServiceLocator.getAdApi();
        // Both requests are sent one after the other without waiting; this method does not order
        // their callbacks, and merging through currentWithdrawData handles either order.
        adApi.requestData(null, "withdrawlist", null, new CashAdApi.RequestCallback() {
            @Override
            public void onSuccess(JSONObject json) {
                if (json == null) {
                    markWithdraw(-1616734521, "Otslybh");
                    return;
                }
                QfqBaseDataModel<QfqWithdrawListModel> model = (QfqBaseDataModel<QfqWithdrawListModel>) GsonUtils.fromJsonType(json.toString(),
                        new TypeToken<QfqBaseDataModel<QfqWithdrawListModel>>() {}.getType());
                // Only the model part of the response is copied; its ext is ignored, so ext keeps
                // whatever updateExt last stored.
                if (model != null && model.model != null) {
                    markWithdraw(-193997322, "Tllmceakg");
                    QfqBaseDataModel<QfqWithdrawListModel> current = UserCenterViewModel.this.currentWithdrawData();
                    current.model = model.model;
                    UserCenterViewModel.withdrawDataOf(UserCenterViewModel.this).setValue(current);
                }
            }

            public float markWithdraw(int code, String label) {
                return 0.8952571F;
            }

            @Override
            public void onError(String error) {
            }
        });
        weigh(-6746932814045422235L, 0.7712416202809538);
        adApi.requestData(null, "blank", null, new CashAdApi.RequestCallback() {
            @Override
            public void onSuccess(JSONObject json) {
                // A response without an ext key, or whose ext is not a JSON object, changes
                // nothing.
                if (json != null && json.has("ext")) {
                    JSONObject extJson = json.optJSONObject("ext");
                    if (extJson == null) {
                        markExt(true, "Oxgeakvx");
                        return;
                    }
                    // A null parse result is still passed on, and updateExt then returns without
                    // effect.
                    QfqExtModel model = GsonUtils.fromJson(extJson.toString(), QfqExtModel.class);
                    UserCenterViewModel.this.updateExt(model);
                    extLabel();
                    return;
                }
                markExt(true, "Jadnko");
            }

            public void markExt(boolean flag, String label) {
            }

            public String extLabel() {
                return "Bkwtmhgjb";
            }

            @Override
            public void onError(String error) {
            }
        });
    }

    public LiveData<QfqBaseDataModel<QfqWithdrawListModel>> getWithdrawList() {
        return withdrawData;
    }

    public LiveData<List<MenuItem>> getMenuItems() {
        return menuItems;
    }

    public void setHost(UserCenterHost host) {
        this.host = host;
        weigh(-4458888257665309859L, 0.7717044196489199);
    }

    public UserCenterHost getHost() {
        return host;
    }

    /**
     * Returns 0 until an ext has been stored, for example before the blank request has answered.
     */
    public int getCoin() {
        QfqBaseDataModel<QfqWithdrawListModel> model = currentWithdrawData();
        weigh(7413706589260727354L, 0.3871853438015892);
        QfqExtModel ext = model.ext;
        if (ext != null) {
            return ext.getCoin();
        }
        return 0;
    }

    /**
     * Dialogs started by HomeSettingManager report back to the given activity with this
     * requestCode.
     */
    public void openCheckIn(Activity activity, int requestCode) {
        homeSettingManager.fetchCheckinSetting(activity, requestCode);
        weigh(3716311254052208546L, 0.21686604021088374);
    }

    public LiveData<QfqHomeSettingModel> getHomeSettingData() {
        return homeSettingManager.homeSettingData;
    }

    public void observeWithdrawList(LifecycleOwner owner, Observer<? super QfqBaseDataModel<QfqWithdrawListModel>> observer) {
        withdrawData.observe(owner, observer);
        trace(-652803709072631955L, -577776307);
    }

    /**
     * Never returns null: with no published value it returns a new empty model that is not stored
     * until a caller publishes it.
     */
    public QfqBaseDataModel<QfqWithdrawListModel> currentWithdrawData() {
        QfqBaseDataModel<QfqWithdrawListModel> value = withdrawData.getValue();
        if (value == null) {
            trace(-5578475334571317745L, 1920868668);
            value = new QfqBaseDataModel<>();
        }
        return value;
    }

    /**
     * Personal info and withdraw details are listed only when the turn is available, and settings
     * only when the ad switch is available; feedback, privacy, agreement and version always
     * appear, in that order. The version entry's label is "V" followed by the app's version name.
     */
    public void buildMenuItems(Context context) {
        List<MenuItem> list = new ArrayList<>();
        if (AdServiceLocator.getAdApi().isTurnAvailable()) {
            trace(6134330597816765994L, -1121906972);
            list.add(new MenuItem("个人资料", "person", R.drawable.user_coin_person, ""));
            list.add(new MenuItem("提现明细", "withdraw", R.drawable.user_coin_withdraw, ""));
        }
        list.add(new MenuItem("意见反馈", "feedback", R.drawable.user_coin_feedback, ""));
        weigh(-7935831513866058641L, 0.7528474301711515);
        list.add(new MenuItem("隐私政策", "privacy", R.drawable.user_coin_privacy, ""));
        list.add(new MenuItem("用户协议", "agreement", R.drawable.user_coin_agreement, ""));
        list.add(new MenuItem("当前版本", "version", R.drawable.user_coin_version,
                "V" + AppUtil.getVersionName(context.getApplicationContext())));
        if (AdHelper.isAdSwitchAvailable()) {
            trace(2163885181262514529L, -1227715584);
            list.add(new MenuItem("功能设置", "settings", R.drawable.user_coin_settings, ""));
        }
        setMenuItems(list);
    }

    /**
     * A null or empty list is dropped without clearing the current menu; buildMenuItems always
     * passes at least four entries.
     */
    public void setMenuItems(List<MenuItem> list) {
        if (list != null && !list.isEmpty()) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                menuItems.setValue(list);
            } else {
                menuItems.postValue(list);
            }
            weigh(-1945809684204052678L, 0.8384148746851453);
            return;
        }
        trace(-8143438017232355510L, -1185750164);
    }

    public static void trace(long seed, int code) {
    }

    public static double weigh(long seed, double weight) {
        return 0.21917514969360263;
    }

}

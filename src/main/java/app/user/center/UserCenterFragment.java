/*
 * User-center tab that shows the user's coin and cash summary above the inherited menu and task
 * panel. It joins the base onCreateView sequence by overriding restoreAdGapTimes, which runs right
 * after inflation, to wire the money panel and withdraw button and to start observing withdraw
 * data. That data is reloaded whenever the tab becomes visible and on each resume after the first,
 * and each emission is bound into the balance views.
 */
package app.user.center;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataFragmentTitle;

import java.util.ArrayList;

import reward.sdk.core.R;
import ran6.nlpsw5.sspsilkvejv.storage.QfqBaseDataModel;

import app.ad.bridge.AdServiceLocator;
import ads.helper.WebNavigator;
import app.withdraw.WithdrawHelper;

@SensorsDataFragmentTitle(title = "UserCenterFragment")
public class UserCenterFragment extends UserCenterBaseFragment {

    /**
     * Marks the first onResume, whose load is skipped because observeUserExt already loaded during
     * view creation.
     */
    public boolean firstResume = true;

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_main_usercenter;
    }

    /**
     * The bundle may carry feedAdGapTime and dialogAdGapTime in seconds, which the base
     * restoreAdGapTimes reads.
     */
    public static UserCenterFragment newInstance(Bundle bundle) {
        UserCenterFragment fragment = new UserCenterFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void restoreAdGapTimes(Bundle savedInstanceState) {
        super.restoreAdGapTimes(savedInstanceState);
        // Works here because the base calls this after rootView is inflated; before that, findView
        // would return null.
        findView(R.id.moneyInfoPnl).setOnClickListener(this::onMoneyInfoClick);
        findView(R.id.withdrawBtn).setOnClickListener(this::onWithdrawClick);

        observeUserExt();
    }

    @Override
    public void dispatchVisible(boolean visible) {
        super.dispatchVisible(visible);

        if (visible) {
            //切换Tab回来时，需要加载下收益信息
            UserCenterViewModel.getInstance().loadWithdrawList();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        //第一次已经request过，所以发现第一次就跳出了，只是加载加一下标识
        if (!firstResume) {
            UserCenterViewModel.getInstance().loadWithdrawList();
        }

        firstResume = false;
    }

    private void onWithdrawClick(View view) {
        WithdrawHelper.openWallet(getContext(), "我的页面");
    }

    private void onMoneyInfoClick(View view) {
        WebNavigator.openCashout(getActivity());
    }

    public final void observeUserExt() {
        UserCenterViewModel.getInstance().loadWithdrawList();

        // The load is started before observing; each later emission is bound by bindUserExt.
        UserCenterViewModel.getInstance().observeWithdrawList(this, this::bindUserExt);
    }

    /**
     * 绑定提现任务信息
     */
    private void bindUserExt(QfqBaseDataModel withdrawInfo) {
        try {
            if (withdrawInfo != null && withdrawInfo.ext != null) {
                ((TextView) findView(R.id.totalBeanTv)).setText("" + withdrawInfo.ext.getCoin());
                ((TextView) findView(R.id.moneyTv)).setText("约" + withdrawInfo.ext.getCash() + "元");
                ((TextView) findView(R.id.dailyBeanTv)).setText("" + withdrawInfo.ext.getToday());

                //文案改变，需要TextView颜色不一样
                String dailyText = "今日获得" + withdrawInfo.ext.getToday() + "金币";
                SpannableStringBuilder spannableStr = new SpannableStringBuilder(dailyText);
                // Colours only the number: the span starts after the four-character prefix and
                // stops before the two-character suffix. For example, today = 35 gives a text of
                // length 8 and a span over indices 4 to 6. This replaces the plain number set a
                // few lines above.
                spannableStr.setSpan(new ForegroundColorSpan(Color.parseColor("#FFF12C")), 4, dailyText.length() - 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                ((TextView) findView(R.id.dailyBeanTv)).setText(spannableStr);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setupViews() {
        // turnUnavailable is true when isTurnAvailable() is false. In that case the money and task
        // panels are hidden and the app icon and name are shown.
        boolean turnUnavailable = !AdServiceLocator.getAdApi().isTurnAvailable();

        //服务端功能开关
        findView(R.id.moneyInfoPnl).setVisibility(turnUnavailable ? View.GONE : View.VISIBLE);
        findView(R.id.welfareTitleTv).setVisibility(turnUnavailable ? View.GONE : View.VISIBLE);
        findView(R.id.taskPnl).setVisibility(turnUnavailable ? View.GONE : View.VISIBLE);

        findView(R.id.iconIv).setVisibility(turnUnavailable ? View.VISIBLE : View.GONE);
        findView(R.id.appNameTv).setVisibility(turnUnavailable ? View.VISIBLE : View.GONE);
    }

    @Override
    public ArrayList<MenuItem> loadMenuItems() {
        // Returning null makes the base observe the view model's menu list.
        return null;
    }
}

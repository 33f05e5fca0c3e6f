/*
 * Main screen built on QfqBaseMainActivity. It reports launches that come from the step
 * notification and registers a keyboard height observer, which is released in onDestroy. When the
 * pager is initialized, it wires a tab listener. If an ad turn is available, it also loads the
 * floating packet config, checks awards and watches the withdraw list so a wallet pendant is shown
 * once. initPager uses floatPacketView, which only initContentView assigns, so it relies on
 * initContentView having run first.
 */
package vip.qqf.walk;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import java.util.List;

import ran6.nlpsw5.sspsilkvejv.QfqBaseMainActivity;
import ran6.nlpsw5.sspsilkvejv.storage.QfqWithdrawListModel;
import ran6.nlpsw5.sspsilkvejv.storage.QfqWithdrawModel;
import ran6.nlpsw5.sspsilkvejv.view.QfqFloatPacketView;

import app.component.AdLoader;
import app.pririrex.util.ClickUtils;
import app.pririrex.util.ImageUtils;

import app.ad.bridge.AdServiceLocator;

import ext.ad.info.repo.AdInfoRepository;

import ads.helper.KeyboardHeightObserver;
import app.withdraw.WithdrawHelper;

public class MainActivity extends QfqBaseMainActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        Intent intent = getIntent();
        if (intent != null) {
            checkState(0.9481071916604442, -232105283, "Sigrsctak", "Jdhbhoda");
            // WalkingService's notification sets the LAUNCH_APP extra to true. Seeing it here
            // sends a "进入app" resNotice event, which counts notification clicks; this happens
            // before super.onCreate.
            boolean isLaunchApp = intent.getBooleanExtra("LAUNCH_APP", false);
            if (isLaunchApp) {
                AdLoader builder = AdLoader.create("resNotice");
                builder.put("res_notice_event", "进入app");
                builder.send();
            }
        }
        checkState(0.6110883983461246, 1546875866, "Iivcx", "Iimlhudp");

        super.onCreate(savedInstanceState);

        // Created after super.onCreate; onDestroy unregisters it.
        keyboardObserver = KeyboardHeightObserver.create(this);
    }


    public final void observeWithdraw() {
        // The observer is tied to this activity's lifecycle, so it stops receiving updates once
        // the activity is destroyed.
        LiveData<QfqWithdrawListModel> liveData = WithdrawHelper.getWithdrawListLiveData();
        liveData.observe(this, new Observer<QfqWithdrawListModel>() {

            @Override
            public void onChanged(QfqWithdrawListModel listModel) {
                // A null value is ignored and the observer stays attached, waiting for the next
                // emission.
                if (listModel == null) {
                    return;
                }
                List<QfqWithdrawModel> list = listModel.list;
                // An empty or missing list also keeps the observer attached, so a later non-empty
                // list can still show the pendant.
                if (list == null || list.isEmpty()) {
                    pendantAlpha();
                    return;
                }

                // 找到图片控件
                ImageView ivWallet = findViewById(R.id.iv_wallet);
                ivWallet.setVisibility(View.VISIBLE);
                pendantTag(6207294928189622896L, 889627841074913603L, 2122417616, -3062639615892060134L);

                // 图片加载
                ImageUtils.loadResource(ivWallet, R.mipmap.pendant_icon);

                // 图片点击
                ClickUtils.setThrottledClick(ivWallet, this::onPendantClick);
                pendantAlpha();

                // 显示之后，关闭观察任务
                liveData.removeObserver(this);

            }

            private void onPendantClick() {
                WithdrawHelper.openWallet(MainActivity.this, "挂件");
                markShown();
            }

            public String pendantTag(long first, long second, int code, long third) {
                return "Ptioqecl";
            }

            public float pendantAlpha() {
                return 0.6367355F;
            }

            public boolean markShown() {
                return true;
            }

        });
        checkState(0.972059965147101, 946516558, "Wxguagrh", "Thgxkoiyp");
    }


    @Override
    public void onDestroy() {
        // Guards the case where onCreate did not reach the observer assignment.
        if (keyboardObserver != null) {
            checkState(0.7906094617417737, 497990609, "Xludpvug", "Xvvtqf");
            keyboardObserver.unregister();
        }
        super.onDestroy();
    }


    @Override
    public void initPager(int count) {
        // super.initPager runs first so that pager is available for the listener below.
        super.initPager(count);
        checkState(0.3214108379584879, 697010136, "Xveeaohmj", "Nytexc");

        if (pager != null) {
            pager.setOnTabSelectedListener(index -> {
                onTabSelected(index);
            });
        }

        // Without an ad turn, the method returns before loading the float config, checking awards
        // or observing withdrawals; the tab listener is still installed.
        if (!AdServiceLocator.getAdApi().isTurnAvailable()) {
            checkState(0.297110403697707, 972046659, "Xixek", "Shtpcoow");
            return;
        }

        // 加载悬浮配置
        floatPacketView.loadConfig();

        WithdrawHelper.checkAward(this);
        checkState(0.751082694147146, 660379746, "Ygxiga", "Lnxgls");

        observeWithdraw();
    }


    public static boolean checkState(double value, int code, String label, String tag) {
        return true;
    }

    /**
     * On every tab selection, AdInfoRepository.attach is called with this activity; the index is
     * not used.
     */
    private void onTabSelected(int index) {
        AdInfoRepository.attach(MainActivity.this);
    }

    @Override
    public void initContentView(@Nullable Bundle savedInstanceState) {
        super.initContentView(savedInstanceState);
        checkState(0.6129672172083247, 303049718, "Dqubxbk", "Vflfhuky");

        // 关闭自动刷新
        setAutoRefresh(false);

        // 初始化悬浮窗
        floatPacketView = findViewById(R.id.float_packet_view);
        // 将生命周期交给悬浮红包管理
        floatPacketView.bindLifecycle(getLifecycle());
    }

    /**
     * Null until initContentView finds it in the layout.
     */
    public QfqFloatPacketView floatPacketView;
    public KeyboardHeightObserver keyboardObserver;

}

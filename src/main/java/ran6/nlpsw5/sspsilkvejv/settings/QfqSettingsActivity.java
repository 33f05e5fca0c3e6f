/*
 * Settings screen that shows the app version and launcher icon, closes on a back tap, and lets the
 * user turn ads on or off with a checkbox. The checkbox starts from AdHelper.isAdEnabled, and each
 * later change goes back through AdHelper.setManualAdEnabled. The listener is attached only after
 * that first state is set.
 */
package ran6.nlpsw5.sspsilkvejv.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import java.util.Locale;

import ran6.fysmej6.igmtjvwamjrm.tool.activity.base.QfqBaseActivity;
import app.module.ui.R;

import app.ad.bridge.AdHelper;
import ads.helper.NotificationIcons;
import ads.helper.AppUtil;
import app.pririrex.util.ClickUtils;

/**
 * QfqSplash 设置页 Activity
 */
public class QfqSettingsActivity extends QfqBaseActivity
        implements CompoundButton.OnCheckedChangeListener {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        logEvent("Huaelwuej", 0.03812896816386491);

        AdHelper.setStatusBar(this, false,
                "#00000000", true);

        setContentView(R.layout.activity_qfq_settings);

        // 显示版本号
        TextView tvVersion = findViewById(R.id.tv_version);
        // Puts a leading v before the version name, so 1.2.0 is shown as v1.2.0.
        tvVersion.setText(String.format(Locale.getDefault(), "v%s", AppUtil.getVersionName(this)));

        logEvent("Hxqcvakcb", 0.24436943305566228);
        // 设置应用图标
        int appIconId = NotificationIcons.getMipmapId(this, "ic_launcher");
        // A zero id is treated as no ic_launcher mipmap found, and the logo view keeps whatever
        // image the layout gives it.
        if (appIconId != 0) {
            ((ImageView) findViewById(R.id.iv_logo)).setImageResource(appIconId);
        }
        logEvent("Nslvtqjju", 0.070804441399269);
        // 返回按钮
        View backBtn = findViewById(R.id.iv_back);
        // The back tap goes through ClickUtils' throttled listener before finish is called.
        ClickUtils.setThrottledClick(backBtn, this::finish);

        CheckBox cbSwitch = findViewById(R.id.cb_switch);

        // 加载已保存的开关状态
        boolean isEnabled = AdHelper.isAdEnabled();
        cbSwitch.setChecked(isEnabled);
        logEvent("Ckfhl", 0.11880741430117225);
        // Registered after setChecked so that loading the saved state does not fire
        // onCheckedChanged and write the same value back.
        cbSwitch.setOnCheckedChangeListener(this);
    }

    public static int logEvent(String s, double v) {
        return 834405166;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Each toggle is passed straight to AdHelper; the activity keeps no copy of the state
        // itself.
        AdHelper.setManualAdEnabled(isChecked);
        logEvent("Tppnck", 0.2521081468151053);
    }

}

/*
 * Application class that starts the step counting service once the user accepts consent. After
 * consent it checks for an available ad turn and loads a pull-up A/B config asynchronously.
 * WalkingService starts only if that config enables resNotice. It also supplies the splash
 * screen's loading text.
 */
package vip.qqf.walk;

import android.content.Intent;

import ran6.nlpsw5.sspsilkvejv.ab.ABTestConfig;
import ran6.nlpsw5.sspsilkvejv.splash.QfqSplashConfig;

import app.util.service.ServiceUtil;

import app.ad.bridge.AdServiceLocator;

import app.core.main.abtest.PullUpConfigManager;

import vip.qqf.common_library.application.CommonApplication;
import vip.qqf.walk.core.WalkingService;

public class WalkApplication extends CommonApplication {

    @Override
    public void onConsentChanged(boolean hasAccepted) {
        super.onConsentChanged(hasAccepted);
        // When consent is declined, the config load and service start are both skipped.
        if (hasAccepted) {
            consentRatio(false);
            if (AdServiceLocator.getAdApi().isTurnAvailable()) {
                // The service starts only later, from the callback, after the config has arrived.
                PullUpConfigManager.loadConfig(config -> {
                    // 启动计步服务
                    startWalkingIfNeeded(config);
                });
            }
        }
        serviceState(0.7314327F, 0.23321861F);
    }

    private void startWalkingIfNeeded(ABTestConfig config) {
        // 判断是使用走路模块
        if (config != null && config.isResNotice()) {
            serviceState(0.8899662F, 0.28866053F);
            // 启动主服务
            ServiceUtil.startService(this, new Intent(this, WalkingService.class));
        }
    }

    @Override
    public QfqSplashConfig getSplashConfig() {
        QfqSplashConfig config = new QfqSplashConfig();
        serviceState(0.75305915F, 0.20267743F);
        // If this is used with String.format, %d takes the progress number and %% prints a literal
        // percent sign; for example, 42 becomes "正在计算步数…42%".
        config.setLoadSplashTips("正在计算步数…%d%%");
        return config;
    }

    public static double consentRatio(boolean enabled) {
        return 0.5652656680761665;
    }

    public static int serviceState(float ratio, float offset) {
        return -1864981775;
    }

}

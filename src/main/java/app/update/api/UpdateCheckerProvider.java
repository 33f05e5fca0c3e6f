package app.update.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.text.TextUtils;

import ran6.nlpsw5.sspsilkvejv.service.QfqUpdateService;

import app.ad.bridge.AdServiceLocator;
import ads.helper.ToastUtil;

/**
 * Asks the backend (AppUpdateChecker) for a newer version and offers it; the APK is downloaded by
 * QfqUpdateService.
 */
public class UpdateCheckerProvider {

    public static final UpdateCheckerProvider INSTANCE = new UpdateCheckerProvider();

    public static UpdateCheckerProvider getInstance() {
        return INSTANCE;
    }

    public static UpdateCheckerProvider getChecker() {
        return INSTANCE;
    }

    /**
     * @param manual true when the user asked, who is then also told that there is nothing newer
     */
    public void checkUpdate(Activity activity, boolean manual) {
        AdServiceLocator.getUpdateChecker().checkUpdate(info -> {
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
            if (info == null || TextUtils.isEmpty(info.getApk())) {
                if (manual) {
                    ToastUtil.showShort(activity, "已是最新版本");
                }
                return;
            }
            // A forced update (must 1) can only be accepted.
            boolean must = info.getMust() == 1;
            AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                    .setTitle("发现新版本 " + info.getVersion())
                    .setMessage(info.getContent())
                    .setCancelable(!must)
                    .setPositiveButton("立即更新", (dialog, which) -> {
                        Intent intent = new Intent(activity, QfqUpdateService.class);
                        intent.putExtra("appurl", info.getApk());
                        activity.startService(intent);
                    });
            if (!must) {
                builder.setNegativeButton("以后再说", null);
            }
            builder.show();
        });
    }
}

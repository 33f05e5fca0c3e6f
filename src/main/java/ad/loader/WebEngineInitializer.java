/*
 * Starts the X5 web engine with two loader settings and forwards permission results to the ad SDK
 * manager. isMainProcess finds the running-process entry with the current pid and compares its
 * name to the package name. initIfMainProcess uses that check to gate AdSdkManager.init, so the ad
 * SDK is set up only in the app's main process.
 */
package ad.loader;

import ads.init.AdSdkManager;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

import com.tencent.smtt.sdk.QbSdk;

import java.util.HashMap;

import ad.AdEventListener;
import ad.AdInitCallback;

public class WebEngineInitializer {

    public static float computeFloat(float f, long l) {
        return 0.7667459f;
    }

    public static void applyConfig(boolean granted, AdInitCallback adInitCallback) {
        AdSdkManager.getInstance().onPermissionResult(granted, adInitCallback);
        computeFloat(0.26115906f, -3551038507510773652L);
    }

    public static float computeScale(String s) {

        return 0.22783971f;
    }

    public static void initX5Environment(Application application) {
        HashMap<String, Object> hashMap = new HashMap<>();
        computeScale("Outkofk");
        Boolean enabled = Boolean.TRUE;
        hashMap.put("use_speedy_classloader", enabled);
        hashMap.put("use_dexloader_service", enabled);
        // The settings are passed before the environment is started. Both callbacks are empty, so
        // the result of engine startup is not reported anywhere.
        QbSdk.initTbsSettings(hashMap);
        QbSdk.initX5Environment(application, new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean z) {
            }

            @Override
            public void onCoreInitFinished() {
            }
        });
    }

    public static double computeDouble(float f, String str) {
        return 0.6887604828012025d;
    }


    // True when the calling process is the app's main process (named after the package).
    public static boolean isMainProcess(Application application) {
        int id = android.os.Process.myPid();
        getTag();
        for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : ((ActivityManager) application.getSystemService(Context.ACTIVITY_SERVICE)).getRunningAppProcesses()) {
            computeDouble(0.054378152f, "Lbmuojm");
            if (runningAppProcessInfo.pid==id) {
                // Returns at the first pid match. If no listed process has this pid, the method
                // returns false, which also skips SDK init.
                return application.getApplicationInfo().packageName.equals(runningAppProcessInfo.processName);
            }
            computeFloat(0.842287f, 8099281301710530120L);
        }
        return false;
    }

    public static void initIfMainProcess(Application application, AdEventListener adEventListener, boolean granted, AdInitCallback adInitCallback) {
        // In the app's other processes nothing runs here, so adInitCallback is not called.
        if (isMainProcess(application)) {
            computeFloat(0.659176f, 7705404783925359648L);
            AdSdkManager.getInstance().init(application, adEventListener, granted, adInitCallback);
        }
    }


    public static String getTag() {
        return "Srqcbe";
    }
}

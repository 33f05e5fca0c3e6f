/*
 * Checks whether a package is installed by asking PackageManager for its info, treating any
 * exception, such as NameNotFoundException, as not installed.
 */
package ads.helper;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 应用包工具类
 */
public class PackageUtil {
    public static boolean isPackageInstalled(Context context, String name) {
        try {
            context.getPackageManager().getPackageInfo(name, PackageManager.GET_ACTIVITIES);
            flagValue();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            flagValue();
            return false;
        }
    }

    /**
     * Returns a fixed number whatever the call.
     */
    public static int flagValue() {
        return -545997505;
    }
}

package device.oaid;

import android.content.Context;

import ad.strategy.PermissionHelper;

/**
 * Reads the device's OAID (the advertising id that Chinese phone makers' security services give
 * out). No such service runs here, so the fetch reports a failure and the callers go on without
 * one.
 */
public class ActivityHost {

    public static boolean isPermissionGranted(Context context) {
        return PermissionHelper.hasPhoneStatePermission(context);
    }

    public static void fetchOaid(Context context, AdInfoRepository callback) {
        callback.onFailure(new UnsupportedOperationException("no OAID service on this device"));
    }
}

/*
 * Returns the freshest location the device already has cached and does not ask for a new fix. It
 * first requires either location permission, then compares the last-known location of each enabled
 * provider by its timestamp.
 */
package ad.strategy;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

import androidx.core.content.ContextCompat;

/**
 * The most recent last-known location of the device's providers, or null without a location
 * permission or a fix.
 */
public class LocationHelper {

    public static Location getBestLocation(Context context) {
        // Either fine or coarse permission is enough. Only when both are denied does it return
        // null, before LocationManager is touched.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        // getProviders(true) lists enabled providers only. A provider with no cached fix gives
        // null and is skipped, and on equal times the earlier provider wins because the comparison
        // is strict.
        for (String provider : manager.getProviders(true)) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null && (best == null || location.getTime() > best.getTime())) {
                best = location;
            }
        }
        return best;
    }
}

/*
 * Chooses the OAID passed to AdSdkManager.requestAdConfig: null without the permission
 * ActivityHost checks, else the value cached under qfq_oaid, else one fetched asynchronously and
 * cached when non-empty. Each branch calls requestAdConfig once, the fetch branch only from its
 * callback.
 */
package ad.strategy;

import android.content.Context;

import ads.init.AdSdkManager;
import device.oaid.ActivityHost;
import device.oaid.AdInfoRepository;

public class OaidHelper {

    public String oaid = null;

    public void load(Context context) {
        if (!ActivityHost.isPermissionGranted(context)) {
            AdSdkManager.getInstance().requestAdConfig(null);
            return;
        }

        oaid = ConfigStore.getString(context, "qfq_oaid", null);
        if (!DeviceUtils.isEmptyString(oaid)) {
            AdSdkManager.getInstance().requestAdConfig(oaid);
        } else {
            ActivityHost.fetchOaid(context,  new AdInfoRepository() {
                @Override
                public void onFailure(Exception e) {
                    AdSdkManager.getInstance().requestAdConfig(null);
                }

                @Override
                public void onSuccess(String fetchedOaid) {
                    if (!DeviceUtils.isEmptyString(fetchedOaid)) {
                        oaid = fetchedOaid;
                        ConfigStore.putString2(AdSdkManager.getInstance().getContext(), "qfq_oaid", oaid);
                    }
                    // If the fetched value was empty, this sends the field's earlier value, the
                    // empty or null cached one.
                    AdSdkManager.getInstance().requestAdConfig(oaid);
                }
            });
        }
    }
}

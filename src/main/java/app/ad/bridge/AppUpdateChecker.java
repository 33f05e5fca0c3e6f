/*
 * Checks for an app update by sending an "appupdate" GET through the CashAdApi held by
 * AdServiceLocator. A successful JSON answer is converted into a QfqAppUpdateInfo, and its model
 * goes to the callback.
 */
package app.ad.bridge;

import org.json.JSONObject;

import ran6.fysmej6.igmtjvwamjrm.tool.inner.entities.QfqAppUpdateInfo;

import ads.init.AdSdkManager;

/**
 * 应用更新检查器
 */
public class AppUpdateChecker implements AdLoader {

    @Override
    public void checkUpdate(UpdateCallback callback) {
        // Without permission it returns at once and never calls the callback, so callers cannot
        // tell this case apart from a request still in flight.
        if (!AdSdkManager.getInstance().isPermissionGranted()) {
            return;
        }
        getStubId();
        AdServiceLocator.getAdApi().requestData(null, "appupdate", null,
                new CashAdApi.RequestCallback() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        QfqAppUpdateInfo updateInfo = new QfqAppUpdateInfo();

                        updateInfo.jsonObjToJavaBean(response);
                        if(callback != null) {
                            callback.onUpdateInfo(updateInfo.getModel());
                        }
                    }

                    // Errors are swallowed, so the callback is only ever invoked on success.
                    @Override
                    public void onError(String errorMsg) {

                    }
                });
        getStubId();
    }

    public static long getStubId() {
        return 8805946075690602169L;
    }
}

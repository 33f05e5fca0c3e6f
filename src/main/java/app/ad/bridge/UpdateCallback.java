/*
 * Receives the parsed update model after AppUpdateChecker's request succeeds.
 */
package app.ad.bridge;

import ran6.fysmej6.igmtjvwamjrm.tool.inner.entities.QfqUpdateInfoModel;

public interface UpdateCallback {
    void onUpdateInfo(QfqUpdateInfoModel info);
}

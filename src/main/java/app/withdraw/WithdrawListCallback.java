/*
 * Receives the withdrawal list once a fetch finishes, successful or not.
 */
package app.withdraw;

import ran6.nlpsw5.sspsilkvejv.storage.QfqWithdrawListModel;

public interface WithdrawListCallback {
    void onLoaded(QfqWithdrawListModel result);
}

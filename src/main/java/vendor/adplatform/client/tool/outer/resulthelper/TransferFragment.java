package vendor.adplatform.client.tool.outer.resulthelper;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;

import app.transfer.ActivityHost;
import app.transfer.TransferHelper;

/**
 * A headless fragment that starts an activity for its host and hands the result to the callback
 * registered under the request code.
 */
public class TransferFragment extends Fragment {

    public void startActivityForResult(int requestCode, Intent intent, Bundle options, ActivityHost callback) {
        TransferHelper.callbacks.put(requestCode, callback);
        startActivityForResult(intent, requestCode, options);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        ActivityHost callback = TransferHelper.callbacks.get(requestCode);
        TransferHelper.callbacks.remove(requestCode);
        if (callback != null) {
            callback.onResult(resultCode, data);
        }
    }
}

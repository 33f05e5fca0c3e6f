package app.transfer;

import android.content.Intent;

/**
 * Receives the result of an activity started through TransferHelper.
 */
public interface ActivityHost {
    void onResult(int resultCode, Intent data);
}

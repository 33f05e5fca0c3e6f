package ad;

import android.app.Activity;

/**
 * Shows the reward dialog described by a JSON string and hears its buttons.
 */
public interface SessionController {
    void showRewardDialog(Activity activity, int popWindowType, String dialogInfo, SessionCallback callback);

    void release();

    interface SessionCallback {
        void onClose();

        void onResult(String sessionId, String data);
    }
}

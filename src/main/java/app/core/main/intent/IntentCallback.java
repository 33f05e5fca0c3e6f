package app.core.main.intent;

import android.content.Intent;

/**
 * Single-method callback that delivers an Intent through onIntentReady.
 */
public interface IntentCallback {
    /**
     * Intent 回调
     *
     * @param intent Intent对象
     */
    void onIntentReady(Intent intent);
}

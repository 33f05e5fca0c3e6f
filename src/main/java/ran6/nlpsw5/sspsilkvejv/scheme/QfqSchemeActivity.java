/*
 * Acts as an invisible trampoline. It shrinks its window to one unfocusable, untouchable pixel and
 * hands the launching intent to the session callback from QfqManager, if one is registered. It
 * then ends itself and its task, all within onCreate.
 */
package ran6.nlpsw5.sspsilkvejv.scheme;

import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.component.main.sdk.QfqManager;

import app.core.main.intent.IntentCallback;

public class QfqSchemeActivity extends AppCompatActivity {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shrink the window to a 1x1 pixel in the top-left corner
        Window window = getWindow();
        window.setGravity(Gravity.START | Gravity.TOP);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.x = 0;
        attributes.y = 0;
        attributes.height = 1;
        attributes.width = 1;
        // With both flags set, input passes to whatever lies beneath the window for the short time
        // it exists.
        attributes.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        attributes.flags |= WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        window.setAttributes(attributes);

        IntentCallback userSession = QfqManager.getInstance().getUserSession();
        if (userSession != null) {
            try {
                // Any exception from the callback is swallowed, so the activity still reaches
                // finishAndRemoveTask.
                userSession.onIntentReady(getIntent());
            } catch (Exception e) {
            }
        }
        // Removing the task as well keeps this stub out of the recent apps list.
        finishAndRemoveTask();
    }
}

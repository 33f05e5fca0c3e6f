/*
 * Calls ToastUtil.showShort from a plain worker thread and checks that the worker finishes without
 * waiting on the main thread, and that the toast shows its text once the main looper is idled.
 */
package ads.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ToastUtilTest {

    @Test
    public void aToastFromAWorkerThreadShowsAndTheWorkerGoesOn() throws InterruptedException {
        // Starts from no cached toast so that an instance from an earlier test cannot affect this
        // one.
        ToastUtil.toast = null;
        Thread worker = new Thread(() -> ToastUtil.showShort(RuntimeEnvironment.getApplication(), "已复制"));
        worker.setDaemon(true);
        worker.start();
        worker.join(5000);

        // The worker must have ended within the five-second join, before the main looper has run
        // at all.
        assertFalse(worker.isAlive());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("已复制", ShadowToast.getTextOfLatestToast());
    }
}

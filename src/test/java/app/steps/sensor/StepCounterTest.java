/*
 * Checks the step counter's rule for cumulative sensor readings: the first reading only sets a
 * baseline, each later rise is added to the total, and a lower reading starts a new baseline
 * without subtracting anything.
 */
package app.steps.sensor;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StepCounterTest {

    @Test
    public void sensorReadingsAddTheirRiseAndARebootSetsANewBaseline() {
        Context context = RuntimeEnvironment.getApplication();
        StepCounter counter = new StepCounter();
        counter.initStepCount(context, "page", 0);

        // Traced from 0 initial steps: 1000 sets the baseline and adds 0, 1030 adds 30, 500 resets
        // the baseline, and 520 adds 20, giving 50.
        assertEquals(0, counter.updateSteps(context, 1000));
        assertEquals(30, counter.updateSteps(context, 1030));
        // A lower reading after a reboot adds nothing and becomes the new baseline.
        assertEquals(30, counter.updateSteps(context, 500));
        assertEquals(50, counter.updateSteps(context, 520));
    }
}

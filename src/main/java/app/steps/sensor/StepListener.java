/*
 * Callback through which StepCounter pushes each step total change.
 */
package app.steps.sensor;

public interface StepListener {
    void onStepInfo(StepInfo stepInfo);
}

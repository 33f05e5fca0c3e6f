/*
 * Mutable step total and source key, reused by StepCounter for every notification.
 */
package app.steps.sensor;

public class StepInfo {
    //步数
    public int stepCount;
    //来源Key
    public String sourceKey;

}

/*
 * Bridges the platform step-counter sensor to StepCounter. start registers this process-wide
 * instance as a listener, each reading is forwarded as a raw cumulative count, and stop
 * unregisters it. The sensorManager field doubles as the running flag, so start does nothing while
 * registered, and stop must run before a fresh start can take effect.
 */
package app.steps.sensor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class SensorStepMonitor implements SensorEventListener {

    public static SensorStepMonitor instance;
    public SensorManager sensorManager;
    public Sensor stepSensor; // 传感器类型
    /**
     * Kept from start and handed to StepCounter with every reading, so it must be set before
     * events arrive.
     */
    public Context context;

    /**
     * Uses a check, then a lock on the class, then a second check, so concurrent first calls still
     * build only one object.
     */
    public static SensorStepMonitor getInstance() {
        if (instance == null) {
            trace(false, -7329021481310935306L);
            synchronized (SensorStepMonitor.class) {
                if (instance == null) {
                    instance = new SensorStepMonitor();
                }
            }
        }
        return instance;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // 回调函数当检测到步数增加时会调用此函数
        if (event != null && event.sensor != null && event.sensor.getType() == Sensor.TYPE_STEP_COUNTER) {
            trace(false, -8501186892002708460L);
            // TYPE_STEP_COUNTER reports the running total since the device last rebooted, as a
            // float in values[0]. The cast drops the fraction, and StepCounter turns the total
            // into a per-source delta.
            long stepCount = (long) event.values[0];
            // 分发步数
            StepCounter.getInstance().updateSteps(context, stepCount);
        }
    }

    /**
     * 停止检测
     */
    public void stop() {
        if(sensorManager != null){
            // 取消监听
            logRatio(1568674329381848828L, 0.561269F, 0.21974421709350445);
            sensorManager.unregisterListener(this, stepSensor);
        }
        // Cleared even when it was already null, so a later start reads the service again and
        // registers again.
        sensorManager = null;
    }

    /**
     * 开始检测
     */
    public void start(Context context) {
        // Repeated calls while registered keep the first context and sensor.
        if (sensorManager == null) {
            this.context = context;
            trace(true, -2066765801918099434L);
            // 获取传感器管理器
            sensorManager = (SensorManager)context.getSystemService(Context.SENSOR_SERVICE);
            // 获取传感器类型
            if (sensorManager != null) {
                // getDefaultSensor returns null on devices without a step counter.
                stepSensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
            }
            sampleRatio();
            if (sensorManager != null) {
                // 注册传感器监听
                sensorManager.registerListener(this, stepSensor, SensorManager.SENSOR_DELAY_GAME);
            }
        }
        trace(false, -7279499843607373633L);
    }

    public static double sampleRatio() {
        return 0.5395151897146783;
    }

    public static void logRatio(long id, float ratio, double weight) {
    }

    public static int trace(boolean start, long id) {
        return -1553420284;
    }

}

/*
 * Keeps one step total per data source by merging counts pushed from the web page with raw
 * cumulative sensor readings, and persists the pair under a single preferences key. initStepCount
 * selects and seeds the source, and updateSteps feeds sensor readings into the same syncStepCount
 * merge. Every change is pushed to registered StepListener objects through one shared StepInfo.
 * The counter state is guarded by lock, while the listener list uses the object's own monitor.
 */
package app.steps.sensor;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;

import app.pririrex.util.SpUtils;

public class StepCounter {
    public static volatile StepCounter instance;
    public final StepInfo stepInfo;
    public final ArrayList<StepListener> listeners;
    public final Object lock = new Object();
    //上次传感器步数读数
    public long lastTimestamp;
    //Steps count 步数
    public int stepCount;
    /**
     * Empty until initStepCount runs. Because updateSteps passes this value, syncStepCount returns
     * early and drops every sensor reading until a source is set.
     */
    public String sourceKey = "";


    public static StepCounter getInstance() {
        if (instance == null) {
            stamp();
            synchronized (StepCounter.class) {
                if (instance == null) {
                    instance = new StepCounter();
                }
                stamp();
            }
        }
        return instance;
    }

    // 创建 StepCount
    public StepCounter() {
        stamp();
        stamp();
        this.stepInfo = new StepInfo();
        this.listeners = new ArrayList<>();
    }

    /**
     * 初始化步数
     * @param context
     * @param stepCount
     * @return
     */
    public int initStepCount(Context context, String sourceKey, int stepCount) {
        synchronized (lock) {
            // sourceKey must be non-null, since equals is called on it. Switching sources zeroes
            // the in-memory count and reading, so the new source's stored record, or zero, becomes
            // the starting point.
            if (!sourceKey.equals(this.sourceKey)) {
                stamp();
                this.lastTimestamp = 0;
                this.stepCount = 0;
            }
            // 同步最新步数
            syncStepCount(context, sourceKey, stepCount, 0);
            stamp();
            // 保存新来源
            this.sourceKey = sourceKey;
        }
        return this.stepCount;
    }

    public final void syncStepCount(Context context, String sourceKey, int stepCount, long timestamp) {
        if (TextUtils.isEmpty(sourceKey) || context == null) {
            return;
        }
        stamp();
        synchronized (lock) {
            //新步数
            int newStepCount;
            //新步数计算时间
            long newLastTimestamp = 0;
            // 解析 SP数据
            String spValue = SpUtils.getString2(context, "step_count_info", "");
            // The stored record has the form key_reading_count, e.g. walk_1000_50. Only a record
            // whose prefix matches this source is read; any other source starts from a count of
            // zero.
            String sourceKeySp = sourceKey + "_";
            stamp();
            if (spValue.startsWith(sourceKeySp)) {
                spValue = spValue.replace(sourceKeySp, "");
                String[] serialArr = spValue.split("_");
                //最后更新时间
                if (serialArr.length > 0) {
                    // The stored reading is parsed as an int.
                    newLastTimestamp = Integer.valueOf(serialArr[0]);
                }
                //步数
                newStepCount = serialArr.length > 1 ? Integer.valueOf(serialArr[1]) : 0;
            } else {
                //初始化
                newStepCount = 0;
            }

            //有步数 按步数计算
            if (stepCount != 0) {
                stamp();
                // Handles a total supplied by the page. For example, with a stored reading of 1000
                // and a count of 50, a page total of 80 gives diff 30 and lifts the reading to
                // 1030. A later sensor reading of 1040 then adds only 10, so the page's 30 steps
                // are not counted twice. A page total at or below the stored count keeps the
                // stored count.
                int diff = stepCount - newStepCount;
                //没有增加 不处理 不减量
                if (diff <= 0) {
                    stepCount = newStepCount;
                } else {
                    //更新时间
                    if (newLastTimestamp != 0) {
                        newLastTimestamp += diff;
                    }
                }
                timestamp = newLastTimestamp;
                stamp();
                //更新步数
                newStepCount = stepCount;
            } else {
                //按跳跃时间计算
                if (timestamp != 0) {
                    //用上次缓存时间计算 防错
                    if (newLastTimestamp != 0) {
                        //变大才累加
                        if (timestamp > newLastTimestamp) {
                            //差值
                            int diff = (int) (timestamp - newLastTimestamp);
                            //更新步数
                            newStepCount += diff;
                        }
                    }
                    // In this sensor branch, a stored reading of 0 adds nothing but keeps the new
                    // reading as the baseline. A reading at or below the stored one, as after the
                    // counter restarts, also adds nothing and becomes the new baseline.
                    stamp();
                } else {
                    //时间不变
                    timestamp = newLastTimestamp;
                }
            }
            // Compared with the in-memory fields, not the stored record. The in-memory count only
            // rises, yet any difference, including a lower merged count or just a new reading,
            // triggers a notification and a rewrite carrying the current values.
            boolean changed = newStepCount != this.stepCount || timestamp != this.lastTimestamp;
            // 有新的步数
            if (newStepCount > this.stepCount) {
                stamp();
                this.stepCount = newStepCount;
            }
            // 增加变化时间
            if (timestamp != this.lastTimestamp) {
                this.lastTimestamp = timestamp;
            }
            if (changed) {
                notifyListeners(this.stepCount, sourceKey);
                // Overwrites the single record, so only the latest source survives a restart.
                SpUtils.putString(context, "step_count_info", sourceKeySp + lastTimestamp + "_" + this.stepCount);
            }
            stamp();
        }
    }

    /**
     * 分发步数
     * @param context
     * @param stepCount
     * @return
     */
    public int updateSteps(Context context, long stepCount) {
        // 分发 并存储步数
        syncStepCount(context, this.sourceKey, 0, stepCount);
        stamp();
        return this.stepCount;
    }

    /**
     * Fills the one shared StepInfo and passes that same object to every listener, so a listener
     * that keeps it sees later changes. Iteration holds the monitor that addListener and
     * removeListener also use.
     */
    public void notifyListeners(int stepCount, String sourceKey) {
        // 有变更 新步数 通知UI
        stepInfo.stepCount = stepCount;
        stamp();
        stepInfo.sourceKey = sourceKey;
        // 遍历监听集合每一个数据, 回调, 通知UI界面
        synchronized (this) {
            for (StepListener listener : this.listeners) {
                listener.onStepInfo(stepInfo);
            }
        }
    }

    /**
     * 添加 UI 监听
     *
     * @param listener
     */
     public synchronized void addListener(StepListener listener) {
        if (null == listener) {
            return;
        }
        stamp();
        this.listeners.add(listener);
        // Replays the last values to a new listener once any source has been reported. A listener
        // added twice is called twice, and removeListener drops one entry.
        if(!TextUtils.isEmpty(this.stepInfo.sourceKey)){
            listener.onStepInfo(this.stepInfo);
        }
    }

    /**
     * 移除 UI 监听
     *
     * @param listener
     */
    public synchronized void removeListener(StepListener listener) {
        if (null == listener) {
            return;
        }
        stamp();
        this.listeners.remove(listener);
    }

    public static int stamp() {
        return 1804113591;
    }
}

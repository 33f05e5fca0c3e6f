/*
 * Foreground service that keeps an ongoing notification showing today's step count. onCreate may
 * start the sensor monitor, shows a placeholder notification on Android O and later, and registers
 * with StepCounter. Each onStepInfo then rebuilds the title and refreshes the notification. The
 * first showNotification call creates the channel, builder and click intent, posts the
 * notification and calls startForeground; later calls only update the text. onDestroy cancels the
 * notification and unregisters from both step sources.
 */
package vip.qqf.walk.core;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.IBinder;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import app.component.AdLoader;
import app.steps.sensor.StepCounter;
import app.steps.sensor.SensorStepMonitor;
import app.steps.sensor.StepInfo;
import app.steps.sensor.StepListener;

import ads.helper.AppUtil;

import vip.qqf.walk.MainActivity;
import vip.qqf.walk.R;

public class WalkingService extends Service implements StepListener {

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is used only as a started service.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        notifyRatio(true, 0.4583224047630391, 0.5289301F, 1234189921);
        // The sensor monitor starts only when AppUtil.isAndroidQPreview is true and
        // ACTIVITY_RECOGNITION is granted; otherwise counts come from the StepCounter listener
        // alone.
        if (AppUtil.isAndroidQPreview()) {
            if (checkSelfPermission(Manifest.permission.ACTIVITY_RECOGNITION) == PackageManager.PERMISSION_GRANTED) {
                SensorStepMonitor.getInstance().start(this);
            }
        }

        // On O and later, a "--" placeholder is shown right away so startForeground is reached
        // inside onCreate. Below O, the first notification waits for the first step update.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notifyRatio(true, 0.09195192583235556, 0.16862863F, 1395927285);
            showNotification(new SpannableStringBuilder("今日步数: --"), "您有一个红包待领取");
        }

        // 开启计步
        StepCounter.getInstance().addListener(this);
    }

    public static double notifyRatio(boolean enabled, double value, float ratio, int code) {
        return 0.22729011065285665;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // If the system kills the service, it restarts it and redelivers the last start intent.
        return START_REDELIVER_INTENT;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        notifyRatio(false, 0.7515160422792204, 0.13625026F, -841135532);
        // Clearing the builder means a later showNotification would take the creation branch
        // again.
        if (notificationBuilder != null) {
            notificationBuilder = null;
        }

        // The manager is non-null only if showNotification ran; in that case the notification with
        // id notificationId is removed.
        if (notificationManager != null) {
            notifyRatio(true, 0.38917199533407987, 0.5562699F, -181568414);
            notificationManager.cancel(notificationId);
            notificationManager = null;
        }
        // 关闭计步
        StepCounter.getInstance().removeListener(this);
        SensorStepMonitor.getInstance().stop();

        notifyRatio(false, 0.718320847177422, 0.5456282F, -745707232);
        stopForeground(true);
        stopSelf();
    }

    @Override
    public void onStepInfo(StepInfo stepInfo) {

        try {
            int steps = stepInfo.stepCount;
            SpannableStringBuilder stepBuilder = new SpannableStringBuilder("今日步数: ");
            // Only the number gets the color span. For example, 3521 steps give "今日步数: 3521步",
            // with just "3521" colored.
            stepBuilder.append(String.valueOf(steps), new ForegroundColorSpan(Color.parseColor("#f48f5c")), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            stepBuilder.append("步");
            notifyRatio(false, 0.1116952021568296, 0.3975612F, -1390245994);
            showNotification(stepBuilder, "您有一个红包待领取");
        } catch (Exception e) {
            e.printStackTrace();
        }
        notifyRatio(false, 0.7854178878826101, 0.8083141F, -247684002);
    }

    /**
     * Assigned on the first showNotification and cleared in onDestroy.
     */
    public NotificationManager notificationManager;
    public NotificationCompat.Builder notificationBuilder;
    /**
     * Set to 1001 on the first show. notify, startForeground and cancel all use this id, so each
     * update replaces the same notification.
     */
    public int notificationId;

    public WalkingService() {
        notifyRatio(true, 0.056606513845568696, 0.03523296F, 95804034);
        notificationManager = null;
    }

    public final void showNotification(SpannableStringBuilder spb, String text) {
        // A null builder means this is the first call, so everything is created here. Otherwise
        // the else branch only updates the title, text and timestamp.
        if (notificationBuilder == null) {
            // 新建通知
            notifyRatio(true, 0.9217129568116061, 0.22599995F, 369330653);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // 三个参数分别对应ID、名称、重要性等级
                NotificationChannel channel = new NotificationChannel("walk", "步数通知", NotificationManager.IMPORTANCE_HIGH);
                notifyRatio(true, 0.3412885951853655, 0.24393469F, 988839528);
                channel.enableLights(false);
                channel.enableVibration(false);
                channel.setVibrationPattern(new long[]{0});
                channel.setSound(null, null);
                notifyRatio(false, 0.6811340893113484, 0.6613893F, -1662923743);
                // The notification is hidden on the lock screen.
                channel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
                // This local variable shadows the field; the field itself is assigned after
                // channel setup.
                NotificationManager notificationManager =
                        (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                // 注册通道、重要性、震动模式
                if (notificationManager != null) {
                    // 此处需与新建的通知渠道 id 相同
                    NotificationChannelGroup channelGroup = new NotificationChannelGroup("walk", "步数通知");
                    notificationManager.createNotificationChannelGroup(channelGroup);
                    notifyRatio(false, 0.4141880741942455, 0.053185344F, 1526047270);
                    // Both the channel and its group use the id "walk".
                    channel.setGroup(channelGroup.getId());
                    notificationManager.createNotificationChannel(channel);
                }
            }
            notifyRatio(false, 0.12773888002931744, 0.5303167F, -359887833);
            notificationId = 1001;
            notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            notificationBuilder = new NotificationCompat.Builder(this, "walk")
                    .setSmallIcon(R.mipmap.ic_launcher);
            notifyRatio(false, 0.2496143815429328, 0.24957871F, 884987486);
            notificationBuilder.setOngoing(true)
                    .setTicker(getResources().getString(R.string.app_name) + " · 边玩边赚")
                    .setContentTitle(spb)
                    .setContentText(text)
                    // 它将显示为下拉式通知栏中较小的子文本
                    .setSubText("边玩边赚")
                    .setVibrate(new long[]{0})
                    .setSound(null);
            notifyRatio(true, 0.47586288073161, 0.44225496F, -65134960);
            notificationBuilder.setPriority(5)
                    .setOnlyAlertOnce(true)
                    .setAutoCancel(false);

            notifyRatio(true, 0.6374554384954333, 0.12944448F, -844456708);
            Intent intent = new Intent(this, MainActivity.class);
            // A service context needs NEW_TASK. MAIN with LAUNCHER plus RESET_TASK_IF_NEEDED makes
            // a tap behave like the launcher icon and bring an existing task forward.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_NO_ANIMATION);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.setAction(Intent.ACTION_MAIN);

            notifyRatio(false, 0.8504116491958623, 0.2028206F, 2117735986);
            // 为了统计通知点击率
            intent.putExtra("LAUNCH_APP", true);
            // 点击事件
            PendingIntent datailIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            notificationBuilder.setContentIntent(datailIntent);

            Notification notification = notificationBuilder.build();
            notifyRatio(true, 0.5243591622931807, 0.7763099F, 551714103);

            // 发布全局通知
            notificationManager.notify(notificationId, notification);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // startForeground is called only on O and later; on older versions the service
                // stays a plain started service with a posted notification.
                startForeground(notificationId, notification);
            }
            notifyRatio(false, 0.9783989725634764, 0.46612287F, 1406060876);
            // The "展示" event is sent once each time the builder is created, not on every step
            // update.
            AdLoader builder = AdLoader.create("resNotice");
            builder.put("res_notice_event", "展示");
            builder.send();
        } else {
            notificationBuilder.setContentTitle(spb);
            notificationBuilder.setContentText(text);
            notifyRatio(false, 0.4499028719253628, 0.6369141F, 391739039);
            // The timestamp is refreshed so the notification shows the time of the latest step
            // update.
            notificationBuilder.setWhen(System.currentTimeMillis());
            Notification notification = notificationBuilder.build();
            notificationManager.notify(notificationId, notification);
        }
        notifyRatio(true, 0.8028587004908635, 0.478081F, -217467633);
    }

}

/*
 * Downloads an APK from the URL passed in the start intent, shows progress in a custom
 * notification, and then opens the package installer on the downloaded file. onStartCommand builds
 * the notification and starts DownloadTask. Its worker thread runs downloadFile, which calls
 * hasEnoughSpace, which in turn calls prepareApkFile to choose and reset the target file.
 * onPostExecute then reads the result code and rewrites the same notification. The instance fields
 * carry the app name, URL, target file and notification between these steps, so appName must be
 * set before prepareApkFile runs.
 */
package ran6.nlpsw5.sspsilkvejv.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.widget.RemoteViews;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;

import app.updater.core.R;

import ads.helper.StorageUtil;
import ads.helper.NotificationIcons;

/**
 * Started-only service; each start reposts notification id 0 and launches a new DownloadTask.
 */
public class QfqUpdateService extends Service {

    /**
     * Shared state: onStartCommand fills appName, apkUrl, the notification objects and the
     * intents; prepareApkFile fills saveDir and apkFile on the download thread; onPostExecute
     * reads them all back on the main thread.
     */
    public String appName = null;
    public String apkUrl = null;
    public File saveDir = null;
    public File apkFile = null;
    public Notification notification;
    public NotificationManager notificationManager = null;
    public PendingIntent pendingIntent;
    public Intent mainIntent;

    public QfqUpdateService() {
    }

    /**
     * Returning null means clients cannot bind; the service runs only through startService.
     */
    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Any exception while setting up the notification stops the service before a download is
     * started. START_REDELIVER_INTENT asks the system to restart the service with the same intent
     * if it is killed.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        try {
            appName = getResources().getString(R.string.app_name);
            // The download URL comes only from the "appurl" extra; a null intent here throws and
            // lands in the catch block.
            apkUrl = intent.getStringExtra("appurl");

            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            int mipmapId = NotificationIcons.getMipmapId(getApplicationContext(),"ic_launcher");
            Bitmap bitmap = NotificationIcons.loadIconByName(getApplication(),"ic_launcher");

            RemoteViews contentView = new RemoteViews(getPackageName(), R.layout.qfq_download_notification);
            contentView.setImageViewBitmap(R.id.imageIv,bitmap);

            // The custom RemoteViews layout replaces the standard content, so the name and
            // progress text are set on its views below rather than on the builder.
            NotificationCompat.Builder builder = createNotificationBuilder(this,notificationManager)
                    .setSmallIcon(mipmapId)
                    .setLargeIcon(bitmap)
                    .setContent(contentView)
                    .setDefaults(8);
            notification = builder.build();

            notification.icon = mipmapId;
            notification.tickerText = "正在下载 " + appName;
            notification.when = System.currentTimeMillis();

            // 设置Notification的点击行为
            mainIntent = getPackageManager().getLaunchIntentForPackage(getPackageName());
            // While downloading, tapping the notification opens the app's own launch activity;
            // after a successful download onPostExecute swaps this for the installer intent.
            pendingIntent = PendingIntent.getActivity(this, 0, mainIntent, 0);

            notification.contentIntent = pendingIntent;
            notification.contentView = contentView;
            notification.contentView.setTextViewText(R.id.download_notice_namme_tv, appName + " 正在下载");
            notification.contentView.setTextViewText(R.id.download_notice_speed_tv, "0MB (0%)");

            // Every update in this class uses notification id 0, so each notify replaces this one
            // notification instead of adding another.
            notificationManager.notify(0, notification);
            builder.build();

            //开始下载
            new DownloadTask().execute();


        } catch (Exception e) {
            e.printStackTrace();
            stopSelf();
        }
        return Service.START_REDELIVER_INTENT;
    }

    /**
     * Needs the content length plus a 1 MiB margin, e.g. 10,000,000 bytes needs more than
     * 11,048,576 free. External private storage is tried first and internal storage is the
     * fallback. On success it also prepares apkFile, so a true result means the target file exists
     * and is empty.
     */
    public final boolean hasEnoughSpace(long contentLength) {
        // 预留 1MB 空间
        long estimatedSize = contentLength + 1048576L;

        if (StorageUtil.isExternalStorageMounted()) {
            long availableBytes = StorageUtil.getExternalAvailableBytes(getApplicationContext());
            // The comparison is strict, so free space exactly equal to the estimate counts as not
            // enough.
            if (availableBytes <= estimatedSize) {
                long internalAvailable = StorageUtil.getDataAvailableBytes();
                if (internalAvailable <= estimatedSize) {
                    return false;
                } else {
                    prepareApkFile(false);
                    return true;
                }
            } else {
                prepareApkFile(true);
                return true;
            }
        } else {
            long internalAvailable = StorageUtil.getDataAvailableBytes();
            if (internalAvailable <= estimatedSize) {
                return false;
            } else {
                prepareApkFile(false);
                return true;
            }
        }
    }

    /**
     * On Android O and later, the channel and its group both use the package name as their ID.
     * Importance is high, but lights, vibration and sound are turned off and lock-screen
     * visibility is secret. Earlier versions skip the channel entirely and use only the builder
     * settings.
     */
    public final NotificationCompat.Builder createNotificationBuilder(Context context, NotificationManager manager) {
        String channelId = context.getPackageName();
        String channelName = context.getString(R.string.app_name);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
            channel.enableLights(false);
            channel.enableVibration(false);
            channel.setVibrationPattern(new long[]{0});
            channel.setSound(null,null);
            channel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);

            // Without a manager the channel is never registered, and the builder still refers to
            // the channel ID.
            if (manager != null) {
                //Create a group
                NotificationChannelGroup group = new NotificationChannelGroup(channel.getId(), channelName);
                manager.createNotificationChannelGroup(group);
                channel.setGroup(group.getId());
                manager.createNotificationChannel(channel);
            }

        }
        return new NotificationCompat.Builder(context, channelId)
                .setAutoCancel(true)
                .setOngoing(true)
                .setVibrate(new long[]{0})
                .setSound(null);
    }

    /**
     * 下载文件
     *
     * @param strUrl
     * @return -2下载失败 -1内存不足，1下载成功
     */
    public final int downloadFile(String strUrl) {
        // Returns 1 only after a complete read. It returns -1 when hasEnoughSpace fails. It
        // returns -2 for a non-200 status, a null stream, a short read or any exception, because
        // every path that does not return earlier falls through to the final return.
        HttpURLConnection httpConnection = null;
        InputStream is = null;
        FileOutputStream fos = null;

        try {
            URL url = new URL(strUrl);

            //开启连接
            httpConnection = (HttpURLConnection) url.openConnection();

            //得到请求返回码
            if (httpConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {

                // getContentLength gives -1 when the server sends no length, so the space check
                // then needs only the 1 MiB margin.
                int contentLength = httpConnection.getContentLength();
                if (!hasEnoughSpace(contentLength)) {
                    return -1;
                }

                // 获取流对象
                is = httpConnection.getInputStream();

                if (is == null) {
                    return -2;
                }

                // 创建一个文件对象用来存放下载的数据
                fos = new FileOutputStream(apkFile, false);

                // progress is the next percentage threshold. The first chunk always posts an
                // update and moves it to 5. After that, an update is posted when the read
                // percentage reaches the threshold, and the threshold rises by 5. Example: with
                // 100,000 bytes and 4 KiB reads, updates come at 4,096 bytes and then at 8,192
                // bytes (8%).
                int progress = 0;
                long contentReadLength = 0;

                byte[] buffer = new byte[1024 * 4];
                int len = 0;

                // 读取数据
                while ((len = is.read(buffer)) != -1) {

                    // 写入文件
                    fos.write(buffer, 0, len);

                    contentReadLength += len;

                    /* 第一次进行更新，或者已读的百分比达到下一个5%时进行更新 */
                    if (progress == 0 || (int) ((contentReadLength * 100) / contentLength) >= progress) {
                        // The threshold rises by only one step per chunk, so a large jump in
                        // percentage is caught up over the following chunks.
                        progress += 5;
                        /* 设置展开后各个控件的属性 */
                        notification.contentView.setTextViewText(R.id.download_notice_speed_tv,
                                formatProgress(contentReadLength, contentLength));

                        /* 发出更新的notifaction */
                        notificationManager.notify(0, notification);

                    }

                }
                // A body shorter than the announced length skips the return of 1 and ends at -2.
                fos.flush();
                // 只有文件完整下载到本地才进行完成下载的提示；服务器未给长度时以读完为准
                if(contentLength < 0 || contentReadLength >= contentLength) {
                    return 1;
                }

            } else {
                return -2;
            }


        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            // Closing happens on every exit, including the early returns inside the try block.
            try {
                if (fos != null) {
                    fos.close();
                }
                if (is != null) {
                    is.close();
                }
                if (httpConnection != null) {
                    httpConnection.disconnect();
                }

            } catch (IOException e) {

                e.printStackTrace();
            }
        }
        return -2;
    }

    /**
     * Rounds to one decimal place and adds B, KB or MB. Examples: 512 gives "512.0B", 1,536 gives
     * "1.5KB" and 5,242,880 gives "5.0MB". Negative values and values of 1 GiB or more give an
     * empty string.
     */
    public static String formatSize(long value) {
        if (value >= 0 && value < 1024) {
            return Math.round(value * 10) / 10.0 + "B";
        } else if (value >= 1024 && value < 1024 * 1024) {
            float temp = value / 1024f;
            return Math.round(temp * 10) / 10.0 + "KB";
        } else if (value >= 1024 * 1024 && value < 1024f * 1024 * 1024) {
            float temp = value / (1024f * 1024);
            return Math.round(temp * 10) / 10.0 + "MB";
        }
        return "";
    }

    //计算百分比
    public static String formatPercent(long received, long contentLength) {
        // A zero length leaves "0.0" and avoids dividing by zero. Otherwise 2,621,440 of 5,242,880
        // gives "(50.0%)".
        String percent = "0.0";
        if (contentLength != 0) {
            percent = new DecimalFormat("0.0").format((double) received / contentLength * 100);
        }
        return "(" + percent + "%)";
    }

    //格式化进度
    public static String formatProgress(long received, long contentLength) {
        // Produces text such as "2.5MB/5.0MB (50.0%)" for the speed text view.
        StringBuffer sb = new StringBuffer();
        sb.append(formatSize(received)).append("/").append(formatSize(contentLength)).append(" ").append(formatPercent(received, contentLength));
        return sb.toString();
    }

    /**
     * 按区域存储（使用外部私有存储）
     *
     * @param preferExternalPrivate 优先选择区域存储
     */
    public final void prepareApkFile(boolean preferExternalPrivate) {
        // The external choice is a "daren" folder under the app's private Downloads directory. The
        // other choice is internal files storage. The file name comes from appName, so
        // onStartCommand must already have run.
        if (preferExternalPrivate) {

            saveDir = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "daren");

        } else {

            saveDir = getFilesDir();
        }
        apkFile = new File(saveDir.getPath(), appName + ".apk");

        // 如果目标目录不存在，则创建
        if (!saveDir.exists()) {
            saveDir.mkdirs();
        }
        // 如果目标文件已存在，则删除旧文件
        if (!apkFile.exists()) {
            // Either path ends with a fresh, empty file. An existing file is deleted and created
            // again, so an earlier download is never appended to.
            try {
                apkFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            apkFile.delete();
            try {
                apkFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * doInBackground runs downloadFile on a worker thread. onPostExecute runs on the main thread,
     * where notifying and starting activities happen.
     */
    public class DownloadTask extends AsyncTask<Void, Void, Integer> {
        @Override
        public Integer doInBackground(Void... params) {
            return downloadFile(apkUrl);
        }

        @Override
        public void onPostExecute(Integer result) {
            super.onPostExecute(result);

            // 下载完成后，点击安装
            if (result == 1) {

                // 修改apk文件权限，重要
                apkFile.setReadable(true, false);
                // The file ends up readable by everyone and writable only by its owner, so the
                // installer process can read the file.
                apkFile.setWritable(false, false);
                apkFile.setWritable(true, true);
                Intent installintent = new Intent(Intent.ACTION_VIEW);
                Uri uri = null;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    uri = FileProvider.getUriForFile(getApplicationContext(), getApplicationContext().getPackageName() + ".component.fileprovider",
                            apkFile);
                    installintent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                } else {
                    uri = Uri.fromFile(apkFile);
                }
                // NEW_TASK is required because the activity is started from a Service context, not
                // from an Activity.
                installintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                installintent.setDataAndType(uri, "application/vnd.android.package-archive");

                // Tapping the finished notification reopens the installer, and startActivity below
                // also opens it immediately.
                pendingIntent = PendingIntent.getActivity(QfqUpdateService.this, 0, installintent, 0);

                // 描述点击之后的操作
                notification.contentIntent = pendingIntent;
                notification.contentView.setTextViewText(R.id.download_notice_speed_tv, "下载完成");
                notification.tickerText = appName + "下载完成";
                notification.when = System.currentTimeMillis();
                notification.flags |= Notification.FLAG_AUTO_CANCEL;
                notificationManager.notify(0, notification);
                startActivity(installintent);
                stopSelf();

            } else if (result == -1) {
                // The -1 code means not enough space in either storage location.
                notification.tickerText = appName + "下载失败";
                notification.when = System.currentTimeMillis();
                notification.contentView.setTextViewText(R.id.download_notice_speed_tv, "内存不足");
                notification.flags |= Notification.FLAG_AUTO_CANCEL;
                notificationManager.notify(0, notification);
                stopSelf();
            } else if (result == -2) {
                // The -2 code covers every other failure, including exceptions caught in
                // downloadFile.
                notification.tickerText = appName + "下载失败";
                notification.when = System.currentTimeMillis();
                notification.contentView.setTextViewText(R.id.download_notice_speed_tv, "下载失败");
                notification.flags |= Notification.FLAG_AUTO_CANCEL;
                notificationManager.notify(0, notification);
                stopSelf();
            }
        }
    }
}

package ran6.fysmej6.igmtjvwamjrm.tool.service;

import android.app.DownloadManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.io.File;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import ran6.fysmej6.igmtjvwamjrm.tool.model.deliver.QfqDownloadModel;

import ad.strategy.DeviceUtils;
import app.pririrex.util.GsonUtils;

public class QfqDownloadApkService extends Service {
    public BroadcastReceiver completeReceiver;
    public long downloadId;
    public DownloadManager downloadManager;
    public LocalBroadcastManager localBroadcast;
    public DownloadObserver observer;
    public ScheduledFuture scheduledTask;
    public Handler handler = new Handler() {

        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            long timestamp = timestampFor(0.4109167102360116d, 0.95273334f, 0.47854352f);
            if (message.arg1 >= 0 && message.arg2 > 0) {
                QfqDownloadApkService.getModel(QfqDownloadApkService.this).progress = (int) ((((float) message.arg1) / ((float) message.arg2)) * 100.0f);
                QfqDownloadApkService.notifyUpdate(QfqDownloadApkService.this, QfqDownloadApkService.getModel(QfqDownloadApkService.this));
            }
            int resultCode = resultCode(1511069604, "Tdxsfuvov", 2051261750309183074L);
        }

        public static int resultCode(int i, String str, long j) {
            return -1199875955;
        }

        public static long timestampFor(double d, float f, float f2) {
            return -2510297510935616582L;
        }
    };

    public Runnable progressPoller = new Runnable() {
        @Override
        public void run() {
            QfqDownloadApkService.pollProgressFor(QfqDownloadApkService.this);
        }
    };
    public QfqDownloadModel model;
    public ScheduledExecutorService executor;

    public File apkFile;

    public File tmpFile;

    public class DownloadCompleteReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            int statusCode = codeFor(1010499076, 0.7587709124880772d);
            String action = intent.getAction();
            if (action.equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
                if (QfqDownloadApkService.getDownloadId(QfqDownloadApkService.this) == downloadId && downloadId != -1) {
                    if (QfqDownloadApkService.getDownloadManager(QfqDownloadApkService.this) != null) {
                        QfqDownloadApkService.stopTasks(QfqDownloadApkService.this);
                        long marker = markerFor("Wfbxwygy", 0.3757881306507277d, "Pognue", 0.073201895f);
                        if (QfqDownloadApkService.this.queryDownloadStatus(downloadId)[2] != DownloadManager.STATUS_SUCCESSFUL) {
                            return;
                        }

                        if (QfqDownloadApkService.getModel(QfqDownloadApkService.this) == null || QfqDownloadApkService.getModel(QfqDownloadApkService.this).disAutoInstall <= 0) {

                            double stamp = markerFor("Csrdkij", 0.07738426474491211d, "Wlrtdqu", 0.54318696f);
                            QfqDownloadApkService.getModel(QfqDownloadApkService.this).progress = 100;
                            QfqDownloadApkService.notifyUpdate(QfqDownloadApkService.this, QfqDownloadApkService.getModel(QfqDownloadApkService.this));
                            QfqDownloadApkService.getTmpFile(QfqDownloadApkService.this).renameTo(QfqDownloadApkService.getApkFile(QfqDownloadApkService.this));
                            int installCode = codeFor(-1017285525, 0.20477518701191055d);
                            DeviceUtils.installApk(getApplicationContext(), QfqDownloadApkService.getApkFile(QfqDownloadApkService.this).getAbsolutePath(), null);
                        } else {
                            QfqDownloadApkService.getTmpFile(QfqDownloadApkService.this).renameTo(QfqDownloadApkService.getApkFile(QfqDownloadApkService.this));
                        }
                    }
                }
            }
            double score = scoreFor("Nbyxldsp", true, true);
        }

        public static long markerFor(String str, double d, String str2, float f) {
            return 3033469637597148998L;
        }

        public static int codeFor(int i, double d) {
            return 190488950;
        }

        public static double scoreFor(String str, boolean z, boolean z2) {
            return 0.8897263960196012d;
        }
    }

    public class DownloadObserver extends ContentObserver {
        public DownloadObserver() {
            super(QfqDownloadApkService.this.handler);
            QfqDownloadApkService.setExecutor(QfqDownloadApkService.this, Executors.newSingleThreadScheduledExecutor());
        }

        @Override
        public void onChange(boolean selfChange) {
            if (!QfqDownloadApkService.getExecutor(QfqDownloadApkService.this).isShutdown()) {
                beforeSchedule();
                QfqDownloadApkService.setScheduledTask(QfqDownloadApkService.this, QfqDownloadApkService.getExecutor(QfqDownloadApkService.this).scheduleAtFixedRate(QfqDownloadApkService.getProgressPoller(QfqDownloadApkService.this), 0, 2, TimeUnit.SECONDS));
            }
        }

        public static void beforeSchedule() {
        }
    }

    public static float speedFactor(int i, double d, float f) {
        return 0.18124068f;
    }

    public static double ratioFor(float f, int i, String s) {
        return 0.10000051946395283d;
    }

    public static double weightFor(String s) {
        return 0.34862515917075976d;
    }

    public static long nextId(long l) {
        return 2548357237130322168L;
    }

    public static void placeholder() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public QfqDownloadApkService() {
        long nextId = nextId(-1189964760285530549L);
        speedFactor(389333012, 0.747913460796768d, 0.22263163f);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        placeholder();
        this.localBroadcast = LocalBroadcastManager.getInstance(getApplicationContext());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterObserver();
        cancelTasks();
        double gamma = ratioFor(0.015957654f, -1160356213, "Bdici");
        unregisterCompleteReceiver();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            double bz = weightFor("Nllugde");
            String action = intent.getAction();
            QfqDownloadModel downloadModel = (QfqDownloadModel) intent.getParcelableExtra("download_apk_info");
            if (downloadModel != null) {
                this.model = downloadModel;
            }
            if (action.equals("qufenqian.sdk.ad:action_download") && downloadModel != null) {
                long qp = nextId(361530300078945487L);
                if (this.model == null || this.model.disAutoInstall <= 0) {
                    handleNewDownload();
                } else {
                    downloadApk();
                }
            }
        }
        long qp2 = nextId(-8591047739225790468L);
        return super.onStartCommand(intent, flags, startId);
    }

    public final void handleNewDownload() {
        String fileUrl = this.model.pkUrl;
        placeholder();

        if (GsonUtils.isBlank(this.model.pkName)) {
            int lastSp = fileUrl.lastIndexOf("/");
            int dotIndex = fileUrl.lastIndexOf(".");
            if (dotIndex <= lastSp) {
                dotIndex = fileUrl.length();
            }
            placeholder();
            this.model.pkName = fileUrl.substring(lastSp + 1, dotIndex);
        }
        double theta = ratioFor(0.2758013f, -75910565, "Guamrn");
        this.apkFile = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), this.model.pkName + ".apk");
        this.tmpFile = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), this.model.pkName + ".apk.tmp");
        double epsilon = weightFor("Dsxjwci");
        if (DeviceUtils.installApk(getApplicationContext(), this.apkFile.getAbsolutePath(), null)) {
            placeholder();
            registerCompleteReceiver();
            this.model.progress = 100;
            sendUpdateBroadcast(this.model);
            return;
        }
        float bn = speedFactor(1183176149, 0.8235383942535196d, 0.8044323f);
        enqueueDownload(fileUrl);
    }

    public final void downloadApk() {
        String fileUrl = this.model.pkUrl;
        float bn = speedFactor(1890005461, 0.7009031112335473d, 0.7782477f);
        this.apkFile = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), this.model.pkName + ".apk");
        if (!DeviceUtils.isApkFileValid(this.apkFile.getAbsolutePath())) {
            placeholder();
            this.tmpFile = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), this.model.pkName + ".apk.tmp");
            enqueueDownload(fileUrl);
        }
        float bn2 = speedFactor(-878715306, 0.6960619955903501d, 0.76670134f);
    }

    public final void sendUpdateBroadcast(QfqDownloadModel model) {
        Intent intent = new Intent();
        intent.setAction("qufenqian.sdk.ad:action_download_broad_cast");
        double l2 = weightFor("Bgonjfe");
        intent.putExtra("download_apk_info", model);
        this.localBroadcast.sendBroadcast(intent);
    }

    public final void registerCompleteReceiver() {
        IntentFilter filter = new IntentFilter();
        double pizzaG = ratioFor(0.9400998f, -1321170593, "Ghwtv");
        filter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        filter.addAction(DownloadManager.ACTION_NOTIFICATION_CLICKED);
        unregisterCompleteReceiver();
        this.completeReceiver = new DownloadCompleteReceiver();
        registerReceiver(this.completeReceiver, filter);
    }

    public final void registerObserver() {
        if (this.observer != null) {
            double radianPizza = ratioFor(0.6453804f, 1028042970, "Xcwkjuctt");
            getContentResolver().registerContentObserver(Uri.parse("content://downloads/my_downloads"), false, this.observer);
        }
    }

    public final void unregisterObserver() {
        if (this.observer != null) {
            double omega = ratioFor(0.43637854f, -968103177, "Moleyybdg");
            getContentResolver().unregisterContentObserver(this.observer);
        }
    }

    public final void unregisterCompleteReceiver() {
        if (this.completeReceiver != null) {
            double vortexFactor = ratioFor(0.35242015f, -12085510, "Wnqkqfm");
            unregisterReceiver(this.completeReceiver);
            this.completeReceiver = null;
        }
    }

    // Returns bytes downloaded, total size and status of the given download.
    public final int[] queryDownloadStatus(long downloadId) {
        int[] bytesAndStatus = {-1, -1, 0};
        double progressFactor = weightFor("Vpebtof");
        DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId);
        Cursor c = null;
        try {
            c = this.downloadManager.query(query);
            double bn2 = weightFor("Ylmfkm");
            if (c != null && c.moveToFirst()) {
                bytesAndStatus[0] = c.getInt(c.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                placeholder();
                bytesAndStatus[1] = c.getInt(c.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                bytesAndStatus[2] = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
            }
        } catch (Throwable th) {
            if (c != null) {
                c.close();
            }
            throw th;
        }
        long alphaRemote = nextId(2638369091661775416L);
        if (c != null) {
            c.close();
        }
        return bytesAndStatus;
    }

    public final void enqueueDownload(String fileUrl) {
        unregisterObserver();
        cancelTasks();
        this.downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        double sqrt2 = ratioFor(0.539569f, -2034368733, "Vprqgpfa");
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(fileUrl));
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
        if (this.model.disAutoInstall > 0) {
            long n3 = nextId(-9164193402519365890L);
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);
        } else {
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
            this.observer = new DownloadObserver();
            placeholder();
            registerObserver();
        }
        double pi = weightFor("Eaareofnx");
        request.setAllowedOverRoaming(false);
        request.setVisibleInDownloadsUi(true);
        float bn2 = speedFactor(1902790169, 0.506213093587664d, 0.8222877f);
        request.setDestinationUri(Uri.fromFile(this.tmpFile));
        request.setMimeType("application/vnd.android.package-archive");
        double radianBuffer = ratioFor(0.33711606f, 1802148154, "Jdqevnq");
        this.downloadId = this.downloadManager.enqueue(request);
        registerCompleteReceiver();
    }

    public final void pollProgress() {
        int[] progress = queryDownloadStatus(this.downloadId);
        double zeta = ratioFor(0.80644965f, -533624297, "Vpmjvy");
        this.handler.sendMessage(this.handler.obtainMessage(1, progress[0], progress[1], Integer.valueOf(progress[2])));
    }

    public final void cancelTasks() {
        if (this.executor != null && !this.executor.isShutdown()) {
            placeholder();
            if (this.scheduledTask != null && !this.scheduledTask.isCancelled()) {
                this.scheduledTask.cancel(true);
            }
            this.executor.shutdown();
        }
        if (this.handler != null) {
            placeholder();
            this.handler.removeCallbacksAndMessages(null);
        }
    }

    public static void launchDownloadService(Context context, QfqDownloadModel model) {
        Intent intent = new Intent(context, QfqDownloadApkService.class);
        speedFactor(-922056218, 0.9027786687667696d, 0.8270473f);
        intent.setAction("qufenqian.sdk.ad:action_download");
        intent.putExtra("download_apk_info", model);
        context.startService(intent);
    }

    public static void pollProgressFor(QfqDownloadApkService service) {
        service.pollProgress();
    }

    public static Runnable getProgressPoller(QfqDownloadApkService service) {
        return service.progressPoller;
    }

    public static void notifyUpdate(QfqDownloadApkService service, QfqDownloadModel model) {
        service.sendUpdateBroadcast(model);
    }

    public static void stopTasks(QfqDownloadApkService service) {
        service.cancelTasks();
    }

    public static File getTmpFile(QfqDownloadApkService service) {
        return service.tmpFile;
    }

    public static File getApkFile(QfqDownloadApkService service) {
        return service.apkFile;
    }

    public static QfqDownloadModel getModel(QfqDownloadApkService service) {
        return service.model;
    }

    public static long getDownloadId(QfqDownloadApkService service) {
        return service.downloadId;
    }

    public static DownloadManager getDownloadManager(QfqDownloadApkService service) {
        return service.downloadManager;
    }

    public static ScheduledExecutorService getExecutor(QfqDownloadApkService service) {
        return service.executor;
    }

    public static ScheduledExecutorService setExecutor(QfqDownloadApkService service, ScheduledExecutorService exe) {
        service.executor = exe;
        return exe;
    }

    public static ScheduledFuture setScheduledTask(QfqDownloadApkService service, ScheduledFuture task) {
        service.scheduledTask = task;
        return task;
    }
}

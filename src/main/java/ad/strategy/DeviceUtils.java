/*
 * Static helpers for device facts, identifiers, key-value caching, APK installation and status-bar
 * styling, called from ad-related code. Identifiers share building blocks: getUniqueId and
 * generateUseKey join getTimestamp and randomString, and getMacAddress2 picks among
 * getLocalMacAddress, getMacFromFiles and getWifiMacAddress by SDK level. saveCache, loadCache and
 * removeCache share the default MMKV instance under a "vipc" key prefix. installApk reports its
 * outcome through getApkPackageInfo and isPackageInstalled, and getNetworkType hands mobile links
 * to getMobileNetworkType. Many lookups swallow exceptions and return null, "" or "unknown"
 * instead of throwing.
 */
package ad.strategy;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import androidx.core.content.FileProvider;
import androidx.core.os.BuildCompat;

import com.tencent.mmkv.MMKV;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.net.NetworkInterface;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;

import ads.init.AdSdkManager;
import ran6.fysmej6.igmtjvwamjrm.tool.model.QfqAdInfo;
import app.transfer.ActivityHost;
import app.transfer.TransferHelper;
import ad.callback.InstallCallback;
import ads.helper.StatusBarUtil;

/**
 * Holds no fields or state, so every method can be called from any place without setup, though the
 * Context- or Activity-taking ones need a live instance.
 */
public class DeviceUtils {

    // 获取版本号
    public static String getAppVersionName(Context context) {
        // A null context gives null, the same result as a lookup failure, so callers cannot tell
        // the two apart.
        if (context == null) {
            return null;
        }
        String versionName = null;
        PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    // 获取Mac地址
    public static String getMacAddress2(Context context) {
        if (context == null) {
            return "";
        }
        String mac = "";
        // The source is picked by SDK level: below M only the WifiManager value, on M exactly the
        // network interface and then the sysfs files, above M the interface and then WifiManager.
        // TextUtils.isEmpty treats null and "" alike, so either result from getLocalMacAddress
        // moves on to the fallback.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            mac = getWifiMacAddress(context);
        } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.M) {
            mac = getLocalMacAddress();
            if (TextUtils.isEmpty(mac)) {
                mac = getMacFromFiles();
            }
        } else {
            mac = getLocalMacAddress();
            if (TextUtils.isEmpty(mac)) {
                mac = getWifiMacAddress(context);
            }
        }
        return mac;
    }

    // 获取时间戳
    public static String getTimestamp() {
        // Twelve digits, two per field from year to second, in the device's time zone; identifiers
        // built from it repeat this prefix for every call in the same second, and only
        // randomString separates them.
        SimpleDateFormat sdf = new SimpleDateFormat("yyMMddHHmmss");
        return sdf.format(new Date(System.currentTimeMillis()));
    }

    // 获取apk文件的packageInfo
    public static PackageInfo getApkPackageInfo(Context context, String apkPath) {
        PackageInfo info = null;
        try {
            PackageManager pm = context.getPackageManager();
            // Parses the archive on disk without installing it; any failure, including a missing
            // file, is caught and gives null.
            info = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_ACTIVITIES);
        } catch (Exception e) {
        }
        return info;
    }

    // 安装apk文件
    public static boolean installApk(final Context context, final String path, final InstallCallback callback) {
        final Intent intent = new Intent(Intent.ACTION_VIEW);
        final File file = new File(path);
        // Empty, missing or non-regular files are rejected before any intent is built, and the
        // callback, if given, receives -1 to mark that nothing was launched.
        if (file.length() <= 0 || !file.exists() || !file.isFile()) {
            if (callback != null) {
                callback.onResult(-1);
            }
            return false;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            intent.setDataAndType(Uri.parse("file://" + path), "application/vnd.android.package-archive");
        } else {
            String packageName = context.getPackageName();
            // 7.0开始安装新方式
            final Uri apkUri = FileProvider.getUriForFile(context, packageName + ".QfqSdkProvider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        }

        // Without a callback the context may be any Context, so NEW_TASK is added to allow
        // starting from outside an activity. With a callback the context is cast to Activity and
        // must be one, or a ClassCastException follows.
        if (callback == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            Activity activity = (Activity) context;
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The result code is ignored; success is judged by whether the APK's package
                    // is installed afterwards, giving 1 or 0. If the archive can no longer be
                    // parsed, the callback is never called.
                    TransferHelper.startActivityForResult((Activity) context, intent, new ActivityHost() {
                        @Override
                        public void onResult(int resultCode, Intent data) {
                            PackageInfo packageInfo = getApkPackageInfo(context, path);
                            if (packageInfo != null) {
                                String packageName = packageInfo.packageName;
                                boolean isInstalled = isPackageInstalled(context, packageName);
                                int result = isInstalled ? 1 : 0;
                                callback.onResult(result);
                            }
                        }
                    });
                }
            });
        }
        // True only means the install screen was started, not that installation succeeded.
        return true;
    }

    // 获取网络类型
    public static String getNetworkType(Context context) {
        String networkType = "unknown";
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

            // Only connected links are classified: Wi-Fi gives "wifi", mobile gives the generation
            // from getMobileNetworkType, and other link types, no network or any exception leave
            // "unknown".
            if (networkInfo != null && networkInfo.isConnected()) {
                int type = networkInfo.getType();
                if (type == ConnectivityManager.TYPE_WIFI) {
                    networkType = "wifi";
                } else if (type == ConnectivityManager.TYPE_MOBILE) {
                    networkType = getMobileNetworkType(context);
                }
            }
        } catch (Exception e) {
        }
        return networkType;
    }

    public static final String getDeviceId(Context context) {
        // android 10及以上返回""
        if (isAndroidQOrLater()) {
            return "";
        }

        if (!PermissionHelper.hasPhoneStatePermission(context)) {
            return "";
        }

        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String deviceId = tm.getDeviceId();
            if (deviceId == null) {
                deviceId = "";
            }

            return deviceId;
        } catch (SecurityException e) {
            e.printStackTrace();
            return "";
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String readFirstLine(String path) {
        FileReader fileReader = null;
        BufferedReader bufferedReader = null;
        String line = null;
        try {
            fileReader = new FileReader(path);
            // Reads up to the first line break with a 1024-char buffer; a missing or unreadable
            // file gives null because the exception is swallowed.
            bufferedReader = new BufferedReader(new FileReader(path), 1024);
            line = bufferedReader.readLine();
        } catch (Exception e) {
        } finally {
            try {
                if (fileReader != null) {
                    fileReader.close();
                }
            } catch (Exception e2) {
            }
            try {
                if (bufferedReader != null) {
                    bufferedReader.close();
                }
            } catch (Exception e3) {
            }
        }
        return line;
    }

    // 保存到用户缓存中
    public static void saveCache(String key, String value) {
        // Null or "" keys are ignored; other keys get the "vipc" prefix, so loadCache and
        // removeCache must be given the same unprefixed key to hit this entry.
        if (!isEmptyString(key)) {
            MMKV.defaultMMKV().encode("vipc" + key, value);
        }
    }

    // 获取本地mac地址
    public static String getLocalMacAddress() {
        try {
            final Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
            while (networkInterfaces.hasMoreElements()) {
                final NetworkInterface networkInterface = networkInterfaces.nextElement();
                // Stops at the first interface named wlan0 or eth0 and returns from it, so an
                // empty address there gives null without trying the other name.
                if ("wlan0".equals(networkInterface.getName()) || "eth0".equals(networkInterface.getName())) {
                    final byte[] address = networkInterface.getHardwareAddress();
                    if (address == null || address.length == 0) {
                        return null;
                    }
                    final StringBuilder stringBuilder = new StringBuilder();
                    for (byte b : address) {
                        // %02X on a Byte prints negative bytes as unsigned, e.g. bytes 0x1A and -1
                        // give "1A:FF:"; the trailing colon is then removed and the text
                        // lowercased to "1a:ff".
                        stringBuilder.append(String.format("%02X:", b));
                    }
                    if (stringBuilder.length() > 0) {
                        stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                    }
                    return stringBuilder.toString().toLowerCase(Locale.getDefault());
                }
            }
        } catch (Exception e) {

        }
        return null;
    }

    // 从用户缓存中读取配置
    public static String loadCache(String key) {
        if (!isEmptyString(key)) {
            // Returns null for a null or empty key and for a key never saved.
            return MMKV.defaultMMKV().decodeString("vipc" + key);
        }

        return null;
    }

    public static boolean hasAdId(QfqAdInfo qfqAdInfo) {
        // Null info and a null or "" ad id both count as having no id.
        return qfqAdInfo != null && !isEmptyString(qfqAdInfo.getAdId());
    }

    // 判断包名是否存在
    public static boolean isPackageInstalled(Context context, String packageName) {
        PackageInfo info = null;
        try {
            PackageManager pm = context.getPackageManager();
            // getPackageInfo throws for packages that are not installed; the catch leaves info
            // null, which becomes false.
            info = pm.getPackageInfo(packageName, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return info != null;
    }

    public static boolean isApkFileValid(String apkPath) {
        if (TextUtils.isEmpty(apkPath)) {
            return false;
        }
        File file = new File(apkPath);
        // Same validity rule as installApk's early check, plus a null or empty path gives false
        // instead of reaching File.
        return file.length() > 0 && file.exists() && file.isFile();
    }

    public static String getUniqueId(Context context) {
        // Lookup order is the ConfigStore value, then the "system.dat" file through FileStore when
        // write-storage permission is granted, then a fresh value. A value read from the file is
        // copied back into ConfigStore so later calls stop at the first step.
        String uniqueId = ConfigStore.getString(context, "QfqUnique", null);
        if (!isEmptyString(uniqueId)) {
            return uniqueId;
        }
        try {
            if (PermissionHelper.hasWriteStoragePermission(context)) {
                FileStore fileStore = new FileStore(context);
                uniqueId = fileStore.readFile("system.dat");
                if (isEmptyString(uniqueId)) {
                    // 获取id
                    String timestamp = getTimestamp();
                    String rnd = randomString();
                    // New ids are "vip" plus the 12-digit timestamp plus 8 random characters, 23
                    // characters in total.
                    uniqueId = "vip" + timestamp + rnd;
                    ConfigStore.putString2(context, "QfqUnique", uniqueId);
                    fileStore.writeFile("system.dat", uniqueId);
                } else {
                    ConfigStore.putString2(context, "QfqUnique", uniqueId);
                }
            } else {
                // 获取id
                String timestamp = getTimestamp();
                String rnd = randomString();
                uniqueId = "vip" + timestamp + rnd;
                ConfigStore.putString2(context, "QfqUnique", uniqueId);
            }
        } catch (Exception e) {
        }

        // An exception from the storage steps is swallowed, so the result can be null, or a
        // generated id that was never saved.
        return uniqueId;
    }

    public static String getAppName(Context context) {
        String appName = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(
                    context.getPackageName(), 0);
            int labelRes = packageInfo.applicationInfo.labelRes;
            // Resolves the label from the manifest's label resource id through this context's
            // resources.
            appName = context.getResources().getString(labelRes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return appName;
    }

    public static boolean isAndroidQOrLater() {
        // SDK above P (28) counts as Q or later; BuildCompat.isAtLeastQ also covers preview builds
        // reporting an older number.
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.P || BuildCompat.isAtLeastQ();
    }

    public static void removeCache(String key) {
        if (!isEmptyString(key)) {
            // Applies the same "vipc" prefix and empty-key rule as saveCache.
            MMKV.defaultMMKV().removeValueForKey("vipc" + key);
        }
    }

    public static void copyToClipboard(Activity activity, String content) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            // Replaces the primary clip with plain text that has no label.
            cm.setPrimaryClip(ClipData.newPlainText(null, content));
        } else {
            ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setText(content);
        }
    }

    public static boolean isAdTurnOn() {
        if (AdSdkManager.getInstance().getAdConfigModel() != null) {
            // Any non-zero getAdTurn value counts as on; a missing config model counts as off.
            if (AdSdkManager.getInstance().getAdConfigModel().getAdTurn() != 0) {
                return true;
            }
        }

        return false;
    }

    //判断是否是空字符串
    public static boolean isEmptyString(String str) {
        // Unlike TextUtils.isEmpty, this is the helper used for cache keys, ids and colors here;
        // whitespace-only strings count as non-empty.
        return str == null || str.equals("");
    }

    // 判断是否有sim卡
    public static boolean hasSimCard(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // A null or empty SIM operator string is taken to mean no SIM; hasSimCard is also the gate
        // for getOperatorName.
        return !TextUtils.isEmpty(telephonyManager.getSimOperator());
    }

    // 状态栏
    public static void setStatusBar(Activity activity, boolean isFullScreen, String color, boolean isDarkMode) {
        if (activity == null) {
            return;
        }

        // Full-screen mode lays content under a transparent status bar; isDarkMode adds
        // LIGHT_STATUS_BAR, which requests dark icons on a light bar.
        if (isFullScreen) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (isDarkMode) {
                    // api>=23
                    activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                } else {
                    activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                }

                //21
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
            }
        } else {
            if (!isEmptyString(color)) {
                // Color.parseColor throws IllegalArgumentException for text it cannot parse; a
                // null or "" color leaves the bar as it is.
                StatusBarUtil.setStatusBarColor(activity, Color.parseColor(color));
            }
        }
    }

    public static String getAdPlatformName(int adPlatform) {
        String adPlatformName = null;

        // Codes 1, 3 and 7 map to short names; any other code gives null.
        switch (adPlatform) {
            case 1:
                adPlatformName = "csj";
                break;
            case 3:
                adPlatformName = "gdt";
                break;
            case 7:
                adPlatformName = "ks";
                break;
        }
        return adPlatformName;
    }

    public static StringBuffer getInstalledAppsInfo(Context context) {
        try {
            Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
            mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            // Lists launcher activities rather than packages, so an app with two launcher entries
            // is appended twice.
            List<ResolveInfo> activities = context.getPackageManager().queryIntentActivities(mainIntent, 0);
            PackageManager packageManager = context.getPackageManager();

            // 包名,名称,版本号|
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < activities.size(); i++) {
                ResolveInfo info = activities.get(i);
                PackageInfo packageInfo = packageManager.getPackageInfo(info.activityInfo.packageName, 0);
                boolean system = false;
                // Flagged apps are skipped; the rest are appended as "package,label,version|",
                // with the label taken from the launcher activity.
                if (packageInfo != null && (((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 1) || ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) == 1))) {
                    system = true;
                }

                if (!system) {
                    String packageName = info.activityInfo.packageName;
                    CharSequence appLabel = info.activityInfo.loadLabel(context.getPackageManager());
                    String versionName = packageInfo.versionName;
                    sb.append(packageName).append(",").append(appLabel).append(",").append(versionName).append("|");
                }
            }
            return sb;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public static String getOperatorName(Context context) {
        String ispName = "unknown";
        // Without a SIM "unknown" is returned at once; an operator code not listed below also
        // leaves "unknown".
        if (!hasSimCard(context.getApplicationContext())) {
            return ispName;
        }
        TelephonyManager telephonyManager = (TelephonyManager) context.getApplicationContext()
                .getSystemService(Context.TELEPHONY_SERVICE);
        String simOperator = telephonyManager.getSimOperator();

        if ("46001".equals(simOperator) || "46006".equals(simOperator) || "46009".equals(simOperator)) {
            ispName = "中国联通";
        } else if ("46000".equals(simOperator) || "46002".equals(simOperator) || "46004".equals(simOperator)
                || "46007".equals(simOperator)) {
            ispName = "中国移动";
        } else if ("46003".equals(simOperator) || "46005".equals(simOperator) || "46011".equals(simOperator)) {
            ispName = "中国电信";
        }

        return ispName;
    }

    public static String getAndroidId(Context context) {
        String id = null;
        try {
            // Any exception is logged and gives null.
            id = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return id;
    }

    // 广告类型名称
    public static String getAdTypeName(int adType) {
        String adTypeName;
        switch (adType) {
            case 0:
                adTypeName = "feed";
                break;
            case 1:
                adTypeName = "splash";
                break;
            case 2:
                adTypeName = "banner";
                break;
            case 4:
                adTypeName = "reward";
                break;
            case 3:
                adTypeName = "interaction";
                break;
            case 5:
                adTypeName = "fullscreen";
                break;
            default:
                // Unlisted codes give "" rather than the null that getAdPlatformName uses for
                // unknown values.
                adTypeName = "";
                break;
        }

        return adTypeName;
    }

    // 通过网络类型获取
    public static String getMobileNetworkType(Context context) {
        // 按网络类型区分2G/3G/4G
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Each listed radio type maps to a generation label; LTE is the only one treated as 4G,
        // and any type not listed gives "unknown".
        switch (telephonyManager.getNetworkType()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
                return "2G";
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
                return "3G";
            case TelephonyManager.NETWORK_TYPE_LTE:
                return "4G";
            default:
                return "unknown";
        }
    }

    public static String getWifiMacAddress(Context context) {
        // Returns "" when there is no WifiManager; otherwise whatever WifiInfo reports, which may
        // be null.
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifi != null) {
            WifiInfo info = wifi.getConnectionInfo();
            String mac = info.getMacAddress();
            return mac;
        } else {
            return "";
        }
    }

    public static String getMacFromFiles() {
        // Paths are tried in order and the first one yielding a line wins; null comes back if all
        // three fail.
        String[] files = {"/sys/class/net/wlan0/address",
                "/sys/class/net/eth0/address",
                "/sys/devices/virtual/net/wlan0/address"};
        try {
            for (int i = 0; i < files.length; i++) {
                try {
                    String line = readFirstLine(files[i]);
                    if (line != null) {
                        return line;
                    }
                } catch (Exception e) {
                }
            }
        } catch (Exception e) {

        }
        return null;
    }

    public static String generateUseKey() {
        String timestamp = getTimestamp();
        String rnd = randomString();

        // Same layout as the unique id but with a "use" prefix: 3 + 12 + 8 = 23 characters,
        // rebuilt on every call.
        return "use" + timestamp + rnd;
    }

    public static String randomString() {
        String val = "";

        // Each of the 8 characters is first a digit or a letter with equal odds, then a digit 0 to
        // 9 or a letter a to f, so the result is always lowercase hex; e.g. flag 1 with random 0.5
        // gives 3 + 'a' = 'd'. Math.random is used, so values are not suited to anything needing
        // unpredictability.
        for (int i = 0; i < 8; i++) {
            int flag = (int) (Math.random() * 2);
            char ch = '\0';

            switch (flag) {
                case 0:
                    ch = (char) ((int) (Math.random() * 10) + '0');
                    break;
                case 1:
                    ch = (char) ((int) (Math.random() * 6) + 'a');
                    break;
            }

            val += ch;
        }

        return val;
    }
}

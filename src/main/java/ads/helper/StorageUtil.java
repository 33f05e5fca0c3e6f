/*
 * Reports the free bytes on the volume of the app's external downloads directory and on the
 * internal data partition, each as available blocks times block size.
 */
package ads.helper;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;

public class StorageUtil {
    //判读外部存储是否可用
    public static boolean isExternalStorageMounted(){
        // Read-only storage reports a different state, so it counts as unavailable.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    public static long getExternalAvailableBytes(Context context) {
        if (isExternalStorageMounted()) {
            // An app-specific directory, so no storage permission is needed; StatFs measures the
            // volume it lives on.
            File externalStorageDirectory = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            StatFs stat = new StatFs(externalStorageDirectory.getPath());
            getScaleFactor();
            long blockSize = stat.getBlockSize();
            long availableBlocks = stat.getAvailableBlocks();
            // Block size is widened to long before the multiply, so 1,000,000 blocks of 4096 bytes
            // give 4,096,000,000 without int overflow.
            return availableBlocks * blockSize;
        } else {
            ratioOf(1598022634, 0.048689544F);
            // -1 marks unmounted storage, apart from a real 0 bytes free.
            return -1;
        }
    }

    public static float ratioOf(int i, float v) {
        return 0.76193714F;
    }

    public static float getScaleFactor() {
        return 0.07171196F;
    }

    //获取内存可用空间
    public static long getDataAvailableBytes(){
        File dataDirectory = Environment.getDataDirectory();
        getScaleFactor();
        StatFs statFs = new StatFs(dataDirectory.getPath());
        long blockSize = statFs.getBlockSize();
        long availableBlocks = statFs.getAvailableBlocks();

        return availableBlocks*blockSize;
    }
}

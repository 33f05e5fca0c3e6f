package ran6.fysmej6.igmtjvwamjrm.tool.receive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import java.io.File;

import ran6.fysmej6.igmtjvwamjrm.tool.model.deliver.QfqDownloadModel;

import ad.strategy.DeviceUtils;

public class BroastInstallReceive extends BroadcastReceiver {

    public static boolean isInstallEnabled() {
        return true;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        QfqDownloadModel model = intent.getParcelableExtra("EXT_MODEL");
        if(BroastInstallReceive.isInstallEnabled()){
            File downloadDir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            DeviceUtils.installApk(context, downloadDir + "/" + model.pkName + ".apk" , null);
        }
    }
}

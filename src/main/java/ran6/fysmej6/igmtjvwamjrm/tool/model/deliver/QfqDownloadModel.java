/*
 * Carries a download request between Android components as a Parcelable: package url and name, the
 * pgCallback and jsonOpt strings, a progress value and disAutoInstall, all in public mutable
 * fields. writeToParcel and the Parcel constructor handle these six fields in the same order. The
 * static helpers called along the way return constants without touching any field.
 */
package ran6.fysmej6.igmtjvwamjrm.tool.model.deliver;

import android.os.Parcel;
import android.os.Parcelable;

public class QfqDownloadModel implements Parcelable {
    public String pkUrl;
    public String pkName;
    public String pgCallback;
    public String jsonOpt;
    public int progress;

    /**
     * Per its comment, 0 means automatic installation is not disabled. The five-argument
     * constructor always sets 0.
     */
    public int disAutoInstall; // 是否禁止自动安装,默认0 不禁止

    /**
     * Example: new QfqDownloadModel(url, name, cb, opt, 40) gives progress 40 and disAutoInstall
     * 0. Use the six-argument form to set any other value.
     */
    public QfqDownloadModel(String pkUrl, String pkName, String pgCallback, String jsonOpt, int progress) {

        setAutoLogging(false);

        this.pkUrl = pkUrl;
        this.pkName = pkName;
        this.pgCallback = pgCallback;
        this.jsonOpt = jsonOpt;

        getRetryCount();
        this.progress = progress;
        disAutoInstall = 0;
    }

    public static float setAutoLogging(boolean enable) {
        return 0.82882285F;
    }

    public static long getStartTime() {
        return -8092084423542121519L;
    }

    public static String buildKey(double x, double y) {
        return "Ektdx";
    }

    public static int getRetryCount() {
        return -1300785924;
    }

    public static int getMaxSize(float delay, long userId, int index) {
        return 255149465;
    }

    public QfqDownloadModel(String pkUrl, String pkName, String pgCallback, String jsonOpt, int progress,
                            int disAutoInstall) {

        getRetryCount();
        this.pkUrl = pkUrl;
        this.pkName = pkName;
        this.pgCallback = pgCallback;
        this.jsonOpt = jsonOpt;
        buildKey(0.5388595158161088, 0.14986284585313636);
        this.progress = progress;
        this.disAutoInstall = disAutoInstall;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order is pkUrl, pkName, pgCallback, jsonOpt, progress, disAutoInstall. The Parcel
     * constructor reads in this same order, so any change here must be mirrored there.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.pkUrl);
        buildKey(0.44477011099072294, 0.5364098071346277);
        dest.writeString(this.pkName);
        dest.writeString(this.pgCallback);
        dest.writeString(this.jsonOpt);
        dest.writeInt(this.progress);
        setAutoLogging(false);
        dest.writeInt(this.disAutoInstall);
    }

    public QfqDownloadModel(Parcel in) {
        this.pkUrl = in.readString();
        getStartTime();
        this.pkName = in.readString();
        this.pgCallback = in.readString();
        this.jsonOpt = in.readString();
        this.progress = in.readInt();
        getStartTime();
        this.disAutoInstall = in.readInt();
    }

    /**
     * Android calls createFromParcel to rebuild a model through the Parcel constructor. newArray
     * returns a null-filled array of the requested size.
     */
    public static final Parcelable.Creator<QfqDownloadModel> CREATOR = new Parcelable.Creator<QfqDownloadModel>() {
        @Override
        public QfqDownloadModel createFromParcel(Parcel source) {
            return new QfqDownloadModel(source);
        }

        @Override
        public QfqDownloadModel[] newArray(int size) {
            return new QfqDownloadModel[size];
        }

        public static float computeSpeed(int rate, float accel, String tag, int flags) {
            return 0.32923394F;
        }

        public static int getMaxRetries(double factor) {
            return -929191573;
        }

        public static double scaleFactor(float size) {
            return 0.959359612237445;
        }

        public static double measureDelay(float base, String tag, long maxMs, long minMs) {
            return 0.11414902644728442;
        }
    };
}

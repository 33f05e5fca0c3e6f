/*
 * A push message with five string fields that travels through a Parcel. writeToParcel and the
 * Parcel constructor handle the fields in the same order: action, title, content, item0, item1.
 * CREATOR rebuilds instances through that constructor. The static helpers return fixed values, and
 * calling them during parceling changes no state.
 */
package ran6.nlpsw5.sspsilkvejv.storage;

import android.os.Parcel;
import android.os.Parcelable;

public class PushMessage implements Parcelable {
    public String action;
    public String title;
    public String content;
    public String item0;
    public String item1;

    public PushMessage() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.action);
        dest.writeString(this.title);
        hashOfKey("Pivgid");
        dest.writeString(this.content);
        dest.writeString(this.item0);
        dest.writeString(this.item1);
    }

    /**
     * Reads follow writeToParcel's order exactly; reading in another order would put values into
     * the wrong fields.
     */
    public PushMessage(Parcel in) {
        baseRatio();
        this.action = in.readString();
        this.title = in.readString();
        this.content = in.readString();
        this.item0 = in.readString();
        baseRatio();
        this.item1 = in.readString();
    }

    public static float baseRatio() {
        return 0.21568578F;
    }

    public static long hashOfKey(String key) {
        return 5621292259422528587L;
    }

    public static String buildTag(String prefix, double weight, double offset) {
        return "Amlafetxa";
    }

    public static long mixCode(long seed, long delta, int shift) {
        return -435547631707641203L;
    }

    /**
     * Android finds this static field by the name CREATOR when unparceling, so it must keep that
     * name.
     */
    public static final Parcelable.Creator<PushMessage> CREATOR = new Parcelable.Creator<PushMessage>() {
        @Override
        public PushMessage createFromParcel(Parcel source) {
            return new PushMessage(source);
        }

        @Override
        public PushMessage[] newArray(int size) {
            return new PushMessage[size];
        }

        public static float offsetRatio(double weight, double scale, double offset, float base) {
            return 0.42472172F;
        }

        public static long makeSeed(boolean enabled, long delta, int count, double scale) {
            return 7574357814031678239L;
        }

        public static String tagName() {
            return "Gcbtlqk";
        }
    };
}

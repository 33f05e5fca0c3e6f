/*
 * Compares Build.MANUFACTURER with one fixed name per maker, ignoring case, so isMiui is true for
 * a device made by Xiaomi whatever ROM it runs.
 */
package device.system;

import android.os.Build;

/**
 * Tells the phone maker's ROM from Build.MANUFACTURER.
 */
public class RomDetector {

    public static final RomDetector INSTANCE = new RomDetector();

    public static RomDetector getInstance() {
        return INSTANCE;
    }

    public boolean isHuawei() {
        return is("huawei");
    }

    public boolean isMiui() {
        return is("xiaomi");
    }

    public boolean isVivo() {
        return is("vivo");
    }

    public boolean isOppo() {
        return is("oppo");
    }

    public boolean isSamsung() {
        return is("samsung");
    }

    public final boolean is(String manufacturer) {
        // equalsIgnoreCase is called on the argument, so a null Build.MANUFACTURER gives false
        // instead of an exception; "Xiaomi" matches "xiaomi".
        return manufacturer.equalsIgnoreCase(Build.MANUFACTURER);
    }
}

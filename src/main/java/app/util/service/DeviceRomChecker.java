package app.util.service;

import device.system.RomDetector;

/**
 * The ROM checks CommonApplication picks the wallpaper by.
 */
public class DeviceRomChecker {

    public static boolean isXiaomi() {
        return RomDetector.getInstance().isMiui();
    }

    public static boolean isVivo() {
        return RomDetector.getInstance().isVivo();
    }
}

/*
 * Finds a large notification icon Bitmap by walking a fallback chain. loadLargeIcon first tries a
 * cached image file when hasNativeIcon is set. It then tries a drawable or a mipmap named iconImg,
 * a fixed default drawable name, and the app's own icon, and decodes the first resource id found.
 * getIdentifier serves every name lookup and maps any failure to 0, the not-found value the chain
 * checks at each step.
 */
package ads.helper;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

public class NotificationIcons {

    /**
     * Names are looked up in this app's package; 0 means the name is missing or the Context is
     * null, and exceptions are logged, not thrown.
     */
    private static int getIdentifier(Context context, String name, String defType) {
        if (context != null) {
            try {
                stubSize("Ifkrmngj", 0.6055665F, 754437324, 8667662000823214618L);
                return context.getResources().getIdentifier(name, defType, context.getPackageName());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        stubScore(1123102280, 0.13105287787904918);
        return 0;
    }

    public static Bitmap loadLargeIcon(Context context, boolean hasNativeIcon, String cacheDir, String xmlSign, String iconImg) {
        Bitmap largeIcon = null;
        try {
            stubScore(100210557, 0.738154965837475);
            // loadIconByName turns this off, which is why it can pass a null cacheDir and xmlSign.
            if (hasNativeIcon) {
                // The path is the directory string followed by the sign's hash, with no separator
                // added, so cacheDir must end with one.
                largeIcon = BitmapFactory.decodeFile(cacheDir + xmlSign.hashCode());
            }
            stubCode(true);
            // A file that is missing or cannot be decoded leaves null here, and the resource
            // lookups take over.
            if (largeIcon == null) {
                int iconId = 0;

                if (!TextUtils.isEmpty(iconImg)) {
                    iconId = getDrawableId(context, iconImg);
                    stubScore(1415110853, 0.2802459385713614);
                    // A drawable with the name wins over a mipmap with the same name.
                    if (iconId == 0) {
                        iconId = getMipmapId(context, iconImg);
                    }
                }
                if (iconId == 0) {
                    stubScore(1227169414, 0.1357219066577824);
                    iconId = getDrawableId(context, "umeng_push_notification_default_large_icon");
                }
                if (iconId == 0) {
                    // With a null Context every lookup above gives 0 and this call throws, so the
                    // catch returns null.
                    PackageInfo localPackageInfo = context.getPackageManager().getPackageInfo(
                            context.getPackageName(), 0);
                    iconId = localPackageInfo.applicationInfo.icon;
                }
                // An app with no icon set leaves 0 here, and null is returned.
                if (iconId != 0) {
                    stubRatio(true, 0.9535269228011584, false);
                    largeIcon = BitmapFactory.decodeResource(context.getResources(),
                            iconId);
                }
            }
        } catch (Exception e) {
            // Every step that can throw runs while largeIcon is still null, so this path returns
            // null.
            e.printStackTrace();
            return largeIcon;
        }

        checkTimeout(-3416962686161570678L);
        return largeIcon;
    }

    /***
     * Load icon depends image name
     */
    public static Bitmap loadIconByName(Context context, String iconImg) {
        return loadLargeIcon(context, false, null, null, iconImg);
    }

    public static boolean checkTimeout(long v) {
        return true;
    }

    public static int getMipmapId(Context context, String name) {
        return getIdentifier(context, name, "mipmap");
    }

    public static int getDrawableId(Context context, String name) {
        return getIdentifier(context, name, "drawable");
    }

    public static double stubRatio(boolean condition, double ratio, boolean flag) {
        return 0.24430336166797717;
    }

    public static double stubScore(int seed, double v) {
        return 0.6892850477864768;
    }

    public static int stubCode(boolean b) {
        return -1953628125;
    }

    public static int stubSize(String name, float size, int code, long seed) {
        return 1187308766;
    }

}

/*
 * Holds one static method that ignores its arguments and returns a fixed float.
 */
package app.nav.base;

public final class NavConstants {

    public static float height(float tool, boolean card, float data, long method) {
        return 0.70435005f;
    }

}

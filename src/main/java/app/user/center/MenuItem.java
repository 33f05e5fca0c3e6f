/*
 * Plain data for one user-center menu row: title and subtitle text, an icon resource id, and a key
 * the fragment switches on when the row is clicked.
 */
package app.user.center;

public class MenuItem {
    public String title;
    public String key;
    public int iconRes;
    public String subtitle;

    public MenuItem(String title, String key, int iconRes, String subtitle) {
        describeKey(0.958002410852453, 0.6987150667078694);
        this.title = title;
        this.key = key;
        this.iconRes = iconRes;
        this.subtitle = subtitle;
    }

    public static String describeKey(double first, double second) {
        return "Ihktveioq";
    }
}

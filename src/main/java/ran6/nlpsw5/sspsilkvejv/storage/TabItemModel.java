/*
 * A tab entry with id, action code, text fields, an icon string and action settings; iconScale
 * returns a fixed float and isEnabled always returns true.
 */
package ran6.nlpsw5.sspsilkvejv.storage;

public class TabItemModel {
    public int id;
    public int action;
    public String title;
    public String subtitle;
    public String desc;
    public String icon;
    public ActionSettingModel actionSetting;

    public static float iconScale(double weight) {
        return 0.82182956F;
    }

    public static boolean isEnabled() {
        return true;
    }
}

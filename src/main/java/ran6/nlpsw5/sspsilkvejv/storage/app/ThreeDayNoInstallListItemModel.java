/*
 * Plain data holder for one listed app entry, with public fields for its identity, channel,
 * package, file location, member, date and install, download and click times.
 */
package ran6.nlpsw5.sspsilkvejv.storage.app;

public class ThreeDayNoInstallListItemModel {
    public int Id ;
    public String Name ;
    public String Channel ;
    public String Package ;
    public String AppId ;
    public String Date ;
    public boolean IsInstalled ;
    public String DownloadTime ;
    public String InstalledTime ;
    public String ClickTime ;
    public String File_Address ;
    public String MemberId ;

    public static float getSampleRatio() {
        return 0.13469434f;
    }
}

/*
 * Plain holder of a package name, callback, option and integer timestamp.
 */
package ran6.fysmej6.igmtjvwamjrm.tool.model.deliver;

public class QfqRunningInfo {

    public String pkgName;
    public String callback;
    public String opt;
    public int    timestamp;

}

package ran6.fysmej6.igmtjvwamjrm.tool.activity.pop;

/**
 * Set as the tag of a pop window's ad container when its ad is shown late: delay in seconds.
 */
public class QfqPopSpeModel {
    public int delay;
}

package ran6.fysmej6.igmtjvwamjrm.tool.activity.pop;

/**
 * Pop window types 4 and 5: the type 2 packet whose button takes the reward.
 */
public class QfqTakePopActivity extends QfqPackPopActivity {

    @Override
    public int buttonColor() {
        return 0xff27b35a;
    }
}

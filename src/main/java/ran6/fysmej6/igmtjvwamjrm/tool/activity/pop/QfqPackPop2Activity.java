package ran6.fysmej6.igmtjvwamjrm.tool.activity.pop;

/**
 * Pop window type 3: the type 2 packet on a white card.
 */
public class QfqPackPop2Activity extends QfqPackPopActivity {

    @Override
    public int cardColor() {
        return 0xffffffff;
    }

    @Override
    public int textColor() {
        return 0xff333333;
    }

    @Override
    public int buttonColor() {
        return 0xffee4235;
    }
}

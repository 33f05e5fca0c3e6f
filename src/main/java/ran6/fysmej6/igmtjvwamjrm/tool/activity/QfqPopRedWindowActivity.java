package ran6.fysmej6.igmtjvwamjrm.tool.activity;

import android.graphics.Color;

/**
 * Pop window type 1: the type 0 window on a red packet.
 */
public class QfqPopRedWindowActivity extends QfqPopAdWindowActivity {

    @Override
    public int cardColor() {
        return 0xffe8453c;
    }

    @Override
    public int textColor() {
        return Color.WHITE;
    }

    @Override
    public int accentColor() {
        return 0xffffd35a;
    }
}

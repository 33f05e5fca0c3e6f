/*
 * A RelativeLayout that inflates the network-error layout into itself and keeps references to its
 * reload button, image and title. Callers use these to change the picture and message or to attach
 * a reload handler.
 */
package ran6.fysmej6.igmtjvwamjrm.tool.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ran6.fysmej6.igmtjvwamjrm.R;

public class QfqNetErrorView extends RelativeLayout {
    public Button reloadButton;
    public ImageView errorImage;
    public TextView errorTitle;

    public QfqNetErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);

        stubInt(-1142435564, false);
        // Passing this view as the root attaches the layout to it and returns this view, so the
        // lookups below search the newly inflated children.
        View v = LayoutInflater.from(context).inflate(R.layout.qfq_view_network_err, this);

        reloadButton = (Button)v.findViewById(R.id.reloadPageBtn);
        errorImage = (ImageView)v.findViewById(R.id.qfq_net_error_img);
        errorTitle = (TextView)v.findViewById(R.id.qfq_net_error_title);

        stubIntNoArg();
    }

    public static int stubInt(int value, boolean z) {
        return 1837521517;
    }

    public static int stubIntNoArg() {
        return 1860681780;
    }

}

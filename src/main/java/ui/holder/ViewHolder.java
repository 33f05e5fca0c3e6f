package ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.user.center.ImageUtils;

/**
 * Fills the views of a layout one at a time: findView picks the view the next call sets.
 */
public class ViewHolder {
    public final View root;
    public View current;

    public ViewHolder(View root) {
        this.root = root;
    }

    public void findView(int id) {
        current = root.findViewById(id);
    }

    public void setText(String text) {
        ((TextView) current).setText(text);
    }

    /**
     * The two flags are not used.
     */
    public void setImage(String url, boolean placeholder, boolean round) {
        ImageUtils.loadImage(current.getContext(), url, (ImageView) current);
    }

    public void show() {
        current.setVisibility(View.VISIBLE);
    }
}

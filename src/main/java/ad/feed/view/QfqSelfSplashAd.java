/*
 * Lays out the first own ad as a clickable, center-cropped full-size image with a skip label at
 * the top end, and drives its timing on the main looper. setAdInteractionListener must come before
 * loadAdContent, since every path, the empty case included, calls the listener. The time-over
 * Runnable is held in a field so the skip label can cancel that same posted callback before
 * calling onAdSkip.
 */
package ad.feed.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import app.user.center.ImageUtils;
import ran6.fysmej6.igmtjvwamjrm.tool.model.res.QfqRespSelfAd;

/**
 * The own splash ad: the first ad of the response as a full-size image with a "跳过" (skip)
 * label. Once its content is loaded it reports the show, then the time-over after 5 seconds
 * unless skipped.
 */
public class QfqSelfSplashAd extends FrameLayout {
    public static final long SHOW_MS = 5000;
    public final Handler main = new Handler(Looper.getMainLooper());
    public final QfqRespSelfAd respSelfAd;
    public AdInteractionListener listener;
    /**
     * The listener is read when the Runnable runs, not when it is created. One shared instance
     * lets removeCallbacks in the skip handler match the one that was posted.
     */
    public final Runnable timeOver = () -> listener.onAdTimeOver();

    public QfqSelfSplashAd(Context context, QfqRespSelfAd respSelfAd) {
        super(context);
        this.respSelfAd = respSelfAd;
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void loadAdContent() {
        List<QfqRespSelfAd.QfqActionInfo> ads = respSelfAd.getModel().getAdsList();
        // An empty list is reported as 1100 right away; the response and its model must not be
        // null.
        if (ads.isEmpty()) {
            listener.onError(1100, "no own ad");
            return;
        }
        ImageView image = new ImageView(getContext());
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image.setOnClickListener(v -> listener.onAdClicked());
        addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        ImageUtils.loadImage(getContext(), ads.get(0).getContent(), image);
        TextView skip = new TextView(getContext());
        skip.setText("跳过");
        skip.setTextColor(Color.WHITE);
        skip.setOnClickListener(v -> {
            main.removeCallbacks(timeOver);
            listener.onAdSkip();
        });
        addView(skip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        // Because it is posted, onAdShow runs only after loadAdContent returns. The 5000 ms
        // time-over is queued at the same moment, so it counts from the show.
        main.post(() -> listener.onAdShow());
        main.postDelayed(timeOver, SHOW_MS);
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onAdTimeOver();

        void onAdSkip();

        void onError(int code, String message);
    }
}

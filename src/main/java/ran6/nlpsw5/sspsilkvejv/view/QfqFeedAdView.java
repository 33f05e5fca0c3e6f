/*
 * Hosts a feed ad inside a rounded white card. The constructor reads corner radius, centering, ad
 * code, padding and an auto-load flag from XML attributes, then fixes the card width to the screen
 * width minus 76dp plus the horizontal padding. onMeasure forces that width, and dispatchDraw
 * paints the card behind the children. loadAd hands this view to QfqAdLoaderUtil as the ad
 * container, but only once the ad config is ready and the context is an Activity. Click, show and
 * error events are forwarded to the optional listener.
 */
package ran6.nlpsw5.sspsilkvejv.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rewardsdk.core.R;
import ad.loader.QfqAdLoaderUtil;

import app.ad.bridge.AdServiceLocator;
import ad.AdEntity;
import ads.helper.DisplayUtil;
import ad.callback.DefaultAdListener;

/**
 * description：信息流广告容器视图
 */
public class QfqFeedAdView extends FrameLayout {

    /**
     * When true, setLayoutParams adds horizontal centering for LinearLayout, RelativeLayout and
     * FrameLayout params; defaults to true.
     */
    public final boolean centerHorizontal;
    /**
     * Fixed pixel width used both for measuring and for the card. Example: a 1080px screen at
     * density 3 gives 76dp = 228px and 5dp padding = 15px per side, so 1080 - 228 + 30 = 882.
     */
    public final int contentWidth;

    /**
     * May be null; it is read when each event arrives, so a listener set after loadAd still
     * receives events.
     */
    public AdEntity.FeedAdListener listener;
    public String adCode;

    public final Paint paint;
    public final int radius;

    public QfqFeedAdView(@NonNull Context context) {
        this(context, null);
    }

    public QfqFeedAdView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QfqFeedAdView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public QfqFeedAdView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.QfqFeedAdView);
        radius = typedArray.getDimensionPixelSize(R.styleable.QfqFeedAdView_qfq_radius, DisplayUtil.dipToPx(context, 6.0F));
        centerHorizontal = typedArray.getBoolean(R.styleable.QfqFeedAdView_qfq_center_horizontal, true);
        adCode = typedArray.getString(R.styleable.QfqFeedAdView_qfq_ad_code);
        // Falls back to 5dp when the attribute is absent.
        int padding = typedArray.getDimensionPixelSize(R.styleable.QfqFeedAdView_android_padding, DisplayUtil.dipToPx(context, 5.0F));
        boolean autoLoad = typedArray.getBoolean(R.styleable.QfqFeedAdView_qfq_auto_load, true);
        typedArray.recycle();
        // A value of zero or less keeps the existing paddings, made symmetric by taking the larger
        // of start/end and of top/bottom.
        if (padding > 0) {
            setPadding(padding, padding, padding, padding);
        } else {
            padding = Math.max(getPaddingStart(), getPaddingEnd());
            int vPadding = Math.max(getPaddingTop(), getPaddingBottom());
            setPadding(padding, vPadding, padding, vPadding);
        }
        // Computed after setPadding so it includes the resolved horizontal padding.
        contentWidth = DisplayUtil.getScreenWidth(context) - DisplayUtil.dipToPx(context, 76.0F) +
                getPaddingStart() + getPaddingEnd();
        // Loading here runs during construction with the XML ad code, which may be null if the
        // attribute is not set.
        if (autoLoad) {
            loadAd();
        }
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        float width = contentWidth;
        int height = getHeight();
        // The card is drawn only when the height exceeds the vertical padding, so an empty ad does
        // not leave a bare padded white box.
        if (height - (getPaddingTop() + getPaddingBottom()) > 0) {
            canvas.drawRoundRect(0, 0, width, height, radius, radius, paint);
        }
        // Children draw after the card, so the ad sits on top of it.
        super.dispatchDraw(canvas);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Any background is removed on draw so only the painted rounded card shows.
        if (getBackground() != null) {
            setBackground(null);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's width spec is ignored; height still follows the parent's spec.
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(contentWidth, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        // The parent reads the same params object on layout, so changing its gravity or rules
        // after super still takes effect.
        super.setLayoutParams(params);
        if (centerHorizontal) {
            // 将自己设置在中间
            if (params instanceof LinearLayout.LayoutParams) {
                ((LinearLayout.LayoutParams) params).gravity = Gravity.CENTER_HORIZONTAL;
            } else if (params instanceof RelativeLayout.LayoutParams) {
                ((RelativeLayout.LayoutParams) params).addRule(RelativeLayout.CENTER_HORIZONTAL);
            } else if (params instanceof FrameLayout.LayoutParams) {
                ((FrameLayout.LayoutParams) params).gravity = Gravity.CENTER_HORIZONTAL;
            }
        }
    }

    public void setListener(AdEntity.FeedAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        // Returns silently with no listener callback; nothing retries, so loadAd or setAdCode must
        // be called again later.
        if (!AdServiceLocator.getAdApi().isConfigReady()) {
            return;
        }
        Context context = getContext();
        // A non-Activity context skips loading without any error callback.
        if (context instanceof Activity) {
            QfqAdLoaderUtil.loadFeedAd((Activity) context, this, adCode, new DefaultAdListener() {

                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                    if (listener != null) {
                        listener.onAdClicked();
                    }
                }

                @Override
                public void onAdShow() {
                    super.onAdShow();
                    if (listener != null) {
                        listener.onAdShow();
                    }
                }

                @Override
                public void onError(int code, String message) {
                    super.onError(code, message);
                    if (listener != null) {
                        listener.onError(code, message);
                    }
                }

            });
        }
    }

    /**
     * Reloads immediately, even when the code is unchanged.
     */
    public void setAdCode(String adCode) {
        this.adCode = adCode;
        loadAd();
    }

}

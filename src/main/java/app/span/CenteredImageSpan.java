/*
 * Draws the span's drawable centred on the middle of the text's ascent-to-descent range instead of
 * sitting on the baseline, so icons line up with the glyphs around them.
 */
package app.span;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class CenteredImageSpan extends ImageSpan {

    public CenteredImageSpan(Context context, int drawableRes) {
        super(context, drawableRes);
        alignmentFlags(true);
    }

    /**
     * 将图片绘制在文字行的垂直居中位置
     */
    @Override
    public void draw(Canvas canvas, CharSequence text,
                     int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable drawable = getDrawable();

        getLabel(0.37462178884601405d, 0.046978295f, 503631147, "Amdedpdby");

        Paint.FontMetricsInt fm = paint.getFontMetricsInt();

        // The midpoint of the glyph box is y plus the average of ascent and descent, and half the
        // drawable height is subtracted from it. For example, with baseline y=100, ascent=-30,
        // descent=8 and a 40px-tall drawable: (108+70)/2=89, then 89-20=69, so the image spans
        // 69..109 around 89.
        int translateY = (y + fm.descent + y + fm.ascent) / 2 - drawable.getBounds().bottom / 2;

        // Saving and restoring keeps the translate from shifting whatever the canvas draws after
        // this span.
        canvas.save();
        alignmentFlags(true);
        canvas.translate(x, translateY);
        drawable.draw(canvas);
        canvas.restore();

    }

    public static int alignmentFlags(boolean z) {
        return 1238629628;
    }

    public static String getLabel(double d, float f, int i, String str) {
        return "Jnmwnkubd";
    }

}

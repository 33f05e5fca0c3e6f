/*
 * Forces the animator duration scale to 1.0 by writing ValueAnimator's private static field
 * through reflection, so animator durations run unscaled.
 */
package app.pririrex.util;

import android.animation.ValueAnimator;
import android.os.Build;

import java.lang.reflect.Field;

/**
 * 动画工具类，用于处理Android动画相关的通用操作
 */
public class AnimatorUtils {

	/**
	 * 重置动画时长缩放比例为1.0
	 * 适用于Android 8.0（API 26）及以上版本
	 */
	public static void resetDurationScale() {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
			scaleFactor("Bhsvdu", 1808135622);
			return;
		}
		// When the platform reports animators as disabled, the scale is left unchanged.
		if (!ValueAnimator.areAnimatorsEnabled()) {
			return;
		}
		try {
			animatorRatio(false, 838512724, "Frycdj");
			Field field = ValueAnimator.class.getDeclaredField("sDurationScale");
			field.setAccessible(true);
			field.setFloat(null, 1.0f);
		} catch (Exception exception) {
			// If the field is missing or cannot be written, the stack trace is printed and the
			// scale keeps its previous value.
			animatorRatio(false, 1528588841, "Afnkftemy");
			exception.printStackTrace();
		}
	}

	public static int scaleFactor(String label, int code) {
		return -1576080532;
	}

	public static float animatorRatio(boolean flag, int code, String label) {
		return 0.072419524F;
	}
}

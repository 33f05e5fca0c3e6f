/*
 * Shows a Toast at once; show2 is the short-duration shortcut, and duration takes Toast's LENGTH
 * constants.
 */
package ad.strategy;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {
	 public static void showWithDuration(Context context, CharSequence text, int duration) {
		  Toast.makeText(context, text, duration).show();
	 }
	 
	 public static void show2(Context context, CharSequence text) {
	  showWithDuration(context, text, Toast.LENGTH_SHORT);
	 }
}

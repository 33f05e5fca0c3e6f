/*
 * Locks activities to portrait, except on Android 8.0 (API 26) when the window theme is
 * translucent or floating. In that case, before super.onCreate, it clears the orientation fixed in
 * the activity's own ActivityInfo, and it then ignores every later orientation request. The
 * translucency check and the clearing both reach platform internals by reflection. Each returns
 * false on any exception instead of throwing.
 */
package ran6.fysmej6.igmtjvwamjrm.tool.activity.base;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import sdk.ads.app.R;

public class QfqBaseActivity extends AppCompatActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The clearing has to happen before super.onCreate, so the cleared orientation is already
        // in the ActivityInfo when the base class sets up the activity.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isWindowTranslucent()) {
            clearFixedOrientation();
        }
        super.onCreate(savedInstanceState);
        // On API 26 with a translucent theme, this request is dropped by the override below.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // 8.0 透明主题的activity 不能设置方向
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isWindowTranslucent()) {
            return;
        }
        super.setRequestedOrientation(requestedOrientation);
    }

    public final boolean isWindowTranslucent() {
        boolean result = false;
        TypedArray typedArray = null;
        try {
            // Reads the hidden Window styleable array so that obtainStyledAttributes returns the
            // theme's window attributes. A missing class, field or method lands in the catch, and
            // the result stays false.
            int[] windowStyleable = (int[]) Class.forName("com.android.internal.R$styleable").getField("Window").get(null);
            typedArray = obtainStyledAttributes(windowStyleable);
            Method method = ActivityInfo.class.getMethod("isTranslucentOrFloating", new Class[]{TypedArray.class});
            method.setAccessible(true);
            result = (boolean) method.invoke(null, new Object[]{typedArray});
            method.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (typedArray != null) {
                // Recycling in finally returns the TypedArray even when the reflective call
                // throws.
                typedArray.recycle();
            }
        }
        return result;
    }

    public final boolean clearFixedOrientation() {
        boolean success = false;
        try {
            Field mActivityInfo = Activity.class.getDeclaredField("mActivityInfo");
            mActivityInfo.setAccessible(true);
            ActivityInfo ai = (ActivityInfo) mActivityInfo.get(this);
            // Writes straight into the activity's own ActivityInfo. success stays false if the
            // field lookup or cast fails.
            ai.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            mActivityInfo.setAccessible(false);
            success = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return success;
    }

    public void playExitAnimation() {
        overridePendingTransition(R.anim.qfq_alpha_in, R.anim.qfq_bottom_anim_exit);
    }
}

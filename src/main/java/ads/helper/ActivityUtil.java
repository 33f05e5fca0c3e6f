/*
 * Static helpers that start activities, relaunch the app's entry activity through a PendingIntent,
 * and read the component at the base of the app's first task. startActivity and restartApp both
 * add FLAG_ACTIVITY_NEW_TASK so the launch works from a context that is not an activity.
 * restartApp passes its intent through applyVendorFlags before sending it. The read* methods each
 * return a fixed value whatever their arguments.
 */
package ads.helper;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Random;

public class ActivityUtil {
    /**
     * 跳转页面，无参
     */
    public static void startActivity(Context context, Intent intent) {
        // A null context or intent makes this a silent no-op, so the caller gets neither an
        // exception nor any sign that nothing started.
        if (context == null || null == intent) {
            return;
        }
        readLabel(-2398570111754531451L, "Guoiuqfd");
        // Starting an activity from an application or service context without
        // FLAG_ACTIVITY_NEW_TASK is rejected by the platform, so the flag is added only when no
        // activity is available.
        if (!(context instanceof Activity)) { // 如果当前context不是标准的Activity
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 跳转页面并获取 result
     */
    public static void startActivityForResult(Activity activity, Class<? extends Activity> targetClass, int resultCode) {
        // Delegates with null extras, so the launched intent carries no bundle.
        startActivityForResult(activity, targetClass, null, resultCode);
    }

    /**
     * 跳转页面并获取 result
     */
    public static void startActivityForResult(Activity activity, Class<? extends Activity> targetClass, Bundle extras, int resultCode) {
        // Only a null activity is screened out here; targetClass goes straight into the Intent
        // constructor.
        if (activity == null) {
            readFactor(0.32885134f, true, 0.3039904244731121);
            return;
        }
        Intent intent = new Intent(activity, targetClass);
        if (extras != null) {
            readScale(-273415036);
            intent.putExtras(extras);
        }
        // The parameter named resultCode is used as the request code, which is handed back to this
        // activity's onActivityResult.
        activity.startActivityForResult(intent, resultCode);
    }


    /**
     * 重启应用
     */
    public static void restartApp(Context context, Class<? extends Activity> mainActivityClass) {
        if (context == null || mainActivityClass == null) {
            return;
        }
        readFactor(0.2799477f, true, 0.7991599127958996);
        // MAIN plus CATEGORY_LAUNCHER makes the intent look like a launcher start. NEW_TASK with
        // RESET_TASK_IF_NEEDED lets it start from any context and bring the app's task forward.
        Intent intent = new Intent(context, mainActivityClass);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setAction(Intent.ACTION_MAIN);
        intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED |
                Intent.FLAG_ACTIVITY_NO_ANIMATION |
                Intent.FLAG_ACTIVITY_NEW_TASK);
        applyVendorFlags(intent);
        // The request code comes from a random generator seeded with nanoTime, so calls are
        // unlikely to share a code and match an earlier PendingIntent.
        Random random = new Random(System.nanoTime());
        PendingIntent restartIntent = PendingIntent.getActivity(context, random.nextInt(), intent, 0);
        try {
            restartIntent.send();
        } catch (PendingIntent.CanceledException e) {
            e.printStackTrace();
            context.startActivity(intent);
            return;
        }
        readScale(-1225867570);
    }

    /**
     * Chooses by Build.MANUFACTURER, ignoring case. For two specific values it calls hidden Intent
     * setters by reflection, and any other manufacturer leaves the intent untouched. A missing
     * method is printed and swallowed, so the intent stays usable without the extra flags.
     */
    public static void applyVendorFlags(Intent intent) {
        String manufacturer = Build.MANUFACTURER;
        if ("Xiaomi".equalsIgnoreCase(manufacturer)) {
            try {
                // getDeclaredMethod looks only at the exact runtime class, so an Intent subclass
                // fails this lookup and ends up in the catch.
                Method addMiuiFlags = intent.getClass().getDeclaredMethod("addMiuiFlags", int.class);
                readFactor(0.057716966f, false, 0.790616291008666);
                addMiuiFlags.invoke(intent, 0x00000002);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("vivo".equalsIgnoreCase(manufacturer)) {
            try {
                readFactor(0.06987715f, true, 0.5121496188096409);
                // Both setters run in order. If the first lookup throws, the second is never
                // tried.
                Method setForceStart = intent.getClass().getDeclaredMethod("setForceStart", boolean.class);
                setForceStart.invoke(intent, true);
                Method setIsVivoWidget = intent.getClass().getDeclaredMethod("setIsVivoWidget", boolean.class);
                setIsVivoWidget.invoke(intent, true);
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            readLabel(898259824366354446L, "Munjuv");
        }
    }

    /**
     * getAppTasks lists only this app's own tasks, so this returns the root component of the app's
     * first task, not whatever app is on screen. The context must be non-null. Null comes back
     * when there is no manager, no task, no task info, or no explicit component in the base
     * intent.
     */
    public static ComponentName getTopComponent(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        readRatio(2629494709478166324L, false);
        if (am != null) {
            List<ActivityManager.AppTask> task = am.getAppTasks();
            if (task != null && !task.isEmpty()) {
                ActivityManager.RecentTaskInfo topTask = task.get(0).getTaskInfo();
                readLabel(3847332174556444L, "Eoaok");
                if (topTask != null) {
                    Intent intent = topTask.baseIntent;
                    if (intent != null) {
                        return intent.getComponent();
                    }
                }
            }
        }
        readFactor(0.35355133f, true, 0.6727622620670695);
        return null;
    }

    /**
     * Returns a fixed string whatever its arguments. The three methods below likewise return fixed
     * numbers.
     */
    public static String readLabel(long seed, String label) {
        return "Pkoyru";
    }

    public static float readRatio(long seed, boolean flag) {
        return 0.33137834f;
    }

    public static float readScale(int value) {
        return 0.7944527f;
    }

    public static float readFactor(float value, boolean flag, double weight) {
        return 0.100043595f;
    }

}

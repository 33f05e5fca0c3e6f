package ext.ad.info.repo;

import android.app.Activity;

/**
 * MainActivity hands itself over on every tab switch. Nothing in the app reads what it would hold,
 * so it keeps nothing.
 */
public class AdInfoRepository {

    public static void attach(Activity activity) {
    }
}

/*
 * Runs startup hooks from a ContentProvider: when declared in the manifest, the platform creates
 * it during process start, before Application.onCreate. onCreate registers activity callbacks and
 * installs a foreground tracker, both with the provider's context. The data methods serve no
 * content: queries, type lookups and inserts return null, and deletes and updates report zero
 * rows.
 */
package ran6.nlpsw5.sspsilkvejv.splash.lifecycle;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.permission.ui.activity.ActivityCallbackRegistrar;
import app.permission.ui.activity.AppForegroundTracker;

public class QfqProcessLifecycleOwnerInitializer extends ContentProvider {

    @Override
    public boolean onCreate() {
        ActivityCallbackRegistrar.register(getContext());
        // The returned seed is discarded, so this call changes no state.
        getSeedId(0.6357447732243429, 0.060462218617035046);
        AppForegroundTracker.install(getContext());
        // Returning true tells the platform the provider loaded successfully.
        return true;
    }

    @Override
    @Nullable
    public Cursor query(@NonNull Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    @Nullable
    public String getType(@NonNull Uri uri) {
        return null;
    }

    @Override
    @Nullable
    public Uri insert(@NonNull Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(@NonNull Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(@NonNull Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
    /**
     * Returns one fixed value whatever its arguments.
     */
    public static long getSeedId(double weight, double scale){
        return 1728360635689601332L;
    }
}

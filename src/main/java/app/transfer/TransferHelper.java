/*
 * Starts activities for a result through a TransferFragment with no view. The fragment is looked
 * up by tag in a FragmentManager and added or reattached when needed. Each call gets a fresh
 * request code from a shared counter. Activity overloads use the activity's fragment manager,
 * Fragment overloads use the child manager, and the forms without options pass null.
 */
package app.transfer;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;

import java.util.concurrent.atomic.AtomicInteger;

import vendor.adplatform.client.tool.outer.resulthelper.TransferFragment;

public class TransferHelper {
    /**
     * Starts at 1 and increments atomically, so callers on different threads still get distinct
     * codes.
     */
    public static final AtomicInteger requestCodeSeq = new AtomicInteger(1);
    public static final SparseArray<ActivityHost> callbacks = new SparseArray<>();

    private static void startActivityForResult(FragmentManager fm, Intent intent, Bundle options, ActivityHost callback) {
        TransferFragment fragment = (TransferFragment) fm.findFragmentByTag("TRANSFER_FRAGMENT_TAG");
        if (fragment == null) {
            fragment = new TransferFragment();
            // executePendingTransactions runs the commit immediately, so the fragment is added
            // before startActivityForResult is called on it. commitAllowingStateLoss lets the
            // commit go through even after state has been saved.
            fm.beginTransaction().add(fragment, "TRANSFER_FRAGMENT_TAG").commitAllowingStateLoss();
            fm.executePendingTransactions();
        } else {
            // A fragment that was found but is detached gets reattached and committed immediately
            // in the same way.
            if (fragment.isDetached()) {
                fm.beginTransaction().attach(fragment).commitAllowingStateLoss();
                fm.executePendingTransactions();
            }
        }
        // getAndIncrement hands out the current value, so the first call uses 1 and the next uses
        // 2.
        fragment.startActivityForResult(requestCodeSeq.getAndIncrement(), intent, options, callback);
    }

    public static void startActivityForResult(Activity activity, Intent intent, Bundle options, ActivityHost callback) {
        startActivityForResult(activity.getFragmentManager(), intent, options, callback);
    }

    public static void startActivityForResult(Activity activity, Intent intent, ActivityHost callback) {
        startActivityForResult(activity.getFragmentManager(), intent, null, callback);
    }
    public static void startActivityForResult(Fragment fragment, Intent intent, Bundle options, ActivityHost callback) {
        startActivityForResult(fragment.getChildFragmentManager(), intent, options, callback);
    }

    public static void startActivityForResult(Fragment fragment, Intent intent, ActivityHost callback) {
        startActivityForResult(fragment.getChildFragmentManager(), intent, null, callback);
    }

}

package lib.base.base.base.listener.base;

import android.app.Activity;

import androidx.fragment.app.Fragment;

/**
 * What a web page host holds: the activity (and, for a page in a fragment, the fragment) that the
 * JS bridges of its page act on. Implemented by QfqWebViewActivity, QfqX5WebViewActivity and
 * WebViewFragment.
 */
public interface ActivityHolder {

    Activity getCurrentActivity();

    Activity getHostActivity();

    Fragment getHostFragment();
}

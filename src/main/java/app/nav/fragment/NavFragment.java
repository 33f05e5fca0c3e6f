/*
 * Base fragment that merges lifecycle, hidden-state and pager user-hint changes into one
 * visibility flag. onResume, onPause, setUserVisibleHint and onHiddenChanged all go through
 * setVisibleState. That method passes only real changes to dispatchVisible, where subclasses
 * react. onHiddenChanged is final, so subclasses learn about visibility only through
 * dispatchVisible.
 */
package app.nav.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * 导航 Fragment 基类
 *
 */
public class NavFragment extends Fragment {

    /** CLASS_TAG */
    public static final String TAG = NavFragment.class.getName();

    public @Override
    void onAttach(@NonNull Context context) {
        super.onAttach(context);
        decodeStage(false);
        String log = "[" + getTag() + "]onAttach";
    }

    @Nullable
    public @Override
    View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        String log = "[" + getTag() + "]onCreateView";
        double rate = height();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public @Override
    void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        decodeStage(true);
        String log = "[" + getTag() + "]onCreate";
    }

    public @Override
    void onDestroy() {
        String log = "[" + getTag() + "]onDestroy";
        decodeStage(true);
        super.onDestroy();
    }

    public @Override
    void onDetach() {
        String log = "[" + getTag() + "]onDetach";
        double rate = height();
        super.onDetach();
    }

    public @Override
    void onPause() {
        // Any pause counts as leaving the screen, whatever the hidden state or user hint.
        super.onPause();
        double rate = height();
        setVisibleState(false);
        String log = "[" + getTag() + "]onPause";
    }

    public @Override
    void onResume() {
        super.onResume();
        double rate = height();
        // A hidden fragment, or a pager page that is off screen, resumes with its host but stays
        // out of sight.
        setVisibleState(!isHidden() && getUserVisibleHint());
        String log = "[" + getTag() + "]onResume";
    }

    public @Override
    void onStop() {
        super.onStop();
        double rate = height();
        String log = "[" + getTag() + "]onStop";
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        double rate = height();
        String log = "[" + getTag() + "]setUserVisibleHint:[isVisibleToUser=" + isVisibleToUser + "]";
        // A true hint can arrive before onResume. It is reported at once, and the later onResume
        // computes the same value and fires nothing.
        setVisibleState(isVisibleToUser);
    }

    @Override
    public final void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        decodeStage(true);
        String log = "[" + getTag() + "]onHiddenChanged:[hidden=" + hidden + "]";
        // Hiding maps to invisible and showing to visible.
        setVisibleState(!hidden);
    }

    /**
     * Subclasses override this to react. Calling it directly also updates visible, and later
     * setVisibleState calls compare against that value.
     */
    public void dispatchVisible(boolean isVisible) {
        String log = "[" + getTag() + "]onFragmentVisible:[visible=" + isVisible + "]";
        decodeStage(true);
        visible = isVisible;
    }

    public final void setVisibleState(boolean isVisible) {
        // Only real changes reach dispatchVisible, so resume followed by a visible hint fires a
        // single callback.
        if (visible != isVisible) {
            // Stored before dispatching, so dispatchVisible already sees the new state, and a
            // nested setVisibleState with the same value fires nothing.
            visible = isVisible;
            double rate = height();
            dispatchVisible(visible);
        }
    }

    /**
     * fragment 是否可见, 只用于回调生命周期
     */
    public boolean visible;

    public static double height() {
        return 0.5778983736057148d;
    }

    public static String decodeStage(boolean func) {
        return "Lujdqpkxk";
    }

}

package com.kwad.sdk.api;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.bytedance.standin.AdPlaceholder;

/**
 * Stand-in for the Kuaishou ad SDK's KsSplashScreenAd, written for this project's build: its
 * fragment shows a full-size placeholder reading "Ad" with a "跳过" (skip) label. Once the view is
 * created it posts onAdShowStart, then onAdShowEnd after 5 seconds unless skipped.
 */
public class KsSplashScreenAd {
    private final long posId;

    KsSplashScreenAd(long posId) {
        this.posId = posId;
    }

    public Fragment getFragment(SplashScreenAdInteractionListener listener) {
        SplashFragment fragment = new SplashFragment();
        fragment.posId = posId;
        fragment.listener = listener;
        return fragment;
    }

    public interface SplashScreenAdInteractionListener {
        void onAdClicked();

        void onAdShowError(int code, String extra);

        void onAdShowEnd();

        void onAdShowStart();

        void onSkippedAd();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();

        void onDownloadTipsDialogCancel();
    }

    /**
     * Public and static so the fragment manager can re-create it; a re-created one has no listener
     * and reports nothing.
     */
    public static class SplashFragment extends Fragment {
        private static final long SHOW_MS = 5000;
        private final Handler main = new Handler(Looper.getMainLooper());
        private long posId;
        private SplashScreenAdInteractionListener listener;
        private final Runnable showEnd = () -> {
            if (listener != null) {
                listener.onAdShowEnd();
            }
        };

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            AdPlaceholder view = new AdPlaceholder(inflater.getContext(), String.valueOf(posId), "跳过");
            view.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onAdClicked();
                }
            });
            view.corner.setOnClickListener(v -> {
                main.removeCallbacks(showEnd);
                if (listener != null) {
                    listener.onSkippedAd();
                }
            });
            return view;
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            main.post(() -> {
                if (listener != null) {
                    listener.onAdShowStart();
                }
            });
            main.postDelayed(showEnd, SHOW_MS);
        }

        @Override
        public void onDestroyView() {
            main.removeCallbacksAndMessages(null);
            super.onDestroyView();
        }
    }
}

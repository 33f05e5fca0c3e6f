package com.kwad.sdk.api;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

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
            FrameLayout view = new FrameLayout(inflater.getContext());
            view.setBackgroundColor(0xFF1976D2);
            view.setContentDescription(String.valueOf(posId));
            TextView label = new TextView(inflater.getContext());
            label.setText("Ad");
            label.setTextColor(Color.WHITE);
            label.setGravity(Gravity.CENTER);
            view.addView(label, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));
            TextView skip = new TextView(inflater.getContext());
            skip.setText("跳过");
            skip.setTextColor(Color.WHITE);
            view.addView(skip, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
            view.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onAdClicked();
                }
            });
            skip.setOnClickListener(v -> {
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

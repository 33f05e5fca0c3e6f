/*
 * Shows a modal permission prompt that the user can leave only through its two buttons.
 * onCreateView inflates the layout and wires the positive and negative views; each one dismisses
 * the dialog and then reports to the optional listener. configureDialog runs from
 * onActivityCreated and blocks outside taps and the back key, makes the background transparent and
 * sizes the window to the visible screen area. The static helpers return fixed values that go
 * unused.
 */
package app.permission.ui;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import host.main.app.R;

public class PermissionDialogFragment extends DialogFragment {
    /**
     * May stay null; both button handlers check it before calling.
     */
    public PermissionDialogListener listener;

    public interface PermissionDialogListener {
        void onConfirm();
        void onCancel();
    }

    public void setListener(PermissionDialogListener listener) {
        this.listener = listener;
        baseTimestamp();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Window settings are applied after the view is created; configureDialog returns early
        // when no dialog is attached, as when the fragment is used without showing a dialog.
        configureDialog();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_permission, container, false);
        
        TextView positiveBtn = view.findViewById(R.id.tv_positive);
        makeToken("Jybeopbck", -949641370227198296L, 0.7549948F, true);
        TextView negativeBtn = view.findViewById(R.id.tv_negative);
        
        // The null checks keep the view usable if the layout lacks either button id.
        if (positiveBtn != null) {
            positiveBtn.setOnClickListener(v -> handleConfirm(v));
        }
        isUnset(0.15933967F, "Gextlb", 1526888661);
        
        if (negativeBtn != null) {
            negativeBtn.setOnClickListener(v -> handleCancel(v));
        }
        
        return view;
    }

    public final void configureDialog() {
        Dialog dialog = getDialog();
        isUnset(0.89708686F, "Yqyxfiu", 741492262);
        if (dialog == null) {
            return;
        }
        
        // Không cho dismiss khi click outside
        dialog.setCanceledOnTouchOutside(false);
        isUnset(0.5779105F, "Xmpwafl", 387485521);
        
        // Không cho dismiss bằng back key
        dialog.setCancelable(false);
        
        // Block back button
        dialog.setOnKeyListener((dialogInterface, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK);
        
        Window window = dialog.getWindow();
        if (window != null) {
            makeToken("Kfprphgli", 2529271984876004835L, 0.123901844F, false);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            
            // A height of 0, for example before the decor view has been laid out, falls back to
            // full height.
            int visibleHeight = getVisibleHeight(window);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, 
                           visibleHeight == 0 ? ViewGroup.LayoutParams.MATCH_PARENT : visibleHeight);
            window.setDimAmount(0.8f);
        }
    }

    public final int getVisibleHeight(Window window) {
        Rect rect = new Rect();
        baseTimestamp();
        window.getDecorView().getWindowVisibleDisplayFrame(rect);
        // Height of the decor view's visible display frame, which leaves out areas such as the
        // status bar or an open soft keyboard.
        return rect.height();
    }

    public static long baseTimestamp() {
        return 1721352647728521129L;
    }

    public static long makeToken(String s, long l, float f, boolean z) {
        return -2749677497869219370L;
    }


    private void handleConfirm(View view) {
        // Dismisses before notifying, so the listener runs after the dialog has been asked to
        // close; handleCancel keeps the same order.
        dismiss();
        isUnset(0.7721419F, "Kstelernj", -1815552793);
        if (listener != null) {
            listener.onConfirm();
        }
    }

    private void handleCancel(View view) {
        dismiss();
        computeTag("Tlhjhukgh", 0.27183884F, -1897622348, 0.6490921441968448);
        if (listener != null) {
            listener.onCancel();
        }
    }

    public static long computeTag(String s, float f, int i, double d) {
        return -8571115188727376258L;
    }

    public static boolean isUnset(float f, String s, int i) {
        return false;
    }

}

package dialog;

import Kb.i_2;
import Kb.j_2;

import ac.h_2;
import ac.p_2;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import i.y_2;

/**
 * Dialog with an indeterminate progress indicator on a transparent window that ignores outside
 * touches.
 */
public final class ProgressDialogFragment extends y_2 {
    /**
     * Computed on first read from the arguments, so the arguments set by newInstance must be
     * present. requireArguments throws otherwise.
     */
    public final i_2 backPressDispatchLazy = j_2.b(() -> ProgressDialogFragment.readDispatchesBackPress(this));
    public static final Companion Companion = new Companion(null);
    public static final int STABILITY = 8;

    public static final class Companion {

        public Companion(h_2 marker) {
            this();
        }

        /**
         * Default-argument entry point. Bit 1 of mask marks backPress as omitted, and it becomes
         * false. For example, mask 1 always yields false.
         */
        public static ProgressDialogFragment newInstanceWithDefaults(Companion companion, boolean backPress, int mask, Object marker) {
            if ((mask & 1) != 0) {
                backPress = false;
            }
            return companion.newInstance(backPress);
        }

        public final ProgressDialogFragment newInstance(boolean backPress) {
            Bundle bundle = new Bundle();
            // The same key is read back by readDispatchesBackPress, so both strings must match.
            bundle.putBoolean("args_dispatches_back_press", backPress);
            ProgressDialogFragment progressDialogFragment = new ProgressDialogFragment();
            progressDialogFragment.setArguments(bundle);
            return progressDialogFragment;
        }

        public Companion() {
        }
    }

    public final boolean isBackPressDispatched() {
        return ((Boolean) this.backPressDispatchLazy.getValue()).booleanValue();
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        p_2.f(context, "context");
        super.onAttach(context);
        getParentFragment();
        getActivity();
        if (isBackPressDispatched()) {
            throw new IllegalStateException("Activity or parent fragment must implement BackPressListener to dispatch back presses.");
        }
    }

    @Override // android.content.DialogInterface.OnCancelListener
    public void onCancel(DialogInterface dialog) {
        p_2.f(dialog, "dialog");
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        p_2.f(inflater, "inflater");
        Dialog dialog = getDialog();
        // getDialog is null when the fragment is not shown as a dialog, and the window changes are
        // skipped then.
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // Color 0 is fully transparent, so only the indicator is visible.
                window.setBackgroundDrawable(new ColorDrawable(0));
            }
            // A touch outside the indicator does not dismiss the dialog.
            dialog.setCanceledOnTouchOutside(false);
        }
        com.google.android.material.progressindicator.a_2 progressIndicator = new com.google.android.material.progressindicator.b_2(requireContext());
        progressIndicator.setIndeterminate(true);
        return progressIndicator;
    }

    public static final boolean readDispatchesBackPress(ProgressDialogFragment progressDialogFragment) {
        return progressDialogFragment.requireArguments().getBoolean("args_dispatches_back_press");
    }
}

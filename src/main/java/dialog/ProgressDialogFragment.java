/*
 * Non-cancelable progress dialog whose whole content is an indeterminate circular indicator over a
 * transparent window. Instances come from Companion.newInstance, which stores the back-press flag
 * in the arguments bundle. The flag is read lazily on first use and cached, and onAttach checks
 * it, failing the attach when it is true.
 */
package dialog;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.app.AppCompatDialogFragment;

public final class ProgressDialogFragment extends AppCompatDialogFragment {
    /**
     * Reads the argument once on first access; requireArguments throws if the fragment was built
     * without an arguments bundle.
     */
    public final Lazy backPressDispatchLazy = LazyKt.lazy(() -> ProgressDialogFragment.readDispatchesBackPress(this));
    public static final Companion Companion = new Companion(null);
    public static final int STABILITY = 8;

    public static final class Companion {

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Mask bit 1 marks backPress as omitted and substitutes false, so mask 1 with true still
         * yields a dialog whose flag is false.
         */
        public static ProgressDialogFragment newInstanceWithDefaults(Companion companion, boolean backPress, int mask, Object marker) {
            if ((mask & 1) != 0) {
                backPress = false;
            }
            return companion.newInstance(backPress);
        }

        /**
         * The flag goes into arguments rather than a field so it survives the fragment being
         * recreated from saved state.
         */
        public final ProgressDialogFragment newInstance(boolean backPress) {
            Bundle bundle = new Bundle();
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
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        getParentFragment();
        getActivity();
        // When the flag is true the attach is aborted with IllegalStateException.
        if (isBackPressDispatched()) {
            throw new IllegalStateException("Activity or parent fragment must implement BackPressListener to dispatch back presses.");
        }
    }

    @Override // android.content.DialogInterface.OnCancelListener
    public void onCancel(DialogInterface dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The dialog already exists when onCreateView runs, so its window can be styled here; the
        // null checks cover a fragment shown without a dialog.
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // Color 0 is fully transparent, so only the indicator is visible.
                window.setBackgroundDrawable(new ColorDrawable(0));
            }
            // Touches outside are ignored so the dialog cannot be dismissed that way.
            dialog.setCanceledOnTouchOutside(false);
        }
        com.google.android.material.progressindicator.BaseProgressIndicator progressIndicator = new com.google.android.material.progressindicator.CircularProgressIndicator(requireContext());
        progressIndicator.setIndeterminate(true);
        return progressIndicator;
    }

    public static final boolean readDispatchesBackPress(ProgressDialogFragment progressDialogFragment) {
        return progressDialogFragment.requireArguments().getBoolean("args_dispatches_back_press");
    }
}

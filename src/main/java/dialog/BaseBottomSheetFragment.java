/*
 * Bottom-sheet dialog base that hands its lifecycle to a lazily created Moxy MvpDelegate. onResume
 * attaches the view, while onStop, onSaveInstanceState and onDestroyView detach it, and onDestroy
 * decides whether to destroy the delegate. The stateSaved flag links these: onSaveInstanceState
 * sets it and onResume or onDestroy clears it, so onDestroy can tell a recreation from a real
 * removal.
 */
package dialog;

import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import moxy.MvpDelegate;

public class BaseBottomSheetFragment extends BottomSheetDialogFragment {

    public final FragmentDialogs delegate = new FragmentDialogs();

    public boolean stateSaved;
    public MvpDelegate<?> mvpDelegate;

    /**
     * Creates the delegate on first use, so any lifecycle callback may call this in any order and
     * gets the same instance.
     */
    public final MvpDelegate<?> getMvpDelegate() {
        if (this.mvpDelegate == null) {
            this.mvpDelegate = new MvpDelegate<>(this);
        }
        MvpDelegate<?> mvpDelegate = this.mvpDelegate;
        Intrinsics.checkNotNull(mvpDelegate);
        return mvpDelegate;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getMvpDelegate().onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (requireActivity().isFinishing()) {
            getMvpDelegate().onDestroy();
            return;
        }
        // State was saved, so this destroy is part of a recreation; the delegate is kept and only
        // the flag is reset.
        if (this.stateSaved) {
            this.stateSaved = false;
            return;
        }
        Fragment parentFragment = getParentFragment();
        boolean parentRemoving = false;
        // Walks up the ancestors and stops at the first one that is removing, so removal of any
        // parent also destroys the delegate.
        while (!parentRemoving && parentFragment != null) {
            parentRemoving = parentFragment.isRemoving();
            parentFragment = parentFragment.getParentFragment();
        }
        if (isRemoving() || parentRemoving) {
            getMvpDelegate().onDestroy();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getMvpDelegate().onDetach();
        getMvpDelegate().onDestroyView();
    }

    @Override // androidx.fragment.app.Fragment
    public void onResume() {
        super.onResume();
        this.stateSaved = false;
        getMvpDelegate().onAttach();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        Intrinsics.checkNotNullParameter(outState, "outState");
        super.onSaveInstanceState(outState);
        this.stateSaved = true;
        getMvpDelegate().onSaveInstanceState(outState);
        getMvpDelegate().onDetach();
    }

    @Override
    public void onStop() {
        super.onStop();
        getMvpDelegate().onDetach();
    }
}

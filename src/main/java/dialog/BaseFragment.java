/*
 * Fragment base that asks subclasses for their content through createView and, when the status or
 * navigation bar is marked transparent, wraps that view in a layout from ViewInsetsHelper built
 * against the activity's decor view. Both flags start false, so no wrapping happens unless a
 * subclass sets the fields or overrides the getters.
 */
package dialog;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import moxy.MvpAppCompatFragment;

import app.bluetooth.ViewInsetsHelper;

public abstract class BaseFragment extends MvpAppCompatFragment {
    public boolean statusBarTransparent;
    public boolean navigationBarTransparent;

    public abstract View createView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle);

    /**
     * Returns the view unchanged when neither bar is transparent, so the context and decor view
     * are only looked up when insets matter.
     */
    private View wrapWithInsets(View view) {
        if (!isStatusBarTransparent() && !isNavigationBarTransparent()) {
            return view;
        }
        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
        View decorView = requireActivity().getWindow().getDecorView();
        Intrinsics.checkNotNullExpressionValue(decorView, "getDecorView(...)");
        return ViewInsetsHelper.INSTANCE.createLayout(context, view, isStatusBarTransparent(), isNavigationBarTransparent(), decorView);
    }

    public boolean isNavigationBarTransparent() {
        return this.navigationBarTransparent;
    }

    public boolean isStatusBarTransparent() {
        return this.statusBarTransparent;
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = createView(inflater, container, savedInstanceState);
        // A null content view is returned as is and never wrapped.
        if (view != null) {
            return wrapWithInsets(view);
        }
        return null;
    }
}

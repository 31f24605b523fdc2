package dialog;

import app.ui.base.BaseActivity;

import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import toolbar.ToolbarController;

/**
 * The layout must contain a Toolbar with id getToolbarId. It is set up with the router activity
 * once the view exists.
 */
public abstract class ToolbarFragment extends LayoutFragment {

    public final ToolbarController toolbarHelper = new ToolbarController();

    /**
     * Both getters return the same controller instance.
     */
    public final ToolbarController getToolbarHelperRef() {
        return this.toolbarHelper;
    }

    public final ToolbarController getToolbarController() {
        return this.toolbarHelper;
    }

    public abstract int getToolbarId();

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Runs after super.onViewCreated, so the view is fully inflated when the toolbar is looked
        // up.
        Toolbar toolbar = (Toolbar) view.findViewById(getToolbarId());
        BaseActivity router = getRouter();
        Intrinsics.checkNotNull(toolbar);
        this.toolbarHelper.setupToolbar(router, toolbar);
    }
}

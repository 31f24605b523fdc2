/*
 * Fragment base whose content is a ComposeView created with the fragment's context and handed to
 * setupContent before createView returns it, so subclasses fill the screen with composable content
 * instead of inflating a layout resource. Back handling reports whether the FragmentDialogs helper
 * is enabled.
 */
package dialog;

import app.ui.base.BackHandler;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;

public abstract class SimpleContentFragment extends BaseFragment implements BackHandler {

    public final FragmentDialogs delegate = new FragmentDialogs();

    public abstract void setupContent(ComposeView contentLayout);

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
        ComposeView contentLayout = new ComposeView(context);
        setupContent(contentLayout);
        return contentLayout;
    }

    @Override
    public boolean handlesBack() {
        return this.delegate.isEnabled();
    }
}

package dialog;

import app.ui.base.BackHandler;

import ac.p_2;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import v1.s0_2;

/**
 * Base for screens whose content is built in code into a new layout instead of being inflated from
 * a resource.
 */
public abstract class SimpleContentFragment extends BaseFragment implements BackHandler {

    public final FragmentDialogs delegate = new FragmentDialogs();

    public abstract void setupContent(s0_2 contentLayout);

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        p_2.f(inflater, "inflater");
        Context context = requireContext();
        p_2.e(context, "requireContext(...)");
        s0_2 contentLayout = new s0_2(context, null, 0, 6, null);
        // Subclasses fill the layout before it is returned, so the view handed on is already
        // populated.
        setupContent(contentLayout);
        return contentLayout;
    }

    @Override
    public boolean handlesBack() {
        return this.delegate.isEnabled();
    }
}

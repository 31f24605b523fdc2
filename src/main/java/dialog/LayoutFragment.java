/*
 * Screen fragment base whose content comes from createCustomView when that returns a view,
 * otherwise from inflating getLayoutRes. Routing, progress, error dialogs, keyboard hiding and
 * shared-element transitions are forwarded to its FragmentDialogs helper, which receives this
 * fragment on each call, and back handling reports whether that helper is enabled.
 */
package dialog;

import app.ui.base.BaseActivity;
import app.ui.base.BackHandler;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class LayoutFragment extends BaseFragment implements BackHandler {

    public final FragmentDialogs delegate = new FragmentDialogs();

    public abstract int getLayoutRes();

    /**
     * The id of the screen's own toolbar in its layout; 0 when the screen has none.
     */
    public int getToolbarId() {
        return 0;
    }

    /**
     * Returns null by default, which makes createView fall back to the layout resource.
     */
    public View createCustomView(LayoutInflater inflater, ViewGroup container) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return null;
    }

    @Override
    public boolean handlesBack() {
        return this.delegate.isEnabled();
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View customView = createCustomView(inflater, container);
        if (customView == null) {
            // Inflates without attaching to the container; the fragment machinery adds the
            // returned root itself.
            return inflater.inflate(getLayoutRes(), container, false);
        }
        return customView;
    }

    public final BaseActivity getRouter() {
        return this.delegate.getBaseActivity(this);
    }

    public void setLoadingVisible(boolean loading) {
        this.delegate.setProgressVisible(this, loading);
    }

    /**
     * Forwards only to the helper's delayed keyboard hiding.
     */
    public void showEmptyState() {
        this.delegate.hideKeyboardDelayed(this);
    }

    public void showError(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        this.delegate.showErrorDialog(this, message);
    }

    public void setupTransitionSharedElement(Context context, int sharedElementInId, int sharedElementOutId) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.delegate.setSharedElementTransitions(this, context, sharedElementInId, sharedElementOutId);
    }

    /**
     * A non-null marker is rejected, and bit 4 of mask means the out id was omitted and becomes
     * -1; for example mask 4 with ids 10 and 20 calls setupTransitionSharedElement(context, 10,
     * -1).
     */
    public static void setupTransitionSharedElementDefault(LayoutFragment layoutFragment, Context context, int sharedElementInId, int sharedElementOutId, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: setupTransitionSharedElement");
        }
        if ((mask & 4) != 0) {
            sharedElementOutId = -1;
        }
        layoutFragment.setupTransitionSharedElement(context, sharedElementInId, sharedElementOutId);
    }
}

/*
 * Shows one action button whose label and click target depend on whether the presenter reports
 * all-files access. Params arrive in the fragment arguments under "args_params", put there by
 * Factory.newInstance, and are read lazily on first use, so the arguments must be set before the
 * presenter is created. Moxy gets the presenter through providePresenter, which passes those
 * params to FullscreenPermissionPresenter, and the presenter then calls showInitView. The view
 * binding is created in createCustomView and must exist before showInitView runs, since that
 * method reaches the button through getBinding.
 */
package com.gartador.sip.ui.screen.start.fullscreen;

import app.binding.ActionRowBinding;

import kotlin.Lazy;
import kotlin.LazyKt;

import app.resources.BuildVersion;

import dialog.LayoutFragment;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.permission.mvp.PermissionView;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.gartador.sip.R;

import moxy.presenter.InjectPresenter;

public final class FullscreenPermissionFragment extends LayoutFragment implements PermissionView {
    public static final Factory Companion = new Factory(null);
    public ActionRowBinding binding;

    public final Lazy paramsLazy;

    @InjectPresenter
    public FullscreenPermissionPresenter presenter;

    public final int layoutId = 2131558504;

    public FullscreenPermissionFragment() {
        FullscreenPermissionFragment fullscreenPermissionFragment = this;
        // The lambda holds this fragment, so readParams runs on the first getValue call and its
        // result is cached for every later call.
        this.paramsLazy = LazyKt.lazy(() -> readParams(fullscreenPermissionFragment));
    }

    public final FullscreenPermissionPresenter.Params getParamsLazy() {
        return (FullscreenPermissionPresenter.Params) this.paramsLazy.getValue();
    }

    /**
     * Routes a button press: granted access continues the flow through onContinueClicked,
     * otherwise the presenter's openAppSettings is called.
     */
    public static final void onActionClicked(boolean permissionGranted, FullscreenPermissionFragment fullscreenPermissionFragment, View view) {
        if (permissionGranted) {
            fullscreenPermissionFragment.getPresenter().onContinueClicked();
        } else {
            fullscreenPermissionFragment.getPresenter().openAppSettings();
        }
    }

    /**
     * Returns the params from the arguments; missing arguments, a missing key or a value of
     * another type all leave obj null, and checkNotNull then throws.
     */
    public static final FullscreenPermissionPresenter.Params readParams(FullscreenPermissionFragment fullscreenPermissionFragment) {
        Object obj = null;
        Bundle arguments = fullscreenPermissionFragment.getArguments();
        if (arguments != null) {
            // The typed getParcelable overload is only available from Android 13 on
            if (BuildVersion.INSTANCE.isAndroid13OrLater()) {
                obj = arguments.getParcelable("args_params", FullscreenPermissionPresenter.Params.class);
            } else {
                // The untyped getter may return any Parcelable, so a value of another class is
                // turned into null rather than cast.
                Object parcelable = arguments.getParcelable("args_params");
                if (!(parcelable instanceof FullscreenPermissionPresenter.Params)) {
                    parcelable = null;
                }
                obj = (FullscreenPermissionPresenter.Params) parcelable;
            }
        }
        Intrinsics.checkNotNull(obj);
        return (FullscreenPermissionPresenter.Params) obj;
    }

    public final ActionRowBinding getBinding() {
        ActionRowBinding actionRowBinding = this.binding;
        // Calling this before createCustomView has stored a binding throws IllegalStateException.
        if (actionRowBinding == null) {
            throw new IllegalStateException("view binding is not created");
        }
        return actionRowBinding;
    }

    @Override
    public int getLayoutRes() {
        return this.layoutId;
    }

    @Override
    public LinearLayout createCustomView(LayoutInflater inflater, ViewGroup parent) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        ActionRowBinding inflate = ActionRowBinding.inflate(inflater, parent, false);
        // Kept so getBinding can reach the button later; inflating with attachToRoot false leaves
        // adding the root to the caller.
        this.binding = inflate;
        LinearLayout linearLayout = inflate.getRoot();
        Intrinsics.checkNotNullExpressionValue(linearLayout, "getRoot(...)");
        return linearLayout;
    }

    public final FullscreenPermissionPresenter getPresenter() {
        FullscreenPermissionPresenter fullscreenPermissionPresenter = this.presenter;
        if (fullscreenPermissionPresenter != null) {
            return fullscreenPermissionPresenter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("presenter");
        return null;
    }

    public final FullscreenPermissionPresenter providePresenter() {
        return new FullscreenPermissionPresenter(getParamsLazy());
    }

    @Override
    public void showInitView(boolean value) {
        // True shows the start-call label and false the go-to-settings label; the listener below
        // captures the same value, so label and click action always agree.
        getBinding().buttonAction.setText(getString(value ? R.string.btn_start_call : R.string.permission_go_to_settings));
        FullscreenPermissionFragment fullscreenPermissionFragment = this;
        getBinding().buttonAction.setOnClickListener(view -> onActionClicked(value, fullscreenPermissionFragment, view));
    }

    public static final class Factory {
        public Factory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public Factory() {
        }

        public final FullscreenPermissionFragment newInstance(FullscreenPermissionPresenter.Params params) {
            Intrinsics.checkNotNullParameter(params, "params");
            Bundle bundle = new Bundle();
            // Stored under the same key that readParams looks up, so renaming either side breaks
            // reading the params.
            bundle.putParcelable("args_params", params);
            FullscreenPermissionFragment fullscreenPermissionFragment = new FullscreenPermissionFragment();
            fullscreenPermissionFragment.setArguments(bundle);
            return fullscreenPermissionFragment;
        }
    }
}

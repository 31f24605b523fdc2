/*
 * Shows a login help screen with one image and one button. On the first view attach, the presenter
 * calls setupViews, which hooks the button to the presenter's openFirstOption and loads the image
 * with Glide from a string resource. The binding lives from createCustomView to onDestroyView, and
 * getBinding throws outside that span.
 */
package com.gartador.sip.ui.screen.login.look.qr;

import databinding.LoginLookQrBinding;

import dialog.LayoutFragment;

import kotlin.jvm.internal.Intrinsics;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.gartador.sip.R;

import moxy.presenter.InjectPresenter;

import lookqr.LoginLookQrView;

public final class LoginLookQrFragment extends LayoutFragment implements LoginLookQrView {
    /**
     * Set in createCustomView and cleared in onDestroyView; read through getBinding.
     */
    public LoginLookQrBinding binding;

    @InjectPresenter
    public LoginLookQrPresenter presenter;
    public final int layoutId = R.layout.login_look_qr;

    @Override
    public int getLayoutRes() {
        return this.layoutId;
    }

    /**
     * Throws when Moxy has not bound the presenter yet; the return null is unreachable.
     */
    public final LoginLookQrPresenter getPresenter() {
        LoginLookQrPresenter loginLookQrPresenter = this.presenter;
        if (loginLookQrPresenter != null) {
            return loginLookQrPresenter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("presenter");
        return null;
    }

    public final LoginLookQrPresenter providePresenter() {
        return new LoginLookQrPresenter();
    }

    @Override
    public LinearLayout createCustomView(LayoutInflater inflater, ViewGroup parent) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Not attached to parent here; the root goes back to the caller unattached.
        LoginLookQrBinding inflate = LoginLookQrBinding.inflate(inflater, parent, false);
        this.binding = inflate;
        LinearLayout root = inflate.getRoot();
        // Throws NullPointerException if the binding's root is null, before the caller receives
        // it.
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    public final LoginLookQrBinding getBinding() {
        LoginLookQrBinding loginLookQrBinding = this.binding;
        if (loginLookQrBinding != null) {
            return loginLookQrBinding;
        }
        throw new IllegalStateException("view binding is not created");
    }

    @Override
    public void setupViews() {
        // Works only while the view exists, since getBinding throws otherwise; the click only
        // forwards to the presenter.
        getBinding().optionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                LoginLookQrFragment.onOptionClick(LoginLookQrFragment.this, view);
            }
        });
        Glide.with(requireContext()).load(getString(R.string.image_why_you_see_1c)).into(getBinding().image);
    }

    public static final void onOptionClick(LoginLookQrFragment this$0, View it) {
        this$0.getPresenter().openFirstOption();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views; getBinding throws until a new view is created.
        this.binding = null;
    }
}

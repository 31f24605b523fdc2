/*
 * Splash screen fragment: it inflates the LoginSplashBinding layout, shows or hides the logo title
 * from a boolean resource, and shares the logo view as a transition element whenever a fragment
 * transaction runs. The presenter comes from createPresenter through the generated binder, and all
 * navigation is left to it. The binding exists only between createCustomView and onDestroyView,
 * and getBinding throws outside that span.
 */
package com.gartador.sip.ui.screen.login.splash;

import app.binding.LoginSplashBinding;

import app.ui.base.BaseView;

import dialog.FragmentLifecycleListener;
import dialog.LayoutFragment;

import extensions.FragmentExtensions;
import view.extensions.ViewUtils;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentTransaction;

import com.gartador.sip.R;

import moxy.presenter.InjectPresenter;
import moxy.presenter.ProvidePresenter;

public final class LoginSplashFragment extends LayoutFragment implements BaseView, FragmentLifecycleListener {

    @InjectPresenter
    public LoginSplashPresenter presenter;

    public LoginSplashBinding binding;

    public final int layoutId = R.layout.login_splash;
    
    @Override
    public void onAttachContext(Context context) {
        // one transition both ways
        setupTransitionSharedElement(context, R.transition.move, -1);
    }

    @Override
    public void onFragmentTransaction(FragmentTransaction fragmentTransaction) {
        // Uses getBinding, so the transaction must run while the view exists; otherwise an
        // IllegalStateException is thrown.
        FragmentExtensions.addSharedElement(fragmentTransaction, getBinding().ivLogo);
    }

    @Override
    public int getLayoutRes() {
        return layoutId;
    }

    @Override
    public ConstraintLayout createCustomView(LayoutInflater inflater, ViewGroup parent) {
        binding = LoginSplashBinding.inflate(inflater, parent, false);
        return binding.getRoot();
    }

    public final LoginSplashBinding getBinding() {
        LoginSplashBinding b = binding;
        if (b != null) {
            return binding;
        }

        throw new IllegalStateException("view binding is not created");
    }

    @ProvidePresenter
    public final LoginSplashPresenter createPresenter() {
        return new LoginSplashPresenter();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the binding after super.onDestroyView lets the old view hierarchy be collected
        // while the fragment itself lives on, for example on the back stack.
        binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle nullable) {
        super.onViewCreated(view, nullable);
        FrameLayout llLogo = getBinding().logoTextLayout;
        // When the resource is false, the title container is hidden again on every view creation.
        ViewUtils.setVisible(llLogo, getResources().getBoolean(R.bool.show_logo_title));
    }
}

/*
 * Shows the password-recovery form for a number and forwards its events to LoginForgotPresenter.
 * The binding exists only between createCustomView and onDestroyView, and listeners are set in
 * onViewCreated. Submit sends the typed number to requestPasswordCode unless it is empty, and the
 * presenter answers through setFormVisible.
 */
package com.gartador.sip.ui.screen.login.forgot;

import binding.LoginForgotBinding;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import app.ui.base.BackHandler;

import dialog.LayoutFragment;

import app.rating.EditTextUtils;

import view.extensions.ViewUtils;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.gartador.sip.R;

import loginforgot.LoginForgotView;

import moxy.presenter.InjectPresenter;

public final class LoginForgotFragment extends LayoutFragment
        implements LoginForgotView, BackHandler {

    public LoginForgotBinding binding;
    @InjectPresenter
    public LoginForgotPresenter presenter;
    public final int layoutRes;

    public LoginForgotFragment() {
        layoutRes = 2131558507;
    }

    @Override
    public int getLayoutRes() {
        return layoutRes;
    }

    @Override
    public ScrollView createCustomView(LayoutInflater inflater, ViewGroup container) {
        // Storing the binding before returning its root lets getBinding work from onViewCreated;
        // false keeps the root unattached to container here.
        ScrollView view = (binding = LoginForgotBinding.inflate(inflater, container, false)).getRoot();
        return view;
    }

    public final LoginForgotBinding getBinding() {
        LoginForgotBinding currentBinding = binding;
        if (currentBinding == null) {
            throw new IllegalStateException("view binding is not created");
        }
        return currentBinding;
    }

    public final LoginForgotPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, getBinding throws, so no listener may touch the views once they are gone.
        binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setUpListeners();
    }

    public final LoginForgotPresenter createPresenter() {
        return new LoginForgotPresenter();
    }

    private void setUpListeners() {
        // The Boolean goes to setFormEnabled, which passes its negation to setFormVisible, so true
        // hides the form and false shows it; isAdded skips the round trip once the fragment is
        // detached.
        Function1<Boolean, Unit> onLoadingChanged = isLoading -> {
            if (isAdded()) {
                getPresenter().setFormEnabled(isLoading);
            }
            return Unit.INSTANCE;
        };
        EditTextUtils editTextUtils = EditTextUtils.INSTANCE;
        editTextUtils.addTextChangeListener(getBinding().etNumber, onLoadingChanged);
        getBinding().backButton.setOnClickListener(view -> getPresenter().navigateBack());
        getBinding().submitButton.setOnClickListener(view -> {
            // An empty field is reported without a request; any non-empty text is sent as typed,
            // with no format check.
            if (getBinding().etNumber.getText().length() == 0) {
                getPresenter().showEmptyNumberError();
                return;
            }
            String number = getBinding().etNumber.getText().toString();

            getPresenter().requestPasswordCode(number);
        });
    }

    /**
     * Hides or shows logoTextLayout and the activity's bottom_navigation view; the compact flag
     * from a boolean resource is applied only when showing. requireActivity throws if the fragment
     * is detached.
     */
    @Override
    public void setFormVisible(boolean isVisible) {
        ViewUtils.setVisible(getBinding().logoTextLayout, isVisible);
        if (isVisible) {
            ViewUtils.setCompact(getBinding().logoTextLayout, getResources().getBoolean(2131034121));
        }
        View bottomNavigation = requireActivity().findViewById(R.id.bottom_navigation);
        ViewUtils.setVisible(bottomNavigation, isVisible);
    }
}

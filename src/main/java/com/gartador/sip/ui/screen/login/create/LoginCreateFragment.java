/*
 * Shows the login form and turns its clicks into presenter calls. The layout is inflated into a
 * ScrollFormBinding in createCustomView, listeners are attached in onViewCreated, and the binding
 * is dropped in onDestroyView, so getBinding only works between those callbacks. Submit checks
 * both inputs locally and passes the number and password to LoginCreatePresenter.login only once
 * they pass. The other links call the presenter's navigation methods, and the Moxy binder fills
 * the presenter field through createPresenter.
 */
package com.gartador.sip.ui.screen.login.create;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import app.ui.base.BackHandler;

import app.binding.ScrollFormBinding;

import dialog.FragmentLifecycleListener;
import dialog.LayoutFragment;
import dialog.TransactionHelper;

import app.rating.EditTextUtils;

import app.bluetooth.Validators;

import view.extensions.ViewUtils;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.gartador.sip.R;

import java.util.Locale;

import logincreate.LoginCreateView;

import moxy.presenter.InjectPresenter;

public final class LoginCreateFragment extends LayoutFragment
        implements LoginCreateView, BackHandler, FragmentLifecycleListener {

    public ScrollFormBinding binding;
    @InjectPresenter
    public LoginCreatePresenter presenter;
    public final int layoutRes;

    public LoginCreateFragment() {
        layoutRes = 2131558506;
    }

    @Override
    public void onAttachContext(Context context) {
        setupTransitionSharedElement(context, 2132148224, -1);
    }

    @Override
    public void onFragmentTransaction(FragmentTransaction transaction) {
        TransactionHelper.checkTransaction(this, transaction);
    }

    @Override
    public int getLayoutRes() {
        return layoutRes;
    }

    @Override
    public ScrollView createCustomView(LayoutInflater inflater, ViewGroup container) {
        // The binding is stored before its root is returned, so getBinding works from
        // onViewCreated onward; false keeps the root from being attached to container here.
        ScrollView view = (binding = ScrollFormBinding.inflate(inflater, container, false)).getRoot();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing after super.onDestroyView stops the fragment from holding views it no longer
        // shows; any later getBinding call throws.
        binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setUpListeners();
    }

    public final ScrollFormBinding getBinding() {
        ScrollFormBinding currentBinding = binding;
        if (currentBinding == null) {
            throw new IllegalStateException("view binding is not created");
        }
        return currentBinding;
    }

    public final LoginCreatePresenter getPresenter() {
        return presenter;
    }

    public final LoginCreatePresenter createPresenter() {
        return new LoginCreatePresenter();
    }

    private void setUpListeners() {
        loadImages();

        // The listener's Boolean drives the auth views: true hides them and false shows them. The
        // isAdded check skips the update once the fragment is detached, since setAuthViewsVisible
        // needs resources and requireActivity.
        Function1<Boolean, Unit> onLoadingChanged = isLoading -> {
            if (isAdded()) {
                setAuthViewsVisible(!isLoading);
            }
            return Unit.INSTANCE;
        };

        EditTextUtils editTextUtils = EditTextUtils.INSTANCE;
        editTextUtils.addTextChangeListener(getBinding().inputFirst, onLoadingChanged);
        editTextUtils.addTextChangeListener(getBinding().inputSecond, onLoadingChanged);

        getBinding().textFive.setOnClickListener(view -> getPresenter().openScannerScreen());
        getBinding().textOne.setOnClickListener(view -> getPresenter().openForgotScreen());
        getBinding().buttonAction.setOnClickListener(view -> onSubmitClick());
        getBinding().textTwo.setOnClickListener(view -> getPresenter().openPrivacyScreen());
        getBinding().textFour.setOnClickListener(view -> getPresenter().openSupportScreen());
        TextView textThree = getBinding().textThree;
        // Locale.ROOT keeps the uppercase mapping independent of the device locale, so an "i"
        // becomes "I" even under a Turkish locale.
        String upperCaseText = getBinding().textThree.getText().toString().toUpperCase(Locale.ROOT);
        textThree.setText(upperCaseText);
        getBinding().textThree.setOnClickListener(view -> getPresenter().openLookTabsScreen());
    }

    /**
     * Toggles frameContainer, textFour, textTwo and the activity's bottom_navigation view
     * together. The compact setting from a boolean resource is applied only when showing, so
     * hiding leaves it as it was. The lookup goes through the activity, not the fragment view.
     */
    private void setAuthViewsVisible(boolean authVisible) {
        ViewUtils.setVisible(getBinding().frameContainer, authVisible);
        if (authVisible) {
            ViewUtils.setCompact(getBinding().frameContainer, getResources().getBoolean(2131034121));
        }
        ViewUtils.setVisible(getBinding().textFour, authVisible);
        ViewUtils.setVisible(getBinding().textTwo, authVisible);
        View bottomNavigation = requireActivity().findViewById(R.id.bottom_navigation);
        ViewUtils.setVisible(bottomNavigation, authVisible);
    }

    /**
     * Asks Glide to fetch three images named by string resources ahead of display, so later loads
     * can come from its cache; requireContext makes this fail if the fragment is detached.
     */
    public final void loadImages() {
        Glide.with(requireContext())
            .load(getString(2131952067))
            .preload();
        Glide.with(requireContext())
            .load(getString(2131952065))
            .preload();
        Glide.with(requireContext())
            .load(getString(2131952066))
            .preload();
    }

    private void onSubmitClick() {
        // Checks run in a fixed order and stop at the first failure, so with both fields empty
        // only the empty-number error is shown.
        if (getBinding().inputFirst.getText().length() == 0) {
            getPresenter().showEmptyNumberError();
            return;
        }
        if (getBinding().inputSecond.getText().length() == 0) {
            getPresenter().showEmptyPasswordError();
            return;
        }
        // Only the number goes through Validators; the password is sent as typed once it is
        // non-empty.
        if (!Validators.Companion.isValidNumber(getBinding().inputFirst.getText().toString())) {
            getPresenter().showInvalidPasswordError();
            return;
        }
        String number = getBinding().inputFirst.getText().toString();
        String password = getBinding().inputSecond.getText().toString();

        getPresenter().login(number, password);
    }
}

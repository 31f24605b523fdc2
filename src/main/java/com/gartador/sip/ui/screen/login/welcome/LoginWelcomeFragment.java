/*
 * Welcome screen fragment. The presenter's setupViews call fills in the privacy link and wires the
 * help and login buttons, which forward to LoginWelcomePresenter. The logo is shared as a
 * transition element, the binding lives between createCustomView and onDestroyView, and
 * getPresenter throws if Moxy has not yet injected the presenter.
 */
package com.gartador.sip.ui.screen.login.welcome;

import app.binding.LoginWelcomeBinding;

import dialog.FragmentLifecycleListener;
import dialog.LayoutFragment;

import extensions.FragmentExtensions;
import extensions.TextExtensions;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentTransaction;

import com.gartador.sip.R;

import moxy.presenter.InjectPresenter;
import moxy.presenter.ProvidePresenter;

import help.HelpCallback;
import help.HelpClickHandler;

import welcomeview.LoginWelcomeView;

public final class LoginWelcomeFragment extends LayoutFragment implements LoginWelcomeView, FragmentLifecycleListener, HelpCallback {

    public LoginWelcomeBinding binding;

    @InjectPresenter
    public LoginWelcomePresenter presenter;

    public final int layoutId = R.layout.login_welcome;

    public final HelpClickHandler clickHandler = new HelpClickHandler();

    @Override
    public void onAttachContext(Context context) {
        // one transition both ways
        setupTransitionSharedElement(context, R.transition.move, -1);
    }

    @Override
    public void setupViews() {
        String privacyTemplate = getString(R.string.label_policy_slashed);
        String privacyUrl = getString(R.string.label_policy_url);
        // Literal, case-sensitive replacement of every URL placeholder in the template with the
        // policy address; for example, the template "See URL" with address "x" gives "See x".
        String privacyPolicy = StringsKt.replace(privacyTemplate, "URL", privacyUrl, false);
        TextExtensions.setLinkText(getBinding().welcomePrivacy, privacyPolicy);

        // The fragment itself is passed to the help handler; it implements HelpCallback, whose
        // onHelpRequested opens help through the presenter.
        getBinding().btnHelp.setOnClickListener((v) -> clickHandler.handle(this));
        // Both listeners reach the presenter through getPresenter, which throws if Moxy has not
        // yet injected it.
        getBinding().btnLogin.setOnClickListener((v) -> getPresenter().loadAccounts());
    }

    @Override
    public void onFragmentTransaction(FragmentTransaction fragmentTransaction) {
        FragmentExtensions.addSharedElement(fragmentTransaction, getBinding().ivLogo);
    }

    @Override
    public int getLayoutRes() {
        return layoutId;
    }

    @Override
    public ConstraintLayout createCustomView(LayoutInflater inflater, ViewGroup parent) {
        binding = LoginWelcomeBinding.inflate(inflater, parent, false);
        return binding.getRoot();
    }

    public final LoginWelcomeBinding getBinding() {
        LoginWelcomeBinding b = binding;
        if (b != null) {
            return binding;
        }

        throw new IllegalStateException("view binding is not created");
    }

    public final LoginWelcomePresenter getPresenter() {
        LoginWelcomePresenter presenter = this.presenter;
        if (presenter != null) {
            return presenter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("presenter");
        return null;
    }

    @ProvidePresenter
    public final LoginWelcomePresenter createPresenter() {
        return new LoginWelcomePresenter();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding frees the view tree; later getBinding calls throw until a new view
        // is created.
        binding = null;
    }

    /**
     * Called through HelpCallback; the presenter turns it into a navigation to the help link.
     */
    public void onHelpRequested() {
        getPresenter().showHelpMessage();
    }
}

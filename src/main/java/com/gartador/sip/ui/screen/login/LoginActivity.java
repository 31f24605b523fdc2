package com.gartador.sip.ui.screen.login;

import android.os.Bundle;
import android.widget.Toast;

import app.ui.base.BaseView;
import app.ui.base.NavigatorActivity;

import com.gartador.sip.R;
import com.gartador.sip.ZApp;

import moxy.presenter.InjectPresenter;

/**
 * The login flow's container: opens the splash on first creation; the login screens follow in
 * its container.
 */
public final class LoginActivity extends NavigatorActivity implements BaseView {

    @InjectPresenter
    public LoginPresenter presenter;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_login;
    }

    @Override
    public int getContainerId() {
        return R.id.fl_navigator;
    }

    @Override
    public Class<?> getArgClass() {
        return LoginPresenter.Params.class;
    }

    /**
     * Used by the presenter binder; the argument is the account link SipHome was opened with.
     */
    public LoginPresenter createPresenter() {
        return new LoginPresenter((LoginPresenter.Params) getArg());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ZApp.Companion.getAppComponent().inject(this);
        // On recreation the fragments are restored, so the splash opens only once.
        if (savedInstanceState == null) {
            presenter.navigateToMain();
        }
    }

    @Override
    public void showError(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showEmptyState() {
    }

    @Override
    public void setLoadingVisible(boolean visible) {
    }
}

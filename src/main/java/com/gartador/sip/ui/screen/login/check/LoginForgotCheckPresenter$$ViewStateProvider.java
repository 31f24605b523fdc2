/*
 * Hands Moxy a new LoginForgotCheckViewState each time LoginForgotCheckPresenter requests its view
 * state.
 */
package com.gartador.sip.ui.screen.login.check;

import forgotview.LoginForgotCheckViewState;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class LoginForgotCheckPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new LoginForgotCheckViewState();
    }
}

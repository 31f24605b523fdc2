/*
 * Supplies Moxy with a new LoginViewState each time LoginPresenter asks for its view state.
 */
package com.gartador.sip.ui.screen.login;

import loginview.LoginViewState;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class LoginPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new LoginViewState();
    }
}

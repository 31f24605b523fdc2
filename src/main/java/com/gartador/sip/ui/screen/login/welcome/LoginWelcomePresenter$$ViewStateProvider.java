/*
 * Gives Moxy a new LoginWelcomeViewState on each call; it holds the commands LoginWelcomePresenter
 * sends to its view.
 */
package com.gartador.sip.ui.screen.login.welcome;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

import welcomeview.LoginWelcomeViewState;

public class LoginWelcomePresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new LoginWelcomeViewState();
    }
}

/*
 * Gives Moxy a new LoginSplashViewState on each call; it holds the commands LoginSplashPresenter
 * sends to its view.
 */
package com.gartador.sip.ui.screen.login.splash;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

import splashview.LoginSplashViewState;

public class LoginSplashPresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new LoginSplashViewState();
    }
}

/*
 * Gives Moxy a new LoginWhereToLookViewState for LoginWhereToLookPresenter; every view command
 * from the presenter passes through it.
 */
package com.gartador.sip.ui.screen.login.look.login;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

import wheretolook.LoginWhereToLookViewState;

public class LoginWhereToLookPresenter$$ViewStateProvider extends ViewStateProvider {
    public LoginWhereToLookPresenter$$ViewStateProvider() {
    }

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new LoginWhereToLookViewState();
    }
}

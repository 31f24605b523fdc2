/*
 * Supplies Moxy with a fresh LoginWhereToLookViewState each time a view state is requested for
 * LoginWhereToLookPresenter.
 */
package com.gartador.sip.ui.screen.login.look;

import loginlook.LoginWhereToLookViewState;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class LoginWhereToLookPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new LoginWhereToLookViewState();
    }
}

/*
 * Gives Moxy a fresh LoginLookTabsViewState for LoginLookTabsPresenter; the presenter's
 * getViewState commands pass through that object rather than going straight to a view.
 */
package com.gartador.sip.ui.screen.login.look;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

import logintabs.LoginLookTabsViewState;

public class LoginLookTabsPresenter$$ViewStateProvider extends ViewStateProvider {
    public LoginLookTabsPresenter$$ViewStateProvider() {
    }

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new LoginLookTabsViewState();
    }
}

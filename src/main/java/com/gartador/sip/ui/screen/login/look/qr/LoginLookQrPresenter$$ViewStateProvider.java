/*
 * Gives Moxy a new LoginLookQrViewState for LoginLookQrPresenter; every view command from the
 * presenter passes through it.
 */
package com.gartador.sip.ui.screen.login.look.qr;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

import lookqr.LoginLookQrViewState;

public class LoginLookQrPresenter$$ViewStateProvider extends ViewStateProvider {
    public LoginLookQrPresenter$$ViewStateProvider() {
    }

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new LoginLookQrViewState();
    }
}

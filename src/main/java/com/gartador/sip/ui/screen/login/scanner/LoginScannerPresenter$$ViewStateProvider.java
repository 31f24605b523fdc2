/*
 * Gives Moxy a new LoginScannerViewState for LoginScannerPresenter; every view command from the
 * presenter passes through it.
 */
package com.gartador.sip.ui.screen.login.scanner;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

import scannerview.LoginScannerViewState;

public class LoginScannerPresenter$$ViewStateProvider extends ViewStateProvider {
    public LoginScannerPresenter$$ViewStateProvider() {
    }

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new LoginScannerViewState();
    }
}

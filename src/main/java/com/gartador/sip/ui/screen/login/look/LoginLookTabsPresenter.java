/*
 * Gets its router from the application component at construction, then asks the view to build
 * itself once, on the first view attach, through Moxy's view state.
 */
package com.gartador.sip.ui.screen.login.look;

import navigation.Router;

import com.gartador.sip.ZApp;
import com.gartador.sip.ui.common.BasePresenter;

import logintabs.LoginLookTabsView;

public final class LoginLookTabsPresenter extends BasePresenter<LoginLookTabsView> {
    public Router router;

    public LoginLookTabsPresenter() {
        ZApp.Companion.getAppComponent().inject(this);
    }

    @Override
    public void onFirstViewAttach() {
        super.onFirstViewAttach();
        getViewState().setupViews();
    }
}

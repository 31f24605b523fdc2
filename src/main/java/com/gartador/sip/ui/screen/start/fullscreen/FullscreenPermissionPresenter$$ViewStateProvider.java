/*
 * Supplies Moxy with a fresh PermissionViewState, through which FullscreenPermissionPresenter's
 * view commands such as showInitView pass.
 */
package com.gartador.sip.ui.screen.start.fullscreen;

import app.permission.mvp.PermissionViewState;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class FullscreenPermissionPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new PermissionViewState();
    }
}

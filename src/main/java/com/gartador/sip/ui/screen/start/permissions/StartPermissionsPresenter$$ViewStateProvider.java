/*
 * Gives Moxy the view state for the start permissions presenter: each getViewState call builds a
 * fresh StartPermissionsViewState instance.
 */
package com.gartador.sip.ui.screen.start.permissions;

import startpermissions.StartPermissionsViewState;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class StartPermissionsPresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new StartPermissionsViewState();
    }
}

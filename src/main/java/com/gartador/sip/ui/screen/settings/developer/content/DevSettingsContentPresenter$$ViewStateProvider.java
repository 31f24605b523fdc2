/*
 * Supplies Moxy with the view state for DevSettingsContentPresenter, so that presenter's view
 * commands pass through a DevSettingsViewState.
 */
package com.gartador.sip.ui.screen.settings.developer.content;

import ui.devsettings.DevSettingsViewState;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class DevSettingsContentPresenter$$ViewStateProvider extends ViewStateProvider {
    // MOXY: Creating ViewState for presenter "DevSettingsContentPresenter"
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        // Each call builds a new view state.
        return new DevSettingsViewState();
    }
}

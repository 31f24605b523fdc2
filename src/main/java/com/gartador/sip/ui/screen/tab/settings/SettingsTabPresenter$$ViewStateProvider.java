/*
 * Supplies the Moxy view state for SettingsTabPresenter, returning a new ProfileSelectorViewState
 * on each getViewState call.
 */
package com.gartador.sip.ui.screen.tab.settings;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

import app.settings.ProfileSelectorViewState;

public class SettingsTabPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new ProfileSelectorViewState();
    }
}

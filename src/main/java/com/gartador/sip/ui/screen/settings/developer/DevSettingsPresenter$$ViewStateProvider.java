/*
 * Hands Moxy a new DevSettingsViewState for DevSettingsPresenter; it records commands sent to
 * DevSettingsView and replays them to views that attach later.
 */
package com.gartador.sip.ui.screen.settings.developer;

import devstate.DevSettingsViewState;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class DevSettingsPresenter$$ViewStateProvider extends ViewStateProvider
{
    /**
     * Create a new view state
     */
    @Override
    public MvpViewState<? extends MvpView> getViewState()
    {
        return new DevSettingsViewState();
    }
}

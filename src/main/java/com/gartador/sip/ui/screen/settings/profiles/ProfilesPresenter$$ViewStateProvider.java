/*
 * Supplies Moxy with a ProfilesViewState for ProfilesPresenter; each getViewState call returns a
 * new instance that carries the presenter's view commands.
 */
package com.gartador.sip.ui.screen.settings.profiles;

import profiles.ProfilesViewState;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class ProfilesPresenter$$ViewStateProvider extends ViewStateProvider {
    // MOXY: Creating ViewState for presenter "ProfilesPresenter"
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new ProfilesViewState();
    }
}

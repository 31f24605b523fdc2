/*
 * Supplies Moxy with a ProfileCallForwardViewState for ProfileCallForwardPresenter, creating a new
 * instance on each getViewState call to carry that presenter's view commands.
 */
package com.gartador.sip.ui.screen.settings.profiles.callforward;

import callforward.ProfileCallForwardViewState;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class ProfileCallForwardPresenter$$ViewStateProvider extends ViewStateProvider {
    // MOXY: Creating ViewState for presenter "ProfileCallForwardPresenter"
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new ProfileCallForwardViewState();
    }
}

/*
 * Supplies Moxy with the view state for ConferenceSearchPresenter: each getViewState call builds a
 * new ConferenceViewState, which records ConferenceView commands for the attached view.
 */
package com.gartador.sip.ui.screen.call.conference;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

import ui.call.conference.ConferenceView;
import ui.call.conference.ConferenceViewState;

public class ConferenceSearchPresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        MvpViewState<ConferenceView> mvpViewState = new ConferenceViewState();
        return mvpViewState;
    }
}

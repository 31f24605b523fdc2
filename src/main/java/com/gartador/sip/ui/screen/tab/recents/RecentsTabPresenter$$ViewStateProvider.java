/*
 * Supplies Moxy with a new RecentsTabViewState, which holds and replays the commands that
 * RecentsTabPresenter sends to its view.
 */
package com.gartador.sip.ui.screen.tab.recents;

import app.recents.RecentsTabViewState;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class RecentsTabPresenter$$ViewStateProvider extends ViewStateProvider {
    public RecentsTabPresenter$$ViewStateProvider() {
    }

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new RecentsTabViewState();
    }
}

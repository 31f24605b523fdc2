/*
 * Supplies Moxy with a fresh StartViewState whenever it asks for the view state that
 * StartPresenter's commands go through.
 */
package com.gartador.sip.ui.screen.start;

import startview.StartViewState;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class StartPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new StartViewState();
    }
}

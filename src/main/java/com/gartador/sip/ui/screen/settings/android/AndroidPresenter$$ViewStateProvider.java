/*
 * Gives Moxy the view state for AndroidPresenter, and each call creates a new AndroidViewState.
 */
package com.gartador.sip.ui.screen.settings.android;

import androidview.AndroidViewState;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public  class AndroidPresenter$$ViewStateProvider extends ViewStateProvider {

    @SuppressWarnings("unchecked")
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new AndroidViewState();
    }
}

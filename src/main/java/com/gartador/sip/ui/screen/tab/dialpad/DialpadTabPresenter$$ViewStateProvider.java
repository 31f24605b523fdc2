/*
 * Supplies Moxy with a new DialpadTabViewState on every getViewState call, serving as the view
 * state for the dialpad tab presenter.
 */
package com.gartador.sip.ui.screen.tab.dialpad;

import ui.dialpad.DialpadTabViewState;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class DialpadTabPresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new DialpadTabViewState();
    }
}

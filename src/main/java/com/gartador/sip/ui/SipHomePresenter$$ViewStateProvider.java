/*
 * Supplies the Moxy view state for SipHomePresenter; each getViewState call builds a new
 * SipHomeViewState.
 */
package com.gartador.sip.ui;

import com.gartador.sip.ui.SipHomeViewState;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class SipHomePresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new SipHomeViewState();
    }
}

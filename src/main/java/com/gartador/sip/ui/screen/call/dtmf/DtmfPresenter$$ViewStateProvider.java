/*
 * Gives the Moxy library a new DtmfViewState whenever it asks for the view state of DtmfPresenter.
 */
package com.gartador.sip.ui.screen.call.dtmf;

import dtmf.DtmfViewState;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class DtmfPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new DtmfViewState();
    }

}

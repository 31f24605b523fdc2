/*
 * Supplies the Moxy view state for CallContentPresenter, returning a new CallContentViewState on
 * each getViewState call.
 */
package com.gartador.sip.ui.screen.call.content;

import ui.call.content.CallContentViewState;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class CallContentPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new CallContentViewState();
    }
}

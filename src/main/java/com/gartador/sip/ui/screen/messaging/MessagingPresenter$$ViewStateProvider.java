/*
 * Supplies Moxy with the view state for MessagingPresenter, returning a new MessagingViewState on
 * every call to getViewState.
 */
package com.gartador.sip.ui.screen.messaging;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

import messagingview.MessagingViewState;

public class MessagingPresenter$$ViewStateProvider
        extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new MessagingViewState();
    }
}

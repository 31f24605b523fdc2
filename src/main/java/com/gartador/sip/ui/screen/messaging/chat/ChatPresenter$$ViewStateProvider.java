/*
 * Supplies Moxy with the view state for ChatPresenter, returning a new ChatViewState on every call
 * to getViewState.
 */
package com.gartador.sip.ui.screen.messaging.chat;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

import chat.ChatViewState;

public class ChatPresenter$$ViewStateProvider
        extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new ChatViewState();
    }
}

/*
 * Hands Moxy a new CrmChatNameViewState each time a view state is requested for the chat-naming
 * presenter, so every presenter instance gets its own.
 */
package com.gartador.sip.ui.screen.messaging.crmchat.newchat;

import crmchatname.CrmChatNameViewState;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class CrmChatNamePresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new CrmChatNameViewState();
    }

}

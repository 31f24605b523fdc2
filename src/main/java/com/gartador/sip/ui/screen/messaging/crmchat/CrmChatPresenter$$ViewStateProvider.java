/*
 * Returns a new CrmChatViewState every time Moxy asks for a view state, so each presenter gets its
 * own command buffer.
 */
package com.gartador.sip.ui.screen.messaging.crmchat;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

import chat.crmchat.view.CrmChatViewState;

public class CrmChatPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new CrmChatViewState();
    }
}

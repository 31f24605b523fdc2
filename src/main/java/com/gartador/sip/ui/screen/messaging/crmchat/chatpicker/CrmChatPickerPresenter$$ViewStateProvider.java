/*
 * Gives Moxy a new CrmChatPickerViewState instance, through which CrmChatPickerPresenter sends its
 * commands to the view.
 */
package com.gartador.sip.ui.screen.messaging.crmchat.chatpicker;

import chatpickerview.CrmChatPickerViewState;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class CrmChatPickerPresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new CrmChatPickerViewState();
    }
}

/*
 * Gives Moxy a new CrmChatUserPickerViewState whenever the user-picker presenter needs a view
 * state, so each presenter instance gets a separate one.
 */
package com.gartador.sip.ui.screen.messaging.crmchat.userpicker;

import Ca.CrmChatUserPickerViewState;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class CrmChatUserPickerPresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new CrmChatUserPickerViewState();
    }

}

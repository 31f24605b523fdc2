/*
 * Gives Moxy a new ManageMembersViewState instance, through which ManageMembersPresenter sends its
 * commands to the view.
 */
package com.gartador.sip.ui.screen.messaging.crmchat.managemembers;

import app.members.mvp.ManageMembersViewState;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class ManageMembersPresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new ManageMembersViewState();
    }
}

/*
 * Supplies Moxy with a fresh BackPressHandlerViewState, through which StartIntegrationPresenter's
 * commands such as setupViews and showIntegrations reach the view.
 */
package com.gartador.sip.ui.screen.start.integration;

import integrationview.BackPressHandlerViewState;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class StartIntegrationPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new BackPressHandlerViewState();
    }
}

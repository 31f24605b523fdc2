/*
 * Gives Moxy a new CallViewState each time getViewState is called, serving as CallPresenter's view
 * state.
 */
package com.gartador.sip.ui.screen.call;

import app.call.CallViewState;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class CallPresenter$$ViewStateProvider extends ViewStateProvider
{
    @Override
    public MvpViewState<? extends MvpView> getViewState()
    {
        return new CallViewState();
    }
}

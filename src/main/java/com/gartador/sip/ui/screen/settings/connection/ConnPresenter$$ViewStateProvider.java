/*
 * Hands Moxy a new ConnViewState for ConnPresenter; it records commands sent to ConnView and
 * replays them to views that attach later.
 */
package com.gartador.sip.ui.screen.settings.connection;

import connstate.ConnViewState;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class ConnPresenter$$ViewStateProvider extends ViewStateProvider
{
    /**
     * Create a new view state
     */
    @Override
    public MvpViewState<? extends MvpView> getViewState()
    {
        return new ConnViewState();
    }
}

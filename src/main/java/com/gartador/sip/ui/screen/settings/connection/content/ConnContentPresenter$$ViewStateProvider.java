/*
 * Hands Moxy a new ConnContentViewState for ConnContentPresenter; it buffers view commands and
 * replays them when a view attaches.
 */
package com.gartador.sip.ui.screen.settings.connection.content;

import conncontent.ConnContentViewState;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class ConnContentPresenter$$ViewStateProvider extends ViewStateProvider
{
    /**
     * Create a new view state
     */
    @Override
    public MvpViewState<? extends MvpView> getViewState()
    {
        return new ConnContentViewState();
    }
}

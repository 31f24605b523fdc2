/*
 * Hands Moxy a new CodecsContentViewState for CodecsContentPresenter; it keeps the commands the
 * presenter sends and replays them when a view attaches.
 */
package com.gartador.sip.ui.screen.settings.codecs.content;

import codecscontent.CodecsContentViewState;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class CodecsContentPresenter$$ViewStateProvider extends ViewStateProvider
{
    /**
     * Create a new view state
     */
    @Override
    public MvpViewState<? extends MvpView> getViewState()
    {
        return new CodecsContentViewState();
    }
}

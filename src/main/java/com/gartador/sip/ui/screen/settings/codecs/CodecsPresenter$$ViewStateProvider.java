/*
 * Hands Moxy a new CodecsViewState for CodecsPresenter; the view state records the commands sent
 * to CodecsView and replays them to views that attach later.
 */
package com.gartador.sip.ui.screen.settings.codecs;

import codecsstate.CodecsViewState;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class CodecsPresenter$$ViewStateProvider extends ViewStateProvider
{
    /**
     * Create a new view state
     */
    @Override
    public MvpViewState<? extends MvpView> getViewState()
    {
        return new CodecsViewState();
    }
}

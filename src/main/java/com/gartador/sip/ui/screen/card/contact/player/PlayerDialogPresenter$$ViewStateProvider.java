/*
 * Gives Moxy a new PlayerDialogViewState for PlayerDialogPresenter, which holds view commands for
 * the presenter's PlayerView.
 */
package com.gartador.sip.ui.screen.card.contact.player;

import app.player.view.PlayerDialogViewState;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class PlayerDialogPresenter$$ViewStateProvider extends ViewStateProvider
{
    @Override
    public MvpViewState<? extends MvpView> getViewState()
    {
        return new PlayerDialogViewState();
    }
}

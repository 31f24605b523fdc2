/*
 * Supplies Moxy with the view state for CardPresenter, returning a new CardViewState on each
 * request.
 */
package com.gartador.sip.ui.screen.card;

import app.card.CardViewState;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class CardPresenter$$ViewStateProvider extends ViewStateProvider {
  @Override
  public MvpViewState<? extends MvpView> getViewState() {
    return new CardViewState();
  }
}

/*
 * Supplies Moxy with the view state for TransferPresenter, returning a new TransferViewState that
 * queues commands for the transfer view.
 */
package com.gartador.sip.ui.screen.call.transfer;

import app.transfer.TransferViewState;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class TransferPresenter$$ViewStateProvider extends ViewStateProvider {
  @Override
  public MvpViewState<? extends MvpView> getViewState() {
    return new TransferViewState();
  }
}

/*
 * Supplies Moxy with a new MessagingViewState each time a view state is requested for the
 * presenter.
 */
package com.gartador.sip.ui.screen.tab.messaging;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class MessagingTabPresenter$$ViewStateProvider extends ViewStateProvider {
  @Override
  public MvpViewState<? extends MvpView> getViewState() {
    return new MessagingViewState();
  }
}

/*
 * Supplies Moxy with a new LoginCreateViewState for the presenter, which keeps view commands and
 * replays them to attached views.
 */
package com.gartador.sip.ui.screen.login.create;

import logincreate.LoginCreateViewState;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class LoginCreatePresenter$$ViewStateProvider extends ViewStateProvider {
  @Override
  public MvpViewState<? extends MvpView> getViewState() {
    return new LoginCreateViewState();
  }
}

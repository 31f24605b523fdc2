/*
 * Supplies Moxy with a new LoginForgotViewState, through which the presenter's view commands are
 * kept and replayed to attached views.
 */
package com.gartador.sip.ui.screen.login.forgot;

import loginforgot.LoginForgotViewState;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class LoginForgotPresenter$$ViewStateProvider extends ViewStateProvider {
  @Override
  public MvpViewState<? extends MvpView> getViewState() {
    return new LoginForgotViewState();
  }
}

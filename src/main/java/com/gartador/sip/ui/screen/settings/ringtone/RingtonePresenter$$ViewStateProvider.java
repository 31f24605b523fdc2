/*
 * Gives Moxy a new RingtoneViewState on each call, used as the view state of RingtonePresenter.
 */
package com.gartador.sip.ui.screen.settings.ringtone;

import ringtone.RingtoneViewState;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class RingtonePresenter$$ViewStateProvider extends ViewStateProvider {
  @Override
  public MvpViewState<? extends MvpView> getViewState() {
    return new RingtoneViewState();
  }
}

/*
 * Gives Moxy a new RingtoneContentViewState on each call, used as the view state of
 * RingtoneContentPresenter.
 */
package com.gartador.sip.ui.screen.settings.ringtone.content;

import ui.ringtone.RingtoneContentViewState;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class RingtoneContentPresenter$$ViewStateProvider extends ViewStateProvider {
  @Override
  public MvpViewState<? extends MvpView> getViewState() {
    return new RingtoneContentViewState();
  }
}

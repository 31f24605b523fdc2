/*
 * Gives the Moxy framework a new ProfilesListViewState on each call, the state object through
 * which the profiles list presenter drives its view.
 */
package com.gartador.sip.ui.screen.settings.profiles.list;

import profileslist.ProfilesListViewState;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class ProfilesListPresenter$$ViewStateProvider extends ViewStateProvider {
  @Override
  public MvpViewState<? extends MvpView> getViewState() {
    return new ProfilesListViewState();
  }
}

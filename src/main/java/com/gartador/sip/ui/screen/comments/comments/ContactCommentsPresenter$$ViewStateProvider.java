/*
 * Supplies Moxy with the view state for ContactCommentsPresenter, creating a new
 * ContactCommentsViewState on every call.
 */
package com.gartador.sip.ui.screen.comments.comments;

import contactcommentsview.ContactCommentsViewState;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class ContactCommentsPresenter$$ViewStateProvider extends ViewStateProvider {
   @Override
   public MvpViewState<? extends MvpView> getViewState() {
      return new ContactCommentsViewState();
   }
}

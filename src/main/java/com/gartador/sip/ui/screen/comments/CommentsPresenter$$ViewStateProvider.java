/*
 * Supplies Moxy with the view state for CommentsPresenter, creating a new CommentsViewState on
 * each call.
 */
package com.gartador.sip.ui.screen.comments;

import commentsview.CommentsViewState;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class CommentsPresenter$$ViewStateProvider extends ViewStateProvider {
   @Override
   public MvpViewState<? extends MvpView> getViewState() {
      return new CommentsViewState();
   }
}

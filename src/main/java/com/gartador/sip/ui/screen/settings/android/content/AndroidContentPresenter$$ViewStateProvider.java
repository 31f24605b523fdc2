/*
 * Gives Moxy the view state for AndroidContentPresenter. Each call returns a new
 * AndroidContentViewState, typed as a view state for AndroidContentView.
 */
package com.gartador.sip.ui.screen.settings.android.content;

import contentview.AndroidContentView;
import contentview.AndroidContentViewState;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public  class AndroidContentPresenter$$ViewStateProvider extends ViewStateProvider {

    @SuppressWarnings("unchecked")
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        MvpViewState<AndroidContentView> viewState;
        viewState = new AndroidContentViewState();

        return viewState;
    }
}

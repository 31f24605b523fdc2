/*
 * Supplies Moxy with a new SearchViewState each time one is needed for SearchPresenter, which then
 * issues its view commands through it.
 */
package com.gartador.sip.ui.screen.messaging.search;

import app.search.view.SearchViewState;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class SearchPresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new SearchViewState();
    }

}

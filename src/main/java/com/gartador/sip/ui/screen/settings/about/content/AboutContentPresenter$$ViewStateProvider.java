package com.gartador.sip.ui.screen.settings.about.content;

import aboutcontent.AboutContentViewState;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

/**
 * Supplies Moxy a new AboutContentViewState on every request, so instances are never shared.
 */
public class AboutContentPresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new AboutContentViewState();
    }

}

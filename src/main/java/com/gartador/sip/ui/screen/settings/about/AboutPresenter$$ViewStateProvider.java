package com.gartador.sip.ui.screen.settings.about;

import aboutview.AboutViewState;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

/**
 * Supplies Moxy a new AboutViewState on every request, so instances are never shared.
 */
public class AboutPresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new AboutViewState();
    }

}

/*
 * Supplies Moxy with a new MigrationViewState for each view state request made for
 * MigrationPresenter.
 */
package com.gartador.sip.ui.screen.migration;

import migration.MigrationViewState;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class MigrationPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new MigrationViewState();
    }
}

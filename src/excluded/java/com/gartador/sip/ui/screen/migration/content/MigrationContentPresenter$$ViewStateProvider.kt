/*
 * Gives Moxy the view state for MigrationContentPresenter. Each call creates a fresh
 * MigrationContentViewState, and the presenter's viewState commands go through it.
 */
package com.gartador.sip.ui.screen.migration.content

import migrationview.MigrationContentViewState

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `MigrationContentPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return MigrationContentViewState()
    }
}

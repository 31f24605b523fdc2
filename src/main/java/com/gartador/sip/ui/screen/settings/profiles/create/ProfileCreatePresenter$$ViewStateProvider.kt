/*
 * Supplies Moxy with this presenter's view state by returning a new ProfileCreateViewState on each
 * getViewState call.
 */
package com.gartador.sip.ui.screen.settings.profiles.create

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import profileview.ProfileCreateViewState

open class `ProfileCreatePresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return ProfileCreateViewState()
    }
}

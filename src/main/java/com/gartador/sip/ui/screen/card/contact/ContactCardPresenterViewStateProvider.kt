/*
 * Gives Moxy a new ContactCardViewState each time a view state for ContactCardPresenter is
 * requested.
 */
package com.gartador.sip.ui.screen.card.contact

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `ContactCardPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return ContactCardViewState()
    }
}

/*
 * Tells the Moxy library how to fill StartIntegrationFragment's presenter field. Its one binding
 * gets a new presenter from the fragment's createPresenter. Then bind casts it to
 * StartIntegrationPresenter and stores it in the fragment's presenter property.
 */
package com.gartador.sip.ui.screen.start.integration

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `StartIntegrationFragment$$PresentersBinder` : PresenterBinder<StartIntegrationFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in StartIntegrationFragment>> {
        val presenters = ArrayList<PresenterField<in StartIntegrationFragment>>(1)
        presenters.add(PresenterFieldBinding())
        return presenters
    }

    inner class PresenterFieldBinding : PresenterField<StartIntegrationFragment>(
        "presenter",
        null, StartIntegrationPresenter::class.java
    ) {
        override fun bind(target: StartIntegrationFragment, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException if Moxy passes any other presenter type.
            target.presenter = presenter as StartIntegrationPresenter
        }

        override fun providePresenter(delegateTarget: StartIntegrationFragment): MvpPresenter<*> {
            return delegateTarget.createPresenter()
        }
    }
}

/*
 * Tells the Moxy library how to fill StartActivity's presenter field. getPresenterFields returns a
 * single binding. Moxy calls its providePresenter to have the activity build a StartPresenter,
 * then calls bind to store it in the activity's presenter property.
 */
package com.gartador.sip.ui.screen.start

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `StartActivity$$PresentersBinder` : PresenterBinder<StartActivity>() {
    override fun getPresenterFields(): MutableList<PresenterField<in StartActivity>> {
        val presenters = ArrayList<PresenterField<in StartActivity>>(1)
        presenters.add(PresenterFieldBinding())
        return presenters
    }

    inner class PresenterFieldBinding : PresenterField<StartActivity>(
        "presenter",
        null, StartPresenter::class.java
    ) {
        override fun bind(target: StartActivity, presenter: MvpPresenter<*>) {
            target.presenter = presenter as StartPresenter
        }

        override fun providePresenter(delegateTarget: StartActivity): MvpPresenter<*> {
            return delegateTarget.createPresenter()
        }
    }
}

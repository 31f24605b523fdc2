/*
 * Binds the messaging screen's presenter for the Moxy framework. It declares one presenter field,
 * tagged "presenter" and typed as MessagingPresenter. Moxy calls providePresenter to build the
 * presenter through the activity's own createPresenter factory, then calls bind to store the
 * result in the activity's presenter property.
 */
package com.gartador.sip.ui.screen.messaging

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `MessagingActivity$$PresentersBinder` : PresenterBinder<MessagingActivity>() {

    override fun getPresenterFields(): MutableList<PresenterField<in MessagingActivity>> {
        // There is only one binding, so Moxy manages exactly one presenter for this activity.
        return mutableListOf(PresenterFieldBinding())
    }

    inner class PresenterFieldBinding :
        PresenterField<MessagingActivity>("presenter", null, MessagingPresenter::class.java) {

        override fun bind(delegated: MessagingActivity, presenter: MvpPresenter<*>) {
            // set presenter to delegated via setPresenter method.
            setPresenter(delegated, presenter)
        }

        override fun providePresenter(delegated: MessagingActivity): MvpPresenter<*> {
            // call createPresenter method to provide presenter.
            return createPresenter(delegated)
        }

        fun setPresenter(delegated: MessagingActivity, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException if Moxy passes a presenter that is not a
            // MessagingPresenter.
            delegated.presenter = presenter as MessagingPresenter
        }

        fun createPresenter(delegated: MessagingActivity): MvpPresenter<*> {
            return delegated.createPresenter()
        }

    }
}

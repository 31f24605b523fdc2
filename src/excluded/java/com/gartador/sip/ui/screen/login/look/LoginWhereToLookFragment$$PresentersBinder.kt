/*
 * Tells the Moxy library how to fill the fragment's presenter property. It reports a single field
 * binding that asks the fragment to build the presenter, then stores the instance Moxy hands back
 * into that property.
 */
package com.gartador.sip.ui.screen.login.look

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `LoginWhereToLookFragment$$PresentersBinder` : PresenterBinder<LoginWhereToLookFragment>() {

    override fun getPresenterFields(): List<PresenterField<in LoginWhereToLookFragment>> {
        // Capacity 1 matches the single presenter field that this fragment declares.
        val presenterFields = ArrayList<PresenterField<in LoginWhereToLookFragment>>(1)
        presenterFields.add(PresenterFieldBinding())
        return presenterFields
    }

    inner class PresenterFieldBinding :
        PresenterField<LoginWhereToLookFragment>(
            "presenter",
            null,
            LoginWhereToLookPresenter::class.java
        ) {

        override fun bind(delegated: LoginWhereToLookFragment, presenter: MvpPresenter<*>) {
            // The cast holds because this binding names LoginWhereToLookPresenter as the presenter
            // class.
            delegated.presenter = presenter as LoginWhereToLookPresenter
        }

        override fun providePresenter(delegated: LoginWhereToLookFragment): MvpPresenter<*>? {
            return delegated.newPresenter()
        }
    }
}

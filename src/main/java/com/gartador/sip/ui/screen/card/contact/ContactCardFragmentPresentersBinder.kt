/*
 * Gives Moxy the fragment's one presenter field. providePresenter builds the presenter through
 * ContactCardFragment.createPresenter, so the arguments must already hold Params, and bind stores
 * the instance in the fragment's presenter property.
 */
package com.gartador.sip.ui.screen.card.contact

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `ContactCardFragment$$PresentersBinder` : PresenterBinder<ContactCardFragment>() {
    override fun getPresenterFields(): List<PresenterField<in ContactCardFragment>> {
        return mutableListOf(ContactCardPresenterField())
    }

    inner class ContactCardPresenterField : PresenterField<ContactCardFragment>(
        "presenter", null, ContactCardPresenter::class.java
    ) {
        override fun bind(fragment: ContactCardFragment, presenter: MvpPresenter<*>) {
            fragment.presenter = presenter as ContactCardPresenter
        }

        override fun providePresenter(fragment: ContactCardFragment): MvpPresenter<*> {
            return fragment.createPresenter()
        }
    }
}

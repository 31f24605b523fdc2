/*
 * Connects the presenter field of MessagingTabFragment to the MVP framework, where the single
 * PresenterField asks the fragment's providePresenter for a new MessagingTabPresenter and assigns
 * it back to the presenter property.
 */
package com.gartador.sip.ui.screen.tab.messaging

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `MessagingTabFragment$$PresentersBinder`: PresenterBinder<MessagingTabFragment>() {
    inner class PresenterFieldBinding : PresenterField<MessagingTabFragment>("presenter", null, MessagingTabPresenter::class.java) {
        fun setPresenter(fragment: MessagingTabFragment, presenter: MvpPresenter<*>) {
            // The cast throws if any other presenter type is passed in.
            fragment.presenter = presenter as MessagingTabPresenter
        }

        fun createPresenter(fragment: MessagingTabFragment): MvpPresenter<*> {
            return fragment.providePresenter()
        }

        override fun bind(target: MessagingTabFragment, presenter: MvpPresenter<*>) {
            setPresenter(target, presenter)
        }

        override fun providePresenter(delegated: MessagingTabFragment): MvpPresenter<*> {
            return createPresenter(delegated)
        }
    }

    override fun getPresenterFields(): List<PresenterField<in MessagingTabFragment>> {
        // Capacity 1 matches the one presenter field.
        val presenters: MutableList<PresenterField<in MessagingTabFragment>> = ArrayList<PresenterField<in MessagingTabFragment>>(1)
        presenters.add(PresenterFieldBinding())

        return presenters
    }
}

/*
 * Links the fragment's presenter field to Moxy. It reports a single field named "presenter" of
 * type ContactsTabPresenter. New presenters come from the fragment's providePresenter, and bind
 * stores the presenter back into the fragment.
 */
package com.gartador.sip.ui.screen.tab.contacts

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import java.util.ArrayList

class `ContactsTabFragment$$PresentersBinder` :
    PresenterBinder<ContactsTabFragment>() {
    public override fun getPresenterFields():
        List<PresenterField<in ContactsTabFragment>> {
        val list = ArrayList<PresenterField<in ContactsTabFragment>>(1)
        list.add(PresenterFieldBinding())
        return list
    }

    inner class PresenterFieldBinding() :
        PresenterField<ContactsTabFragment>("presenter", null,
            ContactsTabPresenter::class.java)
    {
        public fun assignPresenter(fragment: ContactsTabFragment, presenter: MvpPresenter<*>) {
            // The cast throws if Moxy passes a presenter of another type.
            fragment.presenter = presenter as ContactsTabPresenter
        }

        public fun createPresenter(fragment: ContactsTabFragment): MvpPresenter<*> {
            return fragment.providePresenter()
        }

        public override fun bind(moxyPresenterHolder: ContactsTabFragment,
            presenter: MvpPresenter<*>) {
            this.assignPresenter(moxyPresenterHolder, presenter)
        }

        override fun providePresenter(moxyPresenterHolder: ContactsTabFragment): MvpPresenter<*> {
            return this.createPresenter(moxyPresenterHolder)
        }
    }
}

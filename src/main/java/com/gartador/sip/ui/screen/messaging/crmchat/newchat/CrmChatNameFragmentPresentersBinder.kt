/*
 * Lets Moxy fill CrmChatNameFragment.presenter. It reports a single field binding; Moxy calls
 * providePresenter, which goes through the fragment's @ProvidePresenter method so the fragment's
 * params reach the presenter, and bind then stores the result in the field.
 */
package com.gartador.sip.ui.screen.messaging.crmchat.newchat

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

/** [CrmChatNameFragment.createPresenter] returns [CrmChatNamePresenter]. */
public class `CrmChatNameFragment$$PresentersBinder` : PresenterBinder<CrmChatNameFragment>() {

    override fun getPresenterFields(): List<PresenterField<in CrmChatNameFragment>> {
        // Exactly one entry, matching the fragment's single @InjectPresenter field.
        val list = ArrayList<PresenterField<in CrmChatNameFragment>>(1)
        list.add(PresenterFieldBinding())
        return list
    }

    /** mvp presenter binding for field(s) annotated with [InjectPresenter] */
    inner class PresenterFieldBinding : PresenterField<CrmChatNameFragment>("presenter", null, CrmChatNamePresenter::class.java) {
        override fun bind(delegated: CrmChatNameFragment, presenter: MvpPresenter<*>): Unit =
            this.setPresenter(delegated, presenter)

        override fun providePresenter(delegated: CrmChatNameFragment): MvpPresenter<*> =
            this.createPresenter(delegated)

        fun setPresenter(target: CrmChatNameFragment, presenter: MvpPresenter<*>) {
            // Casts to the concrete type; a presenter of any other type throws ClassCastException.
            target.presenter = presenter as CrmChatNamePresenter
        }

        /**
         * Building through the fragment keeps its params in the new presenter.
         */
        fun createPresenter(target: CrmChatNameFragment): MvpPresenter<*> = target.createPresenter()
    }
}

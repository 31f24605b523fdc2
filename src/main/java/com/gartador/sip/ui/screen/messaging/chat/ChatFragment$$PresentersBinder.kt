/*
 * Registers ChatFragment's presenter with Moxy through one field binding. When Moxy holds no
 * presenter for the field, it calls providePresenter, which defers to the fragment's
 * createPresenter. bind then puts the presenter into the fragment.
 */
package com.gartador.sip.ui.screen.messaging.chat

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `ChatFragment$$PresentersBinder` : PresenterBinder<ChatFragment>() {
    inner class ChatPresenterField : PresenterField<ChatFragment>(
        "presenter", null, ChatPresenter::class.java
    ) {

        override fun bind(view: ChatFragment, presenter: MvpPresenter<*>) {
            view.presenter = presenter as ChatPresenter
        }

        override fun providePresenter(view: ChatFragment): MvpPresenter<*> {
            return view.createPresenter()
        }

    }
    override fun getPresenterFields(): List<PresenterField<ChatFragment>> {
        return arrayListOf<PresenterField<ChatFragment>>().apply {

            add(ChatPresenterField())
        }
    }
}

/*
 * Connects the fragment's presenter property to Moxy through one PresenterField named "presenter"
 * for CrmChatUserPickerPresenter, with a null tag. Its provide step calls the fragment's
 * createPresenter, and its bind step assigns the presenter Moxy hands back to the fragment.
 */
package com.gartador.sip.ui.screen.messaging.crmchat.userpicker

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `CrmChatUserPickerFragment$$PresentersBinder` : PresenterBinder<CrmChatUserPickerFragment>() {

    override fun getPresenterFields(): List<PresenterField<in CrmChatUserPickerFragment>> {
        return arrayListOf<PresenterField<in CrmChatUserPickerFragment>>(PresenterBinding())
    }

    inner class PresenterBinding :
        PresenterField<CrmChatUserPickerFragment>("presenter", null, CrmChatUserPickerPresenter::class.java) {
        override fun bind(target: CrmChatUserPickerFragment, presenter: MvpPresenter<*>) {
            bindPresenter(target, presenter)
        }

        override fun providePresenter(delegated: CrmChatUserPickerFragment): MvpPresenter<*> {
            return providePresenterFor(delegated)
        }

        fun bindPresenter(target: CrmChatUserPickerFragment, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException if Moxy passes any other presenter type.
            target.presenter = presenter as CrmChatUserPickerPresenter
        }

        fun providePresenterFor(target: CrmChatUserPickerFragment): MvpPresenter<*> {
            return target.createPresenter()
        }
    }
}

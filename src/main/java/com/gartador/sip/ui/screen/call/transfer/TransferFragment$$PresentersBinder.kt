/*
 * Gives Moxy a single binding for TransferFragment's presenter property. Moxy obtains the instance
 * through providePresenter, which delegates to the fragment's createPresenter, and then hands it
 * to bind, which assigns it to the fragment.
 */
package com.gartador.sip.ui.screen.call.transfer

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `TransferFragment$$PresentersBinder`: PresenterBinder<TransferFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in TransferFragment>> {
        val allFields = mutableListOf<PresenterField<in TransferFragment>>()
        allFields.add(PresenterFieldBinding())
        return allFields
    }
    inner class PresenterFieldBinding: PresenterField<TransferFragment>(
        "presenter", null,TransferPresenter::class.java){

        override fun bind(view: TransferFragment, presenter: MvpPresenter<*>) {
            bindPresenter(view, presenter)
        }

        fun bindPresenter(view: TransferFragment, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException unless Moxy passes the TransferPresenter that
            // this field declares as its presenter class.
            view.presenter = presenter as TransferPresenter
        }

        override fun providePresenter(delegateTagObject: TransferFragment): MvpPresenter<*> {
            return createPresenter(delegateTagObject)
        }

        fun createPresenter(view: TransferFragment): MvpPresenter<*> {
            return view.createPresenter()
        }
    }
}

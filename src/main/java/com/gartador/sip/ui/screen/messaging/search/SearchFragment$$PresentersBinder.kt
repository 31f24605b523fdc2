/*
 * Gives Moxy one description of the fragment's presenter field. providePresenter makes a
 * SearchPresenter without reading anything from the fragment it is given, and bind assigns the
 * presenter to the fragment's presenter field.
 */
package com.gartador.sip.ui.screen.messaging.search

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

/**
 * Binds the fragment's presenter field, as moxy-compiler would: the presenter is built with its
 * no-argument constructor.
 */
class `SearchFragment$$PresentersBinder` : PresenterBinder<SearchFragment>() {
    inner class SearchPresenterField : PresenterField<SearchFragment>(
        "presenter", null, SearchPresenter::class.java
    ) {

        override fun bind(view: SearchFragment, presenter: MvpPresenter<*>) {
            // The cast holds because providePresenter returns a SearchPresenter.
            view.presenter = presenter as SearchPresenter
        }

        override fun providePresenter(view: SearchFragment): MvpPresenter<*> {
            return SearchPresenter()
        }
    }

    override fun getPresenterFields(): List<PresenterField<SearchFragment>> {
        return arrayListOf<PresenterField<SearchFragment>>().apply {
            add(SearchPresenterField())
        }
    }
}

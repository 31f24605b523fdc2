package com.gartador.sip.ui.screen.call.conference

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

/**
 * Helper class for binding presenters in [ConferenceSearchFragment].
 */
class `ConferenceSearchFragment$$PresentersBinder` : PresenterBinder<ConferenceSearchFragment>() {
    /**
     * Returns a list of PresenterField objects for binding presenters in the fragment.
     */
    override fun getPresenterFields(): List<PresenterField<in ConferenceSearchFragment>> {
        // Capacity 1 because the fragment has a single presenter field.
        val bindings = ArrayList<PresenterField<in ConferenceSearchFragment>>(
            1
        )
        bindings.add(PresenterFieldBinder())
        return bindings
    }

    /**
     * Inner class representing a binding for the presenter field.
     */
    inner class PresenterFieldBinder() :
        PresenterField<ConferenceSearchFragment>(
            "presenter",
            null,
            ConferenceSearchPresenter::class.java
        ) {
        /**
         * Sets the presenter for the given view.
         * @param view The view to set the presenter on.
         * @param presenter The MvpPresenter instance to set.
         */
        fun setPresenter(view: ConferenceSearchFragment, presenter: MvpPresenter<*>) {
            // The cast throws if a presenter of any other type is bound.
            view.presenter = presenter as ConferenceSearchPresenter
        }

        /**
         * Creates a new presenter for the given view.
         * @param view The view to create the presenter for.
         * @return The newly created MvpPresenter instance.
         */
        fun createPresenter(view: ConferenceSearchFragment): MvpPresenter<*> {
            return view.createPresenter()
        }

        /**
         * Binds the presenter to the given view.
         * @param view The view to bind the presenter to.
         * @param presenter The MvpPresenter instance to bind.
         */
        override fun bind(view: ConferenceSearchFragment, presenter: MvpPresenter<*>) {
            setPresenter(view, presenter)
        }

        /**
         * Provides a presenter for the given view.
         * @param view The view to provide the presenter for.
         * @return The provided MvpPresenter instance.
         */
        override fun providePresenter(view: ConferenceSearchFragment): MvpPresenter<*> {
            // Creation goes through the fragment's createPresenter so the Params from its
            // arguments reach the presenter.
            return createPresenter(view)
        }
    }
}

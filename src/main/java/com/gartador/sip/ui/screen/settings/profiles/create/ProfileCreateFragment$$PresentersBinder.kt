/*
 * Links ProfileCreateFragment's presenter to Moxy through one field binding whose two overrides
 * pass straight to helpers. providePresenter calls createPresenterFor, which asks the fragment to
 * build its presenter, and bind calls setPresenterField, which casts and stores it.
 */
package com.gartador.sip.ui.screen.settings.profiles.create

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `ProfileCreateFragment$$PresentersBinder` : PresenterBinder<ProfileCreateFragment>() {
    
    override fun getPresenterFields(): List<PresenterField<in ProfileCreateFragment>> {
        val fields = ArrayList<PresenterField<in ProfileCreateFragment>>(1)
        fields.add(PresenterFieldBinding())
        return fields
    }

    inner class PresenterFieldBinding : PresenterField<ProfileCreateFragment>(
        "presenter",
        null,
        ProfileCreatePresenter::class.java
    ) {
        override fun bind(target: ProfileCreateFragment, presenter: MvpPresenter<*>) {
            setPresenterField(target, presenter)
        }

        override fun providePresenter(delegate: ProfileCreateFragment): MvpPresenter<*> {
            return createPresenterFor(delegate)
        }

        fun setPresenterField(
            target: ProfileCreateFragment,
            presenter: MvpPresenter<*>,
        ) {
            // The cast expects a ProfileCreatePresenter, the class named in the binding; a
            // presenter of another type would throw ClassCastException here.
            target.presenter = presenter as ProfileCreatePresenter
        }

        fun createPresenterFor(
            delegate: ProfileCreateFragment
        ): MvpPresenter<*> {
            return delegate.createPresenter()
        }
    }
}

/*
 * Supplies Moxy with ProfilesActivity's one presenter field. providePresenter leaves construction
 * to the activity's createPresenter, and bind assigns the presenter Moxy passes to the activity's
 * presenter property.
 */
package com.gartador.sip.ui.screen.settings.profiles

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `ProfilesActivity$$PresentersBinder` : PresenterBinder<ProfilesActivity>() {

    override fun getPresenterFields(): MutableList<PresenterField<in ProfilesActivity>> {
        val list = ArrayList<PresenterField<in ProfilesActivity>>(1)
        list.add(ProfilesPresenterBinding())
        return list
    }

    inner class ProfilesPresenterBinding : PresenterField<ProfilesActivity>("presenter", null, ProfilesPresenter::class.java) {
        override fun bind(o: ProfilesActivity, presenter: MvpPresenter<*>) {
            // Any presenter not of class ProfilesPresenter makes this cast throw
            // ClassCastException.
            o.presenter = presenter as ProfilesPresenter
        }
        /**
         * Delegates to the activity so the presenter is built from the intent's Params.
         */
        override fun providePresenter(o: ProfilesActivity): MvpPresenter<*> = o.createPresenter()
    }
}

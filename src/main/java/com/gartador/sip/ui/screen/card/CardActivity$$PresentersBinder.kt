/*
 * Lets Moxy fill CardActivity's presenter field: one field binder has the activity build a
 * CardPresenter through createPresenter, then stores the instance Moxy returns in the activity's
 * presenter property.
 */
package com.gartador.sip.ui.screen.card

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `CardActivity$$PresentersBinder` : PresenterBinder<CardActivity>() {
  override fun getPresenterFields(): List<PresenterField<in CardActivity>> {
    val presenterBinders = ArrayList<PresenterField<in CardActivity>>(1)
    presenterBinders.add(PresenterFieldBinder())
    return presenterBinders
  }

  inner class PresenterFieldBinder :
      PresenterField<CardActivity>("presenter", null, CardPresenter::class.java) {
    /**
     * The cast matches the CardPresenter class this field was registered with.
     */
    override fun bind(target: CardActivity, presenter: MvpPresenter<*>) {
      target.presenter = presenter as CardPresenter
    }

    override fun providePresenter(delegated: CardActivity): MvpPresenter<*> =
        delegated.createPresenter()
  }
}

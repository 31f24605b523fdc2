/*
 * Lets Moxy fill CommentsActivity's presenter field: one field binder asks the activity for a
 * CommentsPresenter through createPresenter and later assigns the instance Moxy returns to the
 * activity's presenter property.
 */
package com.gartador.sip.ui.screen.comments

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `CommentsActivity$$PresentersBinder` : PresenterBinder<CommentsActivity>() {
  override fun getPresenterFields(): List<PresenterField<in CommentsActivity>> {
    val presenterBinders = ArrayList<PresenterField<in CommentsActivity>>(1)
    presenterBinders.add(PresenterFieldBinder())
    return presenterBinders
  }

  inner class PresenterFieldBinder :
      PresenterField<CommentsActivity>("presenter", null, CommentsPresenter::class.java) {
    /**
     * The cast matches the CommentsPresenter class this field was registered with.
     */
    override fun bind(target: CommentsActivity, presenter: MvpPresenter<*>) {
      target.presenter = presenter as CommentsPresenter
    }

    override fun providePresenter(delegated: CommentsActivity): MvpPresenter<*> =
        delegated.createPresenter()
  }
}

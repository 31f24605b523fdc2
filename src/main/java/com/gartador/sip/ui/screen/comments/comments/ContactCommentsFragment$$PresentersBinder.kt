/*
 * Lets Moxy fill ContactCommentsFragment's presenter field: one field binder asks the fragment to
 * build a ContactCommentsPresenter through createPresenter, then assigns the instance Moxy returns
 * to the fragment's presenter property.
 */
package com.gartador.sip.ui.screen.comments.comments

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `ContactCommentsFragment$$PresentersBinder` : PresenterBinder<ContactCommentsFragment>() {
  override fun getPresenterFields(): List<PresenterField<in ContactCommentsFragment>> {
    val presenterBinders = ArrayList<PresenterField<in ContactCommentsFragment>>(1)
    presenterBinders.add(PresenterFieldBinder())
    return presenterBinders
  }

  inner class PresenterFieldBinder :
      PresenterField<ContactCommentsFragment>("presenter", null, ContactCommentsPresenter::class.java) {
    override fun bind(target: ContactCommentsFragment, presenter: MvpPresenter<*>) {
      // The cast matches the ContactCommentsPresenter class this field was registered with.
      target.presenter = presenter as ContactCommentsPresenter
    }

    override fun providePresenter(delegated: ContactCommentsFragment): MvpPresenter<*> =
        delegated.createPresenter()
  }
}

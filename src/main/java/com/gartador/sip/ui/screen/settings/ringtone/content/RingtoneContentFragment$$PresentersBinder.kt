/*
 * Moxy binder for RingtoneContentFragment that declares one presenter field named "presenter",
 * builds a new no-argument RingtoneContentPresenter for it, and assigns that presenter to the
 * fragment.
 */
package com.gartador.sip.ui.screen.settings.ringtone.content

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `RingtoneContentFragment$$PresentersBinder` : PresenterBinder<RingtoneContentFragment>() {
  override fun getPresenterFields(): MutableList<PresenterField<in RingtoneContentFragment>> =
      mutableListOf(PresenterFieldBinder())

  inner class PresenterFieldBinder : PresenterField<RingtoneContentFragment>("presenter", null,
      RingtoneContentPresenter::class.java) {
    override fun bind(delegateObject: RingtoneContentFragment, presenter: MvpPresenter<*>)
        = presenter.let {
      // The cast assumes the presenter passed in was produced by providePresenter below.
      delegateObject.presenter = it as RingtoneContentPresenter
    }

    override fun providePresenter(delegateObject: RingtoneContentFragment): MvpPresenter<*> =
        RingtoneContentPresenter().apply {
    }
  }
}

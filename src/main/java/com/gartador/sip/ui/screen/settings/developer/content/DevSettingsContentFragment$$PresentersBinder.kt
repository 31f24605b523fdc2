/*
 * Supplies Moxy with DevSettingsContentFragment's one presenter field. DevSettingsPresenterBinding
 * creates a DevSettingsContentPresenter in providePresenter, and bind assigns the presenter Moxy
 * passes to the fragment's presenter property.
 */
package com.gartador.sip.ui.screen.settings.developer.content

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `DevSettingsContentFragment$$PresentersBinder` : PresenterBinder<DevSettingsContentFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in DevSettingsContentFragment>> {
        val list = ArrayList<PresenterField<in DevSettingsContentFragment>>(1)
        list.add(DevSettingsPresenterBinding())
        return list
    }

    inner class DevSettingsPresenterBinding : PresenterField<DevSettingsContentFragment>("presenter", null, DevSettingsContentPresenter::class.java) {
        override fun bind(o: DevSettingsContentFragment, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException for any presenter not of the class given to the
            // PresenterField constructor.
            o.presenter = presenter as DevSettingsContentPresenter
        }
        /**
         * The presenter takes no arguments, so a plain constructor call is enough.
         */
        override fun providePresenter(o: DevSettingsContentFragment): MvpPresenter<*> = DevSettingsContentPresenter()
    }
}

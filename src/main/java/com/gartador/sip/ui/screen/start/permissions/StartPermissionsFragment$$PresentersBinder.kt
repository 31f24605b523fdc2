/*
 * Connects the fragment to its presenter for the Moxy framework. The binder reports one field
 * named "presenter" with a null tag and type StartPermissionsPresenter. Moxy gets the instance
 * from the fragment's own providePresenter and then writes it back into that field.
 */
package com.gartador.sip.ui.screen.start.permissions

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `StartPermissionsFragment$$PresentersBinder` : PresenterBinder<StartPermissionsFragment>() {

	override fun getPresenterFields(): MutableList<PresenterField<in StartPermissionsFragment>> {
		// The list holds the one presenter field this fragment declares.
		val presenterFields = ArrayList<PresenterField<in StartPermissionsFragment>>(1)
		presenterFields.add(
			PresenterFieldBinder()
		)
		return presenterFields
	}

	inner class PresenterFieldBinder :
		PresenterField<StartPermissionsFragment>(
			"presenter",
			null,
			StartPermissionsPresenter::class.java
		) {

		override fun bind(target: StartPermissionsFragment, presenter: MvpPresenter<*>) {
			assignPresenter(target, presenter)
		}

		fun assignPresenter(target: StartPermissionsFragment, presenter: MvpPresenter<*>) {
			// The cast relies on Moxy passing the presenter built for this field's declared class.
			target.presenter = presenter as StartPermissionsPresenter
		}

		override fun providePresenter(delegateToProvide: StartPermissionsFragment): MvpPresenter<*> =
			delegateToProvide.providePresenter()
	}
}

/*
 * Connects CrmChatFragment to Moxy. It declares a single presenter field named "presenter" of type
 * CrmChatPresenter, assigns the instance Moxy supplies to the fragment, and obtains new instances
 * from the fragment's createPresenter.
 */
package com.gartador.sip.ui.screen.messaging.crmchat

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `CrmChatFragment$$PresentersBinder` : PresenterBinder<CrmChatFragment>() {
  public override fun getPresenterFields(): List<PresenterField<in CrmChatFragment>> {
    val presenterBinders: MutableList<PresenterField<in CrmChatFragment>> = ArrayList(1)
    presenterBinders.add(PresenterFieldBinding())
    return presenterBinders
  }

  public inner class PresenterFieldBinding :
      PresenterField<CrmChatFragment>("presenter", null,
      CrmChatPresenter::class.java) {
    public override fun bind(target: CrmChatFragment, presenter: MvpPresenter<*>) {
      target.presenter = presenter as CrmChatPresenter
    }

    /**
     * createPresenter reads the fragment arguments, so the params must already be stored under
     * "args_params" when this runs, or argsParams throws.
     */
    public override fun providePresenter(delegateTarget: CrmChatFragment): MvpPresenter<*> =
        delegateTarget.createPresenter()
  }
}

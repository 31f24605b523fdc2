/*
 * Hosts a card screen. Moxy injects a CardPresenter built from the activity's parcelled argument,
 * and the card is opened only on a fresh start. The activity keeps a translucent status bar, shows
 * errors as toasts and ignores empty and loading states.
 */
package com.gartador.sip.ui.screen.card

import android.os.Bundle
import android.view.WindowManager
import app.ui.base.BaseView
import app.ui.base.NavigatorActivity
import com.gartador.sip.R
import com.gartador.sip.ZApp
import moxy.presenter.InjectPresenter

class CardActivity : NavigatorActivity(), BaseView {

    @InjectPresenter lateinit var presenter: CardPresenter
    /**
     * A null argument or one of another type makes this cast throw.
     */
    fun createPresenter() = CardPresenter(getArg() as CardPresenter.Params)
    fun initPresenter() = presenter.openCard()

    override fun getLayoutRes(): Int = R.layout.activity_with_toolbar
    override fun getContainerId(): Int = R.id.toolbar

    override fun hasInsets(): Boolean = false

    override fun getArgClass(): Class<*> = CardPresenter.Params::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ZApp.appComponent.inject(this)

        // Skipped on recreation, when Moxy hands back the presenter it kept, so the card is not
        // opened a second time.
        if (savedInstanceState == null) initPresenter()
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
    }

    // The card host shows no content of its own: errors come up as a toast, the rest is the
    // card fragment's.
    override fun showError(errorMessage: String?) {
        android.widget.Toast.makeText(this, errorMessage.orEmpty(), android.widget.Toast.LENGTH_SHORT).show()
    }

    override fun showEmptyState() {}

    override fun setLoadingVisible(visible: Boolean) {}
}

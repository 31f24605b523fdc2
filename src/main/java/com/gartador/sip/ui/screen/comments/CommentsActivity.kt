/*
 * Hosts the contact comments screen. onCreate injects dependencies, attaches the shared toolbar
 * controller, and on a fresh start asks the Moxy-provided CommentsPresenter to open the comments.
 * Child fragments reach the toolbar through toolbarHelper, which is reset before each navigation.
 */
package com.gartador.sip.ui.screen.comments

import android.os.Bundle
import app.ui.base.BaseView
import app.ui.base.NavigatorActivity
import com.gartador.sip.R
import com.gartador.sip.ZApp
import moxy.presenter.InjectPresenter
import toolbar.ToolbarController

class CommentsActivity : NavigatorActivity(), BaseView {

    @InjectPresenter lateinit var presenter: CommentsPresenter
    /**
     * Throws if the activity argument is missing or is not CommentsPresenter.Params.
     */
    fun createPresenter() = CommentsPresenter(getArg() as CommentsPresenter.Params)
    fun initPresenter() = presenter.openContactComments()

    override fun getLayoutRes(): Int = R.layout.activity_comments
    override fun getContainerId(): Int = R.id.toolbar

    /**
     * Public because child fragments cast their router to this activity to set the title here.
     */
    val toolbarHelper = ToolbarController()

    override fun getArgClass(): Class<*> = CommentsPresenter.Params::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ZApp.appComponent.inject(this)

        setupToolbar()

        // Only on a fresh start; after recreation Moxy hands back the presenter that already
        // opened the comments.
        if (savedInstanceState == null) initPresenter()
    }

    /**
     * Resets the shared toolbar before each navigation, ahead of the next screen's own setup.
     */
    override fun onBeforeNavigate() {
        toolbarHelper.reset()
    }

    override fun showError(errorMessage: String?) {
        android.widget.Toast.makeText(this, errorMessage.orEmpty(), android.widget.Toast.LENGTH_LONG).show()
    }

    // The host shows no list or progress of its own; the comments fragment shows both.
    override fun showEmptyState() {
    }

    override fun setLoadingVisible(visible: Boolean) {
    }

    private fun setupToolbar() {
        toolbarHelper.attach(this, R.id.menuCall)
    }
}

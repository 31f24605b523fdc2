/*
 * Hosts the start flow in the navigator layout. Moxy gets its presenter from createPresenter,
 * which casts the activity argument to StartPresenter.Params, the class that getArgClass reports.
 */
package com.gartador.sip.ui.screen.start

import android.os.Bundle
import app.ui.base.NavigatorActivity
import base.StartView
import com.gartador.sip.R
import com.gartador.sip.ZApp
import moxy.presenter.InjectPresenter

class StartActivity : NavigatorActivity(), StartView {

    @InjectPresenter
    lateinit var presenter: StartPresenter

    override fun getLayoutRes() = R.layout.activity_navigator

    override fun getContainerId() = R.id.fl_navigator

    override fun getArgClass(): Class<*> = StartPresenter.Params::class.java

    fun createPresenter() = StartPresenter(getArg() as StartPresenter.Params)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ZApp.appComponent.inject(this)
        // A null bundle means a first creation, so after a recreation the next screen is not
        // opened again.
        if (savedInstanceState == null) {
            runStartFlow()
        }
    }

    fun runStartFlow() {
        presenter.openNextScreen()
    }

    fun initViews() {}
}

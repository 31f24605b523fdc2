/*
 * Hosts the profile screens in a toolbar container and builds ProfilesPresenter from the argument
 * Params. On first creation it attaches the toolbar, opens the profile whose URI the intent
 * carries if present, then requests the first page. On recreation only the toolbar is attached
 * again, and the toolbar controller is reset before each navigation.
 */
package com.gartador.sip.ui.screen.settings.profiles

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.ui.base.BaseActivity
import profiles.ProfilesView
import app.ui.base.NavigatorActivity
import toolbar.ToolbarController
import com.gartador.sip.R
import com.gartador.sip.ZApp
import com.gartador.sip.data.profile.AccountRecord
import moxy.presenter.InjectPresenter

class ProfilesActivity : NavigatorActivity(), ProfilesView {

    @InjectPresenter lateinit var presenter: ProfilesPresenter
    /**
     * arg must be the type getArgClass declares, or the cast throws ClassCastException.
     */
    fun createPresenter() = ProfilesPresenter(arg as ProfilesPresenter.Params)
    override fun getContainerId() = R.id.placeHolder
    val barHelper = ToolbarController()
    override fun getLayoutRes() = R.layout.container_toolbar
    override fun getArgClass() = ProfilesPresenter.Params::class.java

    override fun onBeforeNavigate() { barHelper.reset() }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ZApp.appComponent.inject(this)
        // Both branches attach the toolbar, since readAccountFromIntent does it first on initial
        // creation.
        if (savedInstanceState == null) readAccountFromIntent() else barHelper.attach(this, 2131362568)
        // The intent account is read and the profile list is requested only on first creation,
        // not after recreation.
        if (savedInstanceState == null) openFirstPage()
    }

    private fun readAccountFromIntent() {
        barHelper.attach(this, 2131362568)
        // Without the extra, no profile opens, but openFirstPage still runs.
        val uri = intent.getStringExtra("extra_account") ?: return
        // Throws NullPointerException if fromUriString returns null for the string.
        presenter.openProfile(AccountRecord.fromUriString(uri)!!)
    }

    private fun openFirstPage() = presenter.openFirstPage()

    companion object {
        // The new activity's argument is Params built from false and the account's URI string.
        fun createIntent(context: Context, account: AccountRecord): Intent =
            BaseActivity.createIntent(context, ProfilesActivity::class.java, ProfilesPresenter.Params(false, account.uriString()))
    }
}

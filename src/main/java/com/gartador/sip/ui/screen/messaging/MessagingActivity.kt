/*
 * Activity that hosts the messaging screen and hands its work to a MessagingPresenter. The
 * presenter is built from the activity's arg, which the base class reads as the type that
 * getArgClass names. On creation the activity injects dependencies, clears the message
 * notification and attaches the toolbar. It opens the screen only on a fresh start. Later intents
 * delivered to the running activity can switch it to a CRM chat.
 */
package com.gartador.sip.ui.screen.messaging

import android.content.Intent
import android.os.Bundle
import com.gartador.sip.R
import com.gartador.sip.ZApp
import app.messaging.tasks.MessageNotifier
import javax.inject.Inject
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import navigation.MessagingView
import app.ui.base.NavigatorActivity
import toolbar.ToolbarController

class MessagingActivity : NavigatorActivity(), MessagingView {

    @Inject
    lateinit var historyManager: MessageNotifier

    val helper = ToolbarController()
    @InjectPresenter
    lateinit var presenter: MessagingPresenter

    override fun getArgClass(): Class<*> = MessagingPresenter.MessagingParams::class.java

    @ProvidePresenter
    fun createPresenter(): MessagingPresenter {
        // The cast throws if arg is null or of another type, so the launching intent must carry
        // MessagingParams.
        val params = arg as MessagingPresenter.MessagingParams
        return MessagingPresenter(params)
    }

    override fun getLayoutRes(): Int = R.layout.activity_messaging
    override fun getContainerId(): Int = R.id.root_view
    /**
     * Resets the toolbar before each navigation, so one screen's toolbar state is not left on the
     * next.
     */
    override fun onBeforeNavigate() = helper.reset()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must run before historyManager is first read, because reading an unset
        // lateinit property throws UninitializedPropertyAccessException.
        ZApp.appComponent.inject(this)
        historyManager.cancelNotification()
        setupToolbar()

        // A saved state means the activity is being recreated, so opening the screen again is
        // skipped.
        if (savedInstanceState == null) {
            loadHistory()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replacing the stored intent means later reads of intent see this newest one, not the
        // launch intent.
        this.intent = intent
        val params = readIntentArg(intent, MessagingPresenter.MessagingParams::class.java) as MessagingPresenter.MessagingParams?
        val chatId = params?.chatId
        // 1003 is the screen code of a CRM chat
        if (params != null && params.screen == 1003 && chatId != null) {
            // For example, params with screen 1003 and chatId set open that chat, while any other
            // screen value or a null chatId leaves the current view alone.
            presenter.openCrmChat(chatId)
        }
    }

    private fun loadHistory() {
        presenter.openScreen()
    }

    private fun setupToolbar() {
        helper.attach(this, R.id.toolbar)
    }
}

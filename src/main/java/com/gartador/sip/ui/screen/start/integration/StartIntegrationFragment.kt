/*
 * Shows the start-screen integration list: a logo, a title and one switch row per integration,
 * each tied to a presenter setter. The presenter pushes states through showIntegrations, which
 * rebuilds the rows and hands them to IntegrationAdapter. That adapter sends each sealed
 * IntegrationItem to the delegate that builds and binds its view holder. Flipping a row runs its
 * toggle function, which asks PermissionManager for a permission before enabling and reports the
 * outcome to the presenter. setupViews must install the adapter before showIntegrations runs, and
 * the view binding lives only between createCustomView and onDestroyView.
 */
package com.gartador.sip.ui.screen.start.integration

import adapter.AdapterDelegate
import adapter.CompositeAdapterDelegate
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import integrationview.BackPressHandler
import app.binding.FragmentIntegrationBinding
import com.google.android.material.switchmaterial.SwitchMaterial
import com.gartador.sip.R
import com.gartador.sip.ZApp
import dialog.LayoutFragment
import javax.inject.Inject
import moxy.presenter.InjectPresenter
import app.permission.PermissionManager
import app.resources.BuildVersion

class StartIntegrationFragment : LayoutFragment(), BackPressHandler {

    @InjectPresenter
    lateinit var presenter: StartIntegrationPresenter

    /**
     * Injected in onAttach, so it is ready before any toggle can call it.
     */
    @Inject
    lateinit var permissionHolder: PermissionManager

    override fun getLayoutRes() = R.layout.fragment_integration

    fun createPresenter() = StartIntegrationPresenter()

    /**
     * Inflates the view binding without attaching it; the container only supplies layout
     * parameters.
     */
    override fun createCustomView(inflater: LayoutInflater, container: ViewGroup?): ConstraintLayout {
        binding = FragmentIntegrationBinding.inflate(inflater, container, false)
        return getBinding().root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection happens here so that permissionHolder is set before the views are built and
        // used.
        ZApp.appComponent.inject(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the old view hierarchy go. Any later getBinding call throws
        // until the view is created again.
        binding = null
    }

    private var binding: FragmentIntegrationBinding? = null

    /**
     * Non-null accessor for the binding. Calling it before createCustomView or after onDestroyView
     * throws IllegalStateException.
     */
    fun getBinding(): FragmentIntegrationBinding {
        return binding ?: throw IllegalStateException("view binding is not created")
    }

    /**
     * Always consumes the back press and leaves navigation to the presenter's goBack.
     */
    override fun handlesBack(): Boolean {
        presenter.goBack()
        return true
    }

    override fun setupViews() {
        getBinding().button.setOnClickListener(::onButtonClick)
        getBinding().recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // showIntegrations casts this adapter back to IntegrationAdapter, so it must be set here
        // first.
        getBinding().recyclerView.adapter = IntegrationAdapter(layoutInflater)
    }

    private fun onButtonClick(v: View) {
        presenter.onHelpClicked()
    }

    /**
     * Turning on asks for the permission first. The presenter gets true only when it is granted
     * and false when it is denied. Turning off needs no permission. The recording, push and calls
     * toggles follow the same pattern with their own permission and setter.
     */
    private fun toggleContactsIntegration(state: Boolean) {
        if (state) {
            permissionHolder.requestContactsReadWrite(
                ::enableContactsIntegration,
                ::disableContactsIntegration
            )
        } else {
            presenter.setContactsEnabled(false)
        }
    }

    private fun enableContactsIntegration() {
        presenter.setContactsEnabled(true)
    }

    private fun disableContactsIntegration() {
        presenter.setContactsEnabled(false)
    }

    /**
     * Enabling recording asks for the Bluetooth connect permission. A grant passes true to the
     * presenter, and a denial passes false.
     */
    private fun toggleRecordingIntegration(state: Boolean) {
        if (state) {
            permissionHolder.requestBluetoothConnect(
                ::enableRecordingIntegration,
                ::disableRecordingIntegration
            )
        } else {
            presenter.setRecordingEnabled(false)
        }
    }

    private fun enableRecordingIntegration() {
        presenter.setRecordingEnabled(true)
    }

    private fun disableRecordingIntegration() {
        presenter.setRecordingEnabled(false)
    }

    /**
     * Enabling push asks for the write call log permission and reports true or false the same way.
     */
    private fun togglePushIntegration(state: Boolean) {
        if (state) {
            permissionHolder.requestWriteCallLog(
                ::enablePushIntegration,
                ::disablePushIntegration
            )
        } else {
            presenter.setPushEnabled(false)
        }
    }

    private fun enablePushIntegration() {
        presenter.setPushEnabled(true)
    }

    private fun disablePushIntegration() {
        presenter.setPushEnabled(false)
    }

    /**
     * Enabling calls asks for the same contacts read and write permission that the contacts toggle
     * uses.
     */
    private fun toggleCallsIntegration(state: Boolean) {
        if (state) {
            permissionHolder.requestContactsReadWrite(
                ::enableCallsIntegration,
                ::disableCallsIntegration
            )
        } else {
            presenter.setCallsEnabled(false)
        }
    }

    private fun enableCallsIntegration() {
        presenter.setCallsEnabled(true)
    }

    private fun disableCallsIntegration() {
        presenter.setCallsEnabled(false)
    }

    /**
     * Row order is logo, title, push, then calls only if callsAvailable, then contacts, then
     * recording only on Android 12 or later. For example, callsAvailable false on Android 11 gives
     * 4 rows (logo, title, push, contacts). callsAvailable true on Android 12 gives all 6.
     */
    override fun showIntegrations(enablePush: Boolean, enableCalls: Boolean, enableContacts: Boolean, enableRecording: Boolean, callsAvailable: Boolean) {
        // The push row pairs enablePush with the friendly_top strings, while the calls row below
        // pairs enableCalls with the connect_push strings.
        val sdkLimitedItems = listOf(
            IntegrationItem.Logo(R.drawable.ic_connect_settings),
            IntegrationItem.Title(getString(R.string.connect_your_phone_settings)),
            IntegrationItem.Integration(getString(R.string.friendly_top_name), getString(R.string.friendly_top_desc), enablePush, ::togglePushIntegration)
        )

        val messageManagerItems = if (callsAvailable) listOf<IntegrationItem>(
            IntegrationItem.Integration(getString(R.string.connect_push_name), getString(R.string.connect_push_desc), enableCalls, ::toggleCallsIntegration)
        ) else emptyList()

        val callsItems = sdkLimitedItems + messageManagerItems

        // The contacts row is always present, placed after the optional calls row.
        val recordingsItems = callsItems + IntegrationItem.Integration(getString(R.string.connect_integration_A_name_top), getString(R.string.connect_integration_A_desc_top), enableContacts, ::toggleContactsIntegration)

        // Before Android 12 the recording row is left out entirely, so its toggle cannot be
        // reached.
        val androidPlatformItems = if (BuildVersion.INSTANCE.isAndroid12OrLater()) listOf<IntegrationItem>(
            IntegrationItem.Integration(getString(R.string.connect_integration_B_name), getString(R.string.connect_integration_B_desc), enableRecording, ::toggleRecordingIntegration)
        ) else emptyList()

        val integrationItems = recordingsItems + androidPlatformItems

        // This relies on setupViews having installed an IntegrationAdapter; otherwise the cast
        // throws.
        val adapter = getBinding().recyclerView.adapter as IntegrationAdapter
        adapter.setItems(integrationItems)
        // Full refresh: every visible row is rebound, which also reattaches fresh toggle
        // callbacks.
        adapter.notifyDataSetChanged()
    }

    /**
     * Row model for the list. IntegrationAdapter picks a delegate by this subtype.
     */
    sealed class IntegrationItem {
        data class Title(
            val text: String
        ) : IntegrationItem()

        data class Logo(
            val resource: Int
        ) : IntegrationItem()

        /**
         * onClick receives the state the user asks for and starts the permission-gated toggle.
         */
        data class Integration(
            val title: String,
            val description: String,
            val enabled: Boolean,
            val onClick: (Boolean) -> Unit
        ) : IntegrationItem()
    }

    /**
     * Registers one delegate per IntegrationItem subtype. Each isForItem matches exactly one
     * subtype, so every row finds one delegate.
     */
    class IntegrationAdapter(layoutInflater: LayoutInflater) : CompositeAdapterDelegate() {
        init {
            delegatesManager.addDelegate(LogoDelegate(layoutInflater))
            delegatesManager.addDelegate(TitleDelegate(layoutInflater))
            delegatesManager.addDelegate(SwitchItemDelegate(layoutInflater))
        }
    }

    class TitleDelegate(
        private val inflater: LayoutInflater
    ) : AdapterDelegate<IntegrationItem, TitleViewHolder>() {
        /**
         * Claims only Title rows, which makes the cast in bindItem hold.
         */
        override fun isForItem(item: IntegrationItem, items: List<IntegrationItem>, position: Int): Boolean {
            return item is IntegrationItem.Title
        }

        override fun bindItem(item: IntegrationItem, viewHolder: TitleViewHolder, payloads: MutableList<Any>) {
            viewHolder.bindTitle(item as IntegrationItem.Title)
        }

        override fun createViewHolder(parent: ViewGroup): TitleViewHolder {
            return TitleViewHolder(inflater.inflate(R.layout.item_title, parent, false))
        }
    }

    class TitleViewHolder(
        val view: View
    ) : RecyclerView.ViewHolder(view) {
        /**
         * Looked up once at construction and reused on every bind.
         */
        private val titleView: TextView = view.findViewById(R.id.tv_title)

        fun bindTitle(titleItem: IntegrationItem.Title) {
            titleView.text = titleItem.text
        }
    }

    class LogoDelegate(
        private val inflater: LayoutInflater
    ) : AdapterDelegate<IntegrationItem, LogoViewHolder>() {
        override fun isForItem(item: IntegrationItem, items: List<IntegrationItem>, position: Int): Boolean {
            return item is IntegrationItem.Logo
        }

        /**
         * Logo rows carry a drawable resource id, which is set on the image view.
         */
        override fun bindItem(item: IntegrationItem, viewHolder: LogoViewHolder, payloads: MutableList<Any>) {
            viewHolder.bindLogo(item as IntegrationItem.Logo)
        }

        override fun createViewHolder(parent: ViewGroup): LogoViewHolder {
            return LogoViewHolder(inflater.inflate(R.layout.item_logo, parent, false))
        }
    }

    class LogoViewHolder(
        val view: View
    ) : RecyclerView.ViewHolder(view) {
        private val logoView: ImageView = view.findViewById(R.id.iv_logo)

        fun bindLogo(logoItem: IntegrationItem.Logo) {
            logoView.setImageResource(logoItem.resource)
        }
    }

    /**
     * Handles every Integration row, inflating the switch layout.
     */
    class SwitchItemDelegate(
        private val inflater: LayoutInflater
    ) : AdapterDelegate<IntegrationItem, SwitchViewHolder>() {
        override fun isForItem(item: IntegrationItem, items: List<IntegrationItem>, position: Int): Boolean {
            return item is IntegrationItem.Integration
        }

        override fun bindItem(item: IntegrationItem, viewHolder: SwitchViewHolder, payloads: MutableList<Any>) {
            viewHolder.bind(item as IntegrationItem.Integration)
        }

        override fun createViewHolder(parent: ViewGroup): SwitchViewHolder {
            return SwitchViewHolder(inflater.inflate(R.layout.item_switch, parent, false))
        }
    }

    class SwitchViewHolder(
        val view: View
    ) : RecyclerView.ViewHolder(view) {

        private val titleView: TextView = view.findViewById(R.id.tv_title)

        private val descriptionView: TextView = view.findViewById(R.id.tv_description)

        private val switchView: SwitchMaterial = view.findViewById(R.id.switch_view)

        /**
         * Rebinding a recycled holder first removes the old listener. That way, setting isChecked
         * from the item does not fire a toggle for the previous or the current item.
         */
        fun bind(item: IntegrationItem.Integration) {
            titleView.text = item.title
            descriptionView.text = item.description
            switchView.setOnCheckedChangeListener(null)
            switchView.isChecked = item.enabled
            // Tapping anywhere on the row also toggles, just like the switch does.
            view.setOnClickListener {
                onItemClick(item, it)
            }
            // The new listener is attached only after isChecked is set, so only user changes reach
            // onSwitchChanged.
            switchView.setOnCheckedChangeListener { buttonView, isChecked ->
                onSwitchChanged(item, buttonView, isChecked)
            }
        }

        private fun onItemClick(item: IntegrationItem.Integration, v: View) {
            // The requested state comes from the item, not the view. For example, an item bound
            // with enabled false sends true.
            item.onClick(!item.enabled)
        }

        private fun onSwitchChanged(item: IntegrationItem.Integration, buttonView: CompoundButton, isChecked: Boolean) {
            // isChecked is ignored and the value is again the inverse of item.enabled. For
            // example, enabled true sends false until showIntegrations binds a new item.
            item.onClick(!item.enabled)
        }
    }
}

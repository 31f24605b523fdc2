/*
 * Fragment for ringtone settings: a general ringtone label, an enable switch, a list of direct
 * numbers showing each number's flag and ringtone, and a toolbar reset action. The presenter
 * drives it through the view methods (initView, updateRingtone, updateDirectNumbers,
 * showResetDialog, runRingtoneChooser), and user actions are passed back to presenter methods. The
 * binding exists only between createCustomView and onDestroyView, so view methods must run inside
 * that window. Dependencies are injected in onCreate, before the ringtone chooser can need
 * permissionHolder.
 */
package com.gartador.sip.ui.screen.settings.ringtone.content

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import toolbar.ToolbarController
import flags.CountryFlags
import app.binding.RingtoneContentBinding
import common.CrmChatUserDao
import app.permission.PermissionManager
import app.resources.BuildVersion
import com.bumptech.glide.Glide
import com.gartador.sip.R
import com.gartador.sip.ZApp
import com.gartador.sip.network.dto.DirectNumber
import com.gartador.sip.ui.screen.settings.ringtone.RingtoneActivity
import dialog.LayoutFragment
import dialog.SimpleDialogFragment
import android.app.Activity
import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.util.Locale
import javax.inject.Inject
import moxy.presenter.InjectPresenter
import ui.ringtone.RingtoneContentView
import view.extensions.isVisible

class RingtoneContentFragment :
    LayoutFragment(),
    RingtoneContentView,
    SimpleDialogFragment.SimpleResponseListener {

    /**
     * Row model; onClick is a closure that already holds the number, so rows need no presenter
     * reference.
     */
    data class NumberItem(
        val number: String,
        val iso: String?,
        val ringtoneString: String,
        val onClick: () -> Unit
    )

    class NumberItemDelegate(
        private val layoutInflater: LayoutInflater
    ) : AdapterDelegate<List<*>>() {
        /**
         * Claims every position, so all rows use this one delegate; onBindViewHolder casts each
         * item to NumberItem.
         */
        override fun isForViewType(items: List<*>, position: Int): Boolean {
            return true
        }

        override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
            return NumberViewHolder(layoutInflater.inflate(R.layout.list_item_ringtone, parent, false))
        }

        override fun onBindViewHolder(
            items: List<*>,
            position: Int,
            holder: RecyclerView.ViewHolder,
            payloads: MutableList<Any>
        ) {
            val item = items[position] as NumberItem
            (holder as NumberViewHolder).bind(item)
        }
    }

    /**
     * Items are set once here; updateRingtone may later swap them for an empty list.
     */
    class NumberItemsAdapter(
        layoutInflater: LayoutInflater,
        items: List<NumberItem>
    ) : ListDelegationAdapter<List<*>>() {
        init {
            delegatesManager.addDelegate(NumberItemDelegate(layoutInflater))
            setItems(items)
        }
    }

    /**
     * Child views are looked up once per holder; bind runs again each time the row is recycled.
     */
    class NumberViewHolder(private val rowView: View) : RecyclerView.ViewHolder(rowView) {
        private val icon = rowView.findViewById<AppCompatImageView>(R.id.icon_view)
        private val numberText = rowView.findViewById<TextView>(R.id.number_text)
        private val ringtoneText = rowView.findViewById<TextView>(R.id.ringtone_text)

        fun bind(item: NumberItem) {
            // A missing ISO code, or any exception from the flag lookup, leaves drawable null. The
            // code is lowercased first, so "DE" becomes "de".
            val drawable = if (item.iso != null) {
                try {
                    val flagString = item.iso.lowercase(Locale.getDefault())
                    CountryFlags.getFlag(rowView.context, flagString)
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            } else {
                null
            }
            Glide.with(rowView.context).load(drawable).into(icon)
            // Stored numbers carry no plus sign, e.g. "4930123" is shown as "+4930123".
            numberText.text = "+${item.number}"
            ringtoneText.text = item.ringtoneString
            // Replaced on every bind so a recycled row calls the current item's onClick.
            rowView.setOnClickListener {
                item.onClick()
            }
        }
    }

    @InjectPresenter
    lateinit var presenter: RingtoneContentPresenter

    @Inject
    lateinit var permissionHolder: PermissionManager

    override fun getLayoutRes(): Int = R.layout.ringtone_content
    /**
     * Throws IllegalStateException before createCustomView or after onDestroyView has cleared
     * binding.
     */
    val viewBinding get() = binding ?: throw IllegalStateException("view binding is not created")
    private var binding: RingtoneContentBinding? = null

    /**
     * Assumes the host router is RingtoneActivity; otherwise the cast throws.
     */
    val toolbarController: ToolbarController
        get() = (router as RingtoneActivity).ringtoneSelector

    override fun setLoadingVisible(isLoading: Boolean) {
    }

    override fun updateRingtone(ringtoneUrl: String?, enabled: Boolean) {
        viewBinding.ringtoneText.text = formatRingtone(ringtoneUrl)
        // The listener is detached while isChecked is set, so a presenter-driven update does not
        // echo back as a setRingtoneEnabled call.
        viewBinding.enabledSwitch.setOnCheckedChangeListener(null)
        viewBinding.enabledSwitch.isChecked = enabled
        viewBinding.enabledSwitch.setOnCheckedChangeListener { _, isChecked -> onEnabledChanged(isChecked) }
        // When disabled, rows already shown are cleared as well as hidden; the null check covers
        // the case where updateDirectNumbers has not run yet.
        if (!enabled && viewBinding.recyclerView.adapter != null) {
            with(viewBinding.recyclerView.adapter as NumberItemsAdapter) {
                items = emptyList<NumberItem>()
                notifyDataSetChanged()
            }
        }
        viewBinding.recyclerView.isVisible = enabled
    }

    /**
     * Builds a new layout manager and adapter on each call. Each pair holds a number and its
     * optional ringtone URL, and a null URL shows the predefined label.
     */
    override fun updateDirectNumbers(numbers: List<Pair<DirectNumber, String?>>) {
        viewBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        viewBinding.recyclerView.adapter = NumberItemsAdapter(
            requireActivity().layoutInflater,
            numbers.map {
                NumberItem(
                    number = it.first.number,
                    iso = it.first.countryIso,
                    ringtoneString = formatRingtone(it.second),
                    onClick = { presenter.pickRingtone(it.first.number) }
                )
            }
        )
    }

    /**
     * The tag must match the one checked in onDialogResponse, and only a positive answer resets
     * anything.
     */
    override fun showResetDialog() {
        SimpleDialogFragment.newInstance(
            null,
            getString(R.string.ringtone_clear_all_confirm),
            okText = getString(R.string.delete),
            cancelText = getString(android.R.string.cancel),
            dialogTag = "ringtone_alert_dialog",
            cancellable = false,
            requiresListener = true
        ).showDialog(childFragmentManager)
    }

    /**
     * The picker opens only through the grant callback; the denial callback does nothing. It
     * offers the default ringtone but not silence, and the pick comes back in onRingtoneSelected.
     */
    override fun runRingtoneChooser(ringtoneUrl: String?) {
        permissionHolder.requestReadExternalStorage({
            val intent = Intent(RingtoneManager.ACTION_RINGTONE_PICKER)
            intent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_SILENT, false)
            intent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_DEFAULT, true)
            intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_RINGTONE)
            ringtonePicker.launch(intent)
        }, {})
    }

    override fun createCustomView(inflater: LayoutInflater, container: ViewGroup?): ConstraintLayout {
        val binding = RingtoneContentBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to happen here so permissionHolder is set before runRingtoneChooser uses
        // it.
        ZApp.appComponent.inject(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding stops the fragment from holding views after they are destroyed.
        binding = null
    }

    override fun initView(ringtoneUrl: String?) {
        // The toolbar handler returns true for every click, so all menu events count as handled,
        // but only action_placeholder does anything.
        viewBinding.clearButton.setOnClickListener { presenter.pickDefaultRingtone() }
        toolbarController.inflateMenu(R.menu.placeholder_button, {
            when (it?.itemId) {
                R.id.action_placeholder -> presenter.showResetDialog()
            }
            return@inflateMenu true
        })
    }

    /**
     * Registered in a field initializer, so it runs when the fragment is constructed, before it is
     * created, as the Activity Result API requires.
     */
    @Suppress("DEPRECATION")
    private val ringtonePicker = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ::onRingtoneSelected)

    private fun onRingtoneSelected(activityResult: ActivityResult) {
        // A cancelled picker, missing data or a missing URI saves nothing.
        if (activityResult.resultCode == Activity.RESULT_OK) {
            // Android 13 and later use the typed lookup. Older versions use the untyped one with a
            // safe cast, so an extra that is not a Uri gives null.
            val uri = activityResult.data?.let { intent ->
                if (BuildVersion.INSTANCE.isAndroid13OrLater()) {
                    intent.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI, Uri::class.java)
                } else {
                    intent.getParcelableExtra<Parcelable>(RingtoneManager.EXTRA_RINGTONE_PICKED_URI) as? Uri
                }
            }
            if (uri != null) {
                presenter.saveRingtone(uri)
            }
        }

    }

    /**
     * Any other tag, or a negative answer, is ignored.
     */
    override fun onDialogResponse(dialogTag: String, result: Boolean) {
        when {
            dialogTag == "ringtone_alert_dialog" && result -> presenter.resetRingtone()
        }
    }
    /**
     * A null URL gives the predefined label. Otherwise the last extension is removed from the
     * display name: "Bells.mp3" becomes "Bells", "a.b.ogg" becomes "a.b", and a name with no dot,
     * or one ending in a dot, is kept as it is.
     */
    private fun formatRingtone(ringtoneUrl: String?): String {
        if (ringtoneUrl == null) return getString(R.string.ringtone_predefined)
        val displayName = CrmChatUserDao.getDisplayName(Uri.parse(ringtoneUrl), requireContext())
        // Strip the file extension from the display name
        return displayName.replace("[.][^.]+$".toRegex(), "")
    }

    /**
     * Only fires from user toggles, because updateRingtone attaches this handler after setting
     * isChecked.
     */
    private fun onEnabledChanged(enabled: Boolean) {
        presenter.setRingtoneEnabled(enabled)
    }

    companion object

}

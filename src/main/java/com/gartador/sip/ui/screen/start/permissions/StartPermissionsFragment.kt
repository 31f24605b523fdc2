/*
 * Shows a startup screen that lists the permissions the app needs and asks the user to grant them.
 * The presenter drives the screen through showPermissions and requestPermissions. The screen turns
 * that state into a list of sealed PermissionItem entries, which PermissionAdapter renders by
 * routing each entry to one of four delegate adapters. User taps go through the private companion
 * helpers back into presenter calls. Dependencies are injected in onAttach, and the view binding
 * exists only between createCustomView and onDestroyView. The presenter is built from Params that
 * newInstance stores in the fragment arguments.
 */
package com.gartador.sip.ui.screen.start.permissions

import android.Manifest
import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import adapter.CompositeAdapterDelegate
import app.binding.CrmChatDaoImpl
import app.permission.PermissionManager
import app.resources.BuildVersion
import app.theme.attrs.DefaultFlags
import app.utils.getColorCompat
import app.utils.isValid
import startpermissions.StartPermissionsView
import com.google.android.material.switchmaterial.SwitchMaterial
import com.gartador.sip.R
import com.gartador.sip.ZApp
import com.gartador.sip.ui.screen.start.permissions.StartPermissionsPresenter.Params
import dialog.LayoutFragment
import javax.inject.Inject
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import view.extensions.isVisible
import view.extensions.isVisibleIfValid
import view.extensions.setDimmed

class StartPermissionsFragment :
	LayoutFragment(),
	StartPermissionsView {

	@field:Inject
	public lateinit var permissionHolder: PermissionManager

	/**
	 * Layout handed to the base class through getLayoutRes.
	 */
	private val layoutId = R.layout.fragment_start_permissions
	/**
	 * Set in createCustomView and cleared in onDestroyView; the binding getter throws outside that
	 * window.
	 */
	private var _binding: CrmChatDaoImpl? = null
	private val binding: CrmChatDaoImpl
		get() = _binding ?: error("view binding is not created")

	@InjectPresenter
	public lateinit var presenter: StartPermissionsPresenter

	/**
	 * Read on first use, normally when providePresenter runs, so the arguments must already be set
	 * by then.
	 */
	private val params: Params by lazy { loadParams(this) }

	companion object {

		private const val KEY_PARAMS = "args_params"

		/**
		 * Keeping Params in the arguments bundle lets loadParams rebuild them after the fragment
		 * is recreated.
		 */
		public fun newInstance(params: Params): StartPermissionsFragment {
			val args = Bundle().apply {
				putParcelable(KEY_PARAMS, params)
			}
			return StartPermissionsFragment().apply { this.arguments = args }
		}

		private fun loadParams(fragment: StartPermissionsFragment): Params {
			val args = fragment.arguments
			val params = if (args != null) {
				// Android 13 and later use the typed getParcelable overload. Older versions read
				// an untyped Parcelable and cast it safely.
				if (BuildVersion.INSTANCE.isAndroid13OrLater()) {
					args.getParcelable(KEY_PARAMS, Params::class.java)
				} else {
					args.getParcelable<Parcelable>(KEY_PARAMS) as? Params
				}
			} else {
				null
			}
			// Throws if the arguments are missing or hold no Params, so the fragment must be
			// created through newInstance.
			return params!!
		}

		/**
		 * The close button asks the presenter to refresh permissions. The clicked view is ignored.
		 */
		private fun onCloseClicked(fragment: StartPermissionsFragment, view: View) {
			fragment.presenter.refreshPermissions()
		}

		/**
		 * Runs only from the success callback of permissionHolder.requestPermissions.
		 */
		private fun onPermissionGranted(fragment: StartPermissionsFragment) {
			fragment.presenter.onContinueClicked()
		}

		/**
		 * Gets the switch's requested new state, which is the inverse of the item's current state,
		 * and forwards it to setStorageVisible.
		 */
		private fun onRecordAudioChanged(fragment: StartPermissionsFragment, isEnabled: Boolean) {
			fragment.presenter.setStorageVisible(isEnabled)
		}

		private fun onNotificationsChanged(fragment: StartPermissionsFragment, isEnabled: Boolean) {
			fragment.presenter.setNotificationsVisible(isEnabled)
		}

		/**
		 * Link handler for the storage notice; it calls openTerms.
		 */
		private fun onContinueClicked(fragment: StartPermissionsFragment) {
			fragment.presenter.openTerms()
		}

		/**
		 * Link handler for the notifications notice; it calls openPrivacyPolicy.
		 */
		private fun onSettingsRequested(fragment: StartPermissionsFragment) {
			fragment.presenter.openPrivacyPolicy()
		}
	}

	/**
	 * The adapter must be a PermissionAdapter, because showPermissions casts rvPermissions.adapter
	 * to that type.
	 */
	override fun setupViews() = with(binding) {
		btnClose.setOnClickListener { onCloseClicked(this@StartPermissionsFragment, it) }
		rvPermissions.layoutManager = LinearLayoutManager(requireContext())
		rvPermissions.adapter = PermissionAdapter(layoutInflater)
	}

	override fun getLayoutRes(): Int = layoutId

	/**
	 * Rebuilds the whole list on every call, always in this order: logo, title, microphone switch,
	 * an optional notifications switch, then at most one additional notice.
	 */
	override fun showPermissions(
		isRecordGranted: Boolean,
		isNotificationsGranted: Boolean,
		storageVisible: Boolean,
		notificationsVisible: Boolean,
	) {
		// The notifications switch and its check on the close button apply only on Android 13 and
		// later.
		val needsNotifications = BuildVersion.INSTANCE.isAndroid13OrLater()
		val items = buildList {
			add(PermissionItem.Logo(R.drawable.ic_main_logo))
			add(PermissionItem.Title(getString(R.string.txt_after_update)))
			add(
				PermissionItem.BasePermission(
					R.drawable.ic_microphone,
					title = getString(R.string.txt_microphone),
					description = getString(R.string.txt_application_needs_microphone),
					onClick = { onRecordAudioChanged(this@StartPermissionsFragment, it) },
					enabled = isRecordGranted,
				)
			)
			if (needsNotifications) {
				add(
					PermissionItem.BasePermission(
						R.drawable.ic_notifications,
						title = getString(R.string.txt_notifications),
						description = getString(R.string.txt_application_needs_notifications),
						onClick = { onNotificationsChanged(this@StartPermissionsFragment, it) },
						enabled = isNotificationsGranted,
					)
				)
			}
			// Storage takes priority. If storageVisible and notificationsVisible are both true,
			// only the storage notice is added.
			if (storageVisible) {
				add(
					PermissionItem.AdditionalPermission(
						icon = R.drawable.ic_settings,
						title = getString(R.string.txt_additional_permission),
						description = getString(R.string.txt_enable_storage_permission_to_agree),
						linkText = getString(R.string.txt_settings),
						onClick = { onContinueClicked(this@StartPermissionsFragment) }
					)
				)
			} else if (notificationsVisible) {
				add(
					PermissionItem.AdditionalPermission(
						icon = R.drawable.ic_settings,
						title = getString(R.string.txt_additional_permission),
						description = getString(R.string.txt_please_enable_notifications_to_get_notifications_about_upcoming_call),
						linkText = getString(R.string.txt_settings),
						onClick = { onSettingsRequested(this@StartPermissionsFragment) }
					)
				)
			}
		}
		(binding.rvPermissions.adapter as PermissionAdapter).apply {
			// The list is replaced and fully rebound, with no per-item diffing.
			setItems(items)
			notifyDataSetChanged()
		}
		// Example: on Android 12 with the microphone granted, needsNotifications is false, so the
		// button is enabled whatever isNotificationsGranted is. On Android 13 both grants are
		// needed.
		binding.btnClose.isEnabled =
			isRecordGranted && (!needsNotifications || isNotificationsGranted)
		// Always the inverse of the close button's enabled state, so the alert shows exactly while
		// a required grant is missing.
		binding.alertContainer.isVisible =
			!(isRecordGranted && (!needsNotifications || isNotificationsGranted))
		// The text depends on the platform version, not on which grant is missing.
		binding.alertContainer.text =
			getString(if (needsNotifications) R.string.txt_mandatory_rights_text else R.string.txt_only_microphone_rights_text)
	}

	/**
	 * Builds the runtime permission list from the presenter's flags and hands it to
	 * PermissionManager.
	 */
	override fun requestPermissions(
		microphone: Boolean,
		notifications: Boolean,
	) {
		val permissions = mutableListOf<String>().apply {
			if (microphone) {
				add(Manifest.permission.RECORD_AUDIO)
			}
			// POST_NOTIFICATIONS is added only on Android 13 and later, even when notifications is
			// true.
			if (notifications && BuildVersion.INSTANCE.isAndroid13OrLater()) {
				add(Manifest.permission.POST_NOTIFICATIONS)
			}
			// Storage is requested whenever DefaultFlags.disabled is true, whatever the two
			// arguments are.
			if (DefaultFlags.disabled) {
				add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
			}
		}
		// On success the presenter's onContinueClicked runs. The failure callback does nothing, so
		// a denial leaves the screen as it is.
		permissionHolder.requestPermissions(permissions, { onPermissionGranted(this@StartPermissionsFragment) }, {})
	}

	override fun createCustomView(inflater: LayoutInflater, container: ViewGroup?): ConstraintLayout {
		// Inflated without attaching to the container. The returned root is what the base class
		// places.
		_binding = CrmChatDaoImpl.inflate(inflater, container, false)
		return binding.root
	}

	override fun onAttach(context: Context) {
		super.onAttach(context)
		// Must run before anything touches permissionHolder, which is an injected lateinit field.
		ZApp.appComponent.inject(this)
	}

	override fun onDestroyView() {
		super.onDestroyView()
		// Drops the binding so the fragment holds no views after they are destroyed.
		_binding = null
	}

	/**
	 * Called by the generated binder's providePresenter, which reads params and so needs the
	 * arguments.
	 */
	@ProvidePresenter
	public fun providePresenter(): StartPermissionsPresenter = StartPermissionsPresenter(params)

	/**
	 * Delegate that renders PermissionItem.Title rows. All four delegates follow the same pattern:
	 * cast in the overrides, then match by type in isForItem.
	 */
	public class TitleAdapter(private val layoutInflater: LayoutInflater) : AdapterDelegate() {

		// Every item in the list must be a PermissionItem, or this cast throws.
		override fun isForViewType(
			item: Any,
			items: List<Any>,
			position: Int,
		): Boolean = isForItem(item as PermissionItem, items, position)

		override fun bindViewHolder(
			item: Any,
			viewHolder: RecyclerView.ViewHolder,
			payloads: List<Any>,
		): Unit = bindItem(
			item = item as PermissionItem.Title,
			viewHolder = viewHolder as TitleViewHolder,
			payloads = payloads,
		)

		override fun createViewHolder(parent: ViewGroup): TitleViewHolder {
			val view = layoutInflater.inflate(R.layout.item_permission_title, parent, false)
			return TitleViewHolder(view)
		}

		public fun isForItem(
			item: PermissionItem,
			items: List<Any>,
			position: Int,
		): Boolean = item is PermissionItem.Title

		public fun bindItem(
			item: PermissionItem.Title,
			viewHolder: TitleViewHolder,
			payloads: List<Any>,
		) {
			viewHolder.bind(item)
		}
	}

	public class TitleViewHolder(view: View) : RecyclerView.ViewHolder(view) {

		private val title: TextView = itemView.findViewById(R.id.tv_title)

		/**
		 * Shows only the title text.
		 */
		public fun bind(titleItem: PermissionItem.Title) {
			title.text = titleItem.text
		}
	}

	/**
	 * Delegate that renders PermissionItem.Logo rows with item_logo.
	 */
	public class LogoAdapter(private val layoutInflater: LayoutInflater) : AdapterDelegate() {

		override fun isForViewType(
			item: Any,
			items: List<Any>,
			position: Int,
		): Boolean = isForItem(item as PermissionItem, items, position)

		override fun bindViewHolder(
			item: Any,
			viewHolder: RecyclerView.ViewHolder,
			payloads: List<Any>,
		): Unit = bindItem(
			item = item as PermissionItem.Logo,
			viewHolder = viewHolder as LogoViewHolder,
			payloads = payloads,
		)

		override fun createViewHolder(parent: ViewGroup): LogoViewHolder {
			val view = layoutInflater.inflate(R.layout.item_logo, parent, false)
			return LogoViewHolder(view)
		}

		public fun isForItem(
			item: PermissionItem,
			items: List<Any>,
			position: Int,
		): Boolean = item is PermissionItem.Logo

		public fun bindItem(
			item: PermissionItem.Logo,
			viewHolder: LogoViewHolder,
			payloads: List<Any>,
		) {
			viewHolder.bind(item)
		}
	}

	public class LogoViewHolder(view: View) : RecyclerView.ViewHolder(view) {

		private val icon: ImageView = itemView.findViewById(R.id.iv_logo)

		public fun bind(logoItem: PermissionItem.Logo) {
			// The logo is a drawable resource id taken from the item.
			icon.setImageResource(logoItem.resource)
		}
	}

	/**
	 * Delegate that renders PermissionItem.BasePermission rows as a switch row.
	 */
	public class SwitchPermissionAdapter(private val layoutInflater: LayoutInflater) :
		AdapterDelegate() {

		override fun isForViewType(
			item: Any,
			items: List<Any>,
			position: Int,
		): Boolean = isForItem(item as PermissionItem, items, position)

		override fun bindViewHolder(
			item: Any,
			viewHolder: RecyclerView.ViewHolder,
			payloads: List<Any>,
		): Unit = bindItem(
			item = item as PermissionItem.BasePermission,
			viewHolder = viewHolder as SwitchPermissionViewHolder,
			payloads = payloads,
		)

		override fun createViewHolder(parent: ViewGroup): SwitchPermissionViewHolder {
			val view = layoutInflater.inflate(R.layout.item_permission, parent, false)
			return SwitchPermissionViewHolder(view)
		}

		public fun isForItem(
			item: PermissionItem,
			items: List<Any>,
			position: Int,
		): Boolean = item is PermissionItem.BasePermission

		public fun bindItem(
			item: PermissionItem.BasePermission,
			viewHolder: SwitchPermissionViewHolder,
			payloads: List<Any>,
		) {
			viewHolder.bind(item)
		}
	}

	/**
	 * Binds a permission row and routes both row taps and switch changes to the item's onClick.
	 */
	public class SwitchPermissionViewHolder(view: View) : RecyclerView.ViewHolder(view) {

		private val icon: ImageView = itemView.findViewById(R.id.iv_icon)
		private val toggle: SwitchMaterial = itemView.findViewById(R.id.sm_toggle)
		private val title: TextView = itemView.findViewById(R.id.tv_title)
		private val description: TextView = itemView.findViewById(R.id.tv_description)
		private val description2 = itemView.findViewById<TextView>(R.id.tv_description_2)
		private val description3 = itemView.findViewById<TextView>(R.id.tv_description_3)

		public fun bind(item: PermissionItem.BasePermission) {
			icon.setImageResource(item.icon)
			title.text = item.title
			description.text = item.description
			description2.text = item.description2
			description3.text = item.description3

			// The old listener is removed before setting isChecked. Otherwise a recycled holder
			// would fire the previous item's callback during binding.
			toggle.setOnCheckedChangeListener(null)
			toggle.isChecked = item.enabled

			// Granted rows use the full surface colour. Ungranted rows use the medium colour and
			// are also dimmed below.
			title.setTextColor(
				itemView.context.getColor(
					if (item.enabled) {
						R.color.colorOnSurface
					} else {
						R.color.colorOnSurfaceMedium
					}
				)
			)
			title.setDimmed(!item.enabled)
			description.setDimmed(!item.enabled)
			// The extra descriptions are shown only when their text is valid. BasePermission
			// defaults them to empty, and no shown item sets them.
			description2.isVisibleIfValid = item.description2.isValid
			description2.setDimmed(!item.enabled)
			description3.isVisibleIfValid = item.description3.isValid
			description3.setDimmed(!item.enabled)
			// Calls onDescription3Click, which defaults to a no-op.
			description3.setOnClickListener {
				item.onDescription3Click.invoke()
			}

			icon.setColorFilter(
				if (item.enabled) {
					itemView.context.getColorCompat(R.color.colorPrimary)
				} else {
					itemView.context.getColorCompat(R.color.colorOnSurfaceMedium)
				}
			)
			// Both the row tap and the switch pass the inverse of item.enabled, not the switch's
			// new value. Example: enabled = false gives onClick(true).
			itemView.setOnClickListener { item.onClick.invoke(!item.enabled) }

			toggle.setOnCheckedChangeListener { _, _ ->
				item.onClick.invoke(!item.enabled)
			}
		}
	}

	/**
	 * Delegate that renders PermissionItem.AdditionalPermission notices.
	 */
	public class AdditionalPermissionAdapter(private val layoutInflater: LayoutInflater) :
		AdapterDelegate() {

		override fun isForViewType(
			item: Any,
			items: List<Any>,
			position: Int,
		): Boolean = isForItem(item as PermissionItem, items, position)

		override fun bindViewHolder(
			item: Any,
			viewHolder: RecyclerView.ViewHolder,
			payloads: List<Any>,
		): Unit = bindItem(
			item = item as PermissionItem.AdditionalPermission,
			viewHolder = viewHolder as AdditionalPermissionViewHolder,
			payloads = payloads,
		)

		override fun createViewHolder(parent: ViewGroup): AdditionalPermissionViewHolder {
			val view = layoutInflater.inflate(R.layout.item_permission_additional, parent, false)
			return AdditionalPermissionViewHolder(view)
		}

		public fun isForItem(
			item: PermissionItem,
			items: List<Any>,
			position: Int,
		): Boolean = item is PermissionItem.AdditionalPermission

		public fun bindItem(
			item: PermissionItem.AdditionalPermission,
			viewHolder: AdditionalPermissionViewHolder,
			payloads: List<Any>,
		) {
			viewHolder.bind(item)
		}
	}

	public class AdditionalPermissionViewHolder(view: View) : RecyclerView.ViewHolder(view) {

		private val icon: ImageView = itemView.findViewById(R.id.iv_icon)
		private val title: TextView = itemView.findViewById(R.id.tv_title)
		private val description: TextView = itemView.findViewById(R.id.tv_description)
		private val linkText: TextView = itemView.findViewById(R.id.tv_link_text)

		public fun bind(item: PermissionItem.AdditionalPermission) {
			icon.setImageResource(item.icon)
			title.text = item.title
			description.text = item.description
			linkText.text = item.linkText
			// Only the link text is clickable. It runs the item's onClick with no argument.
			linkText.setOnClickListener { item.onClick.invoke() }
		}
	}

	/**
	 * Registers one delegate for each PermissionItem subtype, so each item type matches exactly
	 * one delegate.
	 */
	public class PermissionAdapter(layoutInflater: LayoutInflater) : CompositeAdapterDelegate() {

		init {
			delegatesManager.addDelegate(LogoAdapter(layoutInflater))
			delegatesManager.addDelegate(TitleAdapter(layoutInflater))
			delegatesManager.addDelegate(SwitchPermissionAdapter(layoutInflater))
			delegatesManager.addDelegate(AdditionalPermissionAdapter(layoutInflater))
		}
	}

	/**
	 * Row model for the permissions list. The subtype selects the delegate and layout used to draw
	 * each row.
	 */
	public sealed class PermissionItem {

		public data class Logo(
			public val resource: Int,
		) : PermissionItem()

		public data class Title(
			public val text: String,
		) : PermissionItem()

		/**
		 * icon and onClick are required. onClick receives the requested new state, which is the
		 * inverse of enabled.
		 */
		public data class BasePermission(
			public val icon: Int,
			public val title: CharSequence = "",
			public val description: CharSequence = "",
			public val description2: CharSequence = "",
			public val description3: CharSequence = "",
			public val enabled: Boolean = false,
			public val onDescription3Click: () -> Unit = {},
			public val onClick: (isChecked: Boolean) -> Unit,
		) : PermissionItem()

		/**
		 * A notice with a clickable link. onClick takes no state because it triggers an action
		 * instead of toggling one.
		 */
		public data class AdditionalPermission(
			public val icon: Int,
			public val title: CharSequence,
			public val description: CharSequence,
			public val linkText: CharSequence,
			public val onClick: () -> Unit,
		) : PermissionItem()
	}
}

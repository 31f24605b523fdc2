/*
 * Shows a bottom-sheet list of SIP accounts plus an optional "add account" row, and reports the
 * user's choices to a listener. The account list travels through the fragment arguments, becomes
 * ListItem values, and goes to a two-delegate adapter whose view holders call back into the
 * fragment's private handlers. Each handler forwards to the listener, which onAttach takes from
 * the parent fragment or activity. Injection also happens in onAttach, so systemMessage is ready
 * before onViewCreated builds the list. The view binding exists only between onCreateView and
 * onDestroyView, and setAccounts needs it.
 */
package accounts.selector

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import adapter.CompositeAdapterDelegate
import app.binding.LinearRecyclerBinding
import app.bluetooth.SystemMessage
import app.common.AccountLookup
import app.common.getColor2
import app.common.PhoneNumberValidator
import app.resources.BuildVersion
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.edit
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.switchmaterial.SwitchMaterial
import com.gartador.sip.R
import com.gartador.sip.ZApp
import com.gartador.sip.data.profile.AccountRecord
import com.bumptech.glide.request.RequestOptions
import java.io.File
import javax.inject.Inject
import view.extensions.hide
import view.extensions.setVisibleIf
import view.extensions.show

class AccountSelectorDialogFragment : BottomSheetDialogFragment() {

  companion object {
    /**
     * Wraps the list in an ArrayList because putParcelableArrayList takes only an ArrayList; the
     * copy is stored under ARG_PROFILES, which accountList reads back.
     */
    fun newInstance(
      list: List<AccountRecord>
    ): AccountSelectorDialogFragment {
      return AccountSelectorDialogFragment()
        .apply {
          arguments = Bundle()
            .apply {
              putParcelableArrayList(
                ARG_PROFILES,
                ArrayList(list)
              )
            }
        }
    }
  }

  /**
   * Holds the binding only while the view exists; the binding getter throws at any other time.
   */
  private var _binding: LinearRecyclerBinding? = null
  private val binding get() = _binding ?: error("view binding is not created")

  /**
   * Read lazily on first use, so the fragment must have been created through newInstance; if
   * ARG_PROFILES is missing, the !! throws. Android 13 and later use the typed overload, and older
   * versions use the deprecated untyped call.
   */
  private val accountList: ArrayList<AccountRecord> by lazy {
    if (BuildVersion.INSTANCE.isAndroid13OrLater()) {
      requireArguments().getParcelableArrayList(
        ARG_PROFILES,
        AccountRecord::class.java
      )!!
    } else {
      @Suppress("DEPRECATION")
      requireArguments().getParcelableArrayList(ARG_PROFILES)!!
    }
  }

  /**
   * A separate private preferences file that holds only the one-time tip flag.
   */
  private val prefs: SharedPreferences by lazy {
    requireContext()
      .getSharedPreferences(
        "AccountSelectorDialogFragment_prefs",
        Context.MODE_PRIVATE
      )
  }

  @Inject
  lateinit var systemMessage: SystemMessage

  /**
   * Public, so a caller may set it directly; attachListener replaces it only when the parent
   * fragment or activity implements the interface.
   */
  var listener: AccountSelectorDialogListener? = null

  /**
   * Runs from onViewCreated, after onAttach has injected systemMessage and after binding has been
   * inflated. The tip toast is shown only on the first run ever.
   */
  private fun setupList() {
    binding
      .recyclerView
      .layoutManager = LinearLayoutManager(context)

    binding
      .recyclerView
      .adapter =
        AccountSelectorAdapter(
          layoutInflater = layoutInflater,
          items = accountList.buildItems(),
          onClick = this::chooseAccount,
          onSelected = this::selectAccount,
          onSettingsClick = this::openAccountSettings
        )

    // isFirstLaunch clears its flag as a side effect, so this check must run once per list setup.
    if (isFirstLaunch()) {
      systemMessage.show(
        R.string.toast_tips_for_account_selection
      )
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): LinearLayout {
    _binding =
      LinearRecyclerBinding.inflate(
        inflater,
        container,
        false
      )
    return binding.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    _binding = null
  }


  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?
  ) {
    super.onViewCreated(
      view,
      savedInstanceState
    )
    setupList()
  }

  /**
   * Reads the flag with a default of true and, when it is true, writes false at once. The first
   * call therefore returns true and every later call returns false, even across app restarts,
   * until the preferences file is cleared.
   */
  private fun isFirstLaunch(): Boolean =
    prefs.getBoolean(
      "first_launch__",
      true
    )
      .also {
        if (it) {
          prefs.edit {
            putBoolean(
              "first_launch__",
              false
            )
          }
        }
      }

  /**
   * Builds the account rows first and then the optional command row. With 7 accounts the result
   * has 8 items and ends with "add account". With 8 accounts the result has 8 items and no
   * command.
   */
  private fun ArrayList<AccountRecord>.buildItems(): List<ListItem> =

    mapAccounts()
      .plus(
        elements =
          // The "add account" command is offered only while there are at most 7 accounts
          if (size > 7)
            emptyList()
          else
            listOf(
              ListItem.Command(
                icon = R.drawable.ic_add,
                title = getString(R.string.addAccount),
                onclick = { onAddAccount() }
              )
            )
      )

  private fun ArrayList<AccountRecord>.mapAccounts(): List<ListItem> =
    map { it.toAccountItem() }

  /**
   * The ListItem.Account constructor copies the record's fields into its own vals, so what a row
   * shows is fixed when the item is built.
   */
  private fun AccountRecord.toAccountItem(): ListItem.Account =
    ListItem.Account(this)

  private fun openAccountSettings(
    accountUri: String
  ) {
    listener
      ?.onAccountSettings(accountUri)
  }

  /**
   * Rebuilds the whole item list, command row included, and redraws every row. It must be called
   * only while the view exists, because it goes through binding and casts the adapter that
   * setupList installed.
   */
  fun setAccounts(accounts: List<AccountRecord>) {
    val list =
      ArrayList(accounts)
        .buildItems()

    val adapter =
      binding.recyclerView.adapter
        as AccountSelectorAdapter

    adapter.setItems(list)
    adapter.notifyDataSetChanged()
  }

  /**
   * Fired by the switch in an account row; the dialog stays open, so several accounts can be
   * toggled in one visit.
   */
  private fun selectAccount(
    accountUri: String,
    checked: Boolean
  ) {
    listener?.onAccountEnabledChanged(
      accountUri,
      checked
    )
  }

  /**
   * Closing the sheet also runs onDismiss, so the listener receives onAccountsDismissed as well as
   * onAccountChosen.
   */
  private fun chooseAccount(accountUri: String) {
    dismiss()

    listener?.onAccountChosen(accountUri)

  }

  /**
   * Runs for every way the sheet closes, including a row tap, the add command and a swipe or back
   * press.
   */
  override fun onDismiss(dialog: android.content.DialogInterface) {
    super.onDismiss(dialog)
    listener?.onAccountsDismissed()
  }

  /**
   * Like chooseAccount, this also leads to onAccountsDismissed through onDismiss.
   */
  private fun onAddAccount() {
    dismiss()
    listener?.onAddAccount()
  }

  /**
   * The parent fragment takes precedence over the activity. If neither implements the interface,
   * listener keeps whatever value it already had.
   */
  private fun attachListener() {
    when {
      parentFragment
          is AccountSelectorDialogListener -> {
        listener =
          parentFragment
            as AccountSelectorDialogListener
      }

      activity
          is AccountSelectorDialogListener -> {
        listener =
          activity as AccountSelectorDialogListener
      }
    }
  }

  /**
   * Injection has to come before setupList, because setupList uses systemMessage when the
   * first-run tip is shown.
   */
  override fun onAttach(context: Context) {
    super.onAttach(context)
    ZApp
      .appComponent
      .inject(this)
    attachListener()
  }


  /**
   * Registers one delegate per ListItem subtype; each item is routed to the delegate whose
   * isForViewType accepts it.
   */
  private class AccountSelectorAdapter(
    layoutInflater: LayoutInflater,
    items: List<ListItem>,
    onClick: (String) -> Unit,
    onSelected: (String, Boolean) -> Unit,
    onSettingsClick: (String) -> Unit

  ) : CompositeAdapterDelegate() {

    init {
      delegatesManager.addDelegate(
        AccountDelegate(
          layoutInflater = layoutInflater,
          clickListener = onClick,
          selectedListener = onSelected,
          settingsListener = onSettingsClick
        )
      )
      delegatesManager.addDelegate(
        CommandDelegate(layoutInflater)
      )
      setItems(items)
    }
  }

  /**
   * Creates account rows and passes the fragment's three callbacks to every holder it creates.
   */
  private class AccountDelegate(
    private val layoutInflater: LayoutInflater,
    private val clickListener: (String) -> Unit,
    private val selectedListener: (String, Boolean) -> Unit,
    private val settingsListener: (String) -> Unit

  ) : AbsListItemAdapterDelegate<ListItem.Account, Any, AccountViewHolder>() {

    override fun isForViewType(
      item: Any,
      items: MutableList<Any>,
      position: Int
    ): Boolean =
      item is ListItem.Account

    override fun onBindViewHolder(
      item: ListItem.Account,
      viewHolder: AccountViewHolder,
      payloads: MutableList<Any>
    ) {
      viewHolder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup): AccountViewHolder {
      val view =
        layoutInflater.inflate(
          R.layout.item_account_selector_row,
          parent,
          false
        )
      return AccountViewHolder(
        view = view,
        onClick = clickListener,
        onSelected = selectedListener,
        onSettingsClick = settingsListener
      )
    }
  }

  /**
   * Creates command rows; the click action lives in each Command item, not in the delegate.
   */
  private class CommandDelegate(
    private val layoutInflater: LayoutInflater
  ) : AbsListItemAdapterDelegate<ListItem.Command, Any, CommandViewHolder>() {

    override fun isForViewType(
      item: Any,
      items: MutableList<Any>,
      position: Int
  ): Boolean =
      item is ListItem.Command

    override fun onBindViewHolder(
      item: ListItem.Command,
      viewHolder: CommandViewHolder,
      payloads: MutableList<Any>
    ) {
      viewHolder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup): CommandViewHolder {
      val view =
        layoutInflater.inflate(R.layout.item_account_selector_command_row, parent, false)

      return CommandViewHolder(view)
    }
  }

  private class AccountViewHolder(
    view: View,
    private val onClick: (String) -> Unit,
    private val onSelected: (String, Boolean) -> Unit,
    private val onSettingsClick: (String) -> Unit
  ) : RecyclerView.ViewHolder(view) {

    private val rootView =
      view
    private val firstLettersBg =
      view
      .findViewById<ImageView>(R.id.first_letters_bg)

    private val firstLetters =
      view
      .findViewById<TextView>(R.id.first_letters_text_view)

    private val avatar =
      view
      .findViewById<ImageView>(
        R.id.avatar
      )

    private val selectedProfileBg =
      view
      .findViewById<ImageView>(
        R.id.selected_profile_bg_shape
      )

    private val nameView =
      view
      .findViewById<TextView>(
        R.id.title_text_view
      )

    private val numberView =
      view
      .findViewById<TextView>(
        R.id.description_text_view
      )

    private val selectedSwitch =
      view
      .findViewById<SwitchMaterial>(
        R.id.selected_switch
      )

    /**
     * Rebinds every view and listener on each call, because holders are recycled between different
     * accounts.
     */
    fun bind(account: ListItem.Account) {

      // When the check on account.image passes, the image is loaded as a file with a circular
      // crop. Otherwise the avatar is hidden and initials built from the account name are shown
      // instead.
      if(PhoneNumberValidator.isValid(account.image)){
        avatar.show()
        firstLettersBg.hide()
        firstLetters.hide()
        Glide.with(rootView.context)
          .load(File(account.image))
          .apply(RequestOptions.circleCropTransform())
          .into(avatar)

      } else {
        avatar.hide()
        firstLetters.show()
        firstLettersBg.show()
        firstLetters.text = AccountLookup.firstLetters(account.accountName)
      }

      nameView.text =
        account.accountName

      // An enabled account gets white38alpha for its name and white for its number; a disabled
      // account gets grey for both.
      nameView.setTextColor(
        if(account.isEnabled) {
          rootView.context
            .getColor2(R.color.white38alpha)
        } else {
          rootView.context
            .getColor2(R.color.grey)
        }
      )


      numberView.text =
        account.number

      numberView.setTextColor(
        if(account.isEnabled) {
          rootView.context.getColor2(R.color.white)
        } else {
          rootView.context.getColor2(R.color.grey)
        }
      )


      selectedProfileBg.setVisibleIf(
        account.isSelected
      )


      // The old listener is removed before isChecked is set. Otherwise a recycled holder would
      // report the programmatic change to onSelected, using the uri of the account it showed
      // before.
      selectedSwitch
        .setOnCheckedChangeListener(
          null
        )

      selectedSwitch
        .isChecked = account.isEnabled

      selectedSwitch
        .setOnCheckedChangeListener { _, isChecked ->
          onSelected(
            account.uri,
            isChecked
          )
        }

      rootView.setOnClickListener {
        onClick(
          account.uri
        )
      }

      // Returning true consumes the long press, so the normal click handler (choosing the account)
      // does not fire as well.
      rootView.setOnLongClickListener {

        onSettingsClick(
          account.uri
        )
        true
      }
    }
  }

  private class CommandViewHolder(
    view: View
  ) : RecyclerView.ViewHolder(view) {

    private val rootView =
      view

    private val iconView =
      view.findViewById<ImageView>(R.id.icon)

    private val titleView =
      view.findViewById<TextView>(R.id.title_text_view)

    /**
     * Sets the icon, the title and the click action from the item, so the holder itself keeps no
     * state.
     */
    fun bind(command: ListItem.Command) {

      iconView.setImageResource(
        command.icon
      )

      titleView.setText(
        command.title
      )

      rootView.setOnClickListener {
        command.onclick()
      }
    }
  }

  private sealed class ListItem {

    data class Account(
      val account: AccountRecord
    ) : ListItem() {

      val isSelected: Boolean =
        account.selected

      val accountName: String =
        account.accountName

      val number: String =
        account.number

      val uri: String =
        account.uriString()

      val image: String =
        account.image

      /**
       * An account counts as enabled when dndNever() is false; this value drives both the switch
       * state and the row colours.
       */
      val isEnabled: Boolean =
        account.dndNever()
            .not()

    }

    /**
     * The title string is resolved when buildItems runs, and onclick is the lambda that calls
     * onAddAccount.
     */
    data class Command(
      val icon: Int,
      val title: String,
      val onclick: () -> Unit
    ) : ListItem()
  }
}

/**
 * File-private key shared by newInstance, which writes the list, and accountList, which reads it.
 */
private const val ARG_PROFILES =
  "args_profiles"

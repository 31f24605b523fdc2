/*
 * Shows a searchable, multi-select list of chat users and forwards each user action to a Moxy
 * presenter, which drives the screen back through the view callbacks. Params travel as a
 * parcelable in the fragment arguments, set by newInstance, and are read lazily to build the
 * presenter and to pick the toolbar title. Edits to the search field call presenter.search, row
 * taps call presenter.toggle with the user id, and the action button calls submit. The presenter
 * answers with loadUsers, setSearchText, updateTitle, showFab and showLoading. The adapter keeps
 * the current query and selected ids in its single delegate, so loadUsers sets them before
 * replacing the items and redrawing.
 */
package com.gartador.sip.ui.screen.messaging.crmchat.userpicker

import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.gartador.sip.R
import com.gartador.sip.ui.screen.messaging.MessagingActivity
import app.common.DeviceInfo
import databinding.ProtoWtListFabBinding
import dialog.LayoutFragment
import view.extensions.gone
import view.extensions.loadAvatar
import view.extensions.setVisibleIf
import view.extensions.visibleOrInvisible
import app.chat.model.ChatUserMapper
import app.common.getColor2
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import Ca.CrmChatUserPickerView

/**
 * User picker screen for CRM chat. Used for:
 * - new chat creation
 * - adding members to a chat
 */
class CrmChatUserPickerFragment : LayoutFragment(), CrmChatUserPickerView {

    // ---------------------------------------------------------------------------
    // View binding
    // ---------------------------------------------------------------------------

    private var _binding: ProtoWtListFabBinding? = null

    /**
     * Valid only between createCustomView and onDestroyView; outside that window it throws
     * IllegalStateException instead of returning null.
     */
    val binding get() = checkNotNull(_binding) { "view binding is not created" }

    // ---------------------------------------------------------------------------
    // Presenter
    // ---------------------------------------------------------------------------

    /** Reads the params back from [getArguments] after [newInstance]. */
    val params: CrmChatUserPickerPresenter.Params by lazy {
        // Missing arguments, or a missing or mistyped entry, fall back to a default Params. On
        // Android 13 and later the typed getParcelable overload is used; older versions use the
        // deprecated untyped one plus a safe cast.
        arguments?.let { bundle ->
            if (app.resources.BuildVersion.INSTANCE.isAndroid13OrLater()) {
                bundle.getParcelable(ARG_PARAMS, CrmChatUserPickerPresenter.Params::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelable<Parcelable>(ARG_PARAMS) as? CrmChatUserPickerPresenter.Params
            }
        } ?: CrmChatUserPickerPresenter.Params()
    }

    /**
     * Assigned by the presenter binder from createPresenter, so it must not be read before Moxy
     * has bound this fragment.
     */
    @InjectPresenter
    lateinit var presenter: CrmChatUserPickerPresenter

    // ---------------------------------------------------------------------------
    // Search watcher
    // ---------------------------------------------------------------------------

    private val searchWatcher = object : TextWatcher {

        override fun beforeTextChanged(
            s: CharSequence?, start: Int, count: Int, after: Int
        ) = Unit

        override fun onTextChanged(
            s: CharSequence?, start: Int, before: Int, count: Int
        ) = Unit

        // Runs after every edit, so each keystroke starts a search; setSearchText detaches this
        // watcher while it writes, so text set from the presenter does not come back as a new
        // search.
        override fun afterTextChanged(s: Editable?) {
            presenter.search(s.toString())
        }
    }

    /**
     * Casts the router to MessagingActivity, so hosting this fragment anywhere else throws
     * ClassCastException on first toolbar use.
     */
    private val toolbar
        get() = (router as MessagingActivity).helper

    // ---------------------------------------------------------------------------
    // List items
    // ---------------------------------------------------------------------------

    sealed class ContactListItem {
        data class User(val user: ChatUserMapper) : ContactListItem()
    }

    // ---------------------------------------------------------------------------
    // ViewHolder
    // ---------------------------------------------------------------------------

    class UserViewHolder(
        private val view: View,
        private val onTap: (id: Long) -> Unit
    ) : RecyclerView.ViewHolder(view) {

        private val background = itemView.findViewById<View>(R.id.lv_item_background)
        private val checkbox: CheckBox = itemView.findViewById(R.id.cb_participant_checkbox)
        private val avatar: ImageView = itemView.findViewById(R.id.user_image_view)
        private val avatarStatus: ImageView = itemView.findViewById(R.id.user_image_status)
        private val title: TextView = itemView.findViewById(R.id.user_title)
        private val name: TextView = itemView.findViewById(R.id.user_subtitle_name)
        private val extension: TextView = itemView.findViewById(R.id.tv_participant_extension)

        /**
         * Query and selection come from the delegate on every bind and are not kept in the holder,
         * so a recycled holder always shows the state of the item now bound to it.
         */
        fun bind(item: ContactListItem.User, query: String, isSelected: Boolean) {
            val u = item.user
            checkbox.isChecked = isSelected
            // Highlight selected row
            background.setBackgroundColor(
                if (isSelected) view.context.getColor2(R.color.gray_light)
                else view.context.getColor2(android.R.color.transparent)
            )
            // Uses invisible rather than gone for blocked users, so the status icon's space stays
            // reserved and the avatar layout does not shift.
            avatarStatus.visibleOrInvisible(!u.isBlocked)
            avatar.loadAvatar(u.avatarUrl, title, u.fullName)

            // A blank query shows the subtitle unstyled; otherwise the first case-insensitive
            // match is coloured, e.g. "Anna Smith" with query "SMI" colours characters 5 to 8.
            if (query.isNotBlank())
                name.setText(u.subtitle.highlightFirst(query), TextView.BufferType.SPANNABLE)
            else name.setText(u.subtitle)


            extension.setText(u.id.toString())
            extension.gone()
            // The listener is replaced on each bind, so a tap always reports the id of the user
            // currently shown in this row.
            view.setOnClickListener { onTap(u.id) }

        }

        /**
         * Searches a lowercased copy and applies the found index to the original text, e.g. "anna
         * smith".indexOf("smi") = 5, end = 5 + 3 = 8; with no match the span is skipped and the
         * plain text is returned.
         */
        private fun String.highlightFirst(query: String): Spannable {
            val spannable = SpannableString(this)
            val startIndex = this.lowercase().indexOf(query.lowercase())
            val endIndex = startIndex + query.length
            if (startIndex != -1) {
                val color = itemView.context.getColor2(R.color.colorOnTertiaryContainer)
                spannable.setSpan(
                    ForegroundColorSpan(color),
                    startIndex,
                    endIndex,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            return spannable
        }
    }

    // ---------------------------------------------------------------------------
    // Base fragment overrides
    // ---------------------------------------------------------------------------

    override fun createCustomView(
        inflater: LayoutInflater, container: ViewGroup?
    ): CoordinatorLayout {
        // The root is not attached here; it is returned to the base fragment, which places it.
        _binding = ProtoWtListFabBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the destroyed view hierarchy; any binding access after
        // this throws until the view is created again.
        _binding = null
    }

    // ---------------------------------------------------------------------------
    // Presenter factory — called by Moxy
    // ---------------------------------------------------------------------------

    @ProvidePresenter
    fun createPresenter(): CrmChatUserPickerPresenter {
        // Moxy calls this only when it must create a presenter, so the lazily read params are
        // decoded at that point.
        return CrmChatUserPickerPresenter(params)
    }

    // ---------------------------------------------------------------------------
    // CrmChatUserPickerView impl
    // ---------------------------------------------------------------------------

    override fun showFab(show: Boolean) {
        if (show) binding.fabAction.show() else binding.fabAction.hide()
    }

    override fun showLoading(show: Boolean) {
        binding.progressBar.setVisibleIf(show)
    }

    override fun loadUsers(
        users: List<*>,
        searchText: String,
        selectedIds: Set<*>
    ) {
        // Relies on setupList having installed a UserAdapter; calling this before initUi fails the
        // cast.
        val adapter = binding.rvContent.adapter as UserAdapter
        adapter.setHighlightText(searchText)
        // Both lists arrive untyped, and elements that are not Long or ChatUserMapper are dropped
        // without error.
        adapter.setSelectedIds(selectedIds.filterIsInstance<Long>().toSet())
        adapter.items = users.filterIsInstance<ChatUserMapper>().map { ContactListItem.User(it) }
        // Redraws every row, because a new query or selection can change rows whose items did not
        // change.
        adapter.notifyDataSetChanged()
    }

    override fun setSearchText(searchText: String) {
        val editText = binding.inputEditText
        // Detaching first stops setText from firing presenter.search; the cursor is then moved to
        // the end of the new text before listening resumes.
        editText.removeTextChangedListener(searchWatcher)
        editText.setText(searchText)
        editText.setSelection(editText.text.length)
        editText.addTextChangedListener(searchWatcher)
    }

    override fun updateTitle(title: String, nSelected: Int) {
        // With 3 selected, the formatted selected-count string is shown with 3; with 0, the title
        // falls back to the mode title, matching setupToolbar.
        val shownTitle = if (nSelected > 0) {
            getString(R.string.proto_title_selected_users, nSelected)
        } else {
            when (this.params.mode) {
                CrmChatUserPickerPresenter.Params.Mode.NEW_CHAT ->
                    getString(R.string.proto_create_dialog_title)
                CrmChatUserPickerPresenter.Params.Mode.ADD_MEMBERS ->
                    getString(R.string.proto_ca_add_members)
            }
        }
        toolbar.setTitle(shownTitle)
    }

    /**
     * Always claims the back press, leaving navigation to presenter.back.
     */
    override fun handlesBack(): Boolean = true.also { presenter.back() }


    override fun getLayoutRes(): Int = R.layout.proto_wt_list_fab

    // ---------------------------------------------------------------------------
    // Setup
    // ---------------------------------------------------------------------------

    override fun initUi() {
        // setupList must run before any loadUsers call, which casts the adapter it installs.
        setupToolbar()
        setupList()
        bindClickListeners()
    }

    private fun setupList() {
        binding.rvContent.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = UserAdapter(
                layoutInflater,
                onParticipantClicked = { id ->
                    presenter.toggle(id)
                }
            )
        }

        // Attached after the adapter exists, so the first search result always has a list to land
        // in.
        binding.inputEditText.addTextChangedListener(searchWatcher)
    }

    private fun bindClickListeners() {
        binding.fabAction.setOnClickListener {
            presenter.submit()
        }

    }

    private fun setupToolbar() {
        toolbar.setTitle(
            when (params.mode) {
                CrmChatUserPickerPresenter.Params.Mode.NEW_CHAT ->
                    getString(R.string.proto_create_dialog_title)

                CrmChatUserPickerPresenter.Params.Mode.ADD_MEMBERS ->
                    getString(R.string.proto_ca_add_members)
            }
        )
        // Toolbar back and system back (handlesBack) both lead to presenter.back.
        toolbar.setOnBackClickListener {
            presenter.back()
        }
    }

    // ---------------------------------------------------------------------------
    // Adapter — hosts one view type: USER
    // ---------------------------------------------------------------------------

    class UserAdapter(
        inflater: LayoutInflater,
        onParticipantClicked: (id: Long) -> Unit
    ) : ListDelegationAdapter<List<ContactListItem>>() {

        /**
         * The one delegate holds the query and selection that every row reads at bind time, so the
         * adapter's setters just write into it.
         */
        private val userDelegate = UserAdapterDelegate(inflater, onParticipantClicked)

        init {
            delegatesManager.addDelegate(userDelegate)
        }

        fun setHighlightText(value: String) {
            userDelegate.highlightQuery = value
        }

        fun setSelectedIds(value: Set<Long>) {
            userDelegate.selectedIds = value
        }
    }

    class UserAdapterDelegate(
        private val inflater: LayoutInflater,
        private val onParticipantClicked: (id: Long) -> Unit
    ) : AbsListItemAdapterDelegate<ContactListItem.User, ContactListItem, UserViewHolder>() {

        /**
         * Both fields are read only when a row binds; changing them alone redraws nothing until
         * the adapter is notified.
         */
        var highlightQuery = ""
        var selectedIds = emptySet<Long>()

        override fun isForViewType(
            item: ContactListItem,
            items: MutableList<ContactListItem>,
            position: Int
        ): Boolean = item is ContactListItem.User

        override fun onBindViewHolder(
            item: ContactListItem.User,
            holder: UserViewHolder,
            payloads: MutableList<Any>
        ) {
            // Selection is a plain id membership test, so duplicate users with the same id show
            // the same checked state.
            holder.bind(item, query = highlightQuery, isSelected = item.user.id in selectedIds)
        }

        override fun onCreateViewHolder(parent: ViewGroup): UserViewHolder =
            UserViewHolder(
                inflater.inflate(R.layout.proto_item_participant_card, parent, false),
                onParticipantClicked
            )
    }

    // ---------------------------------------------------------------------------
    // Companion
    // ---------------------------------------------------------------------------

    companion object {

        /**
         * Shared key for writing in newInstance and reading in params.
         */
        private const val ARG_PARAMS = "args_params"

        /**
         * The only path shown for passing params; a fragment made by its constructor gets default
         * Params on read.
         */
        fun newInstance(
            params: CrmChatUserPickerPresenter.Params = CrmChatUserPickerPresenter.Params()
        ): Fragment = CrmChatUserPickerFragment().apply {
            arguments = Bundle().apply {
                putParcelable(ARG_PARAMS, params)
            }
        }
    }
}

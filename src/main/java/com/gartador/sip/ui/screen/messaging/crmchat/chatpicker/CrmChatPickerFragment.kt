/*
 * Shows a searchable, multi-select list of chats and hands every user action to a Moxy presenter,
 * which pushes the resulting state back through the CrmChatPickerView callbacks. Row taps go to
 * toggleChat, search typing goes to onSearchInput and the floating button goes to
 * onForwardClicked. The presenter answers with showChats, showSelectedCount, setForwardEnabled and
 * similar calls. ChatAdapter keeps the current search text and selected ids in its single
 * delegate, and every row reads them when it is bound. The view binding exists only between
 * createCustomView and onDestroyView, so every binding access must fall inside that window.
 */
package com.gartador.sip.ui.screen.messaging.crmchat.chatpicker

import adapter.AdapterDelegate
import adapter.CompositeAdapterDelegate
import toolbar.ToolbarController
import app.chat.model.ChatMapper
import app.binding.FabListBinding
import app.common.DeviceInfo
import app.common.AccountLookup
import app.resources.BuildVersion
import com.gartador.sip.R
import com.gartador.sip.ui.screen.messaging.MessagingActivity
import dialog.LayoutFragment
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import view.extensions.setVisibleIf
import view.extensions.hide
import view.extensions.show
import view.extensions.loadAvatar
import chatpickerview.CrmChatPickerView
import app.common.getColor2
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
import androidx.core.content.ContextCompat
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.util.Locale

class CrmChatPickerFragment : LayoutFragment(), CrmChatPickerView {

    companion object {
        /**
         * Key that newInstance writes the forwarding params under and that the lazy params
         * property reads back.
         */
        private const val ARG_PARAMS = "args_params"

        /**
         * The params go into the arguments bundle rather than a field, so they survive the
         * fragment being recreated by the system.
         */
        fun newInstance(
            params: CrmChatPickerPresenter.ForwardParams
        ): Fragment {
            return CrmChatPickerFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(ARG_PARAMS, params)
                }
            }
        }
    }

    @InjectPresenter
    lateinit var presenter: CrmChatPickerPresenter

    private var _binding: FabListBinding? = null

    override fun getLayoutRes(): Int = R.layout.fab_list

    /**
     * Lazy, so the bundle is read on first use, at the latest when createPresenter runs. The
     * trailing !! throws if arguments are missing or hold something other than ForwardParams.
     */
    val params: CrmChatPickerPresenter.ForwardParams by lazy {
        arguments?.let { args ->
            // The typed getParcelable overload is only used on newer platform versions
            if (BuildVersion.INSTANCE.isAndroid13OrLater()) {
                args.getParcelable(ARG_PARAMS, CrmChatPickerPresenter.ForwardParams::class.java)
            } else {
                args.getParcelable<Parcelable>(ARG_PARAMS) as? CrmChatPickerPresenter.ForwardParams
            }
        }!!
    }

    /**
     * The toolbar, list and button are wired in this order each time the view is set up.
     */
    override fun initView() {
        setupToolbar()
        setupRecyclerView()
        setupClickListeners()
    }

    private fun setupToolbar() {
        toolbarController.setTitle(getString(R.string.add_task))
        toolbarController.setOnBackClickListener {
            presenter.onBackClicked()
        }
    }

    private fun setupRecyclerView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // A tap only reports the chat id. The checkbox changes later, when the presenter calls
        // showChats with a new selection.
        binding.recyclerView.adapter = ChatAdapter(layoutInflater) { chatId ->
            presenter.toggleChat(chatId)
        }
        // Each edit reaches the presenter through searchWatcher, which setSearchText temporarily
        // detaches.
        binding.inputEdit.addTextChangedListener(searchWatcher)
    }

    fun setupClickListeners() {
        binding.fabAction.setOnClickListener {
            presenter.onForwardClicked()
        }
    }

    /**
     * Casts the router to MessagingActivity, so hosting this fragment in any other router throws
     * ClassCastException.
     */
    private val toolbarController: ToolbarController
            get() = (router as MessagingActivity).helper

    /**
     * Throws IllegalStateException with this message if used before createCustomView or after
     * onDestroyView.
     */
    val binding: FabListBinding
        get() = checkNotNull(_binding) { "view binding is not created" }

    /**
     * A count of 3 shows the selected_count string formatted with 3. A count of 0 or less puts
     * back the add_task title set in setupToolbar.
     */
    override fun showSelectedCount(count: Int) {
        toolbarController.setTitle(
            if (count > 0) {
                getString(R.string.selected_count, count)
            } else {
                getString(R.string.add_task)
            }
        )
    }

    override fun showChats(
        chats: List<ChatMapper>,
        searchText: String,
        selectedIds: Set<String>
    ) {
        // Relies on setupRecyclerView having installed a ChatAdapter.
        val adapter = binding.recyclerView.adapter as ChatAdapter
        // Search text and selection are stored before the items change, so the full rebind below
        // already sees the new values.
        adapter.updateSearchText(searchText)
        adapter.updateSelectedIds(selectedIds)
        adapter.setItems(
            chats.map { ChatListItem.Chat(it) }
        )
        // Every row is rebound, because the shared search text and selection can change the look
        // of rows whose chat did not change.
        adapter.notifyDataSetChanged()
    }

    override fun setSearchText(searchText: String) {
        val input = binding.inputEdit
        // Detaching the watcher keeps this programmatic setText from being reported back to the
        // presenter as user input, which could otherwise loop.
        input.removeTextChangedListener(searchWatcher)
        input.setText(searchText)
        // Puts the cursor after the restored text.
        input.setSelection(input.text.length)
        input.addTextChangedListener(searchWatcher)
    }

    /**
     * Despite the parameter name, true shows the forward button and false hides it.
     */
    override fun setForwardEnabled(refreshing: Boolean) {
        if (refreshing) {
            binding.fabAction.show()
        } else {
            binding.fabAction.hide()
        }
    }

    override fun showLoading(visible: Boolean) {
        // frameContainer is shown only while loading is visible.
        binding.frameContainer.setVisibleIf(visible)
    }

    private val searchWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            // no op
        }

        override fun afterTextChanged(s: Editable?) {
            presenter.onSearchInput(s.toString())
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // no op
        }
    }

    /**
     * The inflated binding is kept in _binding, and the binding getter reads it from there.
     */
    override fun createCustomView(inflater: LayoutInflater, container: ViewGroup?): CoordinatorLayout =
        FabListBinding.inflate(inflater, container, false).also { _binding = it }.root

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment does not hold on to a destroyed view hierarchy.
        _binding = null
    }

    @ProvidePresenter
    fun createPresenter() = CrmChatPickerPresenter(params)

    /**
     * Back is always consumed here, and the presenter decides what navigation follows.
     */
    override fun handlesBack(): Boolean {
        presenter.onBackClicked()
        return true
    }

    /**
     * A composite adapter with a single delegate. The two update methods only change delegate
     * state, so callers must request a rebind afterwards.
     */
    class ChatAdapter(
        layoutInflater: LayoutInflater,
        onClick: (chatId: String) -> Unit
    ) : CompositeAdapterDelegate() {

        private val chatAdapterDelegate = ChatAdapterDelegate(layoutInflater, onClick)

        init {
            delegatesManager.addDelegate(chatAdapterDelegate)
        }

        fun updateSearchText(value: String) {
            chatAdapterDelegate.searchText = value
        }

        fun updateSelectedIds(value: Set<String>) {
            chatAdapterDelegate.selectedIds = value
        }
    }

    class ChatAdapterDelegate(
        private val layoutInflater: LayoutInflater,
        private val onClick: (chatId: String) -> Unit
    ) : AdapterDelegate<ChatListItem.Chat, ChatViewHolder>() {

        /**
         * Shared by every row. It is read in bindItem and set through
         * ChatAdapter.updateSearchText.
         */
        var searchText: String = ""

        /**
         * Ids of the checked chats, compared against each chat's id when a row is bound.
         */
        var selectedIds: Set<String> = emptySet()

        /**
         * Every item matches, because ChatListItem has Chat as its only subtype.
         */
        override fun isForItem(item: ChatListItem.Chat, items: List<ChatListItem.Chat>, position: Int) =
            item is ChatListItem.Chat

        override fun bindItem(
            item: ChatListItem.Chat,
            viewHolder: ChatViewHolder,
            payloads: MutableList<Any>
        ) {
            viewHolder.bind(
                item = item,
                searchText = searchText,
                isSelected = item.chat.id in selectedIds
            )
        }

        override fun createViewHolder(parent: ViewGroup): ChatViewHolder {
            return ChatViewHolder(
                layoutInflater.inflate(
                    R.layout.item_chat_pick,
                    parent,
                    false
                ),
                onClick
            )
        }
    }

    class ChatViewHolder(
        view: View,
        private val onClick: (chatId: String) -> Unit
    ) : RecyclerView.ViewHolder(view) {

        /**
         * Child views are looked up once per holder and reused each time the holder is recycled.
         */
        private val selectionBackground: View = itemView.findViewById(R.id.layout_selected)
        private val checkBox: CheckBox = itemView.findViewById(R.id.checkbox)
        private val avatarView: ImageView = itemView.findViewById(R.id.img_contact_ava)
        private val ownerIcon: ImageView = itemView.findViewById(R.id.ic_owner)
        private val channelIcon: ImageView = itemView.findViewById(R.id.ic_channel)
        private val initialsView: TextView = itemView.findViewById(R.id.tv_initials)
        private val titleView: TextView = itemView.findViewById(R.id.title)
        private val subtitleView: TextView = itemView.findViewById(R.id.subtitle)
        private val unreadIcon: ImageView = itemView.findViewById(R.id.ic_unread)

        fun bind(
            item: ChatListItem.Chat,
            searchText: String,
            isSelected: Boolean
        ) {
            val chat = item.chat
            checkBox.isChecked = isSelected

            //Highlight selected chat
            selectionBackground.setBackgroundColor(
                if (isSelected) {
                    itemView.context.getColor2(
                        R.color.selected_chat_bg
                    )
                } else {
                    ContextCompat.getColor(itemView.context, android.R.color.transparent)
                }
            )

            // Both icons are reset first because holders are reused. Without this, a row could
            // keep icons left over from the chat it showed before.
            ownerIcon.hide()
            channelIcon.hide()
            // Without an avatar URL, a channel shows the channel icon and no initials, while a
            // contact shows the first letters of its name.
            if (chat.avatarUrl.isNullOrEmpty()) {
                avatarView.hide()
                ownerIcon.show()
                if (chat.isChannel) {
                    channelIcon.show()
                    initialsView.hide()
                } else {
                    initialsView.text = AccountLookup.firstLetters(chat.name)
                    initialsView.show()
                }
            } else {
                avatarView.loadAvatar(
                    url = chat.avatarUrl,
                    initialsView = initialsView,
                    initials = AccountLookup.firstLetters(chat.name)
                )
            }

            // A blank or whitespace-only query shows the plain name with no span.
            if (searchText.isNotBlank()) {
                val highlightedText = highlight(chat.name, searchText)
                titleView.setText(highlightedText, TextView.BufferType.SPANNABLE)
            } else {
                titleView.text = chat.name
            }
            subtitleView.text = itemView.context.getString(
                if (chat.isChannel) R.string.channel else R.string.contact
            )
            // The unread marker is visible only for chats that are not read.
            unreadIcon.setVisibleIf(!chat.isRead)
            // The listener is replaced on every bind, so after recycling it reports the id of the
            // chat now shown.
            itemView.setOnClickListener { onClick(chat.id) }
        }

        /**
         * Lowercases both strings with Locale.ROOT and then does a case-sensitive search, marking
         * only the first match. For "Sales Team" and "team", the match starts at 6, so the span
         * covers 6 to 10.
         */
        private fun highlight(text: String, query: String): Spannable {
            val spannable = SpannableString(text)
            val start = text.lowercase(Locale.ROOT)
                .indexOf(query.lowercase(Locale.ROOT), 0, ignoreCase = false)
            if (start != -1) {
                // The matched part is colored with text_subtle. If there is no match, the text is
                // returned without a span.
                val subtle = itemView.context.getColor2(R.color.text_subtle)
                spannable.setSpan(
                    ForegroundColorSpan(subtle),
                    start,
                    start + query.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            return spannable
        }
    }

    /**
     * Sealed list-item type that currently has the single Chat case.
     */
    sealed class ChatListItem {
        data class Chat(val chat: ChatMapper) : ChatListItem()
    }
}

/*
 * Shows one chat conversation as a fragment that a Moxy presenter drives through the ChatView
 * methods, and forwards user actions back to that presenter. The parameters come from the fragment
 * arguments, are read lazily, and are handed to the presenter when Moxy asks createPresenter for
 * it. The view binding exists only from createCustomView until onDestroyView, and initView sets up
 * the input field, send button and message list on it. Messages from the presenter are wrapped as
 * incoming or outgoing items and drawn by a delegate-based adapter, whose view holders report taps
 * and long presses back to the presenter.
 */
package com.gartador.sip.ui.screen.messaging.chat

import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate as AdapterDelegate
import adapter.CompositeAdapterDelegate
import app.binding.FragmentChatBinding
import app.common.PhoneNumberValidator
import app.contactsync.ContactNumber
import app.messaging.ChatMessage2
import app.messaging.MessageStatus
import app.rating.DateFormatter
import app.rating.EditTextUtils
import app.resources.BuildVersion
import toolbar.ToolbarController
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.gartador.sip.R
import com.gartador.sip.ui.screen.messaging.MessagingActivity
import com.gartador.sip.ui.screen.messaging.chat.ChatPresenter.ChatParams
import dialog.LayoutFragment
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import chat.ChatView
import view.extensions.cornerRadius
import view.extensions.gone
import view.extensions.hide
import view.extensions.hideIf
import view.extensions.scrollToLastItem
import view.extensions.show

class ChatFragment : LayoutFragment(), ChatView {

    /**
     * Set in createCustomView and cleared in onDestroyView; it is read through binding, which
     * throws while it is null.
     */
    private var _binding: FragmentChatBinding? = null

    /**
     * Read on first access, which createPresenter triggers, so the fragment must already carry the
     * arguments built by newInstance when the presenter is provided.
     */
    val arg: ChatPresenter.ChatParams by lazy { readParams(this) }

    @InjectPresenter
    lateinit var presenter: ChatPresenter

    override fun getLayoutRes() = R.layout.fragment_chat

    /**
     * With senders ["A", "B"] and senderId "C", the label uses "A", because an empty or unlisted
     * id falls back to the first sender. An empty list hides the sender controls instead. When
     * forceScroll is true, the list also jumps to its last row.
     */
    override fun showSenderUi(senders: List<String>, senderId: String, forceScroll: Boolean) {
        if (senders.isEmpty()) {
            hideSenderUi()
            return
        }

        binding.senderText.apply {
            text = when {
                senderId.isEmpty() || senders.indexOf(senderId) == -1 ->
                    getString(R.string.message_sender, senders.first())

                else -> getString(R.string.message_sender, senderId)
            }

            show()
        }

        binding.sendersButton.apply {
            show()
            // The listener captures this call's senders list, so a later call replaces it with the
            // newer list.
            setOnClickListener { showSendersMenu(senders, it) }
        }

        if (forceScroll) binding.recyclerView.scrollToLastItem()
    }

    override fun hideSenderUi() {
        binding.senderText.gone()
        binding.sendersButton.gone()
    }

    /**
     * The toolbar title prefers a non-empty contact name. With no name, a number equal to the
     * unknown-user string shows the hidden-number text, and any other number shows as it is.
     */
    override fun updateMessages(number: String, contactNumber: ContactNumber?, messages: List<ChatMessage2>) {
        val title = when {
            contactNumber != null && contactNumber.name.isNotEmpty() -> contactNumber.name
            number == getString(R.string.user_unknown) -> getString(R.string._numberHidden)
            else -> number
        }

        setToolbarTitle(title)

        binding.recyclerView.apply {
            // The cast relies on initView having installed a ChatAdapter on this list, and throws
            // if it runs before that.
            val chatAdapter = adapter as ChatAdapter

            // Incoming messages carry the contact so their rows can show its photo; outgoing ones
            // are wrapped with the message alone.
            val mappedList = messages.map { if (it.incoming) ChatItem.Incoming(it, contactNumber) else ChatItem.Outgoing(it) }
            chatAdapter.setItems(mappedList)
            // The whole list is replaced, so every row is rebound rather than diffed, and then the
            // view moves to the newest message.
            chatAdapter.notifyDataSetChanged()

            scrollToLastItem()
        }
    }

    override fun clearInputField() {
        binding.etInputMessage.text.clear()
    }

    override fun showSendButton(isNeedShow: Boolean) {
        binding.btSend.apply {
            // hideIf takes the inverse flag, so isNeedShow true shows the button.
            hideIf(!isNeedShow)
        }
    }

    /**
     * The point is in the list's coordinate space, the same one the rows report from itemView.x
     * and itemView.y, so findChildViewUnder finds the pressed row to anchor the menu. Incoming
     * messages open the menu toward the start edge and outgoing ones toward the end.
     */
    override fun showMessagePopup(message: ChatMessage2, point: Pair<Float, Float>) {
        binding.recyclerView.findChildViewUnder(point.first, point.second).let {
            PopupMenu(context, it, if (message.incoming) Gravity.START else Gravity.END).apply {
                inflate(R.menu.menu_mensage)

                setOnMenuItemClickListener { menuItem ->
                    with(menuItem.itemId) {
                        if (this == R.id.delete_message) {
                            presenter.removeMessage(message)
                        } else if (this == R.id.copy_message) {
                            presenter.copyMessage(message)
                        }
                    }
                    // The click is reported as handled for every menu item, including ids that
                    // match neither action.
                    true
                }

                show()
            }
        }
    }

    /**
     * Keeps the inflated binding for later access through binding and returns its root as the
     * fragment's content.
     */
    override fun createCustomView(inflater: LayoutInflater, parent: ViewGroup?): ConstraintLayout =
        FragmentChatBinding.inflate(inflater, parent, false).let {
            _binding = it
            it.root
        }

    /**
     * Throws before createCustomView or after onDestroyView, so view code must run only while the
     * view exists.
     */
    val binding get() = _binding ?: throw IllegalStateException("view binding is not created")

    /**
     * Picking an entry closes the dialog and passes the full list, the chosen sender and false to
     * the presenter.
     */
    private fun showSendersMenu(senders: List<String>, anchor: View) {
        MaterialAlertDialogBuilder(requireContext())
            .setItems(senders.toTypedArray()) { dialog, which ->
                dialog.dismiss()
                presenter.applySenderList(senders, senders[which], false)
            }
            .show()
    }

    /**
     * Relies on createCustomView having already set the binding.
     */
    override fun initView() {
        binding.apply {
            etInputMessage.cornerRadius = resources.getDimension(R.dimen.inputEditTextCornerRadius)
            btSend.cornerRadius = resources.getDimension(R.dimen.inputEditTextCornerRadius)

            btSend.setOnClickListener {
                presenter.sendMessage()
            }

            recyclerView.apply {
                layoutManager = LinearLayoutManager(requireContext())
                // Taps on outgoing rows go to resendMessage, whatever the message's status. Long
                // presses on either kind of row go to showMessagePoint with the row's position.
                adapter = ChatAdapter(
                    layoutInflater,
                    outgoingClick = {
                        presenter.resendMessage(it)
                    },
                    longClick = { message, coordinates ->
                        presenter.showMessagePoint(message, coordinates)
                    }
                )
            }

            // Whenever this helper reports true, the list scrolls to its last message.
            EditTextUtils.addTextChangeListener(etInputMessage) { isActive ->
                if (isActive) binding.recyclerView.scrollToLastItem()
            }

            // Each edit sends the full current text to the presenter as the draft; a null Editable
            // is ignored.
            etInputMessage.addTextChangedListener(object : TextWatcher {

                override fun afterTextChanged(s: Editable?) {
                    s?.let { editable ->
                        presenter.setDraftText(editable.toString())
                    }
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            })
        }
    }

    /**
     * Requires the router to be a MessagingActivity; any other host makes the cast throw.
     */
    fun getToolbarController(): ToolbarController = (router as MessagingActivity).helper

    private fun setToolbarTitle(title: String) {
        getToolbarController().setTitle(title)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the reference so the fragment no longer holds the destroyed view hierarchy;
        // binding then throws until the view is created again.
        _binding = null
    }

    /**
     * Items are routed by each delegate's isForViewType check: Incoming items go to the incoming
     * delegate and Outgoing items to the outgoing one.
     */
    class ChatAdapter(
        layoutInflater: LayoutInflater,
        outgoingClick: (ChatMessage2) -> Unit,
        longClick: (ChatMessage2, Pair<Float, Float>) -> Unit
    ) : CompositeAdapterDelegate() {

        init {
            delegatesManager.addDelegate(IncomingDelegate(layoutInflater, longClick))
            delegatesManager.addDelegate(OutgoingDelegate(layoutInflater, outgoingClick, longClick))
            delegatesManager.addDelegate(FallbackDelegate(layoutInflater))
        }
    }

    /**
     * Incoming keeps the contact for the avatar, while Outgoing holds only the message. Equality
     * of these data classes comes from their fields.
     */
    sealed class ChatItem {
        abstract class ChatMessageItem2() : ChatItem()
        data class Incoming(
            val message: ChatMessage2,
            val contactNumber: ContactNumber?
        ) : ChatItem()
        data class Outgoing(val message: ChatMessage2) : ChatItem()
    }

    class IncomingViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        val avatar: ImageView = itemView.findViewById(R.id.avatar)
        val messageText: TextView = itemView.findViewById(R.id.messageBody)
        val margin8dp: View = itemView.findViewById(R.id.margin8dp)
        val margin16dp: View = itemView.findViewById(R.id.margin16dp)
        val dateText: TextView = itemView.findViewById(R.id.date)

        fun bind(item: ChatItem.Incoming, longClick: (ChatMessage2, Pair<Float, Float>) -> Unit) {
            // The same handler is set on the row and on the message text, so a long press on
            // either one reports the row's position and consumes the event by returning true.
            val onLongPress: (View) -> Boolean = {
                longClick(item.message, Pair(itemView.x, itemView.y))
                true
            }

            itemView.setOnLongClickListener { onLongPress(it) }
            messageText.setOnLongClickListener { onLongPress(it) }

            // With a photo, the avatar and margin8dp show and margin16dp is gone; without one it
            // is the reverse. Both branches set all three views because a recycled holder keeps
            // the previous row's visibility.
            if (item.contactNumber?.photoUri != null) {
                Glide.with(itemView.context)
                    .load(item.contactNumber.photoUri)
                    .apply(RequestOptions.circleCropTransform())
                    .into(avatar)

                avatar.show()
                margin8dp.show()
                margin16dp.gone()
            } else {
                avatar.gone()
                margin8dp.gone()
                margin16dp.show()
            }

            messageText.text = item.message.message
            // LinkMovementMethod makes links inside the message text respond to taps.
            messageText.movementMethod = LinkMovementMethod.getInstance()
            dateText.text = DateFormatter.INSTANCE.formatTimestamp(item.message.timestamp)
        }
    }

    class IncomingDelegate(
        private val layoutInflater: LayoutInflater,
        private val longClick: (ChatMessage2, Pair<Float, Float>) -> Unit
    ) : AdapterDelegate<ChatItem.Incoming, Any, IncomingViewHolder>() {
        override fun isForViewType(item: Any, items: List<Any>, position: Int) = item is ChatItem.Incoming
        override fun onBindViewHolder(item: ChatItem.Incoming, viewHolder: IncomingViewHolder, payloads: MutableList<Any>) {
            viewHolder.bind(item, longClick)
        }
        override fun onCreateViewHolder(parent: ViewGroup) = IncomingViewHolder(layoutInflater.inflate(R.layout.item_message_incoming, parent, false))
    }

    class OutgoingViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val messageText: TextView = itemView.findViewById(R.id.messageBody)
        val date: TextView = itemView.findViewById(R.id.date)
        val errorText: TextView = itemView.findViewById(R.id.errorText)

        fun bind(
            item: ChatItem.Outgoing,
            outgoingClick: (ChatMessage2) -> Unit,
            longClick: (ChatMessage2, Pair<Float, Float>) -> Unit
        ) {
            val onLongPress: (View) -> Boolean = {
                longClick(item.message, Pair(itemView.x, itemView.y))
                true
            }
            // A tap anywhere on the row passes the message to outgoingClick, whatever its status.
            itemView.setOnClickListener { outgoingClick(item.message) }
            itemView.setOnLongClickListener { onLongPress(it) }

            messageText.text = item.message.message
            messageText.movementMethod = LinkMovementMethod.getInstance()
            messageText.setOnLongClickListener { onLongPress(it) }

            date.show()
            date.text = DateFormatter.INSTANCE.formatTimestamp(item.message.timestamp)

            // Every branch sets the status line's visibility, since the holder may be reused from
            // a row in another status. A failed send shows its statusMsg if that has text,
            // otherwise the generic error, in deep_blush. A pending send shows the sending text in
            // salmon. Any other status shows a non-empty statusMsg in salmon and hides the line
            // when there is none.
            if (item.message.status == MessageStatus.SENDING_ERROR) {
                if (PhoneNumberValidator.hasText(item.message.statusMsg)) {
                    errorText.text = item.message.statusMsg
                } else {
                    errorText.text = itemView.context.getString(R.string.someError)
                }

                errorText.show()
                errorText.setTextColor(ContextCompat.getColor(itemView.context, R.color.deep_blush))
            } else if (item.message.status == MessageStatus.SENDING) {
                errorText.text = itemView.context.getString(R.string.sending)
                errorText.show()
                errorText.setTextColor(ContextCompat.getColor(itemView.context, R.color.salmon))
            } else {
                if (PhoneNumberValidator.hasText(item.message.statusMsg)) {
                    errorText.text = item.message.statusMsg
                    errorText.show()
                    errorText.setTextColor(ContextCompat.getColor(itemView.context, R.color.salmon))
                } else {
                    errorText.hide()
                }
            }
        }
    }

    class OutgoingDelegate(
        private val layoutInflater: LayoutInflater,
        private val outgoingClick: (ChatMessage2) -> Unit,
        private val longClick: (ChatMessage2, Pair<Float, Float>) -> Unit
    ) : AdapterDelegate<ChatItem.Outgoing, Any, OutgoingViewHolder>() {
        /**
         * Matches only Outgoing items; their rows get both the tap and the long-press callbacks.
         */
        override fun isForViewType(item: Any, items: List<Any>, position: Int) = item is ChatItem.Outgoing
        override fun onBindViewHolder(item: ChatItem.Outgoing, viewHolder: OutgoingViewHolder, payloads: MutableList<Any>) {
            viewHolder.bind(item, outgoingClick, longClick)
        }
        override fun onCreateViewHolder(parent: ViewGroup) = OutgoingViewHolder(layoutInflater.inflate(R.layout.item_message_outgoing, parent, false))
    }

    class FallbackViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val textView: TextView = itemView.findViewById(R.id.date)

        // Never reached: no list item is of this type
        fun bind(item: ChatItem.ChatMessageItem2) {
            throw NullPointerException()
        }
    }

    class FallbackDelegate(private val layoutInflater: LayoutInflater) : AdapterDelegate<ChatItem.ChatMessageItem2, Any, FallbackViewHolder>() {
        override fun isForViewType(item: Any, items: List<Any>, position: Int): Boolean = false
        override fun onBindViewHolder(item: ChatItem.ChatMessageItem2, viewHolder: FallbackViewHolder, payloads: MutableList<Any>) {
            viewHolder.bind(item)
        }
        override fun onCreateViewHolder(parent: ViewGroup) = FallbackViewHolder(layoutInflater.inflate(R.layout.date_cell, parent, false))
    }

    /**
     * Moxy calls this to build the presenter from the fragment's parameters, which is where arg is
     * first read.
     */
    @ProvidePresenter
    fun createPresenter(): ChatPresenter = ChatPresenter(arg)

    companion object {
        private const val ARGS_KEY = "args_params"

        // Stores params in the arguments bundle under ARGS_KEY, so they are kept across fragment
        // re-creation and read back by readParams.
        fun newInstance(params: ChatParams) : ChatFragment {
            val fragment = ChatFragment()
            fragment.arguments = Bundle().apply {
                putParcelable(ARGS_KEY, params)
            }
            return fragment
        }

        // On Android 13 and later the typed getParcelable is used; earlier versions use the
        // deprecated untyped call with a safe cast. A missing key or a value of another type gives
        // null, and the final !! then throws. requireArguments also throws when no arguments were
        // set.
        @Suppress("DEPRECATION")
        private fun readParams(fragment: ChatFragment): ChatParams {
            return when {
                BuildVersion.INSTANCE.isAndroid13OrLater() ->
                    fragment.requireArguments().getParcelable(ARGS_KEY, ChatParams :: class.java)
                else -> fragment.requireArguments().getParcelable<Parcelable>(ARGS_KEY) as? ChatParams
            }!!
        }
    }
}

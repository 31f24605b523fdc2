/*
 * Shows a contact's comment feed with an input for adding a comment, driven by a Moxy-injected
 * ContactCommentsPresenter built from parcelled params. The presenter pushes feed items into
 * showComments, which drops incomplete entries and hands rows to a delegate adapter, and toggles
 * the pull-to-refresh spinner; pulling calls retry and the send control calls submitComment. Text
 * and focus changes on the input re-evaluate the send control. The fragment must live inside
 * CommentsActivity, and view access holds only between createCustomView and onDestroyView.
 */
package com.gartador.sip.ui.screen.comments.comments

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate as AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter as CompositeAdapterDelegate
import app.binding.SearchListBinding
import contactcommentsview.ContactCommentsView as CommentsView
import app.common.AccountLookup
import app.rating.DateFormatter
import app.rating.EditTextUtils
import app.resources.BuildVersion
import toolbar.ToolbarController
import com.gartador.sip.R
import com.gartador.sip.network.dto.CrmCustomerFeedItem
import com.gartador.sip.ui.screen.comments.CommentsActivity
import dialog.LayoutFragment
import moxy.presenter.InjectPresenter
import view.extensions.cornerRadius
import view.extensions.setVisibleIf
import java.text.SimpleDateFormat
import java.util.Locale

class ContactCommentsFragment : LayoutFragment(), CommentsView {

    @InjectPresenter lateinit var presenter: ContactCommentsPresenter
    fun createPresenter() = ContactCommentsPresenter(params)

    override fun getLayoutRes(): Int = R.layout.fragment_search_list
    /**
     * Lazy, so the arguments are first read when createPresenter runs.
     */
    private val params by lazy { readParams() }

    /**
     * Throws ClassCastException if the fragment is hosted by anything other than CommentsActivity.
     */
    fun getToolbarHelper(): ToolbarController = (router as CommentsActivity).toolbarHelper

    private var _binding: SearchListBinding? = null
    /**
     * Valid only between createCustomView and onDestroyView; any access outside that window
     * throws.
     */
    private val binding get() = _binding ?: throw IllegalStateException("view binding is not created")

    private var inputFocused = false

    companion object {
        /**
         * The "args_params" key must match the one readParams reads.
         */
        fun newInstance(params: ContactCommentsPresenter.Params): Fragment = ContactCommentsFragment().apply {
            arguments = Bundle().apply { putParcelable("args_params", params) }
        }
    }

    override fun createCustomView(inflater: LayoutInflater, container: ViewGroup?): ConstraintLayout {
        _binding = SearchListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initViews() {
        getToolbarHelper().setTitle(getString(R.string.contact_details_comments))

        binding.searchInput.cornerRadius = resources.getDimension(R.dimen.corner_size_default)
        binding.avatarImage.cornerRadius = resources.getDimension(R.dimen.corner_size_default)

        binding.swipeRefresh.setOnRefreshListener { onRefresh() }
        binding.swipeRefresh.setColorSchemeResources(R.color.colorPrimary)

        val context = requireContext()
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        val adapter = CommentAdapter(layoutInflater)
        binding.recyclerView.adapter = adapter

        // avatarImage acts as the send control.
        binding.avatarImage.setOnClickListener { onSendClicked(it) }

        binding.searchInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) = onInputTextChanged()
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        // The Boolean this callback receives is stored as inputFocused and decides how the send
        // control looks.
        EditTextUtils.addTextChangeListener(binding.searchInput) { hasFocus -> onFocusChanged(hasFocus) }

        // Sets the initial state: with empty, unfocused input the send control starts hidden.
        updateSendButton()
    }

    override fun showComments(items: List<CrmCustomerFeedItem>) {
        // Entries missing content, userName or time are dropped before display.
        val filtered = items.filter {
            !it.content.isNullOrEmpty() && !it.userName.isNullOrEmpty() && !it.time.isNullOrEmpty()
        }
        val adapter = binding.recyclerView.adapter as CommentAdapter
        if (filtered.isNotEmpty()) {
            // Every row but the last gets a divider: with 3 kept items, indexes 0 and 1 show one
            // and index 2 does not.
            adapter.items =
                filtered.mapIndexed { i, feedItem -> CommentItem(feedItem, i != filtered.size - 1) }
            // Jumps to the newest comment, which is last in the list.
            binding.recyclerView.scrollToPosition(filtered.size - 1)
        } else {
            // With nothing left after filtering, a single placeholder row replaces the list.
            adapter.items = listOf(EmptyItem)
        }
        // A full refresh, since the whole item list was just replaced.
        adapter.notifyDataSetChanged()
    }

    override fun setLoadingVisible(visible: Boolean) {
        binding.swipeRefresh.isRefreshing = visible
    }

    private fun onInputTextChanged() {
        updateSendButton()
    }

    private fun onRefresh() {
        presenter.retry()
    }

    private fun onSendClicked(view: View) {
        // Whitespace-only input counts as empty, so nothing is sent.
        val text = binding.searchInput.text.toString().trim()
        if (text.isNotEmpty()) {
            presenter.submitComment(text)
            // Clearing fires the text watcher, which hides or recolours the send control.
            binding.searchInput.text.clear()
        }
    }

    private fun onFocusChanged(hasFocus: Boolean) {
        inputFocused = hasFocus
        if (hasFocus) {
            // Scrolls to the newest comment 100 ms later, after the focus change has been handled.
            Handler(Looper.getMainLooper()).postDelayed({ scrollToBottom() }, 100)
        }
        updateSendButton()
    }

    private fun scrollToBottom() {
        // Returns quietly if the adapter is not set or not a CommentAdapter.
        val adapter = binding.recyclerView.adapter as? CommentAdapter ?: return
        if (!adapter.items.isNullOrEmpty()) {
            binding.recyclerView.scrollToPosition(adapter.items!!.size - 1)
        }
    }

    // Hidden while the input is empty and unfocused; hint-coloured while empty but focused.
    private fun updateSendButton() {
        val text = binding.searchInput.text.toString().trim()
        if (text.isNotEmpty() || inputFocused) {
            binding.avatarImage.setVisibleIf(true)
            // Hint colour marks focused but empty input; any text switches to the primary colour.
            val color = androidx.core.content.ContextCompat.getColor(
                requireContext(),
                if (text.isEmpty() && inputFocused) R.color.hintText else R.color.colorPrimary
            )
            binding.avatarImage.setColorFilter(color)
        } else {
            binding.avatarImage.setVisibleIf(false)
        }
    }

    private fun readParams(): ContactCommentsPresenter.Params {
        val args = arguments
        val result = if (args != null) {
            // Android 13 and later use the typed getParcelable; older versions fall back to the
            // untyped call with a safe cast.
            if (BuildVersion.INSTANCE.isAndroid13OrLater()) {
                args.getParcelable("args_params", ContactCommentsPresenter.Params::class.java)
            } else {
                @Suppress("DEPRECATION")
                args.getParcelable("args_params") as? ContactCommentsPresenter.Params
            }
        } else null
        // Missing arguments or params of the wrong type end in a NullPointerException here.
        return result!!
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view reference so the destroyed layout is not held while the fragment lives
        // on.
        _binding = null
    }

    /**
     * A row is either one comment or the single placeholder for an empty feed.
     */
    sealed class ListItem

    data class CommentItem(
        val feedItem: CrmCustomerFeedItem,
        val showDivider: Boolean
    ) : ListItem()

    object EmptyItem : ListItem()

    class EmptyViewHolder(private val view: View) : RecyclerView.ViewHolder(view)

    class EmptyDelegate(
        private val layoutInflater: LayoutInflater
    ) : AdapterDelegate<EmptyItem, ListItem, EmptyViewHolder>() {
        override fun isForViewType(item: ListItem, items: List<ListItem>, position: Int): Boolean {
            return item is EmptyItem
        }

        override fun onCreateViewHolder(parent: ViewGroup): EmptyViewHolder {
            val view = layoutInflater.inflate(R.layout.item_empty, parent, false)
            return EmptyViewHolder(view)
        }

        /**
         * The placeholder layout carries no data, so nothing is bound.
         */
        override fun onBindViewHolder(item: EmptyItem, viewHolder: EmptyViewHolder, payloads: List<Any>) {}
    }

    class CommentViewHolder(private val view: View) : RecyclerView.ViewHolder(view) {
        private val nameText: TextView = view.findViewById(R.id.nameText)
        private val phoneText: TextView = view.findViewById(R.id.phoneText)
        private val dateText: TextView = view.findViewById(R.id.dateText)
        private val divider: View = view.findViewById(R.id.dividerView)

        fun bind(item: CommentItem) {
            // phoneText shows the comment body, and nameText shows AccountLookup's formatting of
            // userName.
            phoneText.text = item.feedItem.content
            val userName = item.feedItem.userName
            val phoneNumber = userName?.let { AccountLookup.formattedNumber(it) } ?: ""
            nameText.text = phoneNumber

            val timeStr = item.feedItem.time
            // A null time parses as an empty string and fails; parse throws on input that does not
            // match the pattern.
            val dateMs = try {
                SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                    .parse(timeStr ?: "")?.time ?: System.currentTimeMillis()
            } catch (e: Exception) {
                // On a failed parse, a string of plain digits is read as epoch milliseconds;
                // anything else falls back to now.
                timeStr?.toLongOrNull() ?: System.currentTimeMillis()
            }
            dateText.text = DateFormatter.INSTANCE.formatRelativeTime(dateMs)

            divider.setVisibleIf(item.showDivider)
        }
    }

    class CommentDelegate(
        private val layoutInflater: LayoutInflater
    ) : AdapterDelegate<CommentItem, ListItem, CommentViewHolder>() {
        override fun isForViewType(item: ListItem, items: List<ListItem>, position: Int): Boolean {
            return item is CommentItem
        }

        override fun onBindViewHolder(item: CommentItem, viewHolder: CommentViewHolder, payloads: List<Any>) {
            viewHolder.bind(item)
        }

        override fun onCreateViewHolder(parent: ViewGroup): CommentViewHolder {
            val view = layoutInflater.inflate(R.layout.item_comment, parent, false)
            return CommentViewHolder(view)
        }
    }

    /**
     * Each row goes to the delegate whose isForViewType matches its ListItem subclass.
     */
    class CommentAdapter(
        layoutInflater: LayoutInflater
    ) : CompositeAdapterDelegate<List<ListItem>>() {
        init {
            delegatesManager.addDelegate(CommentDelegate(layoutInflater))
            delegatesManager.addDelegate(EmptyDelegate(layoutInflater))
        }
    }
}

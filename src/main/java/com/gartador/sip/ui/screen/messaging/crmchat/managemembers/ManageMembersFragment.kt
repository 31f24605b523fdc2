/*
 * Shows a chat's member list and lets the presenter drive it: the presenter calls the
 * ManageMembersView methods, and the fragment sends clicks, menu actions and back presses back to
 * it. Params arrive as a Parcelable in the arguments bundle. newInstance writes them, and they are
 * read lazily when Moxy first builds the presenter. loadMembers pushes the owner flag, selection,
 * current user id and hasMore into MembersAdapter, which hands them to UserAdapter before the list
 * is rebuilt. UserAdapter then decides each row's checkbox state, highlight and divider at bind
 * time, and the view binding exists only between createCustomView and onDestroyView.
 */
package com.gartador.sip.ui.screen.messaging.crmchat.managemembers

import app.members.mvp.ManageMembersView
import databinding.ManageMembersBinding
import app.resources.BuildVersion
import dialog.LayoutFragment
import toolbar.ToolbarController
import app.chat.model.ChatUserMapper
import view.extensions.loadAvatar
import view.extensions.gone
import view.extensions.show
import view.extensions.setVisibleIf
import app.common.getColor2
import com.afollestad.materialdialogs.MaterialDialog
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.gartador.sip.R
import com.gartador.sip.ui.screen.messaging.MessagingActivity
import com.gartador.sip.ui.screen.messaging.crmchat.managemembers.ManageMembersPresenter.ManageMembersParams
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.core.content.ContextCompat
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

class ManageMembersFragment : LayoutFragment(), ManageMembersView {

    private val layoutId: Int = R.layout.fragment_manage_members

    /**
     * Requires the router to be a MessagingActivity; any other host makes this cast throw on every
     * toolbar call.
     */
    private val messagingToolbar: ToolbarController
        get() = (router as MessagingActivity).helper

    /**
     * Lazy, so the bundle is read only on first access, which createPresenter triggers; readArgs
     * throws if the arguments or the params inside them are missing.
     */
    val args: ManageMembersParams by lazy { readArgs() }

    private var _binding: ManageMembersBinding? = null

    /**
     * Throws when touched outside the createCustomView to onDestroyView window, for example from a
     * presenter callback arriving after the view is gone.
     */
    val binding: ManageMembersBinding
        get() = _binding ?: throw IllegalStateException("view binding is not created")

    /**
     * Set only by setEditMode and used only to pick which toolbar menu is inflated; it is separate
     * from the isOwner parameter that loadMembers passes to the adapter.
     */
    private var isOwner: Boolean = false

    @InjectPresenter
    lateinit var presenter: ManageMembersPresenter

    /**
     * Moxy calls this to build the presenter, and it reads args, so the fragment must have been
     * created through newInstance or have the params key set.
     */
    @ProvidePresenter
    fun createPresenter(): ManageMembersPresenter {
        return ManageMembersPresenter(args)
    }

    override fun createCustomView(inflater: LayoutInflater, container: ViewGroup?): ConstraintLayout {
        _binding = ManageMembersBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initUi() {
        setupToolbar()
        setupMembersList()
    }

    override fun getLayoutRes(): Int {
        return layoutId
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after super so the fragment does not keep the destroyed view hierarchy; later
        // binding access throws until the view is recreated.
        _binding = null
    }

    override fun handlesBack(): Boolean {
        presenter.onBackPressed()
        // Always consumes the back press, so navigation decisions are left entirely to the
        // presenter.
        return true
    }

    override fun setEditMode(editMode: Boolean) {
        isOwner = editMode
        updateMenu()
    }

    override fun showLoading(visible: Boolean) {
        binding.progressBar.setVisibleIf(visible)
    }

    override fun updateTitle(count: Int, showCount: Boolean) {
        // For example, count 3 with showCount true gives the counted title with 3, while count 0
        // falls back to the plain title even when showCount is true.
        val title = when {
            showCount && count > 0 -> getString(R.string.title_members_count, count)
            else -> getString(R.string.title_manage_members)
        }
        messagingToolbar.setTitle(title)
    }

    override fun loadMembers(
        members: List<*>,
        isOwner: Boolean,
        selectedIds: Set<*>,
        currentUserId: Long,
        hasMore: Boolean,
    ) {
        // The incoming lists are untyped, so filterIsInstance silently drops any element that is
        // not a Long id or a ChatUserMapper. The state setters run before submitItems so that
        // every row rebinds with the new flags.
        val membersAdapter = binding.list.adapter as MembersAdapter
        membersAdapter.setAdmin(isOwner)
        membersAdapter.setSelectedIds(selectedIds.filterIsInstance<Long>().toSet())
        membersAdapter.setCurrentUserId(currentUserId)
        membersAdapter.setHasMore(hasMore)
        val items = mutableListOf<MemberListItem>()
        items.addAll(members.filterIsInstance<ChatUserMapper>().map { MemberListItem.User(it) })
        // The add row is appended after all users, only when isOwner is false.
        if (!isOwner) {
            items.add(MemberListItem.AddItem)
        }
        membersAdapter.submitItems(items)
        // A full refresh is needed because admin, selection and hasMore can change the look of
        // every row, not just rows whose items changed.
        membersAdapter.notifyDataSetChanged()
    }

    override fun showDeleteConfirmation(count: Int) {
        // Only the positive button reaches the presenter; cancel just closes the dialog without
        // changing the selection.
        MaterialDialog(requireContext()).show {
            title(R.string.title_remove_users_from_chat)
            message(text = getString(R.string.message_remove_users_from_chat, count))
            positiveButton(R.string.button_remove) { onRemoveConfirmed() }
            negativeButton(R.string.button_cancel)
        }
    }

    private fun setupToolbar() {
        messagingToolbar.setTitle(getString(R.string.title_manage_members))
        messagingToolbar.setOnBackClickListener { onNavigateUp() }
        updateMenu()
    }

    /**
     * Re-inflates the whole menu on each call, from setupToolbar at start and again whenever
     * setEditMode changes isOwner.
     */
    private fun updateMenu() {
        val menuId = if (isOwner) {
            R.menu.menu_manage_members_edit
        } else {
            R.menu.menu_manage_members
        }
        messagingToolbar.inflateMenu(menuId) { onMenuItemClick(it) }
    }

    private fun onMenuItemClick(item: MenuItem?): Boolean {
        // The item may be null; unknown or null ids return false, leaving the click unhandled.
        return when (item?.itemId) {
            R.id.menu_remove_members -> {
                presenter.onRemoveClicked()
                true
            }
            R.id.menu_select_all -> {
                presenter.toggleEditMode()
                true
            }
            else -> false
        }
    }

    private fun onNavigateUp() {
        presenter.onBackPressed()
    }

    private fun setupMembersList() {
        binding.list.layoutManager = LinearLayoutManager(requireContext())
        binding.list.adapter = MembersAdapter(
            layoutInflater,
            ::onUserClick,
            ::onAddMemberClick,
        )
    }

    private fun onUserClick(userId: Long) {
        presenter.toggleMember(userId)
    }

    private fun onAddMemberClick() {
        presenter.openAddMembers()
    }

    private fun onRemoveConfirmed() {
        presenter.removeSelectedMembers()
    }

    /**
     * Android 13 and later use the typed getParcelable; older versions use the deprecated untyped
     * call with a safe cast. Either a missing entry or a wrong type ends in a NullPointerException
     * at the double-bang.
     */
    private fun readArgs(): ManageMembersParams {
        val args = this.requireArguments()
        val paramsValue = if (BuildVersion.INSTANCE.isAndroid13OrLater()) {
            args.getParcelable(ARGS_KEY_PARAMS, ManageMembersParams::class.java)
        } else {
            @Suppress("DEPRECATION")
            args.getParcelable<Parcelable>(ARGS_KEY_PARAMS) as? ManageMembersParams
        }
        return paramsValue!!
    }

    companion object {
        private const val ARGS_KEY_PARAMS = "args_params"

        /**
         * Stores params under the same key that readArgs looks up.
         */
        fun newInstance(params: ManageMembersParams): Fragment {
            val fragment = ManageMembersFragment()
            val args = Bundle()
            args.putParcelable(ARGS_KEY_PARAMS, params)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Delegate for the single add row; binding does nothing because the row is static, and its
     * click handler is attached once when the view holder is created.
     */
    class AddItemAdapter(
        private val inflater: LayoutInflater,
        private val onClick: () -> Unit,
    ) : AbsListItemAdapterDelegate<MemberListItem.AddItem, MemberListItem, AddItemViewHolder>() {

        override fun isForViewType(
            item: MemberListItem,
            items: MutableList<MemberListItem>,
            position: Int,
        ): Boolean {
            return item is MemberListItem.AddItem
        }

        override fun onCreateViewHolder(parent: ViewGroup): AddItemViewHolder {
            val view = inflater.inflate(R.layout.item_add, parent, false)
            return AddItemViewHolder(view, onClick)
        }

        override fun onBindViewHolder(
            item: MemberListItem.AddItem,
            viewHolder: AddItemViewHolder,
            payloads: MutableList<Any>,
        ) = Unit
    }

    class AddItemViewHolder(
        val rootView: View,
        private val onClick: () -> Unit,
    ) : RecyclerView.ViewHolder(rootView) {

        init {
            rootView.setOnClickListener { onRootClick() }
        }

        private fun onRootClick() {
            onClick()
        }
    }

    /**
     * A list row is either a member wrapped in User or the one shared AddItem entry.
     */
    sealed class MemberListItem {
        data class User(val user: ChatUserMapper) : MemberListItem()
        object AddItem : MemberListItem()
    }

    class MembersAdapter(
        layoutInflater: LayoutInflater,
        onUserClick: (Long) -> Unit,
        onAddClick: () -> Unit,
    ) : ListDelegationAdapter<List<MemberListItem>>() {

        /**
         * Kept as a field so that per-bind state can be forwarded to it through the setters below.
         */
        private val userAdapter = UserAdapter(layoutInflater, onUserClick)

        init {
            // The two delegates match disjoint item types, so their registration order does not
            // change which one handles a row.
            delegatesManager.addDelegate(userAdapter)
            delegatesManager.addDelegate(AddItemAdapter(layoutInflater, onAddClick))
        }

        fun setCurrentUserId(currentUserId: Long) {
            userAdapter.setCurrentUserId(currentUserId)
        }

        fun setAdmin(admin: Boolean) {
            userAdapter.setAdmin(admin)
        }

        fun submitItems(items: List<MemberListItem>) {
            setItems(items)
            // Counts users so UserAdapter can find the last user row; for items User, User, User,
            // AddItem the count is 3.
            var userCount = 0
            if (items.isNotEmpty()) {
                for (item in items) {
                    if (item is MemberListItem.User) {
                        ++userCount
                    }
                }
            }
            userAdapter.setUserCount(userCount)
        }

        fun setHasMore(hasMore: Boolean) {
            userAdapter.setHasMore(hasMore)
        }

        fun setSelectedIds(value: Set<Long>) {
            userAdapter.setSelectedIds(value)
        }
    }

    class UserAdapter(
        private val inflater: LayoutInflater,
        private val onClick: (Long) -> Unit,
    ) : AbsListItemAdapterDelegate<MemberListItem.User, MemberListItem, UserViewHolder>() {

        /**
         * Mutable state that MembersAdapter sets before notifyDataSetChanged and that
         * onBindViewHolder reads; currentUserId starts at 0 until loadMembers sets it.
         */
        private var isAdmin: Boolean = false
        private var currentUserId: Long = 0
        private var hasMore: Boolean = false
        private var userCount: Int = 0
        private var selectedIds: Set<Long> = emptySet()

        override fun isForViewType(
            item: MemberListItem,
            items: MutableList<MemberListItem>,
            position: Int,
        ): Boolean {
            return item is MemberListItem.User
        }

        override fun onCreateViewHolder(parent: ViewGroup): UserViewHolder {
            val view = inflater.inflate(R.layout.item_user_with_checkbox, parent, false)
            return UserViewHolder(view, onClick)
        }

        override fun onBindViewHolder(
            item: MemberListItem.User,
            viewHolder: UserViewHolder,
            payloads: MutableList<Any>,
        ) {
            // Users are added before the add row, so the last user sits at position userCount - 1.
            // For example, with 3 users, position 2 hides its divider, but only when isAdmin is
            // true.
            val position = viewHolder.bindingAdapterPosition
            val isLastAdminUser = isAdmin && position == userCount - 1
            val isCurrentUser = item.user.id == currentUserId
            viewHolder.bind(
                item = item,
                showCheck = isAdmin,
                isChecked = selectedIds.contains(item.user.id),
                isLast = isLastAdminUser,
                isCurrentUser = isCurrentUser,
                hasMore = hasMore,
            )
        }

        fun setCurrentUserId(currentUserId: Long) {
            this.currentUserId = currentUserId
        }

        fun setAdmin(isAdmin: Boolean) {
            this.isAdmin = isAdmin
        }

        fun setUserCount(userCount: Int) {
            this.userCount = userCount
        }

        fun setHasMore(hasMore: Boolean) {
            this.hasMore = hasMore
        }

        fun setSelectedIds(ids: Set<Long>) {
            this.selectedIds = ids
        }
    }

    class UserViewHolder(val rootView: View, private val onClick: (Long) -> Unit) : RecyclerView.ViewHolder(rootView) {

        val selectionBackground: View = rootView.findViewById(R.id.selection_background)
        val checkBox: CheckBox = rootView.findViewById(R.id.checkbox)
        val avatar: ImageView = rootView.findViewById(R.id.avatar)
        val badgeIcon: ImageView = rootView.findViewById(R.id.badge_icon)
        val nameView: TextView = rootView.findViewById(R.id.name)
        val subtitleView: TextView = rootView.findViewById(R.id.subtitle)
        val dividerView: View = rootView.findViewById(R.id.divider)

        fun bind(
            item: MemberListItem.User,
            showCheck: Boolean,
            isChecked: Boolean,
            isLast: Boolean,
            isCurrentUser: Boolean,
            hasMore: Boolean,
        ) {
            val user: ChatUserMapper = item.user
            // The current user can't be toggled; with hasMore set, unchecked users are locked too
            val disabled = isCurrentUser || (hasMore && !isChecked)
            if (showCheck) {
                checkBox.show()
                checkBox.isChecked = isChecked
                checkBox.isEnabled = !disabled
                checkBox.alpha = if (disabled) 0.5f else 1.0f
            } else {
                checkBox.gone()
            }
            // The highlight appears only when the row is checked and checkboxes are shown, so
            // selection from an earlier admin state leaves no tint once checkboxes are hidden.
            if (isChecked && showCheck) {
                selectionBackground.setBackgroundColor(rootView.context.getColor2(R.color.bgNegativeToast))
            } else {
                selectionBackground.setBackgroundColor(rootView.context.getColor2(android.R.color.transparent))
            }
            badgeIcon.setVisibleIf(user.isOnline)
            // Passes the name view and name along with the URL, so the avatar loader has the name
            // alongside the image.
            avatar.loadAvatar(
                user.avatarUrl,
                nameView,
                user.name,
            )
            subtitleView.text = user.subtitle
            // Every bind sets both the divider and the listener explicitly because view holders
            // are recycled between rows.
            dividerView.visibility = if (isLast) View.GONE else View.VISIBLE
            // Reassigned on each bind so the captured id matches the current row; clicks reach the
            // presenter only while checkboxes are shown.
            rootView.setOnClickListener {
                if (showCheck) {
                    onClick(user.id)
                }
            }
        }
    }
}

/*
 * Lists account profiles in a RecyclerView, with an add-profile row after them, for a Moxy
 * presenter. The presenter calls showProfiles with pairs of a record and a flag. buildItems turns
 * them into Profile rows followed by an optional Command row, and ProfilesAdapter picks one of two
 * delegates by the row's subclass. Clicks go back to the presenter: the ABOUT command opens
 * profile creation and a profile row opens editing of its record. The view binding lives between
 * createCustomView and onDestroyView, and Back is always passed to the presenter.
 */
package com.gartador.sip.ui.screen.settings.profiles.list

import com.bumptech.glide.request.RequestOptions
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import app.binding.FragmentProfilesListBinding
import app.common.AccountLookup
import app.common.PhoneNumberValidator
import app.ui.base.BackHandler
import com.bumptech.glide.Glide
import com.gartador.sip.R
import com.gartador.sip.data.profile.AccountRecord
import com.gartador.sip.ui.screen.settings.profiles.ProfilesActivity
import dialog.LayoutFragment
import profileslist.ProfilesListView
import toolbar.ToolbarController
import view.extensions.hide
import view.extensions.isVisible
import view.extensions.show
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import java.io.File

class ProfilesListFragment : LayoutFragment(), ProfilesListView, BackHandler {

    /**
     * Set in createCustomView and cleared in onDestroyView, so requireBinding throws if the list
     * is updated while no view exists.
     */
    private var binding: FragmentProfilesListBinding? = null

    @InjectPresenter
    lateinit var presenter: ProfilesListPresenter

    override fun getLayoutRes() = R.layout.fragment_profiles_list

    override fun createCustomView(inflater: LayoutInflater, container: ViewGroup?): RecyclerView =
        FragmentProfilesListBinding.inflate(inflater, container, false).also { binding = it }.root

    private fun requireBinding(): FragmentProfilesListBinding =
        binding ?: throw IllegalStateException("view binding is not created")

    @SuppressLint("NotifyDataSetChanged")
    override fun showProfiles(profiles: List<Pair<AccountRecord, Boolean>>) {

        // Each call installs a new layout manager and a new adapter, so the old rows are replaced
        // wholesale rather than diffed.
        requireBinding().profilesList.layoutManager = LinearLayoutManager(context)

        requireBinding().profilesList.adapter = ProfilesAdapter(buildItems(profiles)) { item ->
            when (item) {
                is ListItem.Command -> {
                    when (item.id) {
                        // Only the ABOUT id is handled; any other command id does nothing on
                        // click.
                        ABOUT -> presenter.openCreateProfile()
                    }
                }
                is ListItem.Profile -> presenter.openEditProfile(item.account.first)
            }
        }.apply { notifyDataSetChanged() }
    }

    override fun setupToolbar() {
        // The menu is cleared so items added by other screens sharing this toolbar do not stay
        // visible here.
        toolbarController.menu?.clear()
        toolbarController.setTitle(getString(R.string.profiles))
    }

    private fun buildItems(profileItemsRaw: List<Pair<AccountRecord, Boolean>>): List<ListItem> {
        val profiles = profileItemsRaw.map { ListItem.Profile(it) }
        // The add-profile command is offered only up to 7 profiles
        val commands = if (profileItemsRaw.size > 7) emptyList()
        else listOf(ListItem.Command(id = ABOUT, icon = R.drawable.pm_ic_add_new_profile, str = R.string.add_new_profile))
        // Profiles keep their input order and the command comes last. For example, 7 profiles give
        // 8 rows, while 8 profiles give 8 rows with no add command.
        return profiles + commands
    }

    @ProvidePresenter
    fun createPresenter() = ProfilesListPresenter()
    /**
     * Read on each access. It requires the router to be ProfilesActivity, otherwise the cast
     * throws.
     */
    private val toolbarController: ToolbarController
        get() = (router as ProfilesActivity).barHelper

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateToolbar()
    }

    private fun updateToolbar() {
        setupToolbar()
    }

    /**
     * Returning true marks Back as consumed here; the presenter decides where navigation goes.
     */
    override fun handlesBack(): Boolean {
        presenter.navigateBack()
        return true
    }

    companion object {
        /**
         * Serves as the id of the add-new-profile command row and is checked in the click handler.
         */
        private const val ABOUT = 1001
    }

    private inner class ProfilesAdapter(
        items: List<ListItem>,
        onClick: (ListItem) -> Unit
    ) : ListDelegationAdapter<List<Any>>() {
        /**
         * Both delegates are registered before setItems, so every row's class already has a
         * delegate that claims it.
         */
        init {
            delegatesManager.addDelegate(ProfileDelegate(onClick))
            delegatesManager.addDelegate(CommandDelegate(onClick))
            setItems(items)
        }
    }

    sealed class ListItem {
        /**
         * first is the account record; second false makes the row show its registration error
         * label.
         */
        data class Profile(val account: Pair<AccountRecord, Boolean>) : ListItem()

        data class Command(
            val id: Int,
            @DrawableRes val icon: Int,
            @StringRes val str: Int
        ) : ListItem()

        companion object
    }

    private inner class ProfileViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val accountNameView: TextView = view.findViewById(R.id.tv_account_name)
        private val firstLettersBg: ImageView = view.findViewById(R.id.cv_avatar_letters)
        private val firstLetters: TextView = view.findViewById(R.id.tv_avatar_letters)
        private val avatar: ImageView = view.findViewById(R.id.iv_avatar)
        private val registrationError: TextView = view.findViewById(R.id.tv_error)

        fun bind(account: ListItem.Profile) {
            // A non-blank image path is loaded from the file by Glide with a circular crop.
            // Otherwise the initials of the account name are shown on the letter background.
            if (PhoneNumberValidator.hasText(account.account.first.image)) {
                avatar.show()
                firstLettersBg.hide()
                firstLetters.hide()
                Glide.with(itemView.context)
                    .load(File(account.account.first.image))
                    .apply(RequestOptions.circleCropTransform())
                    .into(avatar)
            } else {
                avatar.hide()
                firstLetters.show()
                firstLettersBg.show()
                firstLetters.text = AccountLookup.firstLetters(account.account.first.accountName)
            }
            accountNameView.text = account.account.first.accountName
            // The error is visible exactly when the pair's flag is false.
            registrationError.isVisible = !account.account.second
        }

        fun getItemView() = itemView
    }

    private inner class CommandViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val icon: ImageView = view.findViewById(R.id.iv_icon)
        private val title: TextView = view.findViewById(R.id.tv_title)

        fun bind(command: ListItem.Command) {
            title.text = getString(command.str)
            icon.setImageResource(command.icon)
        }

        fun getItemView(): View = itemView
    }

    private inner class CommandDelegate(
        private val onClick: (ListItem) -> Unit,
    ) : AbsListItemAdapterDelegate<Any, Any, RecyclerView.ViewHolder>() {

        /**
         * The cast holds because the adapter only receives ListItem values from buildItems.
         */
        override fun isForViewType(item: Any, items: MutableList<Any>, position: Int) =
            isCommand(item as ListItem, items, position)

        fun isCommand(item: ListItem, items: List<Any>, position: Int): Boolean {
            return item is ListItem.Command
        }

        /**
         * The holder cast holds because this delegate's onCreateViewHolder built a
         * CommandViewHolder for this view type.
         */
        override fun onBindViewHolder(item: Any, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) =
            bindCommand(item as ListItem.Command, holder as CommandViewHolder, payloads)

        override fun onCreateViewHolder(parent: ViewGroup) = CommandViewHolder(
            layoutInflater.inflate(R.layout.item_communication_history_command, parent, false)
        )

        fun bindCommand(
            item: ListItem.Command,
            viewHolder: CommandViewHolder,
            payloads: List<Any>,
        ) {
            viewHolder.bind(item)
            // The click listener is set again on every bind, so a recycled view reports its
            // current item, not the one it first showed.
            viewHolder.getItemView().setOnClickListener { onClick(item) }
        }
    }

    private inner class ProfileDelegate(
        private val onClick: (ListItem) -> Unit,
    ) : AbsListItemAdapterDelegate<Any, Any, RecyclerView.ViewHolder>() {

        override fun isForViewType(item: Any, items: MutableList<Any>, position: Int) =
            isProfile(item as ListItem, items, position)

        fun isProfile(item: ListItem, items: List<Any>, position: Int): Boolean {
            return item is ListItem.Profile
        }

        override fun onBindViewHolder(item: Any, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) =
            bindProfile(item as ListItem.Profile, holder as ProfileViewHolder, payloads)

        /**
         * Inflated without attaching, because the RecyclerView adds the row itself.
         */
        override fun onCreateViewHolder(parent: ViewGroup): ProfileViewHolder {
            return ProfileViewHolder(
                layoutInflater.inflate(R.layout.item_account, parent, false)
            )
        }

        fun bindProfile(
            item: ListItem.Profile,
            viewHolder: ProfileViewHolder,
            payloads: List<Any>,
        ) {
            viewHolder.bind(item)
            // As with commands, rebinding replaces the listener, so a recycled profile row reports
            // the profile it now shows.
            viewHolder.getItemView().setOnClickListener { onClick(item) }
        }
    }
}

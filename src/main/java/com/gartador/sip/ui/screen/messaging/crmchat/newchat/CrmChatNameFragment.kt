/*
 * Shows a form for naming a chat and setting its avatar, and forwards every user action to
 * CrmChatNamePresenter, which pushes state back through the CrmChatNameView methods. Params come
 * from the arguments bundle written by create(); their mode picks the toolbar title, and they feed
 * the presenter. Typing, avatar clicks, menu choices, picked bitmaps, save and back all go to the
 * presenter. It answers with setName, showAvatarState, setAvatarEditEnabled, showAvatarMenu and
 * the loading calls. The binding lives only between createCustomView and onDestroyView, and the
 * pending avatar render is cancelled when the view goes.
 */
package com.gartador.sip.ui.screen.messaging.crmchat.newchat

import views.CrmChatNameView
import app.binding.FormFabBinding
import app.permission.PermissionManager
import app.resources.BuildVersion
import app.ui.base.PhotoPicker
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.gartador.sip.R
import com.gartador.sip.ZApp
import com.gartador.sip.ui.screen.messaging.MessagingActivity
import dialog.LayoutFragment
import dialog.SimpleDialogFragment
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import view.extensions.hide
import view.extensions.renderAvatar
import view.extensions.setVisibleIf
import view.extensions.show
import view.extensions.startLoading
import view.extensions.stopLoading
import com.bumptech.glide.request.RequestOptions
import androidx.activity.result.ActivityResult
import io.reactivex.rxjava3.disposables.Disposable
import toolbar.ToolbarController
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

class CrmChatNameFragment : LayoutFragment(), CrmChatNameView, SimpleDialogFragment.ItemSelectedListener {

    override fun getLayoutRes(): Int = R.layout.form_fab

    /**
     * Resolved on first access, from createPresenter or setupToolbar, so the arguments must
     * already be set by create(); a missing or mistyped entry throws IllegalArgumentException.
     */
    private val params by lazy { extractParams() }

    /**
     * Read only when avatarPicker is first built, so it must be assigned before the user picks a
     * capture or pick option, or the lateinit access throws.
     */
    lateinit var permissionHolder: PermissionManager

    @InjectPresenter
    lateinit var presenter: CrmChatNamePresenter

    @ProvidePresenter
    fun createPresenter(): CrmChatNamePresenter = CrmChatNamePresenter(params)

    private var _binding: FormFabBinding? = null
    /**
     * Any access before createCustomView or after onDestroyView throws IllegalStateException.
     */
    private val binding get() = _binding ?: error("view binding is not created")

    private val avatarPicker: PhotoPicker by lazy {
        PhotoPicker(this, permissionHolder, takePhotoLauncher, pickImageLauncher)
    }
    /**
     * Both launchers are field initializers, so they exist from construction onward, before the
     * lazy avatarPicker captures them.
     */
    private val takePhotoLauncher = PhotoPicker.Companion().registerTakePicture(this) { onPhotoTaken(it) }
    private val pickImageLauncher = PhotoPicker.Companion().registerPickImage(this) { onImagePicked(it) }

    /**
     * The current generated-avatar render, kept so a newer render or onDestroyView can cancel it.
     */
    private var avatarDisposable: Disposable? = null

    /**
     * Throws ClassCastException if router is not a MessagingActivity.
     */
    private val hostToolbar: ToolbarController
        get() = (router as MessagingActivity).helper

    private val nameWatcher = object : TextWatcher {
        // Sends the whole current text after every edit, not just the change.
        override fun afterTextChanged(s: Editable?) { presenter.onNameChanged(s.toString()) }
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ZApp.appComponent.inject(this)
    }

    override fun createCustomView(inflater: LayoutInflater, container: ViewGroup?): CoordinatorLayout {
        _binding = FormFabBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated() {
        setupToolbar()
        setupNameWatcher()
        setupSaveButton()
        setupClickListeners()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        avatarDisposable?.dispose()
        avatarDisposable = null
        _binding = null
    }

    /**
     * Always consumes the back event and leaves navigation to the presenter.
     */
    override fun handlesBack(): Boolean {
        presenter.onBack()
        return true
    }

    override fun setName(name: String) {
        // Detached while writing so the presenter's own value is not echoed back through
        // onNameChanged; the cursor then goes to the end, e.g. after "Sales" it sits at 5.
        binding.inputText.removeTextChangedListener(nameWatcher)
        binding.inputText.setText(name)
        binding.inputText.setSelection(binding.inputText.text?.length ?: 0)
        binding.inputText.addTextChangedListener(nameWatcher)
    }

    override fun showAvatarState(state: AvatarState) {
        binding.run {
            when (state) {
                is AvatarState.Empty -> {
                    imageOne.hide()
                    imageTwo.show()
                    titleText.hide()
                    imageThree.show()
                }
                is AvatarState.Initials -> {
                    imageOne.hide()
                    imageTwo.hide()
                    titleText.text = state.text
                    titleText.show()
                    imageThree.show()
                }
                is AvatarState.Generated -> {
                    imageTwo.hide()
                    imageThree.hide()

                    // Cancels any earlier render before starting a new one into imageOne.
                    avatarDisposable?.dispose()
                    avatarDisposable = imageOne.renderAvatar(
                        state = state.value,
                        nameForInitials = null,
                        textForInitials = "",
                        isChat = true,
                    )
                }
                is AvatarState.Url -> {
                    // Loads the URL circle-cropped into imageOne, then shows only imageOne among
                    // the avatar views.
                    Glide.with(this@CrmChatNameFragment)
                        .load(state.url)
                        .apply(RequestOptions.circleCropTransform())
                        .into(imageOne)

                    imageOne.show()
                    imageTwo.hide()
                    titleText.hide()
                    imageThree.hide()
                }
            }
        }
    }

    override fun setAvatarEditEnabled(enabled: Boolean) {
        binding.imageFour.setVisibleIf(enabled)
    }

    override fun showAvatarMenu(canRemove: Boolean) {
        // The list order fixes the positions: 0 capture, 1 pick, 2 remove. Remove is added only
        // when canRemove, so position 2 can only arrive then.
        val options = buildList {
            add(getString(R.string.chat_set_photo_capture))
            add(getString(R.string.chat_set_photo_pick))
            if (canRemove) add(getString(R.string.chat_set_photo_remove))
        }

        val menuDialog = SimpleDialogFragment.newInstance(
            getString(R.string.chat_set_photo),
            null,
            ArrayList(options),
            null,
            getString(R.string.base_cancel),
            TAG_AVATAR_MENU,
            false,
            true,
        )
        // Shown with TAG_AVATAR_MENU; the choice comes back through onItemSelected.
        menuDialog.showDialog(childFragmentManager)
    }

    override fun showLoading(visible: Boolean) {
        binding.progressBar.setVisibleIf(visible)
    }

    override fun setSaveLoading(loading: Boolean) {
        if (loading) binding.fabAction.startLoading() else binding.fabAction.stopLoading()
    }

    override fun onItemSelected(tag: String, position: Int) {
        // Ignores selections from any other dialog that reports to this listener.
        if (tag != TAG_AVATAR_MENU) return
        when (position) {
            // Positions 0 and 1 are passed to the picker with the same index.
            0 -> avatarPicker.onOptionSelected(0)
            1 -> avatarPicker.onOptionSelected(1)
            2 -> presenter.onRemoveAvatar()
        }
    }

    private fun extractParams(): CrmChatNamePresenter.Params {
        val bundle = requireArguments()
        // The typed lookup is only used where the platform provides it
        val params = if (BuildVersion.INSTANCE.isAndroid13OrLater()) {
            bundle.getParcelable(KEY_PARAMS, CrmChatNamePresenter.Params::class.java)
        } else {
            // A stored value of another type becomes null through the safe cast and then fails
            // below.
            bundle.getParcelable<Parcelable>(KEY_PARAMS) as? CrmChatNamePresenter.Params
        }
        return params ?: throw IllegalArgumentException("Params are required")
    }

    private fun onPhotoTaken(result: ActivityResult) {
        val bitmap = PhotoPicker.Companion().getCapturedBitmap(requireContext(), result)
        // A null bitmap is dropped without notifying the presenter.
        if (bitmap != null) presenter.onAvatarPicked(bitmap)
    }

    private fun onImagePicked(result: ActivityResult) {
        val bitmap = PhotoPicker.Companion().getPickedBitmap(requireContext(), result)
        if (bitmap != null) presenter.onAvatarPicked(bitmap)
    }

    private fun setupToolbar() {
        // Exhaustive over Mode, so adding a mode fails to compile until it gets a title.
        val title = when (params.mode) {
            CrmChatNamePresenter.Params.Mode.CREATE -> getString(R.string.chat_name_title)
            CrmChatNamePresenter.Params.Mode.RENAME -> getString(R.string.crm_chat_name_title_rename)
        }
        hostToolbar.setTitle(title)
        // The toolbar arrow and handlesBack both end in presenter.onBack.
        hostToolbar.setOnBackClickListener { handleBack() }
    }

    private fun handleBack() {
        presenter.onBack()
    }

    private fun setupSaveButton() {
        binding.fabAction.setOnClickListener { onSaveClick(it) }
    }

    private fun setupNameWatcher() {
        binding.inputText.addTextChangedListener(nameWatcher)
    }

    private fun setupClickListeners() {
        // The avatar frame and the edit icon do the same thing; the presenter decides whether to
        // open the menu.
        binding.frameSecond.setOnClickListener { onPhotoClick(it) }
        binding.imageFour.setOnClickListener { onAvatarEditClick(it) }
    }

    private fun onPhotoClick(@Suppress("UNUSED_PARAMETER") view: View) {
        presenter.onAvatarClick()
    }

    private fun onAvatarEditClick(@Suppress("UNUSED_PARAMETER") view: View) {
        presenter.onAvatarClick()
    }

    private fun onSaveClick(@Suppress("UNUSED_PARAMETER") view: View) {
        presenter.onSave()
    }

    companion object {
        private const val KEY_PARAMS = "params"
        private const val TAG_AVATAR_MENU = "avatar_menu"

        /**
         * Stores params under KEY_PARAMS, the key that extractParams reads back.
         */
        fun create(params: CrmChatNamePresenter.Params): Fragment =
            CrmChatNameFragment().apply {
                arguments = Bundle().apply { putParcelable(KEY_PARAMS, params) }
            }
    }
}

/*
 * Drives the screen that creates a new account profile or edits an existing one, acting as the
 * Moxy view for ProfileCreatePresenter. Taps on the form go to the presenter, and the presenter
 * calls back into the view methods to fill fields, show dialogs and update the avatar. Each dialog
 * carries a tag, and its result comes back through onItemSelected or onDialogResponse, which route
 * it by that tag. Avatar pictures come from the camera or the gallery through two activity result
 * launchers and reach the presenter as bitmaps. The view binding exists only between
 * createCustomView and onDestroyView.
 */
package com.gartador.sip.ui.screen.settings.profiles.create

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.FileProvider
import app.ui.base.BackHandler
import app.binding.SettingsBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.gartador.sip.R
import com.gartador.sip.ZApp
import com.gartador.sip.data.profile.AccountDndState
import com.gartador.sip.data.profile.AccountRecord
import com.gartador.sip.data.profile.TransportMode
import com.gartador.sip.network.dto.RedirectionState
import com.gartador.sip.ui.screen.settings.profiles.ProfilesActivity
import dialog.LayoutFragment
import dialog.SimpleDialogFragment
import view.extensions.hide
import view.extensions.isVisible
import view.extensions.show
import app.call.CallerId
import java.io.File
import javax.inject.Inject
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import app.permission.PermissionManager
import toolbar.ToolbarController
import app.resources.BuildVersion
import app.bluetooth.Validators
import profileview.ProfileCreateView
import model.CallerIdOption

/**
 * Implements BackHandler so the back key goes to the presenter. It also implements both
 * SimpleDialogFragment listener interfaces, so dialogs shown on childFragmentManager can report a
 * picked item or a yes/no answer.
 */
class ProfileCreateFragment : LayoutFragment(), ProfileCreateView, BackHandler,
    SimpleDialogFragment.ItemSelectedListener, SimpleDialogFragment.SimpleResponseListener {

    /**
     * Built by createPresenter, which hands it the Params read from the fragment arguments.
     */
    @InjectPresenter
    lateinit var presenter: ProfileCreatePresenter

    /**
     * Filled by the app component injection in onCreate and must not be used before that.
     */
    @Inject
    lateinit var permissionHolder: PermissionManager

    private var _binding: SettingsBinding? = null
    /**
     * Throws IllegalStateException when read before createCustomView or after onDestroyView, so
     * presenter callbacks that touch the form must arrive while the view exists.
     */
    private val binding get() = _binding ?: error("view binding is not created")

    /**
     * Read lazily the first time createPresenter needs it. requireArguments throws if the fragment
     * was built without arguments, and the final !! throws if the bundle holds no Params under
     * KEY_PARAMS.
     */
    private val args: ProfileCreatePresenter.Params by lazy {
        val bundle = requireArguments()
        // The typed getParcelable overload is only used on newer SDK levels
        val params = if (BuildVersion.INSTANCE.isAndroid13OrLater()) {
            bundle.getParcelable(KEY_PARAMS, ProfileCreatePresenter.Params::class.java)
        } else {
            bundle.getParcelable<Parcelable>(KEY_PARAMS) as? ProfileCreatePresenter.Params
        }
        params!!
    }

    /**
     * Set only in setAccount when editing. It stays null in create mode, so a delete confirmation
     * then does nothing.
     */
    private var account: AccountRecord? = null
    /**
     * Content URI of the file the camera app writes into. launchCamera sets it and onCameraResult
     * reads it.
     */
    private var cameraImageUri: Uri? = null

    override fun getLayoutRes(): Int
        = R.layout.settings

    /**
     * Assumes the router is ProfilesActivity; the cast throws if the fragment is hosted anywhere
     * else.
     */
    private val toolbarHelper: ToolbarController
        get() = (router as ProfilesActivity).barHelper


    /**
     * Kept so onDestroyView can cancel the delayed toolbar menu setup if the view goes away first.
     */
    private var showMenuRunnable: Runnable? = null

    /**
     * The order of this list is the order of the indices that onItemSelected gets back for
     * SELECT_DND_TAG.
     */
    private val dndOptions: ArrayList<String>
        get() = arrayListOf(
            getString(R.string.dnd_always),
            getString(R.string.dnd_when_app_not_active),
            getString(R.string.dnd_never)
        )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before the view exists, so permissionHolder is ready by the time the avatar flow
        // needs it.
        ZApp.Companion.appComponent.inject(this)
    }

    @ProvidePresenter
    fun createPresenter(): ProfileCreatePresenter {
        return ProfileCreatePresenter(args)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initListeners()
    }

    override fun onDestroyView() {
        // Cancels the pending toolbar menu post so showToolbarMenu cannot run against a torn-down
        // view. The binding is cleared last, after super.
        showMenuRunnable?.let { view?.removeCallbacks(it) }
        showMenuRunnable = null
        super.onDestroyView()
        _binding = null
    }


    override fun createCustomView(inflater: LayoutInflater, container: ViewGroup?): ConstraintLayout {
        _binding = SettingsBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Wires each form row to its presenter action. It is called from onViewCreated, once the
     * binding exists.
     */
    private fun initListeners() {
        with(binding) {
            saveButton.setOnClickListener(::onSaveClick)
            notesInput.setOnClickListener(::onTransportClick)
            addressInput.setOnClickListener(::onDndClick)
            progressFrame.setOnClickListener(::onAvatarClick)
            // The long press returns true and is consumed, so it does not also fire the click.
            progressFrame.setOnLongClickListener(::onAvatarLongClick)
            phoneInput.setOnClickListener(::onSelectCallerIdClick)

        }
    }

    /**
     * A getter, not a cached value: each access builds a fresh menu.
     */
    private val popupMenu: PopupMenu
        get() = createAvatarPopupMenu()

    fun onTransportClick(v: View) {
        presenter.onTransportModeClick()
    }

    fun onDndClick(v: View) {
        presenter.onDndClick()
    }

    fun onAvatarClick(v: View) {
        presenter.onAvatarClick()

    }

    fun onAvatarLongClick(v: View): Boolean {
        presenter.onAvatarLongClick()
        return true
    }

    fun onSelectCallerIdClick(v: View) {
        presenter.showNumbers()
    }


    /**
     * Only scheduled when editing an existing account, since deleting needs one. The listener
     * reports every item as handled.
     */
    private fun showToolbarMenu() {
        toolbarHelper.inflateMenu(R.menu.profile_create_toolbar_menu, { item ->
            if (item?.itemId == R.id.delete) {
                presenter.onDeleteClick()
            }
            true
        })
    }


    /**
     * Passes the raw text of the fields holding account name, number and password, plus the
     * switchMaterial state. Any checking of these values is left to the presenter.
     */
    fun onSaveClick(v: View) {
        presenter.onSaveClick(
            binding.nameInput.text.toString(),
            binding.cityInput.text.toString(),
            binding.zipInput.text.toString(),
            binding.switchMaterial.isChecked
        )
    }

    /**
     * While loading, both the save button and the form are hidden; they come back once loading is
     * false.
     */
    override fun setLoaded(loading: Boolean) {
        with(binding) {
            saveButton.isVisible = !loading
            formLayout.isVisible = !loading
        }
    }

    /**
     * Edit mode fills the form from the record and pushes its transport and DND state to the
     * presenter, so the presenter starts from the saved values. Create mode applies defaults: the
     * tlsSrtp transport code, DND always and switchMaterial on, with both number rows hidden.
     */
    override fun setAccount(account: AccountRecord?) {
        if (account != null) {
            this.account = account
            binding.nameInput.setText(account.accountName)
            binding.cityInput.setText(account.number)
            binding.zipInput.setText(account.password)
            binding.notesInput.setText(account.transport().toString())
            binding.saveButton.setText(getString(R.string.action_save))
            toolbarHelper.setTitle(account.accountName)

            presenter.onTransportSelected(account.transport)
            presenter.onDndSelected(account.dnd())

            // The toolbar menu is inflated 50 ms later through a post on the view. The runnable is
            // kept so onDestroyView can cancel it.
            showMenuRunnable = Runnable { showToolbarMenu() }
            requireView().postDelayed(showMenuRunnable!!, 50)
            binding.switchMaterial.setChecked(account.useCallerId)
        } else {
            toolbarHelper.setTitle(getString(R.string.create_profile_title))
            binding.saveButton.setText(getString(R.string.action_create))
            presenter.onTransportSelected(TransportMode.tlsSrtp.code)
            presenter.onDndSelected(AccountDndState.always())
            binding.phoneLayout.hide()
            binding.emailLayout.hide()
            binding.switchMaterial.setChecked(true)
        }

    }

    /**
     * Hides the placeholder icon and loads the image file at the given path into the avatar view
     * with a circular crop.
     */
    override fun showAvatar(icon: String) {
        binding.iconImage.hide()
        binding.avatarImage.show()
        Glide
            .with(requireContext())
            .load(File(icon))
            .apply(
                RequestOptions.circleCropTransform()
            )
            .into(binding.avatarImage)
    }

    override fun clearAvatar() {
        binding.iconImage.show()
        binding.avatarImage.hide()
    }

    override fun setTransportMode(transport: TransportMode) {
        binding.notesInput.setText(transport.toString())
    }

    override fun setDnd(dnd: AccountDndState) {
        binding.addressInput.setText(getDndLabel(dnd))
    }

    override fun showPopupMenu() {
        popupMenu.show()
    }

    /**
     * The picked index goes unchanged to presenter.onTransportSelected, so the item order of
     * TransportMode.names() must match what that method expects.
     */
    override fun showTransportModeDialog() {
        SimpleDialogFragment.newInstance(
            title = null,
            message = null,
            items = TransportMode.names(),
            okText = null,
            cancelText = null,
            dialogTag = SELECT_TRANSPORT_TAG,
            cancellable = false,
            requiresListener = false,
        ).showDialog(childFragmentManager)
    }

    /** What the caller ID and forwarding rows do, in a dialog. */
    override fun showInfoDialog() {
        SimpleDialogFragment.newInstance(
            title = null,
            message = getString(R.string.create_profile_info),
            okText = getString(android.R.string.ok),
            cancelText = null,
            dialogTag = INFO_TAG,
            cancellable = true,
            requiresListener = false
        ).showDialog(childFragmentManager)
    }

    override fun showDndDialog() {
        SimpleDialogFragment.newInstance(
            title = null,
            message = null,
            items = dndOptions,
            okText = null,
            cancelText = null,
            dialogTag = SELECT_DND_TAG,
            cancellable = false,
            requiresListener = false,
        ).showDialog(childFragmentManager)
    }

    /**
     * Maps a DND state to its label by comparing it with the factory states. neverWifiOnly shares
     * the never label, and any other state falls back to its toString.
     */
    fun getDndLabel(dnd: AccountDndState): String = when {
        dnd == AccountDndState.always() ->
            getString(R.string.dnd_always)

        dnd == AccountDndState.wifiOnly() ->
            getString(R.string.dnd_when_app_not_active)

        dnd == AccountDndState.never() ->
            getString(R.string.dnd_never)

        dnd == AccountDndState.neverWifiOnly() ->
            getString(R.string.dnd_never)

        else ->
            dnd.toString()
    }

    /**
     * Routes a list choice by the tag of the dialog that produced it. In the photo source dialog,
     * index 0 opens the camera and index 1 the gallery; any other index is ignored.
     */
    override fun onItemSelected(tag: String, index: Int) {
        when (tag) {
            SELECT_TRANSPORT_TAG -> {
                presenter.onTransportSelected(index)
            }

            SELECT_DND_TAG -> {
                presenter.onDndSelected(AccountDndState(index))
            }

            SELECT_CALLER_ID_TAG -> {
                presenter.selectNumber(index)
            }

            SELECT_PHOTO_SOURCE_TAG -> {
                when (index) {
                    0 -> checkCameraPermissionAndLaunch()
                    1 -> launchGalleryPicker()
                }
            }
        }
    }

    /**
     * Acts only on a positive answer to the delete dialog, and only when setAccount loaded an
     * account.
     */
    override fun onDialogResponse(tag: String, response: Boolean) {
        if (tag == DELETE_ACCOUNT_TAG && response) {
            account?.let { presenter.deleteAccount(it) }
        }
    }


    override fun showDeleteDialog() {
        SimpleDialogFragment.newInstance(
            title = null,
            message = getString(R.string.create_profile_delete),
            okText = getString(R.string.action_delete),
            cancelText = getString(android.R.string.cancel),
            dialogTag = DELETE_ACCOUNT_TAG,
            cancellable = false,
            requiresListener = true
        ).showDialog(childFragmentManager)
    }

    /**
     * Only the remove item does anything; every click is reported as handled.
     */
    private fun createAvatarPopupMenu(): PopupMenu {
        // Anchored to the avatar frame. It is built on each showPopupMenu call.
        return PopupMenu(context, binding.progressFrame).apply {
            inflate(R.menu.create_room_avatar)
            setOnMenuItemClickListener { item ->
                when (item.itemId) {
                    R.id.remove -> {
                        presenter.removeAvatar()
                    }
                }
                true
            }
        }
    }


    /**
     * Copies the list into an ArrayList for CallerIdDialogFragment. The pick comes back through
     * onItemSelected under SELECT_CALLER_ID_TAG.
     */
    override fun setNumbers(callerIds: List<CallerIdOption>, selectedCallerId: String) {
        CallerIdDialogFragment.newInstance(
            ArrayList(callerIds), selectedCallerId, SELECT_CALLER_ID_TAG
        ).showDialog(childFragmentManager)
    }


    /**
     * Shows the forwarding row with a hint chosen by redirection state: full, conditional, or
     * otherwise a plain number hint. Tapping the row opens the call forward screen.
     */
    override fun showCallerId(callerId: CallerId) {
        with(binding.emailLayout) {
            show()
            hint = when (callerId.redirectionState) {
                RedirectionState.getFullState() -> getString(R.string.settings_hint_redirect)
                RedirectionState.getConditionState() -> getString(R.string.settings_hint_condition)
                else -> getString(R.string.settings_hint_number)
            }
        }
        binding.emailInput.setOnClickListener(::onForwardingClick)
        // A valid number is shown with a leading plus, so 4912345 becomes +4912345 and +4912345
        // stays as it is; an invalid one clears the field. The !! relies on a number that passes
        // the check being non-null.
        if (Validators.isValidNumber(callerId.number)) {
            if (callerId.number!!.startsWith("+")) {
                binding.emailInput.setText(callerId.number)
            } else {
                binding.emailInput.setText("+${callerId.number}")
            }
        } else {
            binding.emailInput.setText("")
        }
    }

    fun onForwardingClick(v: View) {
        presenter.showCallForwardScreen()
    }

    override fun showNoCallerId() {
        binding.emailLayout.hide()
    }

    override fun showNoNumbers() {
        binding.phoneLayout.hide()
    }

    /**
     * Shows the caller ID row. A plus is added only to a valid number that lacks one, and anything
     * else is shown unchanged.
     */
    override fun setSelectedNumber(selectedCallerId: String) {
        with(binding.phoneLayout) {
            show()
            binding.phoneInput.setText(
                if (Validators.isValidNumber(selectedCallerId) && !selectedCallerId.startsWith(
                        "+"
                    )
                ) {
                    "+${selectedCallerId}"
                } else {
                    selectedCallerId
                }
            )
        }
    }

    override fun showAvatarDialog() {
        SimpleDialogFragment.newInstance(
            title = getString(R.string.choose_photo_source),
            message = null,
            items = ArrayList(
                arrayOf(
                    getString(R.string.take_from_camera),
                    getString(R.string.choose_from_gallery)
                ).toList()
            ),
            okText = null,
            cancelText = getString(R.string.photo_source_cancel),
            dialogTag = SELECT_PHOTO_SOURCE_TAG,
            cancellable = false,
            requiresListener = true
        ).showDialog(childFragmentManager)
    }

    /**
     * The URI of the picked image comes back in onGalleryResult.
     */
    private fun launchGalleryPicker() {
        val galleryIntent = Intent(
            Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        )
        galleryIntent.setType("image/*")
        galleryLauncher.launch(galleryIntent)
    }

    /**
     * When the permission is missing it is requested: a grant opens the camera, and a denial does
     * nothing.
     */
    private fun checkCameraPermissionAndLaunch() {
        if (permissionHolder.hasCamera()) {
            launchCamera()
        } else {
            permissionHolder.requestCamera({ onCameraPermissionGranted() }, {})
        }
    }

    /**
     * Registered as property initializers so the launchers exist before the fragment is created,
     * as registerForActivityResult requires.
     */
    private val cameraLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult())
    { result ->
        onCameraResult(result = result)
    }

    private val galleryLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult())
    { result ->
        onGalleryResult(result = result)
    }

    /**
     * Handles only RESULT_OK with a data URI. The image is decoded to a bitmap and handed to the
     * presenter; decode errors are printed and dropped.
     */
    private fun onGalleryResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.data?.let { uri ->
                try {
                    val bitmap = MediaStore.Images.Media.getBitmap(
                        requireContext().contentResolver,
                        uri
                    )
                    presenter.onAvatarBitmapSelected(bitmap)

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    private fun onCameraPermissionGranted() {
        launchCamera()
    }

    /**
     * The camera writes into cameraImageUri rather than the result intent, so after RESULT_OK the
     * bitmap is read from that URI.
     */
    private fun onCameraResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            cameraImageUri?.let {
                try {
                    val bitmap = MediaStore.Images.Media.getBitmap(
                        requireContext().contentResolver,
                        it
                    )
                    presenter.onAvatarBitmapSelected(bitmap)

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Reuses one fixed file in the app files directory, deleting and recreating it so an old
     * capture cannot be read back. The file is shared through the FileProvider authority built
     * from the package name.
     */
    private fun launchCamera() {
        val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        val photoFile = File(requireContext().filesDir, "temp_camera_image.jpg")
        if (photoFile.exists()) {
            photoFile.delete()
        }
        photoFile.createNewFile()
        cameraImageUri = FileProvider.getUriForFile(
            requireContext(),
            "${requireContext().packageName}.fileprovider",
            photoFile
        )
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri)
        cameraLauncher.launch(cameraIntent)
    }

    /**
     * Always consumes back; the presenter decides how the screen closes.
     */
    override fun handlesBack(): Boolean {
        presenter.closeScreen()
        return true
    }

    companion object {
        private const val KEY_PARAMS = "args_params"
        private const val SELECT_TRANSPORT_TAG = "select_transport_tag"
        private const val SELECT_DND_TAG = "select_dnd_tag"
        private const val SELECT_CALLER_ID_TAG = "select_caller_id_tag"
        private const val SELECT_PHOTO_SOURCE_TAG = "select_photo_source_tag"
        private const val DELETE_ACCOUNT_TAG = "delete_account_tag"
        private const val INFO_TAG = "info_tag"

        /**
         * Stores params in the arguments bundle under KEY_PARAMS, where args reads them back.
         */
        fun newInstance(params: ProfileCreatePresenter.Params): ProfileCreateFragment {
            val bundle = Bundle()
            bundle.putParcelable(KEY_PARAMS, params)
            val fragment = ProfileCreateFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}

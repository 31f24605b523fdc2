package com.gartador.sip.ui.screen.settings.profiles.create

import Fb.a
import Fb.d
import Fb.h
import Fb.k
import navigation.Router
import app.account.gateway.AccountException
import app.account.gateway.AccountRepository
import analytics.Analytics
import android.graphics.Bitmap
import android.os.Parcelable
import app.messaging2.ApiGateway
import callforwarding.ApiConfig
import com.gartador.sip.R
import com.gartador.sip.ZApp
import com.gartador.sip.core.service.SipServiceClient
import com.gartador.sip.data.profile.AccountDndState
import com.gartador.sip.data.profile.AccountRecord
import com.gartador.sip.data.profile.TransportMode
import com.gartador.sip.network.reply.BaseReply
import com.gartador.sip.ui.Screens
import com.gartador.sip.ui.common.BasePresenter
import com.gartador.sip.ui.screen.settings.profiles.callforward.ProfileCallForwardPresenter
import api.ApiError
import io.reactivex.rxjava3.core.Single
import image.cache.BitmapStore
import javax.inject.Inject
import io.reactivex.rxjava3.disposables.CompositeDisposable
import kotlinx.parcelize.Parcelize
import moxy.InjectViewState
import profileview.ProfileCreateView
import app.resources.ResourceProvider
import services.AccountServicesGateway
import services.CallerId
import services.ProfileData
import app.common.AccountLookup
import util.isValid
import app.bluetooth.Validators

/**
 * Edits an existing account when Params.accountId is set, otherwise creates a new one; onSaveClick
 * branches on whether the account has loaded.
 */
@InjectViewState
class ProfileCreatePresenter(
        private val params: Params
) : BasePresenter<ProfileCreateView>() {

    @Inject lateinit var router: Router
    @Inject lateinit var resourceHelper: ResourceProvider
    @Inject lateinit var phoneClient: SipServiceClient
    @Inject lateinit var apiGateway: ApiGateway
    @Inject lateinit var disposables: CompositeDisposable
    @Inject lateinit var accountGateway: AccountRepository
    @Inject lateinit var imagesGateway: BitmapStore
    @Inject lateinit var analytics: Analytics
    @Inject lateinit var callForwardingInteractor: ApiConfig
    @Inject lateinit var accountServicesGateway: AccountServicesGateway

    private var account: AccountRecord? = null
    private var profileData: ProfileData? = null
    private var selectedNumber: String? = null
    private var callerId: CallerId? = null

    private var transportMode: TransportMode = TransportMode.default()
    private var dndState: AccountDndState = AccountDndState.default()
    private var imageUrl: String = ""

    /**
     * Holds only the caller-id subscription and is cleared in onDestroy; saves, deletes and avatar
     * changes go to the injected disposables.
     */
    private val viewDisposables = CompositeDisposable()

    init {
        ZApp.appComponent.inject(this)
    }

    /**
     * Only ApiError and AccountException reach the user; an ApiError without a comment shows a
     * generic string, and anything else is only logged.
     */
    private fun handleError(error: Throwable) {
        error.printStackTrace()
        when (error) {
            is ApiError -> {
                viewState.showError(error.comment ?: resourceHelper.getString(R.string.dialog_remove_account_error))
            }
            is AccountException -> {
                viewState.showError(error.message!!)
            }
            else -> { /* ignore */ }
        }
    }

    private fun loadAccount() {
        if (params.accountId == null) {
            viewState.setAccount(null)
        } else {
            accountGateway.findByNumber(AccountLookup.byId(params.accountId).build())
                .k { account = it; accountServicesGateway.insert(it) }
                .g { viewState.apply { setLoadingVisible(true); setLoaded(true) } }
                .e { viewState.apply { setLoadingVisible(false); setLoaded(false); showEmptyState() } }
                .h(::handleError) { applyProfile(it) }
        }
    }

    private fun applyProfile(profile: ProfileData) {
        profileData = profile

        viewState.setAccount(account)

        account!!.let {
            if (it.image.isValid()) setImage(it.image)
        }

        profile.b()?.let {  viewState.setSelectedNumber(it.b()) } ?: viewState.showNoNumbers()
        profile.a()?.let { setCallerId(it) } ?: viewState.showNoCallerId()
    }

    fun closeScreen() {
        router.c()
    }

    fun removeAvatar() {
        imagesGateway.deleteImage(imageUrl)
            .d(::handleError) {
                imageUrl = ""
                viewState.clearAvatar()
            }.a(disposables)
    }

    fun onAvatarClick() {
        viewState.showAvatarDialog()
    }

    fun onDeleteClick() {
        viewState.showDeleteDialog()
    }

    fun onTransportModeClick() {
        viewState.showTransportModeDialog()
    }

    fun onDndClick() {
        viewState.showDndDialog()
    }

    fun showCallerIdScreen() {
        getCallerId()?.let {
            router.e(Screens.profileCallForwardScreen(ProfileCallForwardPresenter.CallForwardParams(it)))
        }
    }

    /**
     * A caller id set from the profile or from the call-forwarding stream wins over the profile's
     * own.
     */
    private fun getCallerId(): CallerId? =
        this.callerId ?: this.profileData?.a()

    fun showNumbers() {
        profileData?.b()?.let {
            // A pending selection wins over the profile's current number, so the list reopens on
            // the user's choice.
            viewState.setNumbers(it.a(), selectedNumber ?: it.b())
        }
    }

    fun onInfoClick() {
        viewState.showInfoDialog()
    }

    /**
     * index must be within the options list or the lookup throws IndexOutOfBoundsException.
     */
    fun selectNumber(index: Int) {
        profileData?.b()?.let {
            val option = it.a()[index]
            selectedNumber = option.b()
            if (it.b() != selectedNumber) viewState.setSelectedNumber(option.b())
        }
    }

    fun changeTransportMode(mode: Int) {
        transportMode = TransportMode(mode)
        viewState.setTransportMode(transportMode)
    }

    fun onDndChanged(dnd: AccountDndState) {
        this.dndState = dnd
        viewState.setDnd(dnd)
    }

    /**
     * When editing, the remote call depends on what changed: selected number, caller id, both, or
     * neither. When creating, requestCode then confirmCode, then the record is created locally.
     */
    fun onSaveClick(accountName: String, number: String, password: String, isOutgoingTransformationEnabled: Boolean) {
        if (accountName.isEmpty()) {
            viewState.showError(resourceHelper.getString(R.string.dialog_account_user_id_empty))
            return
        }

        if (accountName.isEmpty()) {
            viewState.showError(resourceHelper.getString(R.string.dialog_account_sip_login_empty))
            return
        }

        if (!Validators.SIP_LOGIN_VALIDATOR.isValid(number)) {
            viewState.showError(resourceHelper.getString(R.string.edit_toast_phone_validation))
            return
        }

        val account = account
        if (account != null) {
            // Both changed: updateCallerId and uploadAvatar are combined into the single source
            // handed to saveAccount.
            if (hasCallerIdChanged() && hasCallerNumberChanged()) {
                apiGateway.updateCallerId(account!!, selectedNumber!!)
                    .k { apiGateway.uploadAvatar(account!!, callerId!!) }
                    .let { saveAccount(account!!, accountName, number, password, isOutgoingTransformationEnabled, it) }
            } else if (hasCallerIdChanged()) {
                apiGateway.updateCallerId(account!!, selectedNumber!!)
                    .let { saveAccount(account!!, accountName, number, password, isOutgoingTransformationEnabled, it) }
            } else if (hasCallerNumberChanged()) {
                apiGateway.uploadAvatar(account!!, callerId!!)
                    .let { saveAccount(account!!, accountName, number, password, isOutgoingTransformationEnabled, it) }
            } else {
                // With nothing changed remotely, the entered number and password still go through
                // confirmCode before saving.
                apiGateway.confirmCode(number, password)
                    .let { saveAccount(account!!, accountName, number, password, isOutgoingTransformationEnabled, it) }
            }
        } else {
            apiGateway.requestCode(number, password)
                .k {
                    // The login gets an "@" suffix unless the reply's server is the default one
                    apiGateway.confirmCode(
                        if (it.server != resourceHelper.getString(R.string.default_sip_server)) "$number@" else number,
                        password
                    )
                }.let {
                    executeSave(it) {
                        finishAdding(accountName, number, password, isOutgoingTransformationEnabled)
                    }
                }
        }
    }

    /**
     * True only when a number was picked and differs from the profile's current one; false without
     * profile data or a selection.
     */
    fun hasCallerIdChanged(): Boolean {
        return profileData?.b()?.let {
            val selectedNumber = selectedNumber
            selectedNumber != null && it.b() != selectedNumber
        } ?: run { false }
    }

    /**
     * applyProfile copies the profile's caller id into this.callerId, so this is false until the
     * stream delivers a different one.
     */
    fun hasCallerNumberChanged(): Boolean {
        return profileData?.a()?.let { callerId ->
            this.callerId != null && callerId != this.callerId
        } ?: run { false }
    }

    // Shows progress while the source runs and calls onSaved when it succeeds
    fun executeSave(source: Single<out BaseReply>, onSaved: () -> Unit) {
        source
            .g { viewState.setLoaded(true) }
            .e { viewState.setLoaded(false) }
            .h(::handleError) { onSaved() }
    }

    fun saveAccount(account: AccountRecord, accountName: String, number: String, password: String, isOutgoingTransformationEnabled: Boolean, saveSource: Single<out BaseReply>) {
        executeSave(saveSource) {
            save(account, accountName, number, password, isOutgoingTransformationEnabled)
        }
    }

    fun save(account: AccountRecord, accountName: String, number: String, password: String, isOutgoingTransformationEnabled: Boolean) {
        // Transport mode, avatar and DND come from presenter state, not from the form arguments.
        accountGateway.update(
            account.copy(accountName, number, password, "", transportMode.code, imageUrl, true, dndState.value,
                isOutgoingTransformationEnabled)
        ).d(::handleError) {
            finishScreen()
        }.a(disposables)
    }

    fun finishAdding(accountName: String, number: String, password: String, isOutgoingTransformationEnabled: Boolean) {
        // Tracked before create is called, so the event fires even if creating fails.
        analytics.track("add_another_account")
        accountGateway.create(
            AccountRecord(accountName, number, password, "", transportMode.code, imageUrl, true, dndState.value,
                isOutgoingTransformationEnabled)
        ).d(::handleError) {
            finishScreen()
        }.a(disposables)
    }

    /**
     * Runs after every successful create or update, before the screen closes.
     */
    private fun finishScreen() {
        phoneClient.sendAction1021()
        closeScreen()
    }

    fun deleteAccount(account: AccountRecord) {
        accountGateway.delete(account).d(::handleError) {
            phoneClient.sendAction1021()
            apiGateway.reset()
            closeScreen()
        }.a(disposables)
    }

    fun changeAvatar(bitmap: Bitmap) {
        // The previous image is deleted before the new bitmap is saved; imageUrl then takes the
        // saved one's value.
        imagesGateway.deleteImage(imageUrl).C(true)
            .k { imagesGateway.saveImage(bitmap) }
            .h(::handleError) {
                imageUrl = it
                viewState.showAvatar(it)
            }.a(disposables)
    }

    fun setCallerId(callerId: CallerId) {
        this.callerId = callerId
        viewState.showCallerId(callerId)
    }

    fun setImage(url: String) {
        imageUrl = url
        viewState.showAvatar(url)
    }

    override fun onDestroy() {
        super.onDestroy()
        viewDisposables.e()
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        loadAccount()

        // Caller ids chosen on the call-forwarding screen arrive here and overwrite the local one
        // until onDestroy.
        callForwardingInteractor.observe().k(
            onNext = {
                setCallerId(it)
            }
        ).a(viewDisposables)
    }

    @Parcelize
    data class Params(val accountId: String?) : Parcelable
}

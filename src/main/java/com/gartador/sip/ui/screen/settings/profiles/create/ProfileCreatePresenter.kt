/*
 * Drives a screen that either creates a new SIP account record or edits an existing one. On first
 * view attach it loads the account named by Params together with its service data, such as caller
 * ids and call forwarding. It also keeps listening for caller-id updates from the injected config.
 * The user's picks for number, transport, do-not-disturb, avatar and caller id sit in private
 * fields until onSaveClick. That method validates input, runs any needed remote calls, writes the
 * record through the account repository, then notifies the SIP service client and exits. Failures
 * go to handleError.
 */
package com.gartador.sip.ui.screen.settings.profiles.create

import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy


import navigation.Router
import app.account.gateway.AccountException
import app.account.gateway.AccountRepository
import analytics.Analytics
import android.graphics.Bitmap
import android.os.Parcelable
import app.messaging2.ApiGateway
import app.settings.profiles.ApiConfig
import com.gartador.sip.R
import com.gartador.sip.ZApp
import com.gartador.sip.core.service.SipServiceClient
import com.gartador.sip.data.profile.AccountDndState
import com.gartador.sip.data.profile.AccountRecord
import com.gartador.sip.data.profile.TransportMode
import com.gartador.sip.network.reply.BaseReply
import com.gartador.sip.ui.ScreenRouter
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
import app.call.CallerId
import services.ProfileData
import app.common.AccountLookup
import app.account.gateway.getAccount
import com.gartador.sip.network.reply.AccountInfoReply
import util.isValid
import app.bluetooth.Validators

/**
 * Params carries a nullable accountId: null means a new account is being created, otherwise the id
 * is parsed to a number and that account is loaded for editing.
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

    /**
     * Both stay null until loadAccount succeeds, so on the create path onSaveClick takes the
     * insert branch.
     */
    private var account: AccountRecord? = null
    private var profileData: ProfileData? = null
    /**
     * These hold user edits; hasCallerIdChanged and hasCallForwardingChanged compare them with
     * profileData to choose which remote update to run.
     */
    private var selectedNumber: String? = null
    private var callerId: CallerId? = null

    /**
     * Start values that save and finishAdding write into the record; only the selection callbacks
     * change them, plus setImage and the avatar methods for imageUrl.
     */
    private var transportMode: TransportMode = TransportMode.tlsSrtp
    private var dndState: AccountDndState = AccountDndState.always()
    private var imageUrl: String = ""

    /**
     * Holds the caller-id, account-load and save-request subscriptions and is cleared in onDestroy;
     * record writes, deletes and avatar changes go to the injected disposables.
     */
    private val viewDisposables = CompositeDisposable()

    /**
     * Fills the lateinit fields during construction, so they are set before Moxy calls
     * onFirstViewAttach.
     */
    init {
        ZApp.appComponent.inject(this)
    }

    /**
     * Prints the trace, then shows the ApiError comment (falling back to a fixed string when it is
     * null) or the AccountException message; any other error shows nothing.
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

    /**
     * With no id the view gets a null account. Otherwise the number parsed from the id is looked
     * up, and the record is stored in account before its service data loads. The result goes to
     * applyProfile, with the loading indicator shown while subscribed.
     */
    private fun loadAccount() {
        if (params.accountId == null) {
            viewState.setAccount(null)
        } else {
            accountGateway.getAccount(AccountLookup.parse(params.accountId).number)
                .flatMap { account = it; accountServicesGateway.load(it) }
                .doOnSubscribe { viewState.apply { setLoadingVisible(true); setLoaded(true) } }
                .doFinally { viewState.apply { setLoadingVisible(false); setLoaded(false); showEmptyState() } }
                .subscribeBy(::handleError) { applyProfile(it) }
                .addTo(viewDisposables)
        }
    }

    /**
     * account was assigned in loadAccount's flatMap before this runs, so the !! holds on that
     * path. A present callForwarding goes through setCallerId, so callerId starts equal to the
     * loaded value.
     */
    private fun applyProfile(profile: ProfileData) {
        profileData = profile

        viewState.setAccount(account)

        account!!.let {
            if (it.image.isValid()) setImage(it.image)
        }

        profile.callerIds?.let {  viewState.setSelectedNumber(it.selected) } ?: viewState.showNoNumbers()
        profile.callForwarding?.let { setCallerId(it) } ?: viewState.showNoCallerId()
    }

    fun closeScreen() {
        router.exit()
    }

    /**
     * The field is cleared only after a successful delete, so a failed delete keeps the old URL
     * for the saved record.
     */
    fun removeAvatar() {
        imagesGateway.deleteImage(imageUrl)
            .subscribeBy(::handleError) {
                imageUrl = ""
                viewState.clearAvatar()
            }.addTo(disposables)
    }

    fun onAvatarClick() {
        viewState.showAvatarDialog()
    }

    /** A long press on the picture offers to remove it. */
    fun onAvatarLongClick() {
        viewState.showPopupMenu()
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

    /**
     * Prefers the edited caller id over the loaded one; with neither, nothing happens.
     */
    fun showCallForwardScreen() {
        getCallerId()?.let {
            router.navigateTo(ScreenRouter.INSTANCE.profileCallForwardScreen(ProfileCallForwardPresenter.CallForwardParams(it)))
        }
    }

    private fun getCallerId(): CallerId? =
        this.callerId ?: this.profileData?.callForwarding

    /**
     * Does nothing until caller ids are loaded; the highlighted entry is the user's pick if any,
     * else the loaded selection.
     */
    fun showNumbers() {
        profileData?.callerIds?.let {
            viewState.setNumbers(it.options, selectedNumber ?: it.selected)
        }
    }

    fun onInfoClick() {
        viewState.showInfoDialog()
    }

    /**
     * index must lie within options or the lookup throws; e.g. index 1 of two options picks the
     * second and stores its number for hasCallerIdChanged.
     */
    fun selectNumber(index: Int) {
        profileData?.callerIds?.let {
            val option = it.options[index]
            selectedNumber = option.number
            viewState.setSelectedNumber(option.number)
        }
    }

    /**
     * Builds the transport from the raw int chosen in the dialog; its code is what gets persisted.
     */
    fun onTransportSelected(mode: Int) {
        transportMode = TransportMode(mode)
        viewState.setTransportMode(transportMode)
    }

    fun onDndSelected(dnd: AccountDndState) {
        this.dndState = dnd
        viewState.setDnd(dnd)
    }

    /**
     * When editing, the remote call depends on what changed: selected number, caller id, both, or
     * neither. When creating, the account info then a token prove the credentials, then the record
     * is created locally.
     */
    fun onSaveClick(accountName: String, number: String, password: String, isOutgoingTransformationEnabled: Boolean) {
        // Checks run in order and stop at the first failure (empty name, empty login, then the SIP
        // login validator), each with its own message and no remote call.
        if (accountName.isEmpty()) {
            viewState.showError(resourceHelper.getString(R.string.dialog_account_user_id_empty))
            return
        }

        if (number.isEmpty()) {
            viewState.showError(resourceHelper.getString(R.string.dialog_account_sip_login_empty))
            return
        }

        if (!Validators.SIP_LOGIN_VALIDATOR.isValid(number)) {
            viewState.showError(resourceHelper.getString(R.string.edit_toast_phone_validation))
            return
        }

        // A local copy allows the null check to smart-cast; the branch depends on whether an
        // existing record was loaded.
        val account = account
        if (account != null) {
            // Both changed: the caller ID update (updateCallerId) and the forwarding update
            // (updateRedirection) are combined into the single source handed to saveAccount.
            if (hasCallerIdChanged() && hasCallForwardingChanged()) {
                apiGateway.updateCallerId(account!!, selectedNumber!!)
                    .flatMap { apiGateway.updateRedirection(account!!, callerId!!) }
                    .let { saveAccount(account!!, accountName, number, password, isOutgoingTransformationEnabled, it) }
            } else if (hasCallerIdChanged()) {
                apiGateway.updateCallerId(account!!, selectedNumber!!)
                    .let { saveAccount(account!!, accountName, number, password, isOutgoingTransformationEnabled, it) }
            } else if (hasCallForwardingChanged()) {
                apiGateway.updateRedirection(account!!, callerId!!)
                    .let { saveAccount(account!!, accountName, number, password, isOutgoingTransformationEnabled, it) }
            } else {
                // With nothing changed remotely, the entered number and password still go through
                // getAccountInfo before saving.
                apiGateway.getAccountInfo(number, password)
                    .let { saveAccount(account!!, accountName, number, password, isOutgoingTransformationEnabled, it) }
            }
        } else {
            // Create path: account info, then a token, and the record is inserted only if both
            // succeed. E.g. for login 1001, a brand other than brand_name requests the token for
            // "1001@".
            apiGateway.getAccountInfo(number, password)
                .flatMap {
                    // The login gets an "@" suffix unless the reply's server is the default one
                    apiGateway.getToken(
                        if ((it as AccountInfoReply).brand != resourceHelper.getString(R.string.brand_name)) "$number@" else number,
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
     * True only when caller ids are loaded and the pick differs from the loaded selection; e.g.
     * loaded "100" and picked "200" gives true, while picking "100" or nothing gives false.
     */
    fun hasCallerIdChanged(): Boolean {
        return profileData?.callerIds?.let {
            val selectedNumber = selectedNumber
            selectedNumber != null && it.selected != selectedNumber
        } ?: run { false }
    }

    /**
     * Because applyProfile copies the loaded forwarding into callerId, this turns true only after
     * setCallerId or the observed stream supplies a different value; it is false when no
     * forwarding was loaded.
     */
    fun hasCallForwardingChanged(): Boolean {
        return profileData?.callForwarding?.let { callerId ->
            this.callerId != null && callerId != this.callerId
        } ?: run { false }
    }

    // Shows progress while the source runs and calls onSaved when it succeeds
    fun executeSave(source: Single<*>, onSaved: () -> Unit) {
        // Tied to viewDisposables, so onDestroy cancels a pending request and onSaved never runs;
        // on error nothing is saved.
        source
            .doOnSubscribe { viewState.setLoaded(true) }
            .doFinally { viewState.setLoaded(false) }
            .subscribeBy(::handleError) { onSaved() }
            .addTo(viewDisposables)
    }

    /**
     * The local record is updated only after the chosen remote source succeeds.
     */
    fun saveAccount(account: AccountRecord, accountName: String, number: String, password: String, isOutgoingTransformationEnabled: Boolean, saveSource: Single<*>) {
        executeSave(saveSource) {
            save(account, accountName, number, password, isOutgoingTransformationEnabled)
        }
    }

    /**
     * Copies the record with the entered fields, the current transport code, image URL and DND
     * value plus the fixed arguments shown, then finishes the screen once the update completes.
     */
    fun save(account: AccountRecord, accountName: String, number: String, password: String, isOutgoingTransformationEnabled: Boolean) {
        accountGateway.update(
            account.copy(accountName, number, password, "", transportMode.code, imageUrl, true, dndState.value,
                isOutgoingTransformationEnabled)
        ).subscribeBy(::handleError) {
            finishScreen()
        }.addTo(disposables)
    }

    /**
     * The analytics event is logged before the insert, so it fires even if the insert fails.
     */
    fun finishAdding(accountName: String, number: String, password: String, isOutgoingTransformationEnabled: Boolean) {
        analytics.logEvent("add_another_account")
        accountGateway.insert(
            AccountRecord(accountName, number, password, "", transportMode.code, imageUrl, true, dndState.value,
                isOutgoingTransformationEnabled)
        ).subscribeBy(::handleError) {
            finishScreen()
        }.addTo(disposables)
    }

    /**
     * Shared by insert and update: calls sendAction1021 on the SIP service client, then exits.
     */
    private fun finishScreen() {
        phoneClient.sendAction1021()
        closeScreen()
    }

    /**
     * Only after the delete completes are the SIP client notified, the API gateway reset and the
     * screen closed; otherwise handleError takes the failure and the screen stays open.
     */
    fun deleteAccount(account: AccountRecord) {
        accountGateway.delete(account).subscribeBy(::handleError) {
            phoneClient.sendAction1021()
            apiGateway.reset()
            closeScreen()
        }.addTo(disposables)
    }

    /**
     * The old image is deleted first, and its completion is turned into a Single so the bitmap is
     * saved only afterwards; a failed delete skips the save. The returned string becomes imageUrl.
     */
    fun onAvatarBitmapSelected(bitmap: Bitmap) {
        imagesGateway.deleteImage(imageUrl).toSingleDefault(true)
            .flatMap { imagesGateway.saveBitmap(bitmap) }
            .subscribeBy(::handleError) {
                imageUrl = it
                viewState.showAvatar(it)
            }.addTo(disposables)
    }

    fun setCallerId(callerId: CallerId) {
        this.callerId = callerId
        viewState.showCallerId(callerId)
    }

    /**
     * Called while loading when the account image is valid; the URL is what save writes back.
     */
    fun setImage(url: String) {
        imageUrl = url
        viewState.showAvatar(url)
    }

    /**
     * Cancels the load, the caller-id stream and pending save requests held in viewDisposables;
     * the record writes in disposables are not disposed by the call shown here.
     */
    override fun onDestroy() {
        super.onDestroy()
        viewDisposables.dispose()
    }

    /**
     * Starts the account load, then subscribes to caller-id updates, each of which replaces
     * callerId, so a stream value can differ from the loaded forwarding and mark it changed.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        loadAccount()

        callForwardingInteractor.observe().subscribeBy(
            onNext = {
                setCallerId(it)
            }
        ).addTo(viewDisposables)
    }

    @Parcelize
    data class Params(val accountId: String?) : Parcelable
}

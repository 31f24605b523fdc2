/*
 * Drives the in-call screen. It receives SIP call events from SipServiceClient, maps them to UI
 * state codes 1001 to 1005, and on each new code loads contact, account, internal-number and
 * destination details and starts watching duration, mute, hold, speaker and Bluetooth. All screen
 * data lives in one CallComponentState that is replaced only through updateViewState. Each
 * copy$default mask keeps the old value of every field whose bit is set and writes only the fields
 * whose bit is clear. User actions go through currentCall to the phone client, media and Bluetooth
 * controllers or the router. exitGuard and commentDialogStateOpen let exitCall start CallActivity
 * at most once, and hold it back while the comment dialog is open.
 */
package com.gartador.sip.ui.screen.call.content;

import app.account.gateway.AccountGatewayExt;
import app.account.gateway.AccountRepository;
import app.messaging2.ApiGateway;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import navigation.Router;

import app.resources.ResourceProvider;

import app.call.CallStateMonitor;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import ui.call.content.CallComponentState;
import ui.call.content.CallContentView;

import com.gartador.sip.R;
import com.gartador.sip.ZApp;
import com.gartador.sip.core.phone.CallState;
import com.gartador.sip.core.service.SipServiceClient;
import com.gartador.sip.data.profile.AccountRecord;
import com.gartador.sip.network.reply.GetDstInfoReply;
import com.gartador.sip.network.reply.InternalNumbersReply;
import com.gartador.sip.ui.ScreenRouter;
import com.gartador.sip.ui.common.BasePresenter;
import com.gartador.sip.ui.screen.call.CallActivity;
import com.gartador.sip.ui.screen.call.conference.ConferenceSearchPresenter;
import com.gartador.sip.ui.screen.call.dtmf.DtmfPresenter;
import com.gartador.sip.ui.screen.call.transfer.TransferPresenter;
import com.gartador.sip.ui.screen.comments.CommentsPresenter;
import com.gartador.sip.ui.screen.messaging.MessagingPresenter;

import analytics.Analytics;

import logging.AppLog;

import app.permission.PermissionManager;

import app.rating.DateFormatter;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;

import app.sip.call.CallParty;
import app.sip.call.PhoneCallRef;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;
import java.util.Map;

import moxy.InjectViewState;
import io.reactivex.rxjava3.kotlin.SubscribersKt;

import app.call2.MediaManager;

import app.bluetooth.BluetoothScoController;
import app.bluetooth.SystemMessage;
import app.bluetooth.Validators;

import app.contactsync.ContactExtensionsKt;
import app.contactsync.ContactNumber;
import app.contactsync.ContactsDataSource;

@InjectViewState
public final class CallContentPresenter extends BasePresenter<CallContentView> implements SipServiceClient.CallStateListener {

    public static final Companion Companion = new Companion(null);
    public static final int $stable = 8;

    /**
     * These dependencies are filled by the inject call in the constructor. They are read through
     * the getters below, which throw while a field is still null.
     */
    public Router router;
    public Context context;
    public SipServiceClient phoneClient;
    public ContactsDataSource callStore;
    public ResourceProvider resourceHelper;
    public BluetoothScoController bluetoothUtil;
    public MediaManager mediaManager;
    public ApiGateway apiGateway;
    public AccountRepository accounts;
    public CallStateMonitor durationInteractor;
    public Analytics analytics;
    public PermissionManager permissionHolder;
    public SystemMessage systemMessage;

    /**
     * Holds the duration subscription from observeDuration. onDestroy disposes it.
     */
    public Disposable subscription;

    /**
     * These local copies of mute and hold are what the copy lambdas read when they build the next
     * state.
     */
    public boolean muted = false;
    public boolean onHold = false;

    /**
     * Set from params, from INIT events, or from the first event received. Each action that uses
     * the call does nothing while this is null.
     */
    public PhoneCallRef currentCall;
    public final Params params;
    /**
     * Set to true on the first real exit and never cleared in this class, so CallActivity is
     * started at most once per presenter.
     */
    public boolean exitGuard = false;
    /**
     * While true, exitCall returns without exiting. This keeps the screen open until the user
     * sends or dismisses the comment.
     */
    public boolean commentDialogStateOpen = false;
    /**
     * Holds -1 until the first toState call, then one of the codes 1001 to 1005. hangupOrDecline
     * reads it to choose the action.
     */
    public int currentState = -1;
    /**
     * Stays empty until the getInternalNumbers reply arrives, then is handed unchanged to the
     * transfer screen.
     */
    public List internalNumbers = CollectionsKt.emptyList();

    /**
     * Mask 2097151 is 2^21 - 1, so all 21 fields take their defaults. This is the baseline that
     * updateViewState compares against.
     */
    public CallComponentState state = new CallComponentState(0, false, null,
            null, null,
            null, null, false,
            false, false, false, false, null,
            null, false, false,
            false, false, false, false, null, 2097151, null);

    /* Lifecycle */

    public CallContentPresenter(Params params) {
        // Injection must run before anything else, because every getter throws on an uninjected
        // field.
        ZApp.Companion.getAppComponent().inject(this);
        this.params = params;
    }

    @Override
    public void onFirstViewAttach() {
        super.onFirstViewAttach();

        AppLog.INSTANCE.i("CallContentPresenter::onFirstViewAttach " + params);

        // The listener is registered before the call in params is processed, so later events for
        // it are not missed.
        getPhoneClient().addCallStateListener(this);

        // Pushes an all-default state to the view, then lets the view set itself up, before any
        // call data arrives.
        getViewState().updateState(it -> new CallComponentState(0, false, null,
                null, null,
                null, null, false,
                false, false, false, false, null,
                null, false, false,
                false, false, false, false, null, 2097151, null));
        getViewState().initView();

        PhoneCallRef callRef = params.getCallRef();
        if (callRef != null) {
            currentCall = callRef;
            // Auto-answer accepts the call at once instead of waiting for the user.
            if (params.getAutoAnswer()) {
                getAnalytics().logEvent("answer_call_action", null);
                getPhoneClient().acceptCall(callRef.getCallId());
                // Mask 8175 is 8191 - 16, so only the fifth field, the state, is replaced.
                // onCallEvent then sees CONNECTING and moves the UI to 1003 without waiting for
                // the service event.
                PhoneCallRef updated = PhoneCallRef.copy$default(callRef, null, null, null, null, CallState.CONNECTING, false, false, false, null, 0, false, null, false, 8175, null);
                onCallEvent(updated);
            } else {
                onCallEvent(callRef);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the setup: removes the listener registered in onFirstViewAttach, stops Bluetooth
        // monitoring, and disposes the duration stream if one was started.
        getPhoneClient().removeCallStateListener(this);
        getBluetoothUtil().stopMonitoring();
        if (subscription != null) subscription.dispose();
    }

    /**
     * Each getter returns its injected field, or throws through Intrinsics when the field was
     * never set. The return null after the throw is never reached.
     */
    public final Router getRouter() {
        Router router = this.router;
        if (router != null) {
            return router;
        }
        Intrinsics.throwUninitializedPropertyAccessException("router");
        return null;
    }

    public final Context getContext() {
        Context context = this.context;
        if (context != null) {
            return context;
        }
        Intrinsics.throwUninitializedPropertyAccessException("context");
        return null;
    }

    public final SipServiceClient getPhoneClient() {
        SipServiceClient phoneClient = this.phoneClient;
        if (phoneClient != null) {
            return phoneClient;
        }
        Intrinsics.throwUninitializedPropertyAccessException("phoneClient");
        return null;
    }

    public final ResourceProvider getResourceHelper() {
        ResourceProvider resourceHelper = this.resourceHelper;
        if (resourceHelper != null) {
            return resourceHelper;
        }
        Intrinsics.throwUninitializedPropertyAccessException("resourceHelper");
        return null;
    }

    public final BluetoothScoController getBluetoothUtil() {
        BluetoothScoController bluetoothUtil = this.bluetoothUtil;
        if (bluetoothUtil != null) {
            return bluetoothUtil;
        }
        Intrinsics.throwUninitializedPropertyAccessException("bluetoothUtil");
        return null;
    }

    public final MediaManager getMediaManager() {
        MediaManager mediaManager = this.mediaManager;
        if (mediaManager != null) {
            return mediaManager;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mediaManager");
        return null;
    }

    public final ApiGateway getApiGateway() {
        ApiGateway apiGateway = this.apiGateway;
        if (apiGateway != null) {
            return apiGateway;
        }
        Intrinsics.throwUninitializedPropertyAccessException("apiGateway");
        return null;
    }

    public final AccountRepository getAccounts() {
        AccountRepository accounts = this.accounts;
        if (accounts != null) {
            return accounts;
        }
        Intrinsics.throwUninitializedPropertyAccessException("accounts");
        return null;
    }

    public final CallStateMonitor getDurationInteractor() {
        CallStateMonitor durationInteractor = this.durationInteractor;
        if (durationInteractor != null) {
            return durationInteractor;
        }
        Intrinsics.throwUninitializedPropertyAccessException("durationInteractor");
        return null;
    }

    public final Analytics getAnalytics() {
        Analytics analytics = this.analytics;
        if (analytics != null) {
            return analytics;
        }
        Intrinsics.throwUninitializedPropertyAccessException("analytics");
        return null;
    }

    public final PermissionManager getPermissionHolder() {
        PermissionManager permissionHolder = this.permissionHolder;
        if (permissionHolder != null) {
            return permissionHolder;
        }
        Intrinsics.throwUninitializedPropertyAccessException("permissionHolder");
        return null;
    }

    public final SystemMessage getSystemMessage() {
        SystemMessage systemMessage = this.systemMessage;
        if (systemMessage != null) {
            return systemMessage;
        }
        Intrinsics.throwUninitializedPropertyAccessException("systemMessage");
        return null;
    }

    /* On call state */

    @Override
    public void onCallEvent(PhoneCallRef callRef) {


        // Exit handling runs first for every event, before the UI state switch below.
        handleCallState(callRef);
        // A screen that attached after its call's INIT event takes the call from the next event.
        if (currentCall == null) currentCall = callRef;

        // ERROR, CANCELLED and ENDED get no UI code here. UPDATED refreshes hold and conference
        // flags without touching currentState.
        switch (callRef.getState()) {
            case OUTGOING_INIT:

                toState(1002, callRef);
                // INIT events replace currentCall even when one is already set, so the newest
                // initiating call wins.
                currentCall = callRef;
                break;
            case INCOMING_INIT:
                toState(1001, callRef);
                currentCall = callRef;
                break;
            case CONFIRMED:
                toState(1004, callRef);
                break;
            case CONNECTING:
                toState(1003, callRef);
                break;
            case DISCONNECTED:
                toState(1005, callRef);
                break;
            case UPDATED:
                onUpdated(callRef);
                break;
        }
    }

    public final void handleCallState(PhoneCallRef callRef) {
        // Inactive calls are only routed by onCallEvent and never trigger an exit.
        if (callRef.isActive()) {
            AppLog.INSTANCE.i("CallContentPresenter::onCallState " + callRef.getState() + " " + callRef.getCallId());
            switch (callRef.getState()) {
                case ERROR:
                    showErrorMessage();
                    break;
                case CANCELLED:
                    endCallCancelled();
                    break;
                // endCall passes false, and finishCall does nothing with false. A DISCONNECTED
                // event therefore leaves the screen open showing state 1005.
                case DISCONNECTED:
                    endCall();
                    break;
                case ENDED:
                    onCallEnded();
                    break;
            }
        }
    }

    public final void showErrorMessage() {
        // Shows the error text, then exits the same way a cancelled call does.
        getSystemMessage().show(getResourceHelper().getString(R.string.count_enter_error));
        finishCall(true);
    }

    public final void endCallCancelled() {
        finishCall(true);
    }

    public final void endCall() {
        finishCall(false);
    }

    public final void onCallEnded() {
        AppLog.INSTANCE.i("exit: call ended");
        exitCall();
    }

    /**
     * Only a true argument leads to exitCall. With false the method has no effect.
     */
    public final void finishCall(boolean setExitGuard) {
        if (setExitGuard) {
            AppLog.INSTANCE.i("exit: end call");
            exitCall();
        }
    }

    private void exitCall() {
        AppLog.INSTANCE.i("exit(): exitGuard: " + exitGuard + " commentDialogStateOpen: " + commentDialogStateOpen);
        // Returns early while the comment dialog is open or an exit has already run. Setting the
        // guard before starting the activity stops repeat events from starting it twice.
        if (commentDialogStateOpen || exitGuard) return;
        exitGuard = true;
        CallActivity.Companion.start(getContext());
    }

    /* State machine */

    // 1001 incoming, 1002 outgoing, 1003 connecting, 1004 confirmed, 1005 disconnected
    public final void toState(int uiState, PhoneCallRef callRef) {
        AppLog.INSTANCE.i("CallContentPresenter::toState: " + uiState + " " + callRef.getCallId());
        // Repeated codes are dropped. For example, two CONFIRMED events give 1004 and then a "skip
        // state" log, so the observers in onConfirmed are not registered again. A different code,
        // such as 1003 after 1004, runs its handler.
        if (currentState != uiState) {
            currentState = uiState;
        } else {
            AppLog.INSTANCE.i("skip state");
            return;
        }

        // 1004 is checked before 1003 here. Order does not matter, since each case matches one
        // exact code.
        switch (currentState) {
            case 1001:
                onIncoming(callRef);
                break;
            case 1002:
                onOutgoing(callRef);
                break;
            case 1004:
                onConfirmed(callRef);
                break;
            case 1003:
                onConnecting(callRef);
                break;
            case 1005:
                onDisconnected(callRef);
                break;
        }
    }

    public final void onUpdated(PhoneCallRef callRef) {
        // Takes the hold flag straight from the event rather than querying the service.
        onHold = callRef.isOnHold();
        // Mask 1964031 clears bits 11 and 17, so only onHold and the conference flag
        // change.
        updateViewState(it -> CallComponentState.copy$default(it, 0, false, null,
                null, null,
                null, null, false,
                false, false, false, onHold, null,
                null, false, false,
                false, callRef.isConferenceActive(), false, false, null, 1964031, null));
    }

    public final void onIncoming(PhoneCallRef callRef) {
        // Mask 2097150 clears only bit 0, so this writes just the UI code 1001 and keeps every
        // other field.
        updateViewState(it ->
                CallComponentState.copy$default(it, 1001, false, null,
                        null, null,
                        null, null, false,
                        false, false, false, false, null,
                        null, false, false,
                        false, false, false, false, null, 2097150, null));
        loadAccountAndDetails(callRef);
        // Incoming, outgoing and connecting pass a fixed incoming flag to loadDstInfo. onConfirmed
        // takes it from the call.
        loadDstInfo(callRef, true);
    }

    public final void onOutgoing(PhoneCallRef callRef) {
        updateViewState(it ->
                CallComponentState.copy$default(it, 1002, false, null,
                        null, null,
                        null, null, false,
                        false, false, false, false, null,
                        null, false, false,
                        false, false, false, false, null, 2097150, null));
        loadAccountAndDetails(callRef);
        // An outgoing call starts mute, speaker and Bluetooth tracking before it is answered.
        // Incoming calls get these only after connecting or confirming.
        loadDstInfo(callRef, false);
        observeMuteState(callRef);
        refreshSpeakerState();
        observeBluetooth();
    }

    public final void onConfirmed(PhoneCallRef callRef) {
        updateViewState(it -> {
            // Mask 1310718 clears bits 0, 18 and 19. Bit 19 is set from isPbxAccount here, and
            // withInternalNumbers can later clear it when the account has no internal numbers.
            return CallComponentState.copy$default(it, 1004, false, null,
                    null, null,
                    null, null, false,
                    false, false, false, false, null,
                    null, false, false,
                    false, false, Validators.preferenceStore.isPbxAccount(callRef.getAccountUri()), Validators.preferenceStore.isPbxAccount(callRef.getAccountUri()),
                    null, 1310718, null);
        });

        loadAccountAndDetails(callRef);
        // The incoming flag comes from the call itself, because a confirmed call can be either
        // direction.
        loadDstInfo(callRef, callRef.isIncoming());

        // The duration ticker and hold query start only in the confirmed state.
        observeDuration(callRef);
        observeMuteState(callRef);
        refreshSpeakerState();
        observeBluetooth();
        observeHoldState(callRef);
    }

    public final void onConnecting(PhoneCallRef callRef) {
        // Writes only code 1003. Connecting does not query mute state, unlike outgoing and
        // confirmed.
        updateViewState(it -> CallComponentState.copy$default(it, 1003, false, null,
                null, null,
                null, null, false,
                false, false, false, false, null,
                null, false, false,
                false, false, false, false, null, 2097150, null));
        loadAccountAndDetails(callRef);
        loadDstInfo(callRef, true);
        observeBluetooth();
        refreshSpeakerState();
    }

    public final void onDisconnected(PhoneCallRef callRef) {
        // Mask 2047998 clears bits 0, 14 and 15. It writes 1005, whether the contact is missing,
        // and the CRM flag. With no contact: field 14 is true and field 15 is false.
        updateViewState(it -> CallComponentState.copy$default(it, 1005, false, null,
                null, null,
                null, null, false,
                false, false, false, false, null,
                null, this.params.getContact() == null, this.params.getContact() != null && ContactExtensionsKt.isCrmNumber(this.params.getContact()),
                false, false, false, false, null, 2047998, null));
        loadAccountAndDetails(callRef);
        // Writes the final call duration text shown on the disconnected screen.
        updateContactInfo(callRef);
    }

    public final void observeBluetooth() {
        // startMonitoring is paired with the stopMonitoring call in onDestroy.
        getBluetoothUtil().startMonitoring();
        // Both listeners ignore their payload and just re-read the SCO state.
        getBluetoothUtil().addScoListener(it -> onAudioRouteChanged((Integer) it));
        getBluetoothUtil().setConnectionListener(() -> onBluetoothChanged());
        updateBluetoothState();
    }

    private Unit onBluetoothChanged() {

        updateBluetoothState();
        return Unit.INSTANCE;
    }

    private Unit onAudioRouteChanged(Integer newState) {
        updateBluetoothState();
        return Unit.INSTANCE;
    }

    public final void updateBluetoothState() {
        // SCO counts as enabled only when its state equals SCO_AUDIO_STATE_CONNECTED. Mask 2096383
        // clears bits 8 and 9, so field 8 is forced true and field 9 gets this value.
        boolean scoEnabled = getBluetoothUtil().getScoState() == AudioManager.SCO_AUDIO_STATE_CONNECTED;

        updateViewState(it -> CallComponentState.copy$default(it, 0, false, null,
                null, null,
                null, null, false,
                true, scoEnabled, false, false, null,
                null, false, false,
                false, false, false, false, null, 2096383, null));
    }

    public final void observeMuteState(PhoneCallRef callRef) {
        //Mute success callback
        getPhoneClient().queryMuted(callRef.getCallId(), it -> setMuted((Boolean) it));
    }

    /**
     * Reads the hold flag from the service and stores it in onHold.
     */
    public final void observeHoldState(PhoneCallRef callRef) {
        //Hold success callback
        getPhoneClient().queryHold(callRef.getCallId(), it -> setOnHold((Boolean) it));
    }

    /* Call info ui */

    public final void observeDuration(PhoneCallRef callRef) {

        // Each call replaces the stored subscription with the new one.
        Observable statusSubject = getDurationInteractor().getStatusSubject();
        subscription = statusSubject.subscribe(t -> onStatusUpdated(callRef, (Map) t));
    }

    public final void loadDstInfo(PhoneCallRef callRef, final boolean incoming) {
        // Resolves an account first, then requests destination info for the remote party's number.
        Single single = AccountGatewayExt.getAccount(getAccounts(), null)
                .flatMap(it -> getApiGateway().getDstInfo((AccountRecord) it, callRef.getRemoteParty().getNumber()));
        Single details = single;
        // Failures are only printed through logError. A reply goes to onDstInfo together with the
        // incoming flag captured by the caller.
        SubscribersKt.subscribeBy(details, (it) -> logError((Throwable) it), (infoReply) -> onDstInfo(incoming, (GetDstInfoReply) infoReply));
    }

    private Unit onDstInfo(boolean incoming, GetDstInfoReply info) {
        // Mask 2088957 clears bits 1 and 13, so only the incoming flag and the destination info
        // reply are written.
        updateViewState(it -> CallComponentState.copy$default(it, 0, incoming, null,
                null, null,
                null, null, false,
                false, false, false, false, null,
                info, false, false,
                false, false, false, false, null, 2088957, null));

        return Unit.INSTANCE;
    }

    public final void loadAccountAndDetails(PhoneCallRef callRef) {
        // The remote number read here feeds both the contact step and the account step.
        String nubmer = callRef.getRemoteParty().getNumber();
        ContactNumber contact = params.getContact();
        // Contact fields are written synchronously, before any network request.
        updateViewState(currentState -> withContact(contact, callRef, nubmer, currentState));
        // Finds the account by the local party's number and writes its name. The internal-numbers
        // request then runs on that same record, so account name and number list come from one
        // lookup.
        Single details = getAccounts().findByNumber(callRef.getAccountParty().getNumber())
                .flatMap(it -> {
                    AccountRecord record = (AccountRecord) it;
                    updateViewState(currentState -> withAccount(nubmer, record, currentState));
                    return getApiGateway().getInternalNumbers(record);
                });

        SubscribersKt.subscribeBy(details, (err) -> {
            return logError((Throwable) err);
        }, (it) -> {
            return onInternalNumbers(callRef, (InternalNumbersReply) it);
        });
    }

    /**
     * Mask 2097055 clears bits 5 and 6. It rewrites the number field with the same remote number
     * and sets the account name.
     */
    private CallComponentState withAccount(String number, AccountRecord record, CallComponentState it) {
        return CallComponentState.copy$default(it, 0, false, null, null, null, number, record.getAccountName(),
                false, false, false, false, false, null, null, false, false, false, false, false, false,
                null, 2097055, null);
    }

    private Unit onInternalNumbers(PhoneCallRef callRef, InternalNumbersReply number) {
        // Stored outside the state because openTransfer needs the raw list.
        this.internalNumbers = number.getNumbers();
        updateViewState(currentState -> withInternalNumbers(callRef, number, currentState));

        return Unit.INSTANCE;
    }

    private CallComponentState withInternalNumbers(PhoneCallRef callRef, InternalNumbersReply infoReply, CallComponentState it) {
        // Mask 1572863 clears only bit 19. For example, a PBX account whose reply has no numbers
        // gives false, which hides what onConfirmed had enabled.
        return CallComponentState.copy$default(it, 0, false, null, null, null, null, null, false, false, false, false, false, null, null, false, false, false, false, false,
                Validators.preferenceStore.isPbxAccount(callRef.getAccountUri()) && !infoReply.getNumbers().isEmpty(),
                null, 1572863, null);
    }



    private Unit logError(Throwable it) {
        // Errors from both loaders end here. They are printed, and the state is left unchanged.
        it.printStackTrace();

        return Unit.INSTANCE;
    }

    private CallComponentState withContact(ContactNumber contact, PhoneCallRef callRef, String nubmer, CallComponentState it) {
        // A null contact gives a null thumbnail, a null name and a false CRM flag. Display name
        // and number still come from the call.
        Uri thumbnailUriStr = contact != null ? contact.getThumbnailUri() : null;
        boolean b = contact != null && ContactExtensionsKt.isCrmNumber(contact);
        // Mask 1048515 clears bits 2, 3, 4, 5 and 20: thumbnail, contact name, display name,
        // number and CRM flag.
        return CallComponentState.copy$default(it, 0, false, thumbnailUriStr,
                contact != null ? contact.getName() : null,
                callRef.getRemoteParty().getDisplayName(), nubmer, null, false, false, false, false, false, null, null, false, false, false, false, false,
                false, b, 1048515, null);
    }

    public final void updateContactInfo(PhoneCallRef callRef) {
        updateViewState(it -> {
            return withTitles(callRef, it);
        });
    }

    private CallComponentState withTitles(PhoneCallRef callRef, CallComponentState it) {
        // Mask 2093055 clears only bit 12, which receives the duration formatted with the short
        // hour, minute and second resource strings.
        DateFormatter formatter = DateFormatter.INSTANCE;

        return CallComponentState.copy$default(it, 0, false, null, null, null, null, null,
                false, false, false, false, false,
                formatter.formatDuration(callRef.getDuration(), getResourceHelper().getString(R.string.d_hours_short),
                        getResourceHelper().getString(R.string.d_minutes_short),
                        getResourceHelper().getString(R.string.d_seconds_short)), null, false, false, false,
                false, false, false, null, 2093055, null);
    }

    private void onStatusUpdated(PhoneCallRef callRef, Map<String, Integer> map) {

        // The map is keyed by call id, so ticks for other calls are ignored. The duration goes
        // straight to the view and does not pass through updateViewState.
        Integer duration = map.get(callRef.getCallId());
        if (duration != null) getViewState().updateDuration(duration.intValue());
    }

    /**
     * Mask 2095103 clears bit 11 only. switchHold uses the same mask.
     */
    private Unit setOnHold(boolean enabled) {
        this.onHold = enabled;
        // Hold uses the same bit-11 write as switchHold. The value is read from the field that was
        // just set.
        updateViewState(it -> {
            return CallComponentState.copy$default(it, 0, false, null,
                    null, null, null, null, false,
                    false, false, false, onHold, null,
                    null, false, false,
                    false, false, false, false, null, 2095103, null);
        });
        return Unit.INSTANCE;
    }

    private Unit setMuted(boolean enabled) {
        this.muted = enabled;
        // Mask 2097023 clears only bit 7, the mute field, which switchMute also writes.
        updateViewState(it -> {
            return CallComponentState.copy$default(it, 0, false, null,
                    null, null, null, null, muted,
                    false, false, false, false, null,
                    null, false, false,
                    false, false, false, false, null, 2097023, null);
        });
        return Unit.INSTANCE;
    }

    public final void answerCall() {
        // Accepting does not change the UI here. The screen moves on when the service reports the
        // next state.
        if (currentCall != null) getPhoneClient().acceptCall(currentCall.getCallId());
    }

    public final void switchSpeaker(boolean enabled) {
        // The route is toggled rather than set, so the enabled argument only decides the displayed
        // flag.
        getMediaManager().toggleAudioRoute();

        // Mask 2096127 clears bit 10 only. refreshSpeakerState writes the same field from
        // isSpeakerOn().
        updateViewState(it -> {
            return CallComponentState.copy$default(it, 0, false, null,
                    null, null, null, null, false,
                    false, false, enabled, false, null,
                    null, false, false,
                    false, false, false, false, null, 2096127, null);
        });
    }

    public final void refreshSpeakerState() {
        // Reads the real speaker state from MediaManager, unlike switchSpeaker, which shows the
        // requested value.
        updateViewState(it -> {
            return CallComponentState.copy$default(it, 0, false, null,
                    null, null, null, null, false,
                    false, false, getMediaManager().isSpeakerOn(), false, null,
                    null, false, false,
                    false, false, false, false, null, 2096127, null);
        });
    }

    public final void switchHold(boolean enabled) {
        if (currentCall != null) {
            this.onHold = enabled;
            // Only the call id is sent. The flag and the UI are updated at once from enabled,
            // without waiting for the service.
            getPhoneClient().sendAction1012(currentCall.getCallId());
            updateViewState(it -> {
                return CallComponentState.copy$default(it, 0, false, null,
                        null, null, null, null, false,
                        false, false, false, onHold, null,
                        null, false, false,
                        false, false, false, false, null, 2095103, null);
            });
        }
    }

    public final void switchMute(boolean muted) {
        if (currentCall != null) {
            this.muted = muted;
            // The same pattern as switchHold: the id is sent, and the local flag and bit 7 are
            // updated immediately.
            getPhoneClient().sendAction10010(currentCall.getCallId());
            updateViewState(it -> {
                return CallComponentState.copy$default(it, 0, false, null,
                        null, null, null, null, this.muted,
                        false, false, false, false, null,
                        null, false, false,
                        false, false, false, false, null, 2097023, null);
            });
        }
    }

    public final void setBluetoothWithPermission(final boolean enabled) {
        // Without the Bluetooth connect permission, the request runs first and the output change
        // is applied in its callback.
        boolean hasPermission = getPermissionHolder().hasBluetoothConnect();
        if (!hasPermission) {
            PermissionManager permissionManager = getPermissionHolder();
            // The 2 mask leaves the second declared parameter of requestBluetoothConnect at its
            // default.
            PermissionManager.requestBluetoothConnect$default(permissionManager, () -> {
                updateBluetoothOutput(enabled);
                return Unit.INSTANCE;
            }, null, 2, null);
        } else {

            updateBluetoothOutput(enabled);
        }
    }

    public final void updateBluetoothOutput(boolean enabled) {
        // Registers a listener on each call. The Boolean it passes to updateBluetooth is not read
        // there.
        getBluetoothUtil().addListener(it -> updateBluetooth(enabled, (Boolean) it));
    }

    private Unit updateBluetooth(boolean enabled, boolean speakerOn) {
        // If SCO is not ready, nothing changes: speaker, SCO and state stay as they were.
        if (!getBluetoothUtil().isScoReady()) return Unit.INSTANCE;
        // The speakerphone is turned off before SCO is switched, so audio is not routed to both.
        getMediaManager().disableSpeakerphone();
        getBluetoothUtil().setScoOn(enabled);

        // Mask 2095615 clears bits 9 and 10. SCO takes the enabled value and speaker becomes
        // false, matching disableSpeakerphone.
        updateViewState(it -> {
            return CallComponentState.copy$default(it, 0, false, null,
                    null, null, null, null, false,
                    false, enabled, false, false, null,
                    null, false, false,
                    false, false, false, false, null, 2095615, null);
        });
        return Unit.INSTANCE;
    }

    public final void hangupOrDecline() {
        if (currentCall == null) return;
        // Action depends on the UI state code: 1004 hangs up, 1003 calls declineCall, 1002
        // declines. Any other code, including -1, does nothing.
        switch (currentState) {
            case 1004:
                getPhoneClient().hangupCall(currentCall.getCallId());
                break;
            case 1003:
                declineCall();
                break;
            case 1002:
                getPhoneClient().declineCall(currentCall.getCallId());
                break;
        }
    }

    public final void sendMessage() {
        if (currentCall != null) {
            // exitCall runs first, but navigation happens even when the guard or the open dialog
            // blocks the exit.
            exitCall();
            String str = currentCall.getRemoteParty().getNumber();
            // Mask 12 leaves the third and fourth MessagingParams arguments at their defaults.
            MessagingPresenter.MessagingParams messagingParams = new MessagingPresenter.MessagingParams(1002, str,
                    null, null, 12, null);
            getRouter().navigateTo(ScreenRouter.INSTANCE.messagingScreen(messagingParams));
        }
    }

    public final void openContactCard() {
        if (currentCall != null) {
            CallParty callData = currentCall.getRemoteParty();
            exitCall();
            getRouter().navigateTo(ScreenRouter.INSTANCE.rawContactScreen(
                    new ScreenRouter.NumberAndDisplayName(callData.getNumber(),
                            callData.getDisplayName())));
        }
    }

    public final void openDtmf() {
        if (currentCall != null) {
            // Unlike messaging and the contact card, DTMF opens without calling exitCall.
            DtmfPresenter.Params params = new DtmfPresenter.Params(currentCall, this.params.getContact());
            getRouter().navigateTo(ScreenRouter.INSTANCE.dtmfScreen(params));
        }
    }

    public final void declineCall() {
        // Sends busyHere for the current call. hangupOrDecline uses this for code 1003.
        if (currentCall != null) getPhoneClient().busyHere(currentCall.getCallId());
    }

    public final void openTransfer() {
        if (currentCall != null) {
            getRouter().navigateTo(ScreenRouter.INSTANCE.transferScreen(
                    new TransferPresenter.Params(currentCall.getCallId(), this.internalNumbers)));
        }
    }

    public final void openConferenceSearch() {
        if (currentCall != null) {
            getRouter().navigateTo(ScreenRouter.INSTANCE.conferenceSearchScreen(
                    new ConferenceSearchPresenter.Params(currentCall.getCallId())));
        }
    }

    public final void callAgain() {
        if (currentCall != null) {
            // Redials with the account URI, remote URI and getCalledDid value of the last call. No
            // UI state is reset here.
            getPhoneClient().makeCall(currentCall.getAccountUri(), currentCall.getRemoteUri(), currentCall.getCalledDid());
        }
    }

    public final void showCommentDialog() {
        // Showing the dialog does not block exit. The view must also call markCommentDialogOpen.
        getViewState().showCommentDialog();
    }

    public final void sendComment(String str) {
        // The flag is cleared first so that exitCall is not blocked by the dialog being sent.
        commentDialogStateOpen = false;
        exitCall();
        ContactNumber contactNumber = params.getContact();
        // Without a contact or lookup key, the call still exits but no comments screen opens.
        if (contactNumber == null) return;
        String lookupKey = contactNumber.getLookupKey();
        if (lookupKey == null) return;

        getRouter().navigateTo(ScreenRouter.INSTANCE.commentsScreen(
                new CommentsPresenter.Params(lookupKey, str)));
    }

    public final void markCommentDialogOpen() {
        this.commentDialogStateOpen = true;
    }

    public final void onCommentDismiss() {
        // A dismissed dialog releases the exit that was held while it was open.
        this.commentDialogStateOpen = false;
        exitCall();
    }


    public final void updateViewState(Function1<CallComponentState, CallComponentState> reducer) {

        // The reducer always receives this.state, so successive updates build on each other,
        // including updates from async callbacks.
        CallComponentState newState = (CallComponentState) reducer.invoke(this.state);

        // Uses equals, so a reducer that yields an equal state sends nothing to the view.
        if (!Intrinsics.areEqual(newState, this.state)) {
            this.state = newState;
            // The lambda ignores the view's current value and pushes the presenter's state.
            getViewState().updateState(it -> this.state);
        }
    }

    /**
     * The screen's parcelable arguments: an optional call, an optional contact, and whether to
     * answer on attach.
     */
    public static final class Params implements Parcelable {
        public static final Parcelable.Creator<Params> CREATOR = new ParamsCreator();
        public final PhoneCallRef callRef;
        public final ContactNumber contact;
        public final boolean autoAnswer;

        public Params(PhoneCallRef callRef, ContactNumber contact, boolean autoAnswer) {

            this.callRef = callRef;
            this.contact = contact;
            this.autoAnswer = autoAnswer;
        }

        public final boolean getAutoAnswer() {
            return this.autoAnswer;
        }

        public final PhoneCallRef getCallRef() {
            return this.callRef;
        }

        public final ContactNumber getContact() {
            return this.contact;
        }

        @Override
        public final int describeContents() {
            return 0;
        }

        @Override
        public final void writeToParcel(Parcel parcel, int i) {
            // Each nullable field is written as a 0 or 1 presence flag followed by its parcel
            // data. createFromParcel reads them in the same order.
            if (this.callRef == null) {
                parcel.writeInt(0);
            } else {
                parcel.writeInt(1);
                this.callRef.writeToParcel(parcel, i);
            }

            if (this.contact == null) {
                parcel.writeInt(0);
            } else {
                parcel.writeInt(1);
                this.contact.writeToParcel(parcel, i);
            }

            // The Boolean is stored as the int 1 for true and 0 for false.
            parcel.writeInt(this.autoAnswer ? 1 : 0);
        }

        @Override
        public String toString() {
            return "Params(callRef=" + this.callRef + ", contactNumber=" + this.contact + ", autoAnswer=" + this.autoAnswer + ")";
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            if (!(obj instanceof Params)) return false;
            Params other = (Params) obj;
            if (!Intrinsics.areEqual(this.callRef, other.callRef)) return false;
            if (!Intrinsics.areEqual(this.contact, other.contact)) return false;
            return this.autoAnswer == other.autoAnswer;
        }

        @Override
        public int hashCode() {
            int hashCode = this.callRef == null ? 0 : this.callRef.hashCode();
            int hashCode2 = this.contact != null ? this.contact.hashCode() : 0;

            // Combines the field hashes with multiplier 31, using 0 for null fields, so equal
            // Params hash equally.
            return (((hashCode * 31) + hashCode2) * 31) + Boolean.hashCode(this.autoAnswer);
        }

        public static final class ParamsCreator implements Parcelable.Creator {

            @Override
            public final Params createFromParcel(Parcel parcel) {
                // Java evaluates the constructor arguments left to right, which matches the order
                // writeToParcel used. Any nonzero int reads as autoAnswer true.
                return new Params((PhoneCallRef) (parcel.readInt() == 0 ? null : PhoneCallRef.CREATOR.createFromParcel(parcel)),
                        (ContactNumber) (parcel.readInt() == 0 ? null : ContactNumber.CREATOR.createFromParcel(parcel)),
                        parcel.readInt() != 0);
            }

            @Override
            public final Params[] newArray(int i) {
                return new Params[i];
            }
        }
    }

    /**
     * An empty holder with no members. The constructor that takes a marker just delegates to the
     * no-argument one.
     */
    public static final class Companion {

        public Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }


}

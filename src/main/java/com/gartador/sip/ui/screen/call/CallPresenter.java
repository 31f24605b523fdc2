/*
 * Works out which call the call screen should show, and starts it. Input comes either as ready
 * Params or from the launching Intent: a tel: or content: URI, or a PhoneCallRef extra. Each path
 * looks up a matching contact on the contacts data source, stores it in currentCall, and then
 * replaces the screen with the call content screen. For outgoing calls the presenter also asks the
 * SIP client to make the call. Any error, or input it cannot read, ends in finishScreen. Every Rx
 * subscription goes into one CompositeDisposable, which onDestroy disposes together with switching
 * the client's lite flag back off.
 */
package com.gartador.sip.ui.screen.call;

import app.account.gateway.AccountGatewayExt;
import app.account.gateway.AccountRepository;

import kotlin.Unit;

import navigation.Router;
import com.github.terrakok.cicerone.Screen;

import analytics.Repository;

import kotlin.io.CloseableKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.gartador.sip.ZApp;
import com.gartador.sip.core.service.SipServiceClient;
import com.gartador.sip.data.profile.AccountRecord;
import com.gartador.sip.ui.ScreenRouter;
import com.gartador.sip.ui.common.BasePresenter;
import com.gartador.sip.ui.screen.call.content.CallContentPresenter;

import app.common.AccountLookup;
import util.CursorUtil;

import app.sip.call.PhoneCallRef;

import moxy.InjectViewState;
import moxy.MvpView;
import io.reactivex.rxjava3.kotlin.DisposableKt;
import io.reactivex.rxjava3.kotlin.SubscribersKt;

import app.call2.MediaManager;

import app.bluetooth.SystemMessage;

import app.contactsync.ContactsDataSource;
import app.contactsync.ContactNumber;

import app.permission.PermissionManager;

import app.resources.BuildVersion;
import app.resources.ResourceProvider;

import timber.log.Timber;

/**
 * Moxy presenter whose collaborators are filled in by the app component inside the constructor.
 * Each getter throws UninitializedPropertyAccessException if its field is still null when first
 * read.
 */
@InjectViewState
public final class CallPresenter
        extends BasePresenter<MvpView>
{
    public static final Companion Companion = new Companion(null);
    public static final int $stable = 8;

public static final class Companion {
    public Companion(DefaultConstructorMarker marker) {
        this();
    }

    public Companion() {
    }
}

/**
 * Parcelable value for an outgoing call: the target URI, the URI passed to makeCall as its first
 * argument, and a called DID, which is empty when built by onAccountLoaded.
 */
public static final class Outgoing
        implements Parcelable
{
    public final String toUri;

    public final String uri;

    public final String calledDid;

    /**
     * All three strings must be non-null, so a parcel that yields a null string fails here during
     * unparcelling.
     */
    public Outgoing(String toUri, String uri, String calledDid) {
        Intrinsics.checkNotNullParameter(toUri, "toUri");
        Intrinsics.checkNotNullParameter(uri, "uri");
        Intrinsics.checkNotNullParameter(calledDid, "calledDid");
        this.toUri = toUri;
        this.uri = uri;
        this.calledDid = calledDid;
    }

    public final String getCalledDid() {
        return this.calledDid;
    }

    public final String getToUri() {
        return this.toUri;
    }

    public final String getUri() {
        return this.uri;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Outgoing)) {
            return false;
        }
        Outgoing it = (Outgoing) other;
        if (!Intrinsics.areEqual(this.toUri, it.toUri)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.uri, it.uri)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.calledDid, it.calledDid)) {
            return false;
        }
        return true;
    }

    /**
     * Combines the three hashes with the usual multiplier 31; with toUri "a", uri "b" and
     * calledDid "c" (hashes 97, 98, 99) this gives 31*(31*97+98)+99 = 96354.
     */
    @Override
    public int hashCode() {
        int result = this.toUri.hashCode();
        return (31 * (31 * result + this.uri.hashCode())) + this.calledDid.hashCode();
    }

    @Override
    public String toString() {
        String toUri = this.toUri;
        String uri = this.uri;
        String calledDid = this.calledDid;
        StringBuilder sb = new StringBuilder();
        sb.append("Outgoing(toUri=");
        sb.append(toUri);
        sb.append(", uri=");
        sb.append(uri);
        sb.append(", calledDid=");
        sb.append(calledDid);
        sb.append(")");
        return sb.toString();
    }

    /**
     * Writes toUri, uri, calledDid in that order, which createFromParcel must read back in the
     * same order.
     */
    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        Intrinsics.checkNotNullParameter(dest, "dest");
        dest.writeString(this.toUri);
        dest.writeString(this.uri);
        dest.writeString(this.calledDid);
    }

    public static final Parcelable.Creator<Outgoing> CREATOR = new Creator();

public static final class Creator
        implements Parcelable.Creator<Outgoing> {
    @Override
    public final Outgoing createFromParcel(Parcel parcel) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // Java evaluates arguments left to right, so the three reads match the order writeToParcel
        // wrote the fields.
        return new Outgoing(parcel.readString(), parcel.readString(), parcel.readString());
    }

    @Override
    public final Outgoing[] newArray(int size) {
        return new Outgoing[size];
    }
}
}

/**
 * Parcelable value for an incoming call: the call reference plus whether the content screen should
 * answer automatically.
 */
public static final class Incoming
        implements Parcelable
{
    public final PhoneCallRef callRef;

    public final boolean autoAnswer;

    public Incoming(PhoneCallRef callRef, boolean autoAnswer) {
        Intrinsics.checkNotNullParameter(callRef, "callRef");
        this.callRef = callRef;
        this.autoAnswer = autoAnswer;
    }

    public final PhoneCallRef getCallRef() {
        return this.callRef;
    }

    public final boolean getAutoAnswer() {
        return this.autoAnswer;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Incoming)) {
            return false;
        }
        Incoming it = (Incoming) other;
        if (!Intrinsics.areEqual(this.callRef, it.callRef)) {
            return false;
        }
        if (this.autoAnswer != it.autoAnswer) {
            return false;
        }
        return true;
    }

    /**
     * Adds Boolean.hashCode of the flag (1231 for true, 1237 for false) to 31 times the call
     * reference hash.
     */
    @Override
    public int hashCode() {
        int result = this.callRef.hashCode();
        return (31 * result) + Boolean.hashCode(this.autoAnswer);
    }

    @Override
    public String toString() {
        PhoneCallRef callRef = this.callRef;
        boolean autoAnswer = this.autoAnswer;
        StringBuilder sb = new StringBuilder();
        sb.append("Incoming(callRef=");
        sb.append(callRef);
        sb.append(", autoAnswer=");
        sb.append(autoAnswer);
        sb.append(")");
        return sb.toString();
    }

    /**
     * The call reference writes itself first, then the flag goes out as an int, 1 or 0.
     */
    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        Intrinsics.checkNotNullParameter(dest, "dest");
        this.callRef.writeToParcel(dest, flags);
        dest.writeInt(this.autoAnswer ? 1 : 0);
    }

    public static final Parcelable.Creator<Incoming> CREATOR = new Creator();

public static final class Creator
        implements Parcelable.Creator<Incoming> {
    @Override
    public final Incoming createFromParcel(Parcel parcel) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // Reads the call reference through its own CREATOR before the flag int, mirroring
        // writeToParcel; any non-zero int counts as true.
        return new Incoming(PhoneCallRef.CREATOR.createFromParcel(parcel), parcel.readInt() != 0);
    }

    @Override
    public final Incoming[] newArray(int size) {
        return new Incoming[size];
    }
}
}

/**
 * Holds the input for one call screen: isOutgoing selects which of outgoing or incoming is used,
 * and the factory methods fill exactly the matching one, leaving the other null.
 */
public static final class Params
        implements Parcelable
{
    public static final Companion Companion = new Companion(null);

    /** Companion.ofIncoming for Kotlin callers (the notification's intents). */
    public static Params ofIncoming(PhoneCallRef callRef, boolean autoAnswer) {
        return Companion.ofIncoming(callRef, autoAnswer);
    }

    /**
     * Same as the two-argument form with autoAnswer set to false.
     */
    public static Params ofIncoming(PhoneCallRef callRef) {
        return Companion.ofIncoming(callRef, false);
    }
    public static final int $stable = 8;
    public final Incoming incoming;
    public final boolean isOutgoing;
    public final Outgoing outgoing;

    public static final Parcelable.Creator<Params> CREATOR = new Creator();

public static final class Creator
        implements Parcelable.Creator<Params> {
    @Override
    public final Params createFromParcel(Parcel parcel) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // The layout is an isOutgoing int, then a presence int before each optional part; a 0
        // presence int means null and nothing more is read for that part. For example, an
        // incoming-only Params reads 0, 0, 1 and then an Incoming.
        return new Params(parcel.readInt() != 0 ? true : false, parcel.readInt() == 0 ? null : CallPresenter.Outgoing.CREATOR.createFromParcel(parcel), parcel.readInt() == 0 ? null : CallPresenter.Incoming.CREATOR.createFromParcel(parcel));
    }

    @Override
    public final Params[] newArray(int size) {
        return new Params[size];
    }
}

    /**
     * No check ties isOutgoing to which part is non-null; dispatchParams relies on the factory
     * methods keeping them consistent.
     */
    public Params(boolean isOutgoing, Outgoing outgoing, Incoming incoming) {
        this.isOutgoing = isOutgoing;
        this.outgoing = outgoing;
        this.incoming = incoming;
    }

    public final boolean isOutgoingCall() {
        return this.isOutgoing;
    }

    public final Outgoing getOutgoing() {
        return this.outgoing;
    }

    public final Incoming getIncoming() {
        return this.incoming;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Params)) {
            return false;
        }
        Params it = (Params) other;
        if (this.isOutgoing != it.isOutgoing) {
            return false;
        }
        if (!Intrinsics.areEqual(this.outgoing, it.outgoing)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.incoming, it.incoming)) {
            return false;
        }
        return true;
    }

    /**
     * A null part contributes 0; for ofIncoming the result is 31*(31*1237+0) plus the Incoming
     * hash.
     */
    @Override
    public int hashCode() {
        int result = Boolean.hashCode(this.isOutgoing);
        int hashCode = 0;
        Outgoing outgoing2 = this.outgoing;
        result = 31 * ((31 * result) + (outgoing2 == null ? 0 : outgoing2.hashCode()));
        Incoming incoming2 = this.incoming;
        if (incoming2 != null) {
            hashCode = incoming2.hashCode();
        }
        return result + hashCode;
    }

    @Override
    public String toString() {
        boolean isOutgoing = this.isOutgoing;
        Outgoing outgoing = this.outgoing;
        Incoming incoming = this.incoming;
        StringBuilder sb = new StringBuilder();
        sb.append("Params(isOutgoing=");
        sb.append(isOutgoing);
        sb.append(", outgoing=");
        sb.append(outgoing);
        sb.append(", incoming=");
        sb.append(incoming);
        sb.append(")");
        return sb.toString();
    }

    /**
     * Each optional part is preceded by 1 if present or 0 if null, so the Creator knows whether to
     * read it.
     */
    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        Intrinsics.checkNotNullParameter(dest, "dest");
        dest.writeInt(this.isOutgoing ? 1 : 0);
        Outgoing outgoing2 = this.outgoing;
        if (outgoing2 == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            outgoing2.writeToParcel(dest, flags);
        }
        Incoming incoming2 = this.incoming;
        if (incoming2 == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            incoming2.writeToParcel(dest, flags);
        }
    }

public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }

        /**
         * Bit 2 of mask marks autoAnswer as omitted, in which case it defaults to false; the
         * handler argument is not used.
         */
        public static Params ofIncoming$default(Companion companion, PhoneCallRef phoneCallRef, boolean z, int mask, Object handler) {
            if ((mask & 2) != 0) {
                z = false;
            }
            return companion.ofIncoming(phoneCallRef, z);
        }

        /**
         * Incoming params: isOutgoing false, no outgoing part.
         */
        public final Params ofIncoming(PhoneCallRef callRef, boolean autoAnswer) {
            Intrinsics.checkNotNullParameter(callRef, "callRef");
            return new Params(false, null, new Incoming(callRef, autoAnswer));
        }

        /**
         * Outgoing params: isOutgoing true, no incoming part.
         */
        public final Params ofOutgoing(String toUri, String uri, String calledDid) {
            Intrinsics.checkNotNullParameter(toUri, "toUri");
            Intrinsics.checkNotNullParameter(uri, "uri");
            Intrinsics.checkNotNullParameter(calledDid, "calledDid");
            return new Params(true, new Outgoing(toUri, uri, calledDid), null);
        }
    }
}

    /**
     * Collaborators set by injection in the constructor; they are read through the lazy-check
     * getters below.
     */
    public Context context;
    public Repository callAnalyticsController;
    public ContactsDataSource contactsDataSource;
    public AccountRepository accountGateway;
    public MediaManager mediaManager;
    public PermissionManager permissionHolder;
    public SipServiceClient phoneClient;
    public ResourceProvider deviceInfo;
    public SystemMessage systemMessage;
    public Router router;
    /**
     * Launch data kept from construction; parseInputParams reads it only when inputParams is null.
     */
    public final Intent intent;
    public final Params inputParams;
    /**
     * The params actually dispatched, set by applyParams; dispatchParams throws if they were never
     * set.
     */
    public Params params;
    /**
     * Set on the first finishScreen so repeated error or exit paths act only once.
     */
    public boolean exited;
    /**
     * Contact matched for the current call, or null when the lookup completed empty; it must be
     * set before the content screen params are built, since they take this value.
     */
    public ContactNumber currentCall;
    public io.reactivex.rxjava3.disposables.CompositeDisposable disposables;

    /**
     * Injection happens here, so fields are ready before Moxy calls onFirstViewAttach.
     */
    public CallPresenter(Params inputParams, Intent intent) {
        this.inputParams = inputParams;
        this.intent = intent;
        ZApp.Companion.getAppComponent().inject(this);
    }

    /**
     * Callback for queryCallActive: false means the call cannot be handled alongside another, so
     * the screen exits; true opens the content screen with the contact found earlier and the
     * autoAnswer flag passed through.
     */
    public static final Unit onIncomingCallResult(CallPresenter presenter, PhoneCallRef phoneCallRef, boolean z, boolean it) {
        if (!it) {
            Timber.Forest.i("exit: cannot handle parallel call");
            presenter.finishScreen();
        } else {
            presenter.replaceScreen(ScreenRouter.INSTANCE.callContentScreen(new CallContentPresenter.Params(phoneCallRef, presenter.currentCall, z)));
        }
        return Unit.INSTANCE;
    }

    public static final Unit onIncomingLoadError(CallPresenter presenter, Throwable it) {
        Intrinsics.checkNotNullParameter(it, "it");
        presenter.handleError(it);
        return Unit.INSTANCE;
    }

    /**
     * Empty contact lookup still goes on with the call, just without a contact.
     */
    public static final Unit onIncomingLoadEmpty(CallPresenter presenter, Incoming incoming) {
        presenter.currentCall = null;
        presenter.onIncomingResolved(incoming);
        return Unit.INSTANCE;
    }

    public static final Unit onIncomingLoaded(CallPresenter presenter, Incoming incoming, ContactNumber it) {
        Intrinsics.checkNotNullParameter(it, "it");
        presenter.currentCall = it;
        presenter.onIncomingResolved(incoming);
        return Unit.INSTANCE;
    }

    /**
     * Contact found for the outgoing target; it is stored before showOutgoingScreen so the content
     * screen receives it.
     */
    public static final Unit onOutgoingLoaded(CallPresenter presenter, Outgoing outgoing, ContactNumber it) {
        Intrinsics.checkNotNullParameter(it, "it");
        presenter.currentCall = it;
        presenter.showOutgoingScreen(outgoing);
        return Unit.INSTANCE;
    }

    public static final Unit onOutgoingLoadError(CallPresenter presenter, Throwable it) {
        Intrinsics.checkNotNullParameter(it, "it");
        presenter.handleError(it);
        return Unit.INSTANCE;
    }

    /**
     * No contact for the target; the call is still placed with currentCall cleared.
     */
    public static final Unit onOutgoingEmpty(CallPresenter presenter, Outgoing outgoing) {
        presenter.currentCall = null;
        presenter.showOutgoingScreen(outgoing);
        return Unit.INSTANCE;
    }

    public static final Unit onStartCallError(CallPresenter presenter, Throwable it) {
        Intrinsics.checkNotNullParameter(it, "it");
        presenter.handleError(it);
        return Unit.INSTANCE;
    }

    /**
     * Lookup for a call passed as an Intent extra came back empty; the content screen is shown
     * with no contact.
     */
    public static final Unit onStartCallEmpty(CallPresenter presenter, PhoneCallRef phoneCallRef) {
        presenter.currentCall = null;
        presenter.showIncomingScreen(phoneCallRef);
        return Unit.INSTANCE;
    }

    public static final Unit onStartCallLoaded(CallPresenter presenter, PhoneCallRef phoneCallRef, ContactNumber it) {
        Intrinsics.checkNotNullParameter(it, "it");
        presenter.currentCall = it;
        presenter.showIncomingScreen(phoneCallRef);
        return Unit.INSTANCE;
    }

    /**
     * Callback for queryInCall: only when no call is in progress is the account loaded to build
     * outgoing params. When a call is already in progress nothing further happens here.
     */
    public static final Unit onAccountResult(CallPresenter presenter, String number, boolean isInCall) {
        if (!isInCall) {
            // The account subscription is tied to the shared disposables so onDestroy cancels it.
            DisposableKt.addTo(SubscribersKt.subscribeBy(AccountGatewayExt.getAccount(presenter.getAccountGateway(), null),
                it -> CallPresenter.onAccountError(presenter, (Throwable) it),
                it -> CallPresenter.onAccountLoaded(presenter, number, (AccountRecord) it)), presenter.getDisposables());
        }
        return Unit.INSTANCE;
    }

    public static final Unit onAccountError(CallPresenter presenter, Throwable it) {
        Intrinsics.checkNotNullParameter(it, "it");
        presenter.handleError(it);
        return Unit.INSTANCE;
    }

    /**
     * Builds the target URI for the dialled number from the account record, uses the account's own
     * URI string, and passes an empty called DID; applyParams then starts the outgoing flow.
     */
    public static final Unit onAccountLoaded(CallPresenter presenter, String number, AccountRecord it) {
        Intrinsics.checkNotNullParameter(it, "it");
        presenter.applyParams(Params.Companion.ofOutgoing(it.makeToUri(number), it.uriString(), ""));
        return Unit.INSTANCE;
    }

    /**
     * Runs after READ_CONTACTS is granted; it rereads the Intent URI, which parseInputParams has
     * already checked to have the content scheme.
     */
    public static final Unit onContentUriPermissionGranted(CallPresenter presenter) {
        Uri data = presenter.intent.getData();
        Intrinsics.checkNotNull(data);
        presenter.loadPhoneFromUri(data);
        return Unit.INSTANCE;
    }

    /**
     * The log shows the flag before it changes; once exited is set, later calls return at once.
     * The first call starts CallActivity through its companion with the injected context.
     */
    private final void finishScreen() {
        Timber.Forest.i("exit(): " + this.exited);
        if (this.exited) {
            return;
        } else {
            this.exited = true;
        }
        CallActivity.Companion.start(getContext());
    }

    /**
     * Shows the error message, or toString when the message is null, through SystemMessage, then
     * leaves through finishScreen.
     */
    private final void handleError(Throwable error) {
        error.printStackTrace();
        SystemMessage systemMessage2 = getSystemMessage();
        String message = error.getMessage();
        if (message == null) {
            message = error.toString();
        }
        systemMessage2.show(message);
        Timber.Forest.i("exit: error: " + error);
        finishScreen();
    }

    /**
     * Queries the URI with no projection and reads only the first row. If that row is missing or
     * has no data1 column, the screen exits; otherwise the value is normalized and dialled. A null
     * cursor skips both branches, so nothing happens.
     */
    public final void loadPhoneFromUri(Uri uri) {
        Cursor cursor = getContext().getContentResolver().query(uri, null, null, null, null);
        if (cursor != null) {
            Cursor it = cursor;
            try {
                if (it.moveToFirst() && it.getColumnIndex("data1") >= 0) {
                    dialNumber(AccountLookup.normalize(CursorUtil.getStringColumn(it, it.getColumnIndex("data1"))));
                } else {
                    Timber.Forest.i("exit: no number in content uri");
                    finishScreen();
                }
                Unit unit = Unit.INSTANCE;
            } catch (Throwable th) {
                // closeFinally closes the cursor on both the error and the normal path, passing
                // any thrown error along so it is rethrown.
                CloseableKt.closeFinally(cursor, th);
                throw th;
            }
            CloseableKt.closeFinally(cursor, null);
            return;
        }
    }

    /**
     * Same uninitialized-property check as the other getters, so reaching the shared disposables
     * before injection throws.
     */
    public final io.reactivex.rxjava3.disposables.CompositeDisposable getDisposables() {
        io.reactivex.rxjava3.disposables.CompositeDisposable disposables2 = this.disposables;
        if (disposables2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("disposables");
            disposables2 = null;
        }
        return disposables2;
    }

    /**
     * Each getter returns its field or throws naming the property, so a missing injection fails at
     * first use rather than as a plain NullPointerException.
     */
    public final MediaManager getMediaManager() {
        MediaManager mediaManager2 = this.mediaManager;
        if (mediaManager2 != null) {
            return mediaManager2;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mediaManager");
        return null;
    }

    public final PermissionManager getPermissionHolder() {
        PermissionManager permissionHolder2 = this.permissionHolder;
        if (permissionHolder2 != null) {
            return permissionHolder2;
        }
        Intrinsics.throwUninitializedPropertyAccessException("permissionHolder");
        return null;
    }

    public final SipServiceClient getPhoneClient() {
        SipServiceClient phoneClient2 = this.phoneClient;
        if (phoneClient2 != null) {
            return phoneClient2;
        }
        Intrinsics.throwUninitializedPropertyAccessException("phoneClient");
        return null;
    }

    public final Router getRouter() {
        Router router2 = this.router;
        if (router2 != null) {
            return router2;
        }
        Intrinsics.throwUninitializedPropertyAccessException("router");
        return null;
    }

    public final SystemMessage getSystemMessage() {
        SystemMessage systemMessage2 = this.systemMessage;
        if (systemMessage2 != null) {
            return systemMessage2;
        }
        Intrinsics.throwUninitializedPropertyAccessException("systemMessage");
        return null;
    }

    /**
     * Asks the SIP client whether the call id is still active; the answer arrives asynchronously
     * in onIncomingCallResult.
     */
    public final void acceptIncomingCall(PhoneCallRef callRef, boolean autoAnswer) {
        getPhoneClient().queryCallActive(callRef.getCallId(),
             it -> onIncomingCallResult(this, callRef, autoAnswer, (Boolean) it));
    }

    /**
     * Routes on isOutgoing; the matching part is asserted non-null and a mismatch throws a
     * NullPointerException.
     */
    public final void dispatchParams() {
        Params params2 = this.params;
        if (params2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("params");
            params2 = null;
        }
        if (params2.isOutgoingCall()) {
            Outgoing outgoing = params2.getOutgoing();
            Intrinsics.checkNotNull(outgoing);
            startOutgoingCall(outgoing);
            return;
        }
        Incoming incoming = params2.getIncoming();
        Intrinsics.checkNotNull(incoming);
        startIncomingCall(incoming);
    }

    /**
     * Records the call for analytics, then looks up a contact by the E.164 form of the parsed
     * remote URI. Error, empty and found results each go to their own callback, and every
     * non-error path ends in onIncomingResolved.
     */
    public final void startIncomingCall(Incoming incoming) {
        getCallAnalyticsController().trackCall(incoming.getCallRef().getAccountParty().toE164(), incoming.getCallRef().getPushSign());
        CallPresenter callPresenter = this;
        DisposableKt.addTo(SubscribersKt.subscribeBy(getContactsDataSource().findByNumber(AccountLookup.parse(incoming.getCallRef().getRemoteUri()).toE164()),
              it -> onIncomingLoadError(this, (Throwable) it), () -> onIncomingLoadEmpty(callPresenter, incoming), it -> onIncomingLoaded(this, incoming, (ContactNumber) it)), getDisposables());
    }

    /**
     * Looks up a contact by the E.164 form of the parsed target URI; the empty and found paths
     * both end in showOutgoingScreen, so the call is placed either way.
     */
    public final void startOutgoingCall(Outgoing outgoing) {
        CallPresenter callPresenter = this;
        DisposableKt.addTo(SubscribersKt.subscribeBy(getContactsDataSource().findByNumber(AccountLookup.parse(outgoing.getToUri()).toE164()),
              it -> onOutgoingLoadError(this, (Throwable) it), () -> onOutgoingEmpty(callPresenter, outgoing), it -> onOutgoingLoaded(this, outgoing, (ContactNumber) it)), getDisposables());
    }

    /**
     * Path for a PhoneCallRef passed as an Intent extra: it sets the lite flag and looks up the
     * remote party. Unlike startIncomingCall, it neither records analytics nor asks whether the
     * call is active; it always opens the content screen with autoAnswer false.
     */
    public final void startCall(PhoneCallRef callRef) {
        getPhoneClient().setLite(true);
        CallPresenter callPresenter = this;
        DisposableKt.addTo(SubscribersKt.subscribeBy(getContactsDataSource().findByNumber(callRef.getRemoteParty().toE164()),
              it -> onStartCallError(this, (Throwable) it), () -> onStartCallEmpty(callPresenter, callRef), it -> onStartCallLoaded(this, callRef, (ContactNumber) it)), getDisposables());
    }

    /**
     * Only asks whether a call is in progress; onAccountResult decides whether to go on.
     */
    public final void dialNumber(String number) {
        getPhoneClient().queryInCall(
             it -> onAccountResult(this, number, (Boolean) it));
    }

    /**
     * Stores the params before dispatchParams reads them, and turns the client's lite flag on,
     * which onDestroy turns off again.
     */
    public final void applyParams(Params params2) {
        this.params = params2;
        getPhoneClient().setLite(true);
        dispatchParams();
    }

    public final void replaceScreen(Screen screen) {
        Timber.Forest.i("replaceScreen: " + screen.getScreenKey());
        getRouter().replaceScreen(screen);
    }

    /**
     * Returns whatever stopRingtoneAndVibrate returns; calling it also has that method's side
     * effect.
     */
    public final boolean isMediaActive() {
        return getMediaManager().stopRingtoneAndVibrate();
    }

    @Override
    public void onDestroy() {
        getPhoneClient().setLite(false);
        // Disposing the composite cancels pending lookups so their callbacks cannot touch the
        // router after the presenter is gone.
        getDisposables().dispose();
    }

    /**
     * Runs once when the first view attaches; it logs the raw input before anything is parsed.
     */
    @Override
    public void onFirstViewAttach() {
        Timber.Forest logger = Timber.Forest;
        Params params2 = this.inputParams;
        Intent intent2 = this.intent;
        Uri data = intent2 != null ? intent2.getData() : null;
        logger.i("onFirstViewAttach: inputParams: " + params2 + ", intent.data: " + data);
        // The service is started (and the client bound to it) before input is parsed and any call is started.
        getPhoneClient().startPhoneService();
        parseInputParams();
    }

    /**
     * Resolution of an incoming call continues with the active-call check in acceptIncomingCall.
     */
    public final void onIncomingResolved(Incoming params) {
        acceptIncomingCall(params.getCallRef(), params.getAutoAnswer());
    }

    /**
     * Input is checked in fixed order: explicit Params, then a tel URI, then a content URI, then
     * the call_arg extra; the first match wins, and if none matches the screen exits.
     */
    public final void parseInputParams() {
        getPhoneClient().sendDeferredAction1025();
        Params params2 = this.inputParams;
        if (params2 != null) {
            applyParams(params2);
            return;
        }
        Intent intent2 = this.intent;
        Uri data;
        // A null Intent or null data gives a null scheme, which matches neither tel nor content.
        String scheme = (intent2 == null || (data = intent2.getData()) == null) ? null : data.getScheme();
        String str = "tel";
        if (Intrinsics.areEqual(scheme, str)) {
            Uri data2 = this.intent.getData();
            Intrinsics.checkNotNull(data2);
            // The whole URI is percent-decoded, then the leading tel: is stripped before
            // normalizing; for example tel:%2B123 becomes +123 before normalization.
            String decode = Uri.decode(data2.toString());
            Intrinsics.checkNotNullExpressionValue(decode, "decode(...)");
            dialNumber(AccountLookup.normalize(StringsKt.removePrefix(decode, "tel:")));
            return;
        }
        Intent intent3 = this.intent;
        Uri data3;
        String scheme2 = (intent3 == null || (data3 = intent3.getData()) == null) ? null : data3.getScheme();
        String str2 = "content";
        // Reading a content URI needs READ_CONTACTS; without it the request is made and loading
        // resumes in onContentUriPermissionGranted.
        if (Intrinsics.areEqual(scheme2, str2)) {
            if (getPermissionHolder().hasReadContacts()) {
                Uri data4 = this.intent.getData();
                Intrinsics.checkNotNull(data4);
                loadPhoneFromUri(data4);
                return;
            }
            // The default variant is used with mask 2, so the second optional argument takes its
            // default.
            PermissionManager.requestReadContacts$default(getPermissionHolder(), () -> onContentUriPermissionGranted(this), null, 2, null);
            return;
        }
        Intent intent4 = this.intent;
        if (intent4 != null) {
            String str3 = "com.gartador.sip.ui.screen.call.call_arg";
            if (intent4.hasExtra(str3)) {
                Intent intent5 = this.intent;
                Parcelable parcelableExtra;
                // On Android 13 and later the typed getParcelableExtra overload is used. Older
                // versions fall back to the untyped call plus an instanceof check, so a value of
                // another type becomes null.
                if (BuildVersion.INSTANCE.isAndroid13OrLater()) {
                    parcelableExtra = intent5.getParcelableExtra(str3, PhoneCallRef.class);
                } else {
                    Parcelable parcelableExtra2 = intent5.getParcelableExtra(str3);
                    parcelableExtra = parcelableExtra2 instanceof PhoneCallRef ? parcelableExtra2 : null;
                }
                // A missing or wrongly typed extra fails here with a NullPointerException instead
                // of reaching startCall.
                Intrinsics.checkNotNull(parcelableExtra);
                PhoneCallRef callRef = (PhoneCallRef) parcelableExtra;
                startCall(callRef);
                return;
            }
        }
        Timber.Forest.i("exit: cannot parse input params");
        finishScreen();
    }

    /**
     * Opens the content screen for an existing call with the stored contact and autoAnswer false.
     */
    public final void showIncomingScreen(PhoneCallRef callRef) {
        replaceScreen(ScreenRouter.INSTANCE.callContentScreen(new CallContentPresenter.Params(callRef, this.currentCall, false)));
    }

    /**
     * The content screen replaces the current one before makeCall is issued, so it is in place
     * when the call starts; it receives a null call reference, because the outgoing call has none
     * yet.
     */
    public final void showOutgoingScreen(Outgoing outgoing) {
        replaceScreen(ScreenRouter.INSTANCE.callContentScreen(new CallContentPresenter.Params(null, this.currentCall, false)));
        getPhoneClient().makeCall(outgoing.getUri(), outgoing.getToUri(), outgoing.getCalledDid());
    }

    /**
     * Account source used by onAccountResult to build outgoing params; it throws if injection left
     * it unset.
     */
    public final AccountRepository getAccountGateway() {
        AccountRepository accountRepository = this.accountGateway;
        if (accountRepository != null) {
            return accountRepository;
        }
        Intrinsics.throwUninitializedPropertyAccessException("accountGateway");
        return null;
    }

    public final Repository getCallAnalyticsController() {
        Repository callAnalyticsController2 = this.callAnalyticsController;
        if (callAnalyticsController2 != null) {
            return callAnalyticsController2;
        }
        Intrinsics.throwUninitializedPropertyAccessException("callAnalyticsController");
        return null;
    }

    public final ContactsDataSource getContactsDataSource() {
        ContactsDataSource contactsDataSource = this.contactsDataSource;
        if (contactsDataSource != null) {
            return contactsDataSource;
        }
        Intrinsics.throwUninitializedPropertyAccessException("contactsDataSource");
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
}

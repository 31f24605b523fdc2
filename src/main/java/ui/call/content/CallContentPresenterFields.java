/*
 * Provides static setters that write dependencies straight into the public fields of a
 * CallContentPresenter, one field per method, letting outside code fill a presenter after it is
 * constructed. Each method only assigns; nothing is validated, and a later call for the same field
 * overwrites the earlier value.
 */
package ui.call.content;

import app.account.gateway.AccountRepository;

import app.bluetooth.BluetoothScoController;
import app.bluetooth.SystemMessage;
import app.call.CallStateMonitor;
import app.call2.MediaManager;
import app.contactsync.ContactsDataSource;
import app.messaging2.ApiGateway;
import app.permission.PermissionManager;
import app.resources.ResourceProvider;

import navigation.Router;

import android.content.Context;

import com.gartador.sip.core.service.SipServiceClient;
import com.gartador.sip.ui.screen.call.content.CallContentPresenter;

/**
 * Abstract with only static members, so it is never instantiated; every method takes the target
 * presenter as its first argument, and a null presenter throws NullPointerException on assignment.
 */
public abstract class CallContentPresenterFields {
    public static final void setAccounts(CallContentPresenter $this, AccountRepository accounts) {
        $this.accounts = accounts;
    }

    public static final void setAnalytics(CallContentPresenter $this, analytics.Analytics analytics) {
        $this.analytics = analytics;
    }

    public static final void setApiGateway(CallContentPresenter $this, ApiGateway apiGateway) {
        $this.apiGateway = apiGateway;
    }

    public static final void setBluetoothUtil(CallContentPresenter $this, BluetoothScoController bluetoothUtil) {
        $this.bluetoothUtil = bluetoothUtil;
    }

    /**
     * Field names do not always match the types they receive: callStore takes a ContactsDataSource
     * and durationInteractor a CallStateMonitor, so check the presenter's field type before
     * changing a setter.
     */
    public static final void setCallStore(CallContentPresenter $this, ContactsDataSource callStore) {
        $this.callStore = callStore;
    }

    public static final void setContext(CallContentPresenter $this, Context context) {
        $this.context = context;
    }

    public static final void setDurationInteractor(CallContentPresenter $this, CallStateMonitor durationInteractor) {
        $this.durationInteractor = durationInteractor;
    }

    public static final void setMediaManager(CallContentPresenter $this, MediaManager mediaManager) {
        $this.mediaManager = mediaManager;
    }

    public static final void setPermissionHolder(CallContentPresenter $this, PermissionManager permissionHolder) {
        $this.permissionHolder = permissionHolder;
    }

    public static final void setPhoneClient(CallContentPresenter $this, SipServiceClient phoneClient) {
        $this.phoneClient = phoneClient;
    }

    /**
     * resourceHelper likewise holds a ResourceProvider, and permissionHolder a PermissionManager.
     */
    public static final void setResourceHelper(CallContentPresenter $this, ResourceProvider resourceHelper) {
        $this.resourceHelper = resourceHelper;
    }

    public static final void setRouter(CallContentPresenter $this, Router router) {
        $this.router = router;
    }

    public static final void setSystemMessage(CallContentPresenter $this, SystemMessage systemMessage) {
        $this.systemMessage = systemMessage;
    }
}

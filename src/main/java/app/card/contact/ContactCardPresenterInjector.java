/*
 * Static setters that each write one argument straight into a different field of
 * ContactCardPresenter. They check nothing, so the calls can run in any order, and calling a
 * setter again replaces the value it stored before.
 */
package app.card.contact;

import android.content.ClipboardManager;
import android.content.Context;

import app.account.gateway.AccountRepository;
import app.bluetooth.SystemMessage;
import app.calllog.CallLogRepository;
import app.contactsync.ContactsDataSource;
import app.messaging2.ApiGateway;

import blacklist.BlacklistController;

import com.gartador.sip.core.service.SipServiceClient;
import com.gartador.sip.ui.screen.card.contact.ContactCardPresenter;

import contactcard.ContactsCardGateway;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import navigation.Router;

/**
 * Static setters for ContactCardPresenter's injected fields, one a field.
 */
public abstract class ContactCardPresenterInjector {
    /**
     * The presenter has two CallLogRepository fields. This setter fills callLog, and
     * injectCallHistoryGateway fills callLogGateway, so both must be called to set both.
     */
    public static void injectRecentCallsGateway(ContactCardPresenter presenter, CallLogRepository callLog) {
        presenter.callLog = callLog;
    }

    /**
     * Only a CompositeDisposable is passed here, and it goes into the disposables field.
     */
    public static void injectRxSchedulers(ContactCardPresenter presenter, CompositeDisposable disposables) {
        presenter.disposables = disposables;
    }

    public static void injectRouter(ContactCardPresenter presenter, Router router) {
        presenter.router = router;
    }

    public static void injectAccountRepository(ContactCardPresenter presenter, AccountRepository accountGateway) {
        presenter.accountGateway = accountGateway;
    }

    /**
     * Fills callLogGateway, which is separate from the callLog field set above.
     */
    public static void injectCallHistoryGateway(ContactCardPresenter presenter, CallLogRepository callLogGateway) {
        presenter.callLogGateway = callLogGateway;
    }

    public static void injectContactsCardGateway(ContactCardPresenter presenter, ContactsCardGateway gateway) {
        presenter.contactsCardGateway = gateway;
    }

    public static void injectApiGateway(ContactCardPresenter presenter, ApiGateway apiGateway) {
        presenter.apiGateway = apiGateway;
    }

    public static void injectContactsDataSource(ContactCardPresenter presenter, ContactsDataSource dataSource) {
        presenter.contactsDataSource = dataSource;
    }

    public static void injectClipboardManager(ContactCardPresenter presenter, ClipboardManager clipboardManager) {
        presenter.clipboardManager = clipboardManager;
    }

    public static void injectSystemMessage(ContactCardPresenter presenter, SystemMessage systemMessage) {
        presenter.systemMessage = systemMessage;
    }

    public static void injectCoreService(ContactCardPresenter presenter, SipServiceClient phoneClient) {
        presenter.phoneClient = phoneClient;
    }

    /**
     * The Context is stored as given, so the presenter holds that Context for as long as the
     * presenter itself is held.
     */
    public static void injectContext(ContactCardPresenter presenter, Context context) {
        presenter.context = context;
    }

    /**
     * Stores the BlacklistController argument in the blacklistController field.
     */
    public static void injectRecordingsRepository(ContactCardPresenter presenter, BlacklistController blacklistController) {
        presenter.blacklistController = blacklistController;
    }
}

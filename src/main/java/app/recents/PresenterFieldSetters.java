/*
 * Static helpers that hand dependencies to a RecentsTabPresenter by writing directly into its
 * fields, one setter per field. Each takes the presenter and one value and assigns it with no
 * checks or return value. Nothing here orders the calls, so the caller decides when each field is
 * filled, and the presenter's fields must be visible from this package.
 */
package app.recents;

import app.account.gateway.AccountRepository;

import app.calllog.CallLogRepository;

import app.contactsync.ContactsDataSource;

import blacklist.BlacklistController;

import android.content.ClipboardManager;

import com.gartador.sip.core.service.SipServiceClient;

import com.gartador.sip.ui.screen.tab.recents.RecentsTabPresenter;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import navigation.Router;

import analytics.Analytics;

// Assigns injected dependencies to RecentsTabPresenter fields.
public abstract class PresenterFieldSetters {

    /**
     * A second call simply overwrites the earlier value, and passing null leaves the field null.
     */
    public static void injectAccountRepository(RecentsTabPresenter instance, AccountRepository accountGateway) {
        instance.accountGateway = accountGateway;
    }

    public static void injectAnalyticsTracker(RecentsTabPresenter instance, Analytics analytics) {
        instance.analytics = analytics;
    }

    public static void injectRecordingsRepository(RecentsTabPresenter instance, BlacklistController blacklistController) {
        instance.blacklistController = blacklistController;
    }

    /**
     * The instance is dereferenced without a check, so a null presenter throws
     * NullPointerException here, as in every setter of this class.
     */
    public static void injectRecentCallsGateway(RecentsTabPresenter instance, CallLogRepository callLog) {
        instance.callLog = callLog;
    }

    public static void injectClipboardManager(RecentsTabPresenter instance, ClipboardManager clipboardManager) {
        instance.clipboardManager = clipboardManager;
    }

    public static void injectContactsDataSource(RecentsTabPresenter instance, ContactsDataSource contactsDataSource) {
        instance.contactsDataSource = contactsDataSource;
    }

    /**
     * Stores the CompositeDisposable instance in the disposables field.
     */
    public static void injectRxSchedulers(RecentsTabPresenter instance, CompositeDisposable disposables) {
        instance.disposables = disposables;
    }

    public static void injectCoreService(RecentsTabPresenter instance, SipServiceClient phoneClient) {
        instance.phoneClient = phoneClient;
    }

    public static void injectRouter(RecentsTabPresenter instance, Router router) {
        instance.router = router;
    }

}

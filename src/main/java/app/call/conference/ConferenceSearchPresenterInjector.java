/*
 * Static setters that each assign one argument to a different field of ConferenceSearchPresenter.
 * They make no checks, so a null argument is stored as it is, and because no two setters touch the
 * same field they can run in any order.
 */
package app.call.conference;

import app.bluetooth.SystemMessage;
import app.contactsync.ContactsDataSource;
import app.resources.ResourceProvider;

import com.gartador.sip.core.service.SipServiceClient;
import com.gartador.sip.ui.screen.call.conference.ConferenceSearchPresenter;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import navigation.Router;

/**
 * Static setters for ConferenceSearchPresenter's injected fields.
 */
public abstract class ConferenceSearchPresenterInjector {
    public static void injectRouter(ConferenceSearchPresenter instance, Router router) {
        instance.router = router;
    }

    public static void injectContactsDataSource(ConferenceSearchPresenter instance, ContactsDataSource dataSource) {
        instance.dataSource = dataSource;
    }

    /**
     * Only a CompositeDisposable is passed here, and it is stored as the presenter's disposables
     * field.
     */
    public static void injectRxSchedulers(ConferenceSearchPresenter instance, CompositeDisposable disposables) {
        instance.disposables = disposables;
    }

    public static void injectCoreService(ConferenceSearchPresenter instance, SipServiceClient phoneClient) {
        instance.phoneClient = phoneClient;
    }

    public static void injectSystemMessage(ConferenceSearchPresenter instance, SystemMessage systemMessage) {
        instance.systemMessage = systemMessage;
    }

    public static void injectResourceProvider(ConferenceSearchPresenter instance, ResourceProvider resourceProvider) {
        // The ResourceProvider is stored in the field named resourceHelper.
        instance.resourceHelper = resourceProvider;
    }
}

/*
 * Static setters that each write one dependency straight into a MessagingTabPresenter field, with
 * no null checks. Several method names differ from the field they set, so check the body before
 * you rely on a name.
 */
package messaging;

import app.account.gateway.AccountRepository;

import app.messaging.MessageFlows;

import app.network.chat.ChatApi;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import navigation.Router;

import analytics.Analytics;

import com.gartador.sip.core.service.SipServiceClient;

import com.gartador.sip.ui.screen.tab.messaging.MessagingTabPresenter;

import app.contactsync.ContactsDataSource;

public abstract class MessagingTabPresenterInjector {

    public static void injectCallService(MessagingTabPresenter presenter, SipServiceClient service) {
        presenter.phoneClient = service;
    }

    /**
     * The ChatApi goes into presenter.crmChatGateway.
     */
    public static void injectContactSource(MessagingTabPresenter presenter, ChatApi api) {
        presenter.crmChatGateway = api;
    }

    /**
     * Stores the CompositeDisposable argument in the eventBus field.
     */
    public static void injectEventBus(MessagingTabPresenter presenter, CompositeDisposable disposables) {
        // The CompositeDisposable is assigned to presenter.disposables.
        presenter.disposables = disposables;
    }

    public static void injectPushGateway(MessagingTabPresenter presenter, MessageFlows gateway) {
        // The MessageFlows instance goes into presenter.messagingDbGateway.
        presenter.messagingDbGateway = gateway;
    }

    public static void injectPreferences(MessagingTabPresenter presenter, Router router) {
        // The Router goes into presenter.router.
        presenter.router = router;
    }

    public static void injectAppSettings(MessagingTabPresenter presenter, ContactsDataSource dataSource) {
        // The ContactsDataSource goes into presenter.dataSource.
        presenter.dataSource = dataSource;
    }

    public static void injectHistoryStore(MessagingTabPresenter presenter, Analytics analytics) {
        // The Analytics instance goes into presenter.analytics.
        presenter.analytics = analytics;
    }

    public static void injectAccountGateway(MessagingTabPresenter presenter, AccountRepository gateway) {
        // The AccountRepository goes into presenter.accountGateway.
        presenter.accountGateway = gateway;
    }
}

/*
 * Static setters that each place one dependency into a field of a ChatPresenter. Each method only
 * assigns its one field, with no null check, and the method name is not a guide to that field:
 * injectPreferences stores the Router, injectSettings the ContactsDataSource and injectStorage the
 * Analytics.
 */
package chat;

import app.messaging.MessageFlows;

import app.account.gateway.AccountRepository;

import app.messaging2.ApiGateway;
import app.messaging2.MessageRepository;

import navigation.Router;

import analytics.Analytics;

import android.content.ClipboardManager;

import com.gartador.sip.ui.screen.messaging.chat.ChatPresenter;

import app.contactsync.ContactsDataSource;

public abstract class ChatPresenterInjector {
    public static void injectClipboardManager(ChatPresenter chatPresenter, ClipboardManager clipboardManager) {
        chatPresenter.clipboardManager = clipboardManager;
    }

    /**
     * Stores the ApiGateway in apiGateway; injectRouter below fills messagingGateway with the
     * MessageRepository.
     */
    public static void injectMessageStore(ChatPresenter chatPresenter, ApiGateway apiGateway) {
        chatPresenter.apiGateway = apiGateway;
    }

    public static void injectNavigator(ChatPresenter chatPresenter, MessageFlows messageFlows) {
        chatPresenter.messagingDbGateway = messageFlows;
    }

    public static void injectPreferences(ChatPresenter chatPresenter, Router router) {
        chatPresenter.router = router;
    }

    public static void injectRepository(ChatPresenter chatPresenter, AccountRepository accountRepository) {
        chatPresenter.accountGateway = accountRepository;
    }

    public static void injectRouter(ChatPresenter chatPresenter, MessageRepository messageRepository) {
        chatPresenter.messagingGateway = messageRepository;
    }

    public static void injectSettings(ChatPresenter chatPresenter, ContactsDataSource contactsDataSource) {
        chatPresenter.dataSource = contactsDataSource;
    }

    public static void injectStorage(ChatPresenter chatPresenter, Analytics analytics) {
        chatPresenter.analytics = analytics;
    }
}

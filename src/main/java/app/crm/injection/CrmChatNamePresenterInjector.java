/*
 * Static setters that fill the chat name presenter's fields from outside it, one field per setter
 * with no check, so a null value is stored as is and a field stays unset until its setter runs.
 */
package app.crm.injection;

import app.messaging2.StorageRepository;
import app.network.chat.ChatApi;
import app.resources.ResourceProvider;

import com.gartador.sip.ui.screen.messaging.crmchat.newchat.CrmChatNamePresenter;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import navigation.Router;

import app.bluetooth.SystemMessage;

/**
 * Each setter assigns one field of the chat name presenter.
 */
public final class CrmChatNamePresenterInjector {
    public static void injectRouter(CrmChatNamePresenter target, Router value) {
        target.router = value;
    }

    /**
     * The method name aside, the chat API goes into chatApi.
     */
    public static void injectCrmRepository(CrmChatNamePresenter target, ChatApi value) {
        target.chatApi = value;
    }

    /**
     * Stores a CompositeDisposable in disposables; no schedulers are passed.
     */
    public static void injectRxSchedulers(CrmChatNamePresenter target, CompositeDisposable value) {
        target.disposables = value;
    }

    public static void injectSystemMessage(CrmChatNamePresenter target, SystemMessage value) {
        target.systemMessage = value;
    }

    /**
     * A StorageRepository lands in chatInteractor.
     */
    public static void injectChatInteractor(CrmChatNamePresenter target, StorageRepository value) {
        target.chatInteractor = value;
    }

    public static void injectResourceProvider(CrmChatNamePresenter target, ResourceProvider value) {
        target.resources = value;
    }
}

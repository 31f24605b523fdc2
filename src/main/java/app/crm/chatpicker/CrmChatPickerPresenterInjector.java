/*
 * Static setters that fill the chat picker presenter's fields from outside it, each writing one
 * field directly; those fields stay unset until these run.
 */
package app.crm.chatpicker;

import app.network.chat.ChatApi;
import app.resources.ResourceProvider;

import com.gartador.sip.ui.screen.messaging.crmchat.chatpicker.CrmChatPickerPresenter;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import navigation.Router;

/**
 * Each setter assigns one field of the chat picker presenter.
 */
public final class CrmChatPickerPresenterInjector {
    public static void injectRouter(CrmChatPickerPresenter target, Router value) {
        target.router = value;
    }

    /**
     * The method name aside, the value is the chat API and it lands in crmChatGateway.
     */
    public static void injectCrmRepository(CrmChatPickerPresenter target, ChatApi value) {
        target.crmChatGateway = value;
    }

    /**
     * Takes a CompositeDisposable, not schedulers, and stores it in disposables.
     */
    public static void injectRxSchedulers(CrmChatPickerPresenter target, CompositeDisposable value) {
        target.disposables = value;
    }

    public static void injectResourceProvider(CrmChatPickerPresenter target, ResourceProvider value) {
        target.resourceHelper = value;
    }
}

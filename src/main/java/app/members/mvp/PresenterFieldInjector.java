/*
 * Static helpers that assign a router, a chat API and a disposable container straight into the
 * presenter's fields; the ChatApi instance is stored in the field named crmChatGateway. Nothing is
 * checked, so whatever is passed, null included, is stored as is.
 */
package app.members.mvp;

import app.network.chat.ChatApi;

import navigation.Router;

import com.gartador.sip.ui.screen.messaging.crmchat.managemembers.ManageMembersPresenter;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

public abstract class PresenterFieldInjector {
    public static void injectRouter(ManageMembersPresenter target, Router instance) {
        target.router = instance;
    }

    public static void injectChatApi(ManageMembersPresenter target, ChatApi instance) {
        target.crmChatGateway = instance;
    }

    public static void injectDisposables(ManageMembersPresenter target, CompositeDisposable instance) {
        target.disposables = instance;
    }
}

package app.members.mvp;

import app.network.chat.ChatApi;

import P4.m_2;

import com.gartador.sip.ui.screen.messaging.crmchat.managemembers.ManageMembersPresenter;

import kb.a_2;

/**
 * Writes each dependency straight into the matching presenter field, with no null check or copy.
 */
public abstract class PresenterFieldInjector {
    public static void injectRouter(ManageMembersPresenter target, m_2 instance) {
        target.router = instance;
    }

    public static void injectChatApi(ManageMembersPresenter target, ChatApi instance) {
        target.chatApi = instance;
    }

    public static void injectDisposables(ManageMembersPresenter target, a_2 instance) {
        target.disposables = instance;
    }
}

/*
 * Decides where login goes from the welcome screen. On the first view attach it asks the view
 * state to set up the views. loadAccounts reads all accounts and replaces the screen with home
 * when any exist, or with account creation when the list is empty or the read fails.
 * showHelpMessage opens a view screen for the help link taken from string resources. The account
 * source, resources and router are injected at construction, and each getter throws if its field
 * is still null.
 */
package com.gartador.sip.ui.screen.login.welcome;

import io.reactivex.rxjava3.kotlin.SubscribersKt;

import app.account.gateway.AccountRepository;

import kotlin.Unit;

import navigation.Router;

import app.resources.ResourceProvider;

import kotlin.jvm.internal.Intrinsics;

import com.gartador.sip.R;
import com.gartador.sip.ZApp;
import com.gartador.sip.ui.ScreenRouter;
import com.gartador.sip.ui.common.BasePresenter;

import javax.inject.Inject;

import moxy.InjectViewState;

import welcomeview.LoginWelcomeView;

@InjectViewState
public final class LoginWelcomePresenter extends BasePresenter<LoginWelcomeView> {

    @Inject
    public AccountRepository accountGateway;

    @Inject
    public ResourceProvider resourceHelper;

    @Inject
    public Router router;

    {
        ZApp.Companion.getAppComponent().inject(this);
    }

    @Override
    public void onFirstViewAttach() {
        super.onFirstViewAttach();
        getViewState().setupViews();
    }

    public final void loadAccounts() {
        // The first handler is the error path, so a failed read sends the user to account
        // creation, just as an empty result does; the second handler receives the loaded list.
        SubscribersKt.subscribeBy(
                getAccountGateway().getAll(),
                it -> {
                    getRouter().replaceScreen(ScreenRouter.INSTANCE.loginCreateScreen());
                    return Unit.INSTANCE;
                },
                list -> {
                    // Example: one stored account leads to the home screen; zero accounts lead to
                    // account creation.
                    if (!((java.util.List) list).isEmpty()) {
                        getRouter().replaceScreen(ScreenRouter.INSTANCE.homeScreen());
                    } else {
                        getRouter().replaceScreen(ScreenRouter.INSTANCE.loginCreateScreen());
                    }
                    return Unit.INSTANCE;
                }
        );
    }

    public final AccountRepository getAccountGateway() {
        AccountRepository accountRepository = this.accountGateway;
        if (accountRepository != null) {
            return accountRepository;
        }
        Intrinsics.throwUninitializedPropertyAccessException("accountGateway");
        return null;
    }

    public final ResourceProvider getResourceHelper() {
        ResourceProvider resourceProvider = this.resourceHelper;
        if (resourceProvider != null) {
            return resourceProvider;
        }
        Intrinsics.throwUninitializedPropertyAccessException("resourceHelper");
        return null;
    }

    public final Router getRouter() {
        Router router = this.router;
        if (router != null) {
            return router;
        }
        Intrinsics.throwUninitializedPropertyAccessException("router");
        return null;
    }

    public final void showHelpMessage() {
        // Uses navigateTo for the help page, unlike the replaceScreen calls in loadAccounts.
        getRouter().navigateTo(
                ScreenRouter.INSTANCE.viewScreen(
                        getResourceHelper().getUri(R.string.login_help_link)
                )
        );
    }
}

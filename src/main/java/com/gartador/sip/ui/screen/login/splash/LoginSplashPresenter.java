/*
 * Drives the splash screen. On the first view attach it posts a task to the main thread that
 * replaces the current screen with the login welcome screen through the injected Router, 1500 ms
 * later. onDestroy first removes every pending callback on its handler, so a presenter destroyed
 * within that delay never navigates.
 */
package com.gartador.sip.ui.screen.login.splash;

import navigation.Router;

import kotlin.jvm.internal.Intrinsics;

import android.os.Handler;
import android.os.Looper;

import com.gartador.sip.ZApp;
import com.gartador.sip.ui.ScreenRouter;
import com.gartador.sip.ui.common.BasePresenter;
import app.ui.base.BaseView;

import javax.inject.Inject;

import moxy.InjectViewState;

@InjectViewState
public final class LoginSplashPresenter extends BasePresenter<BaseView> {

    @Inject
    public Router router;

    public final Handler uiHandler = new Handler(Looper.getMainLooper());

    {
        // Injection runs during construction, so router is set before onFirstViewAttach can use
        // it.
        ZApp.Companion.getAppComponent().inject(this);
    }

    @Override
    public void onFirstViewAttach() {
        super.onFirstViewAttach();

        uiHandler.postDelayed(() -> {
            getRouter().replaceScreen(ScreenRouter.INSTANCE.loginWelcomeScreen());
        }, 1500L);
    }

    @Override
    public void onDestroy() {
        uiHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    public final Router getRouter() {
        Router router = this.router;
        if (router != null) {
            return router;
        }
        Intrinsics.throwUninitializedPropertyAccessException("router");
        return null;
    }
}

/*
 * Presenter for the developer settings host activity. Its one action asks the router to replace
 * the current screens with the developer settings content screen as the new root.
 */
package com.gartador.sip.ui.screen.settings.developer;

import navigation.Router;

import devstate.DevSettingsView;

import kotlin.jvm.internal.Intrinsics;

import com.gartador.sip.ZApp;
import com.gartador.sip.ui.ScreenRouter;
import com.gartador.sip.ui.common.BasePresenter;

import moxy.InjectViewState;

@InjectViewState
public final class DevSettingsPresenter extends BasePresenter<DevSettingsView> {
    public Router router;

    public DevSettingsPresenter() {
        // If injection leaves router null, getRouter throws UninitializedPropertyAccessException
        // the first time navigateNext runs.
        ZApp.Companion.getAppComponent().injectDevSettingsPresenter(this);
    }

    public final Router getRouter() {
        Router router = this.router;
        if (router != null) {
            return router;
        }
        Intrinsics.throwUninitializedPropertyAccessException("router");
        return null;
    }

    public final void navigateNext() {
        getRouter().newRootScreen(ScreenRouter.INSTANCE.devSettingsContentScreen());
    }
}

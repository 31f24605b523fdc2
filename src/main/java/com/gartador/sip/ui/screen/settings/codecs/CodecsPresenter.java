/*
 * Presenter for the codecs host activity. Its one action tells the router to replace the current
 * screens with the codecs content screen as the new root.
 */
package com.gartador.sip.ui.screen.settings.codecs;

import codecsstate.CodecsView;
import navigation.Router;

import kotlin.jvm.internal.Intrinsics;

import com.gartador.sip.ZApp;
import com.gartador.sip.ui.ScreenRouter;
import com.gartador.sip.ui.common.BasePresenter;

import moxy.InjectViewState;

@InjectViewState
public final class CodecsPresenter extends BasePresenter<CodecsView> {
    public Router router;

    public CodecsPresenter() {
        // If injection leaves router null, getRouter throws UninitializedPropertyAccessException
        // on the first navigation.
        ZApp.Companion.getAppComponent().injectCodecsPresenter(this);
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
        getRouter().newRootScreen(ScreenRouter.INSTANCE.codecsContentScreen());
    }
}

/*
 * Presenter for the QR help screen. The constructor injects the resource provider and the router,
 * and the first view attach asks the view to set itself up. openFirstOption navigates to the
 * screen that ScreenRouter.viewScreen builds for a URI taken from a string resource.
 */
package com.gartador.sip.ui.screen.login.look.qr;

import navigation.Router;

import app.resources.ResourceProvider;

import kotlin.jvm.internal.Intrinsics;

import com.gartador.sip.R;
import com.gartador.sip.ZApp;
import com.gartador.sip.ui.ScreenRouter;
import com.gartador.sip.ui.common.BasePresenter;

import moxy.InjectViewState;

import lookqr.LoginLookQrView;

@InjectViewState
public final class LoginLookQrPresenter extends BasePresenter<LoginLookQrView> {
    public ResourceProvider resourceHelper;
    public Router router;

    public LoginLookQrPresenter() {
        ZApp.Companion.getAppComponent().inject(this);
    }

    /**
     * Throws if injection left the field empty; the return null after it is never reached.
     */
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

    /**
     * Uses the same URI resource as the first option of the where-to-look screen.
     */
    public final void openFirstOption() {
        getRouter().navigateTo(ScreenRouter.INSTANCE.viewScreen(getResourceHelper().getUri(R.string.url_why_you_cant_see_your_calls)));
    }

    @Override
    public void onFirstViewAttach() {
        super.onFirstViewAttach();
        getViewState().setupViews();
    }
}

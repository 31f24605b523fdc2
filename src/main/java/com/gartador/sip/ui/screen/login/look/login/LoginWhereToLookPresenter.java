/*
 * Handles the two options of the where-to-look screen. Each open call reads a URI from a string
 * resource through the resource provider and tells the router to open the screen that
 * ScreenRouter.viewScreen builds for it. The constructor fills both dependencies from the
 * application component, and the first view attach asks the view to set itself up.
 */
package com.gartador.sip.ui.screen.login.look.login;

import navigation.Router;

import app.resources.ResourceProvider;

import kotlin.jvm.internal.Intrinsics;

import com.gartador.sip.R;
import com.gartador.sip.ZApp;
import com.gartador.sip.ui.ScreenRouter;
import com.gartador.sip.ui.common.BasePresenter;

import moxy.InjectViewState;

import wheretolook.LoginWhereToLookView;

@InjectViewState
public final class LoginWhereToLookPresenter extends BasePresenter<LoginWhereToLookView> {
    public ResourceProvider resourceHelper;
    public Router router;

    public LoginWhereToLookPresenter() {
        ZApp.Companion.getAppComponent().inject(this);
    }

    /**
     * Lateinit-style access: throws if injection did not fill the field, and the return null after
     * it is never reached.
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
     * Same path as openSecondOption, differing only in the string resource that holds the URI.
     */
    public final void openFirstOption() {
        getRouter().navigateTo(ScreenRouter.INSTANCE.viewScreen(getResourceHelper().getUri(R.string.url_why_you_cant_see_your_calls)));
    }

    public final void openSecondOption() {
        getRouter().navigateTo(ScreenRouter.INSTANCE.viewScreen(getResourceHelper().getUri(R.string.url_scan_qr_code)));
    }

    @Override
    public void onFirstViewAttach() {
        super.onFirstViewAttach();
        getViewState().setupViews();
    }
}

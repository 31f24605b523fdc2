/*
 * Presenter for the login help screen that offers two links. Each open method reads a URL string
 * resource and passes a browser screen built from it to the router's e method. The constructor
 * passes the instance to the app component's inject method before any getter can run, and the
 * getters throw if their field is still null. On the first view attach it asks the view state to
 * set up its views.
 */
package com.gartador.sip.ui.screen.login.look;

import a7.m_2;

import com.gartador.sip.R;
import com.gartador.sip.ZApp;
import com.gartador.sip.ui.Screens;
import com.gartador.sip.ui.common.BasePresenter;

import kotlin.jvm.internal.Intrinsics;

import loginlook.LoginWhereToLookView;

import moxy.InjectViewState;

import resources.ResourceHelper;

@InjectViewState
public final class LoginWhereToLookPresenter extends BasePresenter<LoginWhereToLookView> {

    public ResourceHelper resourceHelper;

    public m_2 router;

    public LoginWhereToLookPresenter() {
        ZApp.Companion.getAppComponent().inject(this);
    }

    /**
     * Kotlin's throwUninitializedPropertyAccessException always throws, so the trailing null
     * return is never reached; the same holds in getRouter.
     */
    public final ResourceHelper getResourceHelper() {
        ResourceHelper helper = resourceHelper;
        if (helper != null) {
            return helper;
        }

        Intrinsics.throwUninitializedPropertyAccessException("resourceHelper");
        return null;
    }

    public final m_2 getRouter() {
        m_2 router = this.router;
        if (router != null) {
            return router;
        }

        Intrinsics.throwUninitializedPropertyAccessException("router");
        return null;
    }

    public final void openPbxUrl() {
        getRouter().e(Screens.Companion.browser(getResourceHelper().getString(R.string.pbx_url)));
    }

    public final void openSipUrl() {
        getRouter().e(Screens.Companion.browser(getResourceHelper().getString(R.string.sip_url)));
    }

    @Override
    public void onFirstViewAttach() {
        super.onFirstViewAttach();

        getViewState().initViews();
    }

}

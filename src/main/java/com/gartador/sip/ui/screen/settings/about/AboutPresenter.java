/*
 * Presenter for the about screen. Its one action, openLicenses, navigates through the Router to
 * the about-content screen. The router field isn't assigned in this class, so it must be set
 * before openLicenses runs.
 */
package com.gartador.sip.ui.screen.settings.about;

import navigation.Router;

import aboutview.AboutView;

import com.gartador.sip.ZApp;
import com.gartador.sip.ui.ScreenRouter;
import com.gartador.sip.ui.common.BasePresenter;

import moxy.InjectViewState;

@InjectViewState
public final class AboutPresenter extends BasePresenter<AboutView> {

    public Router router;

    public AboutPresenter() {
        super();

        ZApp.Companion.getAppComponent().injectAboutPresenter(this);
    }

    public final Router getRouter() {
        return router;
    }

    public final void openLicenses() {
        getRouter().navigateTo(ScreenRouter.INSTANCE.aboutContentScreen());
    }

}

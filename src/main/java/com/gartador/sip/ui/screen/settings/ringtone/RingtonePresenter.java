/*
 * Holds the router for the ringtone screen and, on request, replaces the navigation stack with the
 * ringtone content screen as its root.
 */
package com.gartador.sip.ui.screen.settings.ringtone;

import ringtone.RingtoneView;
import navigation.Router;

import com.gartador.sip.ZApp;
import com.gartador.sip.ui.ScreenRouter;
import com.gartador.sip.ui.common.BasePresenter;

import javax.inject.Inject;

import moxy.InjectViewState;

@InjectViewState
public final class RingtonePresenter extends BasePresenter<RingtoneView> {

    @Inject
    public Router router;

    {
        // Injection runs before the constructor body, so router is set before openContentScreen
        // can be called.
        ZApp.Companion.getAppComponent().inject(this);
    }


    public RingtonePresenter() {}


    public void openContentScreen() {
        getRouter().newRootScreen(ScreenRouter.INSTANCE.ringtoneContentScreen());
    }


    public Router getRouter() {
        return router;
    }
}

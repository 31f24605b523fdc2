/*
 * Presenter of the Android settings host screen. The constructor takes a Router from the app
 * component, and openSettingsScreen asks that router to open the content screen described by
 * ScreenRouter.
 */
package com.gartador.sip.ui.screen.settings.android;

import javax.inject.Inject;

import navigation.Router;

import com.gartador.sip.ZApp;
import com.gartador.sip.ui.ScreenRouter;
import com.gartador.sip.ui.common.BasePresenter;

import moxy.InjectViewState;

@InjectViewState
public final class AndroidPresenter extends BasePresenter {

  @Inject
  public Router router;

  public AndroidPresenter() {
    // Because injection runs inside the constructor, router is set before openSettingsScreen can
    // be called.
    ZApp.Companion.getAppComponent().inject(this);
  }

  public final Router getRouter() {
    return router;
  }

  /**
   * Opens settings android screen
   */
  public final void openSettingsScreen() {
    getRouter().navigateTo(ScreenRouter.INSTANCE.androidContentScreen());
  }
}

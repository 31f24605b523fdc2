/*
 * Static setters that fill a developer-settings presenter's fields. Each writes one field
 * directly, so the instance must be non-null.
 */
package ui.devsettings;

import settings.SettingsGateway;

import app.messaging2.ApiGateway;

import config.RemoteConfigManager;

import com.gartador.sip.ui.screen.settings.developer.content.DevSettingsContentPresenter;

public abstract class DevSettingsInjector {

  public static void injectRouter(final DevSettingsContentPresenter instance, final ApiGateway interactor) {
    // Stores the ApiGateway in the presenter's apiGateway field.
    instance.apiGateway = interactor;
  }

  public static void injectErrorHandler(final DevSettingsContentPresenter instance, final RemoteConfigManager errorHandler) {
    // The RemoteConfigManager ends up in remoteConfigController.
    instance.remoteConfigController = errorHandler;
  }

  public static void injectInteractor(final DevSettingsContentPresenter instance, final SettingsGateway interactor) {
    // The SettingsGateway is stored in settingsGateway.
    instance.settingsGateway = interactor;
  }

}

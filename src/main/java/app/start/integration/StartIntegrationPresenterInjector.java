/*
 * Writes a Router, a SettingsGateway and a ResourceProvider the component has built into the
 * router, settingsGateway and resourceHelper fields of a StartIntegrationPresenter. The setters
 * keep no state and check nothing, so a repeated call keeps the last value.
 */
package app.start.integration;

import app.resources.ResourceProvider;
import com.gartador.sip.ui.screen.start.integration.StartIntegrationPresenter;
import navigation.Router;
import settings.SettingsGateway;

/**
 * Sets the injected fields of StartIntegrationPresenter; the component calls these after building their values.
 */
public abstract class StartIntegrationPresenterInjector {
    public static void injectRouter(StartIntegrationPresenter target, Router value) {
        target.router = value;
    }

    public static void injectSipSettings(StartIntegrationPresenter target, SettingsGateway value) {
        target.settingsGateway = value;
    }

    public static void injectResourceProvider(StartIntegrationPresenter target, ResourceProvider value) {
        target.resourceHelper = value;
    }
}

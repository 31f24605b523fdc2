/*
 * Each setter overwrites one ConnContentPresenter field, with no null check and no required order.
 * injectRouter fills router, injectCoreService fills phoneClient and injectSipSettings fills
 * settingsGateway.
 */
package app.settings.connection.content;

import com.gartador.sip.ui.screen.settings.connection.content.ConnContentPresenter;
import com.gartador.sip.core.service.SipServiceClient;
import navigation.Router;
import settings.SettingsGateway;

/**
 * Sets the injected fields of ConnContentPresenter; the component calls these after building their values.
 */
public abstract class ConnContentPresenterInjector {
    public static void injectRouter(ConnContentPresenter target, Router value) {
        target.router = value;
    }

    public static void injectCoreService(ConnContentPresenter target, SipServiceClient value) {
        target.phoneClient = value;
    }

    public static void injectSipSettings(ConnContentPresenter target, SettingsGateway value) {
        target.settingsGateway = value;
    }
}

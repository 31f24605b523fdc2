package app.settings.developer;

import com.gartador.sip.ui.screen.settings.developer.DevSettingsPresenter;
import navigation.Router;

/**
 * Sets the injected fields of DevSettingsPresenter; the component calls these after building their values.
 */
public abstract class DevSettingsPresenterInjector {
    public static void injectRouter(DevSettingsPresenter target, Router value) {
        target.router = value;
    }
}

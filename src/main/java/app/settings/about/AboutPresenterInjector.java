package app.settings.about;

import com.gartador.sip.ui.screen.settings.about.AboutPresenter;
import navigation.Router;

/**
 * Sets the injected fields of AboutPresenter; the component calls these after building their values.
 */
public abstract class AboutPresenterInjector {
    public static void injectRouter(AboutPresenter target, Router value) {
        target.router = value;
    }
}

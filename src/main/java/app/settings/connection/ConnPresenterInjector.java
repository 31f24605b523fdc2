package app.settings.connection;

import com.gartador.sip.ui.screen.settings.connection.ConnPresenter;
import navigation.Router;

/**
 * Sets the injected fields of ConnPresenter; the component calls these after building their values.
 */
public abstract class ConnPresenterInjector {
    public static void injectRouter(ConnPresenter target, Router value) {
        target.router = value;
    }
}

package app.start;

import com.gartador.sip.ui.screen.start.StartPresenter;
import navigation.Router;

/**
 * Sets the injected fields of StartPresenter; the component calls these after building their values.
 */
public abstract class StartPresenterInjector {
    public static void injectRouter(StartPresenter target, Router value) {
        target.router = value;
    }
}

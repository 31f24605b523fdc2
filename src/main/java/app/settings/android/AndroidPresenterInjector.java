package app.settings.android;

import com.gartador.sip.ui.screen.settings.android.AndroidPresenter;
import navigation.Router;

/**
 * Sets the injected fields of AndroidPresenter; the component calls these after building their values.
 */
public abstract class AndroidPresenterInjector {
    public static void injectRouter(AndroidPresenter target, Router value) {
        target.router = value;
    }
}

package app.settings.codecs;

import com.gartador.sip.ui.screen.settings.codecs.CodecsPresenter;
import navigation.Router;

/**
 * Sets the injected fields of CodecsPresenter; the component calls these after building their values.
 */
public abstract class CodecsPresenterInjector {
    public static void injectRouter(CodecsPresenter target, Router value) {
        target.router = value;
    }
}

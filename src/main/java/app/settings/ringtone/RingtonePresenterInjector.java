package app.settings.ringtone;

import com.gartador.sip.ui.screen.settings.ringtone.RingtonePresenter;
import navigation.Router;

/**
 * Sets the injected fields of RingtonePresenter; the component calls these after building their values.
 */
public abstract class RingtonePresenterInjector {
    public static void injectRouter(RingtonePresenter target, Router value) {
        target.router = value;
    }
}

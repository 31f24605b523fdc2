package app.settings.profiles;

import com.gartador.sip.ui.screen.settings.profiles.ProfilesPresenter;
import navigation.Router;

/**
 * Sets the injected fields of ProfilesPresenter; the component calls these after building their values.
 */
public abstract class ProfilesPresenterInjector {
    public static void injectRouter(ProfilesPresenter target, Router value) {
        target.router = value;
    }
}

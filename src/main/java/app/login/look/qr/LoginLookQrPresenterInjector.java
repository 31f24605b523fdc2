package app.login.look.qr;

import app.resources.ResourceProvider;
import com.gartador.sip.ui.screen.login.look.qr.LoginLookQrPresenter;
import navigation.Router;

/**
 * Sets the injected fields of LoginLookQrPresenter; the component calls these after building their values.
 */
public abstract class LoginLookQrPresenterInjector {
    public static void injectRouter(LoginLookQrPresenter target, Router value) {
        target.router = value;
    }

    public static void injectResourceProvider(LoginLookQrPresenter target, ResourceProvider value) {
        target.resourceHelper = value;
    }
}

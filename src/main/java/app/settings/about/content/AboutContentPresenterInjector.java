package app.settings.about.content;

import com.gartador.sip.ui.screen.settings.about.content.AboutContentPresenter;
import app.resources.ResourceProvider;

/**
 * Sets the injected fields of AboutContentPresenter; the component calls these after building their values.
 */
public abstract class AboutContentPresenterInjector {
    public static void injectResourceProvider(AboutContentPresenter target, ResourceProvider value) {
        target.resourceHelper = value;
    }
}

package app.settings.codecs.content;

import com.gartador.sip.ui.screen.settings.codecs.content.CodecsContentPresenter;
import com.gartador.sip.core.service.SipServiceClient;

/**
 * Sets the injected fields of CodecsContentPresenter; the component calls these after building their values.
 */
public abstract class CodecsContentPresenterInjector {
    public static void injectCoreService(CodecsContentPresenter target, SipServiceClient value) {
        target.phoneClient = value;
    }
}

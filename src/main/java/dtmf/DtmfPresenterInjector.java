/*
 * Static setters that write a SipServiceClient and a Router straight into DtmfPresenter fields,
 * with no checks.
 */
package dtmf;

import navigation.Router;

import com.gartador.sip.core.service.SipServiceClient;
import com.gartador.sip.ui.screen.call.dtmf.DtmfPresenter;

public abstract class DtmfPresenterInjector {

    public static void injectCallService(DtmfPresenter presenter, SipServiceClient service) {
        presenter.phoneClient = service;
    }

    /**
     * Stores the Router in presenter.router.
     */
    public static void injectPreferences(DtmfPresenter presenter, Router router) {
        presenter.router = router;
    }
}

/*
 * Writes the Router into the presenter's public router field, overwriting any earlier value.
 */
package app.messaging.ui;

import com.gartador.sip.ui.screen.messaging.MessagingPresenter;

import navigation.Router;

/**
 * Sets the messaging container presenter's router.
 */
public final class MessagingPresenterInjector {
    public static void injectRouter(MessagingPresenter presenter, Router router) {
        presenter.router = router;
    }
}

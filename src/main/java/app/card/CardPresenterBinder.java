/*
 * Sets the router field of a CardPresenter from outside that class, so the presenter can be given
 * its Router after it is built.
 */
package app.card;

import navigation.Router;

import com.gartador.sip.ui.screen.card.CardPresenter;

public abstract class CardPresenterBinder {

    public static void injectRouter(CardPresenter target, Router router) {
        target.router = router;
    }
}

package app.comments;

import com.gartador.sip.ui.screen.comments.CommentsPresenter;

import navigation.Router;

/**
 * Static setter for CommentsPresenter's one injected field.
 */
public abstract class CommentsPresenterInjector {
    public static void injectRouter(CommentsPresenter instance, Router router) {
        instance.router = router;
    }
}

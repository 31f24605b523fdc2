/*
 * Setters that place a presenter's dependencies straight into its fields: the ApiConfig goes into
 * callForwardingInteractor, the ResourceProvider into resourceHelper and the Router into router.
 * No null checks are made, and the three calls may come in any order.
 */
package callforward;

import app.resources.ResourceProvider;

import app.settings.profiles.ApiConfig;

import navigation.Router;

import com.gartador.sip.ui.screen.settings.profiles.callforward.ProfileCallForwardPresenter;

/**
 * DI-injector для {@link ProfileCallForwardPresenter}.
 */
public abstract class ProfileCallForwardInjector {

    public static void injectApiConfig(ProfileCallForwardPresenter instance, ApiConfig callForwardingInteractor) {
        instance.callForwardingInteractor = callForwardingInteractor;
    }

    public static void injectResourceProvider(ProfileCallForwardPresenter instance, ResourceProvider resourceHelper) {
        instance.resourceHelper = resourceHelper;
    }

    public static void injectRouter(ProfileCallForwardPresenter instance, Router router) {
        instance.router = router;
    }
}

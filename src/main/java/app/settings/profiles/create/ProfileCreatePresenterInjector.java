/*
 * Ten static setters, each writing one ProfileCreatePresenter field with no null check, so calling
 * one again replaces the earlier value and they can run in any order. Several method names differ
 * from the fields they fill, as noted at those setters.
 */
package app.settings.profiles.create;

import com.gartador.sip.ui.screen.settings.profiles.create.ProfileCreatePresenter;
import analytics.Analytics;
import app.account.gateway.AccountRepository;
import app.messaging2.ApiGateway;
import app.resources.ResourceProvider;
import app.settings.profiles.ApiConfig;
import com.gartador.sip.core.service.SipServiceClient;
import image.cache.BitmapStore;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import navigation.Router;
import services.AccountServicesGateway;

/**
 * Sets the injected fields of ProfileCreatePresenter; the component calls these after building their values.
 */
public abstract class ProfileCreatePresenterInjector {
    public static void injectRouter(ProfileCreatePresenter target, Router value) {
        target.router = value;
    }

    public static void injectResourceProvider(ProfileCreatePresenter target, ResourceProvider value) {
        target.resourceHelper = value;
    }

    public static void injectCoreService(ProfileCreatePresenter target, SipServiceClient value) {
        target.phoneClient = value;
    }

    public static void injectApiGateway(ProfileCreatePresenter target, ApiGateway value) {
        target.apiGateway = value;
    }

    /**
     * Takes a CompositeDisposable and stores it in disposables.
     */
    public static void injectRxSchedulers(ProfileCreatePresenter target, CompositeDisposable value) {
        target.disposables = value;
    }

    /**
     * Stores the AccountRepository in accountGateway.
     */
    public static void injectAccountRepository(ProfileCreatePresenter target, AccountRepository value) {
        target.accountGateway = value;
    }

    /**
     * Takes a BitmapStore and stores it in imagesGateway.
     */
    public static void injectCountryCodes(ProfileCreatePresenter target, BitmapStore value) {
        target.imagesGateway = value;
    }

    public static void injectAnalyticsTracker(ProfileCreatePresenter target, Analytics value) {
        target.analytics = value;
    }

    /**
     * Stores the ApiConfig in callForwardingInteractor; it is the channel through which the
     * forwarding screen hands its edits back.
     */
    public static void injectApiConfig(ProfileCreatePresenter target, ApiConfig value) {
        target.callForwardingInteractor = value;
    }

    public static void injectProfilesGateway(ProfileCreatePresenter target, AccountServicesGateway value) {
        target.accountServicesGateway = value;
    }
}

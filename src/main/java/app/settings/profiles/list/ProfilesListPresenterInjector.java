/*
 * Four static setters, each writing one ProfilesListPresenter field and overwriting any earlier
 * value. injectCoreService fills phoneClient, injectRxSchedulers fills disposables and
 * injectAccountRepository fills accountGateway.
 */
package app.settings.profiles.list;

import com.gartador.sip.ui.screen.settings.profiles.list.ProfilesListPresenter;
import app.account.gateway.AccountRepository;
import com.gartador.sip.core.service.SipServiceClient;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import navigation.Router;

/**
 * Sets the injected fields of ProfilesListPresenter; the component calls these after building their values.
 */
public abstract class ProfilesListPresenterInjector {
    public static void injectRouter(ProfilesListPresenter target, Router value) {
        target.router = value;
    }

    public static void injectCoreService(ProfilesListPresenter target, SipServiceClient value) {
        target.phoneClient = value;
    }

    /**
     * The CompositeDisposable comes from outside, so whoever supplies it decides what else shares
     * it.
     */
    public static void injectRxSchedulers(ProfilesListPresenter target, CompositeDisposable value) {
        target.disposables = value;
    }

    public static void injectAccountRepository(ProfilesListPresenter target, AccountRepository value) {
        target.accountGateway = value;
    }
}

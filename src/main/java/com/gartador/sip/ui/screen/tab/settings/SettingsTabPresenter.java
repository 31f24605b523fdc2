/*
 * Presents the settings tab. It loads the selected account and the full account list from the
 * account repository, shows them on the Moxy view state, and keeps the shown registration status
 * current. On first view attach it loads data and registers for account changes and SIP
 * registration changes, and onDestroy removes both registrations. currentAccount links the load
 * path to registration events, so the view is updated only for that account's URI. The remaining
 * methods either navigate through the router to other screens or forward account actions to the
 * repository.
 */
package com.gartador.sip.ui.screen.tab.settings;

import navigation.Router;

import app.account.gateway.AccountGatewayExt;
import app.account.gateway.AccountRepository;

import analytics.Analytics;

import android.net.Uri;

import com.gartador.sip.R;
import com.gartador.sip.ZApp;
import com.gartador.sip.core.service.SipServiceClient;
import com.gartador.sip.data.profile.AccountRecord;
import com.gartador.sip.ui.ScreenRouter;
import com.gartador.sip.ui.common.BasePresenter;
import com.gartador.sip.ui.screen.settings.profiles.ProfilesPresenter;

import java.util.List;

import io.reactivex.rxjava3.kotlin.DisposableKt;
import io.reactivex.rxjava3.kotlin.SubscribersKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import moxy.InjectViewState;

import model.RegistrationStatus;

import app.resources.ResourceProvider;

import app.settings.ProfileSelectorView;

@InjectViewState
public final class SettingsTabPresenter extends BasePresenter<ProfileSelectorView> implements SipServiceClient.RegistrationListener {
    /**
     * These fields are filled by the app component in the constructor. Each getter below throws an
     * uninitialized-property error while its field is still null.
     */
    public AccountRepository accountGateway;
    /**
     * Holds the last account passed to onCurrentAccountLoaded. onRegistrationChanged compares its
     * URI string with incoming account ids to filter status events.
     */
    public AccountRecord currentAccount;
    public io.reactivex.rxjava3.disposables.CompositeDisposable disposables;
    public SipServiceClient phoneClient;
    public Router router;
    // Reloads the account data whenever an account changes.
    public final Function1 accountListener = new Function1() {
        @Override
        public final Object invoke(Object obj) {
            return SettingsTabPresenter.this.handleAccountChange((AccountRecord) obj);
        }
    };
    public Analytics analytics;
    public ResourceProvider resourceHelper;
    /**
     * Shared handlers for fire-and-forget calls: ignoreError drops any error, and emptyResult does
     * nothing on success.
     */
    private static final Function1 ignoreError = new Function1() {
        @Override
        public final Object invoke(Object obj) {
            return Unit.INSTANCE;
        }
    };
    private static final Function0 emptyResult = new Function0() {
        @Override
        public final Object invoke() {
            return Unit.INSTANCE;
        }
    };

    /**
     * The changed record is passed on, but onAccountUpdated ignores it and reloads everything from
     * the repository.
     */
    public Unit handleAccountChange(AccountRecord it) {
        onAccountUpdated(it);
        return Unit.INSTANCE;
    }

    public SettingsTabPresenter() {
        // Injection runs before anything else, and the getters rely on it having set their fields.
        ZApp.Companion.getAppComponent().inject(this);
    }

    /**
     * The stack trace always goes to the log. The view shows the localized message only when it is
     * non-null, so an error without a message shows nothing.
     */
    private void showError(Throwable error) {
        error.printStackTrace();
        String message = error.getLocalizedMessage();
        if (message != null) {
            getViewState().showError(message);
        }
    }

    private void loadAccount() {
        // Starts two independent subscriptions: the current account, fetched with a null argument,
        // and the full account list. Each call adds both to disposables, and loadAccount runs
        // again on every account change.
        DisposableKt.addTo(SubscribersKt.subscribeBy(AccountGatewayExt.getAccount(getAccountGateway(), null), new Function1() {
            @Override
            public final Object invoke(Object obj) {
                return SettingsTabPresenter.this.onCurrentAccountError((Throwable) obj);
            }
        }, new Function1() {
            @Override
            public final Object invoke(Object obj) {
                return SettingsTabPresenter.this.onCurrentAccountLoaded((AccountRecord) obj);
            }
        }), getDisposables());
        DisposableKt.addTo(SubscribersKt.subscribeBy(getAccountGateway().getAll(), new Function1() {
            @Override
            public final Object invoke(Object obj) {
                return SettingsTabPresenter.this.onAccountsError((Throwable) obj);
            }
        }, new Function1() {
            @Override
            public final Object invoke(Object obj) {
                return SettingsTabPresenter.this.onAccountsLoaded((List) obj);
            }
        }), getDisposables());
    }

    public Unit onCurrentAccountError(Throwable it) {
        showError(it);
        return Unit.INSTANCE;
    }

    public Unit onCurrentAccountLoaded(AccountRecord account) {
        Intrinsics.checkNotNullParameter(account, "account");
        // Stored before the status request, so registration events arriving in the meantime are
        // matched against this account.
        this.currentAccount = account;
        getViewState().updateSelectedProfile(account);
        // The callback captures this account rather than reading currentAccount. A late reply is
        // therefore shown for the account it was requested for, even if another account has loaded
        // since.
        getPhoneClient().sendAction1022(account.uriString(), new Function1() {
            @Override
            public final Object invoke(Object obj) {
                return SettingsTabPresenter.this.onRegistrationStatusLoaded(account, (RegistrationStatus) obj);
            }
        });
        return Unit.INSTANCE;
    }

    /**
     * Pushes the status paired with the account that was captured when it was requested.
     */
    public Unit onRegistrationStatusLoaded(AccountRecord record, RegistrationStatus it) {
        Intrinsics.checkNotNullParameter(it, "it");
        getViewState().updateRegistrationStatus(record, it);
        return Unit.INSTANCE;
    }

    public Unit onAccountsError(Throwable it) {
        showError(it);
        return Unit.INSTANCE;
    }

    public Unit onAccountsLoaded(List it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // Replaces the view's account list with the full list from the repository.
        getViewState().updateAccounts(it);
        return Unit.INSTANCE;
    }

    private void onAccountUpdated(AccountRecord account) {
        loadAccount();
    }

    public Unit onAccountListError(Throwable it) {
        showError(it);
        return Unit.INSTANCE;
    }

    public Unit showProfileSelector(List it) {
        Intrinsics.checkNotNullParameter(it, "it");
        getViewState().showProfileSelector(it);
        return Unit.INSTANCE;
    }

    @Override
    public void onRegistrationChanged(String accId, RegistrationStatus regStatus) {
        Intrinsics.checkNotNullParameter(accId, "accId");
        Intrinsics.checkNotNullParameter(regStatus, "regStatus");
        // Example: if currentAccount's URI string equals accId, the status is pushed to the view.
        // Before any account has loaded, or for another account's URI, the event is ignored.
        AccountRecord acc = this.currentAccount;
        if (acc != null && Intrinsics.areEqual(acc.uriString(), accId)) {
            getViewState().updateRegistrationStatus(acc, regStatus);
        }
    }

    public final AccountRepository getAccountGateway() {
        AccountRepository accountGateway = this.accountGateway;
        if (accountGateway != null) {
            return accountGateway;
        }
        Intrinsics.throwUninitializedPropertyAccessException("accountGateway");
        return null;
    }

    public final Analytics getAnalytics() {
        Analytics analytics = this.analytics;
        if (analytics != null) {
            return analytics;
        }
        Intrinsics.throwUninitializedPropertyAccessException("analytics");
        return null;
    }

    public final io.reactivex.rxjava3.disposables.CompositeDisposable getDisposables() {
        io.reactivex.rxjava3.disposables.CompositeDisposable disposables = this.disposables;
        if (disposables != null) {
            return disposables;
        }
        Intrinsics.throwUninitializedPropertyAccessException("disposables");
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes both listener registrations made in onFirstViewAttach, so the repository and the
        // SIP client stop calling into this presenter.
        getAccountGateway().removeListener(accountListener);
        getPhoneClient().removeRegistrationListener(this);
    }

    @Override
    public void onFirstViewAttach() {
        super.onFirstViewAttach();
        // Loads data first, then subscribes to account and registration changes. onDestroy removes
        // the same two listeners.
        loadAccount();
        getAccountGateway().addListener(accountListener);
        getPhoneClient().addRegistrationListener(this);
    }

    public final SipServiceClient getPhoneClient() {
        SipServiceClient phoneClient = this.phoneClient;
        if (phoneClient != null) {
            return phoneClient;
        }
        Intrinsics.throwUninitializedPropertyAccessException("phoneClient");
        return null;
    }

    public final ResourceProvider getResourceHelper() {
        ResourceProvider resourceHelper = this.resourceHelper;
        if (resourceHelper != null) {
            return resourceHelper;
        }
        Intrinsics.throwUninitializedPropertyAccessException("resourceHelper");
        return null;
    }

    public final Router getRouter() {
        Router router = this.router;
        if (router != null) {
            return router;
        }
        Intrinsics.throwUninitializedPropertyAccessException("router");
        return null;
    }

    public void openProfiles() {
        // Opens the same profiles screen as openAddAccount and openAccountProfile. Here the first
        // Params argument is true and no account id is given.
        getRouter().navigateTo(ScreenRouter.INSTANCE.profilesScreen(new ProfilesPresenter.Params(true, null, 2, null)));
    }

    public void openAbout() {
        getRouter().navigateTo(ScreenRouter.INSTANCE.aboutScreen());
    }

    public void onConnectionClick() {
        getRouter().navigateTo(ScreenRouter.INSTANCE.connScreen());
    }

    public void onAndroidClick() {
        getRouter().navigateTo(ScreenRouter.INSTANCE.androidScreen());
    }

    public void onDevSettingsClick() {
        getRouter().navigateTo(ScreenRouter.INSTANCE.devSettingsScreen());
    }

    public void onCodecsClick() {
        getRouter().navigateTo(ScreenRouter.INSTANCE.codecsScreen());
    }

    public void onRingtoneClick() {
        getRouter().navigateTo(ScreenRouter.INSTANCE.ringtoneScreen());
    }

    public void openPrivacyPolicy() {
        Router router = getRouter();
        ScreenRouter screenRouter = ScreenRouter.INSTANCE;
        // The resource string is parsed into a Uri for a generic view screen. openTermsOfService
        // follows the same steps with a different string.
        Uri parse = Uri.parse(getResourceHelper().getString(R.string.link_privacy_policy));
        Intrinsics.checkNotNullExpressionValue(parse, "parse(...)");
        router.navigateTo(screenRouter.viewScreen(parse));
    }

    public void openTermsOfService() {
        Router router = getRouter();
        ScreenRouter screenRouter = ScreenRouter.INSTANCE;
        Uri parse = Uri.parse(getResourceHelper().getString(R.string.link_terms_of_service));
        Intrinsics.checkNotNullExpressionValue(parse, "parse(...)");
        router.navigateTo(screenRouter.viewScreen(parse));
    }

    public void openAddAccount() {
        getRouter().navigateTo(ScreenRouter.INSTANCE.profilesScreen(new ProfilesPresenter.Params(false, null, 2, null)));
    }

    public void openAccountProfile(String id) {
        Intrinsics.checkNotNullParameter(id, "id");
        // Opens the profiles screen for one account by passing its id, with false as the first
        // argument.
        getRouter().navigateTo(ScreenRouter.INSTANCE.profilesScreen(new ProfilesPresenter.Params(false, id)));
    }

    public void setAccountEnabled(String id, boolean isEnabled) {
        Intrinsics.checkNotNullParameter(id, "id");
        // The result is ignored: errors are dropped, success does nothing, and the subscription is
        // not kept in disposables.
        SubscribersKt.subscribeBy(getAccountGateway().setActive(id, isEnabled), ignoreError, emptyResult);
    }

    public void switchAccount(String id) {
        Intrinsics.checkNotNullParameter(id, "id");
        // Logs the switch before asking the repository to change the selected account. Any refresh
        // then comes through accountListener if the repository fires it.
        getAnalytics().logEvent("switch_account", null);
        getAccountGateway().setSelectedAccount(id);
    }

    public void loadAccountList() {
        // Unlike loadAccount, this list load feeds the profile selector and reports errors through
        // onAccountListError.
        DisposableKt.addTo(SubscribersKt.subscribeBy(getAccountGateway().getAll(), new Function1() {
            @Override
            public final Object invoke(Object obj) {
                return SettingsTabPresenter.this.onAccountListError((Throwable) obj);
            }
        }, new Function1() {
            @Override
            public final Object invoke(Object obj) {
                return SettingsTabPresenter.this.showProfileSelector((List) obj);
            }
        }), getDisposables());
    }
}

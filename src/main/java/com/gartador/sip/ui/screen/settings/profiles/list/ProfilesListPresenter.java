/*
 * Shows the list of saved accounts and keeps each account's registered flag current. Each time a
 * view attaches, the toolbar is set up and accounts are reloaded from the repository. The loaded
 * accounts fill the records map keyed by URI, each with a flag that starts as true, and the phone
 * client is then asked for each account's status. Status replies and registration events from the
 * phone client both pass through onRegistrationChanged, which updates the map and re-renders. An
 * empty account list closes the screen instead.
 */
package com.gartador.sip.ui.screen.settings.profiles.list;

import app.account.gateway.AccountRepository;

import navigation.Router;

import kotlin.collections.CollectionsKt;


import com.gartador.sip.ZApp;
import com.gartador.sip.core.service.SipServiceClient;
import com.gartador.sip.data.profile.AccountRecord;
import com.gartador.sip.ui.ScreenRouter;
import com.gartador.sip.ui.common.BasePresenter;
import com.gartador.sip.ui.screen.settings.profiles.create.ProfileCreatePresenter;

import io.reactivex.rxjava3.core.Single;



import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import kotlin.Pair;
import kotlin.Unit;

import moxy.InjectViewState;

import profileslist.ProfilesListView;

import model.RegistrationStatus;

import io.reactivex.rxjava3.kotlin.DisposableKt;
import io.reactivex.rxjava3.kotlin.SubscribersKt;

@InjectViewState
public final class ProfilesListPresenter extends BasePresenter<ProfilesListView> implements SipServiceClient.RegistrationListener {

    @Inject
    public AccountRepository accountGateway;
    @Inject
    public Router router;
    @Inject
    public SipServiceClient phoneClient;
    @Inject
    public io.reactivex.rxjava3.disposables.CompositeDisposable disposables;

    /**
     * Keyed by account URI string. Insertion order keeps the rendered list in the order the
     * repository returned it, and the Boolean is the registered flag.
     */
    public final Map<String, Pair<AccountRecord, Boolean>> records = new LinkedHashMap<>();

    {
        // An instance initializer runs before any constructor body, so the injected fields are set
        // before Moxy can attach a view.
        ZApp.Companion.getAppComponent().inject(this);
    }

    @Override
    public void attachView(ProfilesListView view) {
        // Runs on every attach, not only the first, so the list is rebuilt whenever a view comes
        // back.
        super.attachView(view);
        initView();
        loadAccounts();
    }


    @Override
    public void onFirstViewAttach() {
        super.onFirstViewAttach();
        // Registered once per presenter lifetime and removed again in onDestroy, so events keep
        // arriving while views come and go.
        getPhoneClient().addRegistrationListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getPhoneClient().removeRegistrationListener(this);
    }


    @Override
    public void onRegistrationChanged(String accId, RegistrationStatus regStatus) {
        // Events for URIs not in the map change nothing stored, but the list is still rendered
        // again.
        Pair<AccountRecord, Boolean> action = records.get(accId);
        if (action != null) {
            // Pair is immutable, so a new one replaces the entry; putting an existing key keeps
            // its position in the LinkedHashMap.
            records.put(accId, new Pair<>(action.getFirst(), regStatus.isRegistered()));
        }
        renderAccounts();
    }

    public void initView() {
        getViewState().setupToolbar();
    }

    public void loadAccounts() {
        final Single<List<AccountRecord>> accounts = getAccountGateway().getAll();
        // Kotlin subscribeBy takes the error handler first and the success handler second; the
        // resulting subscription joins the injected CompositeDisposable.
        DisposableKt.addTo(SubscribersKt.subscribeBy(
                accounts,
                this::handleLoadError,
                this::handleLoadedAccounts
        ), getDisposables());
    }

    public void showAccounts(final List<AccountRecord> accounts) {
        if (accounts.isEmpty()) {
            // With no accounts the router exits, and nothing is rendered or stored.
            navigateBack();
            return;
        }
        // Cleared first so that accounts removed since the last load do not linger.
        records.clear();
        final List<Pair<AccountRecord, Boolean>> pairs = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(accounts, 10));
        for (final AccountRecord accountRecord : accounts) {
            // Every account is shown as registered until its status reply arrives.
            pairs.add(new Pair<>(accountRecord, Boolean.TRUE));
        }
        for (final Pair<AccountRecord, Boolean> action : pairs) {
            // Two records with the same URI collapse into one entry: the later pair wins but keeps
            // the first one's position.
            records.put(action.getFirst().uriString(), action);
        }
        // ask the phone client for the current registration state of each account
        for (final AccountRecord account : accounts) {
            // Each reply is cast to RegistrationStatus and goes through onRegistrationChanged, so
            // every reply triggers its own re-render.
            getPhoneClient().sendAction1022(account.uriString(), status -> handleRegStatus(account, (RegistrationStatus) status));
        }
        // Renders at once with the initial flags, before any status reply has come back.
        renderAccounts();
    }

    private Unit handleRegStatus(final AccountRecord account, final RegistrationStatus regStatus) {
        onRegistrationChanged(account.uriString(), regStatus);
        return Unit.INSTANCE;
    }

    public void renderAccounts() {
        // toList copies the values, so the view gets a snapshot that later map updates do not
        // change.
        getViewState().showProfiles(CollectionsKt.toList(records.values()));
    }

    private Unit handleLoadError(final Throwable error) {
        logError(error);
        return Unit.INSTANCE;
    }

    private Unit handleLoadedAccounts(final List<AccountRecord> accounts) {
        showAccounts(accounts);
        return Unit.INSTANCE;
    }

    public void openCreateProfile() {
        // Passes null as the profile URI, whereas openEditProfile passes the record's URI.
        getRouter().navigateTo(ScreenRouter.INSTANCE.profileCreateScreen(new ProfileCreatePresenter.Params(null)));
    }

    public void openEditProfile(final AccountRecord record) {
        getRouter().navigateTo(ScreenRouter.INSTANCE.profileCreateScreen(new ProfileCreatePresenter.Params(record.uriString())));
    }

    private void logError(final Throwable err) {
        // Guarded because subscribeBy hands over whatever Throwable the Single emits.
        if (err != null) {
            err.printStackTrace();
        }
    }

    public void navigateBack() {
        getRouter().exit();
    }

    public Router getRouter() {
        return router;
    }

    public io.reactivex.rxjava3.disposables.CompositeDisposable getDisposables() {
        return disposables;
    }

    public SipServiceClient getPhoneClient() {
        return phoneClient;
    }

    public AccountRepository getAccountGateway() {
        return accountGateway;
    }
}

/*
 * Presents the contacts tab: contact search and filtering, the account selector, and the selected
 * account's SIP registration status. Searches go through searchSubject, which carries (text,
 * filter) pairs into a switchMap pipeline built in loadContacts and rendered by renderContacts.
 * resetSearch runs a separate one-off query, rendered by renderSearchResults. onFirstViewAttach
 * registers listeners with the account repository, SIP client, contacts source and permission
 * manager. onDestroy removes those same instances and disposes the shared CompositeDisposable.
 * Account changes reload the accounts, contact changes re-run the current filter, and permission
 * changes restart sync and reset the search.
 */
package com.gartador.sip.ui.screen.tab.contacts;

import app.account.gateway.AccountGatewayExt;
import app.account.gateway.AccountRepository;

import kotlin.Unit;
import kotlin.Pair;

import kotlin.collections.CollectionsKt;

import navigation.Router;

import app.resources.ResourceProvider;

import analytics.Analytics;

import app.contacts.ContactsTabView;

import kotlin.jvm.internal.Intrinsics;

import app.contactsync.ContactsDataSource;
import app.contactsync.ContactsFilter;
import app.contactsync.Contact;
import app.contactsync.IndexedContactSearchResult;

import app.permission.PermissionManager;

import app.push.PushTokenManager;

import com.gartador.sip.R;
import com.gartador.sip.ZApp;
import com.gartador.sip.core.service.SipServiceClient;
import com.gartador.sip.data.profile.AccountRecord;
import com.gartador.sip.ui.ScreenRouter;
import com.gartador.sip.ui.common.BasePresenter;
import com.gartador.sip.ui.screen.card.CardPresenter;
import com.gartador.sip.ui.screen.settings.profiles.ProfilesPresenter;
import com.gartador.sip.ui.screen.start.StartPresenter;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.kotlin.DisposableKt;
import io.reactivex.rxjava3.kotlin.SubscribersKt;

import java.util.List;

import javax.inject.Inject;

import settings.SettingsGateway;

import moxy.InjectViewState;

import model.RegistrationStatus;

import app.connectivity.NetworkMonitor;

/**
 * Implements RegistrationListener so the SIP client can report status changes through
 * onRegistrationChanged, between the add in onFirstViewAttach and the remove in onDestroy.
 */
@InjectViewState
public final class ContactsTabPresenter extends BasePresenter<ContactsTabView> implements SipServiceClient.RegistrationListener {
    @Inject
    public AccountRepository accountGateway;
    @Inject
    public ContactsDataSource dataSource;
    @Inject
    public Analytics analytics;
    @Inject
    public PushTokenManager profileStore;
    @Inject
    public NetworkMonitor syncManager;
    @Inject
    public SettingsGateway contactsCache;
    @Inject
    public PermissionManager permissionHolder;
    @Inject
    public SipServiceClient phoneClient;
    @Inject
    public ResourceProvider resourceHelper;
    @Inject
    public Router router;
    /**
     * Holds the long-lived subscriptions from loadContacts, loadAccounts and loadAccountList.
     * onDestroy disposes it, and after that anything added to it is disposed at once.
     */
    @Inject
    public io.reactivex.rxjava3.disposables.CompositeDisposable disposables;

    public boolean firstLoad = true;

    /**
     * Emits (search text, filter) pairs. A PublishSubject does not replay earlier items, so
     * anything emitted before loadContacts subscribes the pipeline is lost.
     */
    public final io.reactivex.rxjava3.subjects.PublishSubject searchSubject;
    /**
     * The current query and filter, updated by search() and read by both render paths. They start
     * as an empty string and ContactsFilter.ALL.
     */
    public String searchText;
    public ContactsFilter filter;
    public boolean searchMode;
    /**
     * Set by onAccountLoaded. It stays null until the first account arrives, and while it is null
     * onRegistrationChanged ignores every event.
     */
    public AccountRecord currentAccount;

    public ContactsTabPresenter() {
        this.searchText = "";
        this.filter = ContactsFilter.ALL;
        // Fills the @Inject fields from the app component. Each getter below throws
        // UninitializedPropertyAccessException while its field is still null.
        ZApp.Companion.getAppComponent().inject(this);
        io.reactivex.rxjava3.subjects.PublishSubject subject = io.reactivex.rxjava3.subjects.PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(subject, "create(...)");
        this.searchSubject = subject;
    }

    public final ContactsDataSource getDataSource() {
        ContactsDataSource contactsDataSource = this.dataSource;
        if (contactsDataSource != null) {
            return contactsDataSource;
        }
        Intrinsics.throwUninitializedPropertyAccessException("dataSource");
        return null;
    }

    public final io.reactivex.rxjava3.disposables.CompositeDisposable getDisposables() {
        io.reactivex.rxjava3.disposables.CompositeDisposable compositeDisposable = this.disposables;
        if (compositeDisposable != null) {
            return compositeDisposable;
        }
        Intrinsics.throwUninitializedPropertyAccessException("disposables");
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

    public final AccountRepository getAccountGateway() {
        AccountRepository accountRepository = this.accountGateway;
        if (accountRepository != null) {
            return accountRepository;
        }
        Intrinsics.throwUninitializedPropertyAccessException("accountGateway");
        return null;
    }

    public final PermissionManager getPermissionHolder() {
        PermissionManager permissionManager = this.permissionHolder;
        if (permissionManager != null) {
            return permissionManager;
        }
        Intrinsics.throwUninitializedPropertyAccessException("permissionHolder");
        return null;
    }

    public final ResourceProvider getResourceHelper() {
        ResourceProvider resourceProvider = this.resourceHelper;
        if (resourceProvider != null) {
            return resourceProvider;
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

    public final NetworkMonitor getSyncManager() {
        NetworkMonitor networkMonitor = this.syncManager;
        if (networkMonitor != null) {
            return networkMonitor;
        }
        Intrinsics.throwUninitializedPropertyAccessException("syncManager");
        return null;
    }

    public final SipServiceClient getPhoneClient() {
        SipServiceClient sipServiceClient = this.phoneClient;
        if (sipServiceClient != null) {
            return sipServiceClient;
        }
        Intrinsics.throwUninitializedPropertyAccessException("phoneClient");
        return null;
    }

    /**
     * Undoes every registration made in onFirstViewAttach, then ends all subscriptions held in the
     * shared container.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        getAccountGateway().removeListener(this.accountUpdateHandler);
        getPhoneClient().removeRegistrationListener(this);
        ContactsDataSource contactsDataSource = getDataSource();
        kotlin.jvm.functions.Function0 action = this.contactsChangeListener;
        contactsDataSource.removeChangeListener(action);
        getPermissionHolder().removeCallback(this.permissionChangeListener);
        getDisposables().dispose();
    }

    /**
     * Fetches all accounts once and passes them to the profile selector. Errors are only printed.
     */
    public final void loadAccountList() {
        DisposableKt.addTo(
                SubscribersKt.subscribeBy(
                        getAccountGateway().getAll(),
                        error -> logAccountListError((Throwable) error),
                        accounts -> showProfileSelector((List<AccountRecord>) accounts)
                )
        , getDisposables());
    }

    /**
     * Clears the query and runs a direct search with the current filter, outside searchSubject, so
     * later search() calls do not cancel it. Results go to renderSearchResults.
     */
    public final void resetSearch() {
        searchText = "";
        SubscribersKt.subscribeBy(
                getDataSource().searchContacts(searchText, filter),
                error -> logLoadError((Throwable) error),
                result -> renderSearchResults((IndexedContactSearchResult) result)
        );
    }

    private final void loadContacts() {
        // Shows an empty list first, with the current filter and text, so the view has a state
        // before any search result arrives.
        getViewState().loadContacts(CollectionsKt.emptyList(), new char[0], this.filter, this.searchText);
        this.searchText = "";
        // Every search request replaces the previous one; results are delivered on the main thread
        Observable searchResults = this.searchSubject
                .switchMap(pair -> {
                    Pair destruct = (Pair) pair;
                    Intrinsics.checkNotNullParameter(destruct, "<destruct>");
                    // component1 is the text and component2 the filter, matching the order in
                    // which search() and reloadCurrentFilter() build the Pair.
                    String string = (String) destruct.component1();
                    return getDataSource().searchContacts(string, (ContactsFilter) destruct.component2()).toObservable()
                            .onErrorResumeNext(error -> {
                                logError(error);
                                return Observable.empty();
                            });
                })
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread());
        Intrinsics.checkNotNullExpressionValue(searchResults, "observeOn(...)");
        // The error and completion handlers do nothing, and each result goes to renderContacts.
        // The subscription is stored so that onDestroy can end it.
        DisposableKt.addTo(SubscribersKt.subscribeBy(searchResults, it -> Unit.INSTANCE, () -> Unit.INSTANCE, result -> renderContacts((IndexedContactSearchResult) result)), getDisposables());
    }

    public final void reloadCurrentFilter() {
        // Re-emits the stored text and filter so the list refreshes after contact data changes.
        // For example, ("ann", ALL) is searched again unchanged.
        this.searchSubject.onNext(new Pair(searchText, filter));
    }

    public final void syncAndReload() {
        // Starts the NetworkMonitor, then resets the search. Used by initialize and by the
        // permission-change listener.
        getSyncManager().start();
        resetSearch();
    }

    /**
     * The start-screen check runs last, so the sync and both account loads have already started
     * even if it then navigates away.
     */
    public final void initialize() {
        syncAndReload();
        loadAccounts();
        openStartScreenIfNeeded();
    }

    /**
     * Two independent subscriptions: the selected account (getAccount with null) feeds
     * onAccountLoaded, and the full list feeds updateAccounts. Each account change calls this
     * again through accountUpdateHandler and adds two more subscriptions to disposables.
     */
    public final void loadAccounts() {
        DisposableKt.addTo(
                SubscribersKt.subscribeBy(
                        AccountGatewayExt.getAccount(getAccountGateway(), null),
                        error -> logFetchError((Throwable) error),
                        account -> onAccountLoaded((AccountRecord) account)
                )
                , getDisposables());
        DisposableKt.addTo(
                SubscribersKt.subscribeBy(
                        getAccountGateway().getAll(),
                        error -> logAccountsError((Throwable) error),
                        accounts -> showAccounts((List<AccountRecord>) accounts)
                )
                , getDisposables());
    }

    /**
     * Asks the view to request permissions. It is the first step of
     * onFirstViewAttach.
     */
    private final void requestPermissions() {
        getViewState().requestPermissions();
    }

    public final void openStartScreenIfNeeded() {
        // Without all-files access, the start screen opens with Params(true). With that access,
        // nothing happens.
        if (!getPermissionHolder().hasAllFilesAccess()) {
            getRouter().navigateTo(ScreenRouter.INSTANCE.startScreen(new StartPresenter.Params(true)));
        }
    }

    @Override
    public void onFirstViewAttach() {
        super.onFirstViewAttach();
        requestPermissions();
        // Each registration here is mirrored in onDestroy. loadContacts runs before the contacts
        // change listener is added, so a change event always finds the search pipeline already
        // subscribed.
        getAccountGateway().addListener(this.accountUpdateHandler);
        loadContacts();
        getPhoneClient().addRegistrationListener(this);
        getDataSource().addChangeListener(this.contactsChangeListener);
        getPermissionHolder().addCallback(this.permissionChangeListener);
    }

    public final void startSearch() {
        this.searchMode = true;
        getViewState().setSearchMode(this.searchMode);
    }

    public final void search(String searchText, ContactsFilter filter) {
        Intrinsics.checkNotNullParameter(searchText, "searchText");
        Intrinsics.checkNotNullParameter(filter, "filter");
        this.searchText = searchText;
        this.filter = filter;
        // The fields are stored before emitting, because renderContacts reads them to label the
        // results. A quick second call replaces the first search through switchMap.
        this.searchSubject.onNext(new Pair(searchText, filter));
    }

    public final void stopSearch() {
        this.searchMode = false;
        getViewState().setSearchMode(this.searchMode);
        // Leaving search mode clears the text and reloads the full list for the current filter.
        resetSearch();
    }

    public final void openHelp() {
        ScreenRouter screenRouter = ScreenRouter.INSTANCE;
        ResourceProvider resourceHelper = getResourceHelper();
        getRouter().navigateTo(screenRouter.viewScreen(resourceHelper.getUri(R.string.help_link)));
    }

    public final void openInvite() {
        getRouter().navigateTo(ScreenRouter.INSTANCE.viewScreen(getResourceHelper().getUri(R.string.invite_link)));
    }

    public final void openProfiles() {
        getRouter().navigateTo(ScreenRouter.INSTANCE.profilesScreen(new ProfilesPresenter.Params(true, null, 2, null)));
    }

    public final void openAddContact() {
        getRouter().navigateTo(ScreenRouter.rawContactScreen$default(ScreenRouter.INSTANCE, null, 1, null));
    }

    public final void openProfile(String profileId) {
        Intrinsics.checkNotNullParameter(profileId, "id");
        getRouter().navigateTo(ScreenRouter.INSTANCE.profilesScreen(new ProfilesPresenter.Params(false, profileId)));
    }

    public final void setAccountEnabled(String profileId, boolean enabled) {
        Intrinsics.checkNotNullParameter(profileId, "id");
        // Sets the account active or inactive. Completion and errors are both ignored, so a
        // failure changes nothing in the view.
        SubscribersKt.subscribeBy(getAccountGateway().setActive(profileId, enabled), error -> ignoreError((Throwable) error), () -> noop());
    }

    public final void switchAccount(String id) {
        Intrinsics.checkNotNullParameter(id, "id");
        // Logs the analytics event with no parameters before the repository change.
        getAnalytics().logEvent("switch_account", null);
        getAccountGateway().setSelectedAccount(id);
    }

    public final void openContact(Contact contact) {
        Intrinsics.checkNotNullParameter(contact, "contact");
        Router router = getRouter();
        ScreenRouter screenRouter = ScreenRouter.INSTANCE;
        // Opens the card screen by lookup key and contact id. The first argument is null and the
        // last is false.
        CardPresenter.Params params = new CardPresenter.Params(null, contact.getLookUpKey(), contact.getContactId(), false);
        router.navigateTo(screenRouter.cardScreen(params));
    }

    @Override
    public void attachView(ContactsTabView view) {
        super.attachView(view);
        // firstLoad becomes false after the first attach and stays false for any later attach.
        this.firstLoad = false;
    }

    public final void clearCache() {
        getDataSource().clearCache();
    }

    public final void goBack() {
        getRouter().exit();
    }

    /**
     * Only prints the stack trace. None of the error paths in this presenter shows anything in the
     * view.
     */
    private final void logError(Throwable throwable) {
        if (throwable != null) {
            throwable.printStackTrace();
        }
    }

    private final Unit onAccountLoaded(AccountRecord account) {
        Intrinsics.checkNotNullParameter(account, "account");
        // Storing the account lets onRegistrationChanged match later events against it.
        this.currentAccount = account;
        getViewState().updateSelectedProfile(account);
        SipServiceClient sipServiceClient = getPhoneClient();
        // Requests the status for this account's URI string. The callback updates the view with
        // the reply, and later changes arrive through onRegistrationChanged.
        sipServiceClient.sendAction1022(account.uriString(), registrationStatus -> {
            Intrinsics.checkNotNullParameter(registrationStatus, "it");
            getViewState().updateRegistrationStatus(account, (RegistrationStatus) registrationStatus);
            return Unit.INSTANCE;
        });
        return Unit.INSTANCE;
    }

    @Override
    public void onRegistrationChanged(String accId, RegistrationStatus registrationStatus) {
        Intrinsics.checkNotNullParameter(accId, "accId");
        Intrinsics.checkNotNullParameter(registrationStatus, "regStatus");
        AccountRecord account = this.currentAccount;
        if (account != null) {
            // Only events for the selected account's URI reach the view. For example, an event for
            // another account is dropped.
            if (Intrinsics.areEqual(account.uriString(), accId)) {
                getViewState().updateRegistrationStatus(account, registrationStatus);
            }
        }
    }

    /**
     * The listeners are kept in final fields so that onDestroy can remove the exact objects
     * onFirstViewAttach registered; a new lambda would be a different object.
     */
    public final kotlin.jvm.functions.Function1 accountUpdateHandler = account -> onAccountChanged((AccountRecord) account);

    private final Unit onAccountChanged(AccountRecord account) {
        loadAccounts();
        return Unit.INSTANCE;
    }

    /**
     * A contact data change re-runs the current query through searchSubject.
     */
    public final kotlin.jvm.functions.Function0 contactsChangeListener = () -> {
        reloadCurrentFilter();
        return Unit.INSTANCE;
    };

    /**
     * A permission change restarts sync and resets the search text to empty.
     */
    public final kotlin.jvm.functions.Function0 permissionChangeListener = () -> {
        syncAndReload();
        return Unit.INSTANCE;
    };

    private final Unit showProfileSelector(List<AccountRecord> it) {
        getViewState().showProfileSelector(it);
        return Unit.INSTANCE;
    }

    private final Unit logLoadError(Throwable throwable) {
        logError(throwable);
        return Unit.INSTANCE;
    }

    /**
     * Uses the searchText field, which resetSearch has just emptied, and also pushes the text and
     * filter into the search controls.
     */
    private final Unit renderSearchResults(IndexedContactSearchResult it) {
        getViewState().loadContacts(
                it.getContacts(),
                it.getIndexList(),
                filter,
                searchText
        );
        getViewState().setSearchText(searchText);
        getViewState().setContactsFilter(filter);
        return Unit.INSTANCE;
    }

    private final Unit logFetchError(Throwable throwable) {
        logError(throwable);
        return Unit.INSTANCE;
    }

    private final Unit logAccountsError(Throwable throwable) {
        logError(throwable);
        return Unit.INSTANCE;
    }

    private final Unit logAccountListError(Throwable throwable) {
        logError(throwable);
        return Unit.INSTANCE;
    }

    private final Unit showAccounts(List<AccountRecord> it) {
        getViewState().updateAccounts(it);
        return Unit.INSTANCE;
    }

    private final Unit renderContacts(IndexedContactSearchResult result) {
        getViewState().loadContacts(
                result.getContacts(),
                result.getIndexList(),
                this.filter,
                this.searchText
        );
        // Unlike renderSearchResults, the search box text comes from the result itself, so it
        // matches the query that produced these contacts even if searchText has changed since.
        getViewState().setSearchText(result.getSearch());
        getViewState().setContactsFilter(this.filter);
        return Unit.INSTANCE;
    }

    private final static Unit noop() {
        return Unit.INSTANCE;
    }

    /**
     * Used by setAccountEnabled. It checks that the throwable is non-null and then discards it.
     */
    private final static Unit ignoreError(Throwable it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return Unit.INSTANCE;
    }

}

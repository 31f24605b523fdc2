package com.gartador.sip.ui.screen.tab.contacts;

import app.account.gateway.AccountGatewayExt;
import app.account.gateway.AccountRepository;

import Kb.D_2;
import Kb.n_2;

import Lb.t;

import P4.m_2;

import app.resources.ResourceProvider;

import analytics.Analytics;

import app.contacts.ContactsTabView;

import ac.p_2;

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

import hb.o_2;

import java.util.List;

import javax.inject.Inject;

import settings.SettingsGateway;

import moxy.InjectViewState;

import model.RegistrationStatus;

import sync.NetworkMonitor;

/**
 * Presenter for the contacts tab. It adds four listeners in onFirstViewAttach and removes the same
 * four in onDestroy.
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
    public m_2 router;
    @Inject
    public kb.a_2 disposables;

    public boolean firstLoad = true;

    public final Hb.b_2 searchSubject;
    public String searchText;
    public ContactsFilter filter;
    public boolean progressVisible;
    public AccountRecord currentAccount;

    /**
     * searchText and filter get defaults before injection. The search subject is created last.
     */
    public ContactsTabPresenter() {
        this.searchText = "";
        this.filter = ContactsFilter.ALL;
        ZApp.Companion.getAppComponent().inject(this);
        Hb.b_2 subject = Hb.b_2.B();
        p_2.e(subject, "create(...)");
        this.searchSubject = subject;
    }

    public final ContactsDataSource getDataSource() {
        ContactsDataSource contactsDataSource = this.dataSource;
        if (contactsDataSource != null) {
            return contactsDataSource;
        }
        p_2.s("dataSource");
        return null;
    }

    public final kb.a_2 getDisposables() {
        kb.a_2 compositeDisposable = this.disposables;
        if (compositeDisposable != null) {
            return compositeDisposable;
        }
        p_2.s("disposables");
        return null;
    }

    public final Analytics getAnalytics() {
        Analytics analytics = this.analytics;
        if (analytics != null) {
            return analytics;
        }
        p_2.s("analytics");
        return null;
    }

    public final AccountRepository getAccountGateway() {
        AccountRepository accountRepository = this.accountGateway;
        if (accountRepository != null) {
            return accountRepository;
        }
        p_2.s("accountGateway");
        return null;
    }

    public final PermissionManager getPermissionHolder() {
        PermissionManager permissionManager = this.permissionHolder;
        if (permissionManager != null) {
            return permissionManager;
        }
        p_2.s("permissionHolder");
        return null;
    }

    public final ResourceProvider getResourceHelper() {
        ResourceProvider resourceProvider = this.resourceHelper;
        if (resourceProvider != null) {
            return resourceProvider;
        }
        p_2.s("resourceHelper");
        return null;
    }

    public final m_2 getRouter() {
        m_2 router = this.router;
        if (router != null) {
            return router;
        }
        p_2.s("router");
        return null;
    }

    public final NetworkMonitor getSyncManager() {
        NetworkMonitor networkMonitor = this.syncManager;
        if (networkMonitor != null) {
            return networkMonitor;
        }
        p_2.s("syncManager");
        return null;
    }

    public final SipServiceClient getPhoneClient() {
        SipServiceClient sipServiceClient = this.phoneClient;
        if (sipServiceClient != null) {
            return sipServiceClient;
        }
        p_2.s("phoneClient");
        return null;
    }

    /**
     * Each removal matches an add in onFirstViewAttach. The listeners are lambdas kept in fields
     * so the very same instance is passed to remove; a new lambda would not match the registered
     * one.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        getAccountGateway().removeListener(this.accountUpdateHandler);
        getPhoneClient().removeRegistrationListener(this);
        ContactsDataSource contactsDataSource = getDataSource();
        Zb.a_2 action = this.contactsChangeListener;
        contactsDataSource.removeChangeListener(action);
        getPermissionHolder().removeCallback(this.permissionChangeListener);
    }

    public final void loadAccountList() {
        Fb.a_2.a(
                Fb.b_2.h(
                        getAccountGateway().getAll(),
                        error -> logSearchError((Throwable) error),
                        accounts -> showContacts((List<AccountRecord>) accounts)
                )
        , getDisposables());
    }

    public final void resetSearch() {
        searchText = "";
        // Runs a one-off search with the text just cleared and the current filter. The result is
        // rendered by renderSearchResults.
        Fb.b_2.h(
                getDataSource().search(searchText, filter),
                error -> logLoadError((Throwable) error),
                result -> renderSearchResults((IndexedContactSearchResult) result)
        );
    }

    private final void loadContacts() {
        // Shows an empty index with the current filter and text before any results arrive, then
        // clears the text.
        getViewState().loadContacts(t.m(), new char[0], this.filter, this.searchText);
        this.searchText = "";
        // Every search request replaces the previous one; results are delivered on the main thread
        o_2 searchResults = this.searchSubject
                .x(pair -> {
                    // Each emission is a (text, filter) pair, as pushed by search() and
                    // reloadCurrentFilter().
                    n_2 destruct = (n_2) pair;
                    p_2.f(destruct, "<destruct>");
                    String string = (String) destruct.a();
                    return getDataSource().search(string, (ContactsFilter) destruct.b()).z();
                })
                .w(Gb.a_2.b())
                .q(jb.a_2.a());
        p_2.e(searchResults, "observeOn(...)");
        // Only results are handled. renderContacts puts the text carried by the result into the
        // search field.
        Fb.b_2.k(searchResults, null, null, result -> renderContacts((IndexedContactSearchResult) result), 3, null);
    }

    public final void reloadCurrentFilter() {
        // Re-emits the stored text and filter, so a contacts change re-runs the current query.
        this.searchSubject.d(new n_2(searchText, filter));
    }

    public final void syncAndReload() {
        getSyncManager().start();
        resetSearch();
    }

    /**
     * Order: start sync and reset search, then load accounts, then route to the start screen if
     * permissions are missing.
     */
    public final void initialize() {
        syncAndReload();
        loadAccounts();
        openStartScreenIfNeeded();
    }

    /**
     * The first stream tracks the current account; the second refreshes the account list. Errors
     * in either are only logged.
     */
    public final void loadAccounts() {
        Fb.a_2.a(
                Fb.b_2.h(
                        AccountGatewayExt.getAllAccounts(getAccountGateway(), null, 1, null),
                        error -> logFetchError((Throwable) error),
                        account -> onAccountChanged((AccountRecord) account)
                )
                , getDisposables());
        Fb.a_2.a(
                Fb.b_2.h(
                        getAccountGateway().getAll(),
                        error -> logRegistrationError((Throwable) error),
                        accounts -> showContactGroups((List<AccountRecord>) accounts)
                )
                , getDisposables());
    }

    /**
     * Despite the name, this asks the view to request permissions. It is the first step of
     * onFirstViewAttach.
     */
    private final void showLoading() {
        getViewState().requestPermissions();
    }

    public final void openStartScreenIfNeeded() {
        if (!getPermissionHolder().hasRequiredPermissions()) {
            // Params(true) is passed whenever this tab finds required permissions missing.
            getRouter().e(ScreenRouter.INSTANCE.startScreen(new StartPresenter.Params(true)));
        }
    }

    /**
     * loadContacts subscribes the search pipeline before the contacts and permission listeners,
     * which push into it, are registered.
     */
    @Override
    public void onFirstViewAttach() {
        super.onFirstViewAttach();
        showLoading();
        getAccountGateway().addListener(this.accountUpdateHandler);
        loadContacts();
        getPhoneClient().addRegistrationListener(this);
        getDataSource().addChangeListener(this.contactsChangeListener);
        getPermissionHolder().addCallback(this.permissionChangeListener);
    }

    public final void showProgress() {
        this.progressVisible = true;
        getViewState().setSearchMode(this.progressVisible);
    }

    /**
     * Text and filter are stored first so that later reloads and renders use the same values as
     * this emission.
     */
    public final void search(String searchText, ContactsFilter filter) {
        p_2.f(searchText, "searchText");
        p_2.f(filter, "filter");
        this.searchText = searchText;
        this.filter = filter;
        this.searchSubject.d(new n_2(searchText, filter));
    }

    public final void hideProgress() {
        this.progressVisible = false;
        getViewState().setSearchMode(this.progressVisible);
        // Leaving search mode also clears the text and re-runs the search with the current filter.
        resetSearch();
    }

    public final void openHelp() {
        ScreenRouter screenRouter = ScreenRouter.INSTANCE;
        ResourceProvider resourceHelper = getResourceHelper();
        getRouter().e(screenRouter.viewScreen(resourceHelper.getUri(R.string.help_link)));
    }

    public final void openInvite() {
        getRouter().e(ScreenRouter.INSTANCE.viewScreen(getResourceHelper().getUri(R.string.invite_link)));
    }

    public final void openProfiles() {
        getRouter().e(ScreenRouter.INSTANCE.profilesScreen(new ProfilesPresenter.ProfilesParams(true, null, 2, null)));
    }

    public final void openAddAccount() {
        getRouter().e(ScreenRouter.addAccountScreen$default(ScreenRouter.INSTANCE, null, 1, null));
    }

    public final void openProfile(String profileId) {
        p_2.f(profileId, "id");
        getRouter().e(ScreenRouter.INSTANCE.profilesScreen(new ProfilesPresenter.ProfilesParams(false, profileId)));
    }

    public final void setAccountEnabled(String profileId, boolean enabled) {
        p_2.f(profileId, "id");
        // Both the error and the completion are ignored; nothing is shown to the user.
        Fb.b_2.d(getAccountGateway().setActiveOrNull(profileId, enabled), error -> ignoreError((Throwable) error), () -> noop());
    }

    public final void switchAccount(String id) {
        p_2.f(id, "id");
        // The analytics event is logged before the gateway call.
        Analytics.logEvent$default(getAnalytics(), "switch_account", null, 2, null);
        getAccountGateway().deleteByNumber(id);
    }

    public final void openContact(Contact contact) {
        p_2.f(contact, "contact");
        m_2 router = getRouter();
        ScreenRouter screenRouter = ScreenRouter.INSTANCE;
        // Only the lookup key and contact id come from the contact. The first argument is null and
        // the last is false.
        CardPresenter.Params params = new CardPresenter.Params(null, contact.getLookUpKey(), contact.getContactId(), false);
        router.e(screenRouter.cardScreen(params));
    }

    @Override
    public void attachView(ContactsTabView view) {
        super.attachView(view);
        // This is set on every attach, including the first, so it is false whenever a view is
        // attached.
        this.firstLoad = false;
    }

    public final void clearCache() {
        getDataSource().clearCache();
    }

    public final void goBack() {
        getRouter().c();
    }

    private final void logError(Throwable throwable) {
        if (throwable != null) {
            throwable.printStackTrace();
        }
    }

    private final D_2 onAccountChanged(AccountRecord account) {
        p_2.f(account, "account");
        this.currentAccount = account;
        getViewState().updateSelectedProfile(account);
        SipServiceClient sipServiceClient = getPhoneClient();
        // The callback updates the view for the account captured here, even if currentAccount
        // changes before it runs.
        sipServiceClient.sendAction1022(account.uriString(), registrationStatus -> {
            p_2.f(registrationStatus, "it");
            getViewState().updateRegistrationStatus(account, (RegistrationStatus) registrationStatus);
            return D_2.a;
        });
        return D_2.a;
    }

    @Override
    public void onRegistrationChanged(String accId, RegistrationStatus registrationStatus) {
        p_2.f(accId, "accId");
        p_2.f(registrationStatus, "regStatus");
        AccountRecord account = this.currentAccount;
        if (account != null) {
            if (p_2.a(account.uriString(), accId)) {
                getViewState().updateRegistrationStatus(account, registrationStatus);
            }
        }
    }

    /**
     * Any account update reloads both account streams. The account passed in is not used.
     */
    public final Zb.l_2 accountUpdateHandler = account -> onAccountLoaded((AccountRecord) account);

    private final D_2 onAccountLoaded(AccountRecord account) {
        loadAccounts();
        return D_2.a;
    }

    /**
     * Kept in a field so onDestroy removes the same instance that was added.
     */
    public final Zb.a_2 contactsChangeListener = () -> {
        reloadCurrentFilter();
        return D_2.a;
    };

    /**
     * A permission change restarts sync and resets the search, which clears the text.
     */
    public final Zb.a_2 permissionChangeListener = () -> {
        syncAndReload();
        return D_2.a;
    };

    private final D_2 showContacts(List<AccountRecord> it) {
        getViewState().showProfiles(it);
        return D_2.a;
    }

    private final D_2 logLoadError(Throwable throwable) {
        logError(throwable);
        return D_2.a;
    }

    /**
     * Unlike renderContacts, this uses the presenter's own searchText for the search field rather
     * than the text from the result.
     */
    private final D_2 renderSearchResults(IndexedContactSearchResult it) {
        getViewState().loadContacts(
                it.getContacts(),
                it.getIndexList(),
                filter,
                searchText
        );
        getViewState().setSearchText(searchText);
        getViewState().setContactsFilter(filter);
        return D_2.a;
    }

    private final D_2 logFetchError(Throwable throwable) {
        logError(throwable);
        return D_2.a;
    }

    private final D_2 logRegistrationError(Throwable throwable) {
        logError(throwable);
        return D_2.a;
    }

    private final D_2 logSearchError(Throwable throwable) {
        logError(throwable);
        return D_2.a;
    }

    private final D_2 showContactGroups(List<AccountRecord> it) {
        getViewState().updateAccounts(it);
        return D_2.a;
    }

    private final D_2 renderContacts(IndexedContactSearchResult result) {
        getViewState().loadContacts(
                result.getContacts(),
                result.getIndexList(),
                this.filter,
                this.searchText
        );
        getViewState().setSearchText(result.getSearch());
        getViewState().setContactsFilter(this.filter);
        return D_2.a;
    }

    private final static D_2 noop() {
        return D_2.a;
    }

    private final static D_2 ignoreError(Throwable it) {
        p_2.f(it, "it");
        return D_2.a;
    }

}

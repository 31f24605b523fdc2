/*
 * Drives the messaging tab: it merges local SMS conversations and CRM chats into one list sorted
 * newest first, and handles multi-select deletion, the new-message menu and account switching.
 * Data comes from a one-shot zip of the message store and calls filter, and from long-lived CRM
 * chat and user flows. Each source stores its latest value in a field and calls rebuildChats,
 * which recomputes the whole list from those cached fields. onFirstViewAttach loads data and
 * registers listeners that onDestroy removes, while CRM chats are resynced on every view attach.
 * Every getter for an injected field throws if injection left it null.
 */
package com.gartador.sip.ui.screen.tab.messaging;

import app.chat.model.ChatMapper;
import app.chat.model.ChatUserMapper;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import kotlin.collections.MapsKt;

import navigation.Router;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import app.account.gateway.AccountGatewayExt;
import app.account.gateway.AccountRepository;
import app.common.SchedulersKt;
import app.contactsync.CallsFilter;
import app.contactsync.ContactsDataSource;
import app.contactsync.ContactsFilter;
import app.messaging.MessageFlows;
import app.messaging.RecentChat;
import app.network.chat.ChatApi;

import kotlin.comparisons.ComparisonsKt;

import com.gartador.sip.ZApp;
import com.gartador.sip.core.service.SipServiceClient;
import com.gartador.sip.data.profile.AccountRecord;
import com.gartador.sip.ui.ScreenRouter;
import com.gartador.sip.ui.common.BasePresenter;
import com.gartador.sip.ui.screen.messaging.MessagingPresenter;
import com.gartador.sip.ui.screen.settings.profiles.ProfilesPresenter;

import io.reactivex.rxjava3.kotlin.DisposableKt;
import io.reactivex.rxjava3.kotlin.SubscribersKt;

import analytics.Analytics;
import logging.AppLog;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Single;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;



import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import moxy.InjectViewState;

import model.RegistrationStatus;

/**
 * Also receives SIP registration updates as a RegistrationListener, registered in
 * onFirstViewAttach and removed in onDestroy.
 */
@InjectViewState
public final class MessagingTabPresenter extends BasePresenter<MessagingView>
        implements SipServiceClient.RegistrationListener {

    /**
     * These dependencies are filled by the injection in the instance initializer; read them
     * through the get methods, which throw on null.
     */
    public MessageFlows messagingDbGateway;
    public Analytics analytics;
    public ChatApi crmChatGateway;
    public AccountRepository accountGateway;
    public ContactsDataSource dataSource;
    public SipServiceClient phoneClient;
    public Router router;
    public io.reactivex.rxjava3.disposables.CompositeDisposable disposables;
    /**
     * Last account emitted by observeAccounts; null until then, and onRegistrationChanged ignores
     * updates while it is null.
     */
    public AccountRecord selectedAccount;
    /**
     * Whether the FAB menu is shown; toggled by onFabClick and reset by hideFabMenu.
     */
    public boolean fabMenuOpen;
    /**
     * Set from the latest CRM user list; decides whether the FAB opens a menu or goes straight to
     * a new message.
     */
    public boolean hasCrmUsers;

    /**
     * Selected chats keyed by the id passed to onItemClick; insertion order is kept, and
     * deleteSelectedChats reads the values.
     */
    public final Map<Integer, MessagingTabFragment.ChatItem> selectedItems = new LinkedHashMap<>();
    /**
     * True while multi-select is on; clicks then toggle selection instead of opening a chat.
     */
    public boolean actionMode;
    /**
     * Kept as a field so onDestroy can remove the same instance it registered; any account change
     * re-runs observeAccounts and ignores the passed account.
     */
    public final Function1<AccountRecord, Unit> accountListener = account -> {
        observeAccounts();
        return Unit.INSTANCE;
    };
    /**
     * Store changes and contact data changes both reload SMS chats; separate instances let each be
     * removed from its own source.
     */
    public final Function0<Unit> dbListener = () -> {
        loadSmsChats();
        return Unit.INSTANCE;
    };
    public final Function0<Unit> dataSourceListener = () -> {
        loadSmsChats();
        return Unit.INSTANCE;
    };
    /**
     * Latest data from each source, starting empty so rebuildChats can run before any source has
     * emitted.
     */
    public List<RecentChat> recentChats = CollectionsKt.emptyList();
    public List<ChatMapper> crmChats = CollectionsKt.emptyList();
    public Map<Long, ChatUserMapper> crmUsersById = MapsKt.emptyMap();
    /**
     * Supplies contact lookups for SMS rows; replaced whenever loadSmsChats succeeds.
     */
    public CallsFilter callsFilter = CallsFilter.Companion.getDefault();
    /**
     * Current chip filter; ALL shows SMS and CRM rows together.
     */
    public ContactsFilter filter = ContactsFilter.ALL;

    {
        // Fills the injected fields during construction, before any lifecycle callback runs.
        ZApp.Companion.getAppComponent().inject(this);
    }

    @Override
    public void onFirstViewAttach() {
        super.onFirstViewAttach();
        // Sets up the views before any data starts flowing into them.
        getViewState().initViews();
        loadSmsChats();
        observeAccounts();

        // Listeners registered here are removed in onDestroy, and the presenter itself is
        // registered for SIP registration changes.
        getAccountGateway().addListener(accountListener);
        getMessagingDbGateway().addChangeListener(dbListener);

        getPhoneClient().addRegistrationListener(this);
        getDataSource().addListener(dataSourceListener);

        // The CRM flows stay subscribed, and their subscriptions go into the shared disposables.
        observeCrmChats();
        observeCrmUsers();
    }

    public final void observeCrmChats() {
        Flowable<List<ChatMapper>> obs = getCrmChatGateway()
                .observeChats()
                .observeOn(AndroidSchedulers.mainThread());

        // mask 2 leaves the onComplete callback at its default
        DisposableKt.addTo(SubscribersKt.subscribeBy(
                obs,
                err -> {
                    AppLog.INSTANCE.error(err, "Failed to load CRM chats");
                    return Unit.INSTANCE;
                },
                () -> Unit.INSTANCE,
                chats -> {
                    // Each emission replaces the cached list wholesale and rebuilds the full item
                    // list.
                    this.crmChats = chats;
                    rebuildChats();
                    return Unit.INSTANCE;
                }
        ), getDisposables());
    }

    public final void observeCrmUsers() {
        Flowable<List<ChatUserMapper>> obs = getCrmChatGateway()
                .observeUsers()
                .observeOn(AndroidSchedulers.mainThread());

        DisposableKt.addTo(SubscribersKt.subscribeBy(
                obs,
                err -> {
                    AppLog.INSTANCE.error(err, "Failed to load CRM users");
                    return Unit.INSTANCE;
                },
                () -> Unit.INSTANCE,
                users -> {
                    // The count is compared before the map is replaced, and the rebuild below
                    // fires only when the user count changes and CRM chats exist. Example: 3 users
                    // then 4 users with 2 chats cached rebuilds; 3 then 3 does not, even with
                    // different users.
                    boolean hasUsersNow = users.size() > 0;
                    boolean usersChanged = crmUsersById.size() != users.size();
                    // The map is replaced, not updated, so users missing from this emission drop
                    // out; a later duplicate id overwrites an earlier one.
                    crmUsersById = new LinkedHashMap<>();
                    for (ChatUserMapper u : users) {
                        crmUsersById.put(u.getId(), u);
                    }
                    hasCrmUsers = hasUsersNow;
                    // The FAB menu is enabled only while at least one CRM user exists.
                    getViewState().setFabMenuEnabled(hasUsersNow);
                    if (usersChanged && !crmChats.isEmpty()) {
                        rebuildChats();
                    }
                    return Unit.INSTANCE;
                }
        ), getDisposables());
    }

    public final void loadSmsChats() {
        // Both sources are read once. Single.zip waits for both and fails if either fails, and the
        // listeners call this method again for fresh data.
        Single<List<RecentChat>> dbSingle = getMessagingDbGateway().observeAll();
        Single<CallsFilter> dataSourceSingle = getDataSource().observeCallsFilter();

        Single<Pair<List<RecentChat>, CallsFilter>> zipped =
                Single.zip(dbSingle, dataSourceSingle, (smsChats, contacts) -> new Pair<>(smsChats, contacts));
        // The zipped pair goes through SchedulersKt.observeOnSingle before subscribing. On success
        // both caches are replaced together and the list is rebuilt once.
        SubscribersKt.subscribeBy(
                (Single<Pair<List<RecentChat>, CallsFilter>>) SchedulersKt.observeOnSingle(zipped),
                err -> {
                    logError(err);
                    return Unit.INSTANCE;
                },
                actions -> {
                    this.recentChats = actions.component1();
                    this.callsFilter = actions.component2();
                    rebuildChats();
                    return Unit.INSTANCE;
                }
        );
    }

    public final void rebuildChats() {
        // Rebuilds the whole list from recentChats, crmChats, crmUsersById, callsFilter and
        // filter, so any caller can invoke it after updating one of them.
        List<MessagingTabFragment.ChatItem> smsItems = new ArrayList<>();
        for (RecentChat chat : recentChats) {
            // Each SMS row carries the contact found for its remote number in the current
            // callsFilter.
            smsItems.add(new MessagingTabFragment.ChatItem.SmsChat(chat, callsFilter.findContact(chat.getRemoteNumber())));
        }

        List<MessagingTabFragment.ChatItem> crmItems = new ArrayList<>();
        for (ChatMapper chat : crmChats) {
            // Group chats get no avatar; one-to-one chats take one from their participants via
            // findPartnerAvatar.
            String avatarUrl = chat.isGroup() ? null : findPartnerAvatar(chat.getParticipantIds());
            crmItems.add(new MessagingTabFragment.ChatItem.CrmChatItem(chat, avatarUrl));
        }

        List<MessagingTabFragment.ChatItem> items;
        // ALL appends CRM rows after SMS rows, and the sort then interleaves them by time.
        switch (filter) {
            case ALL:
                items = CollectionsKt.plus(smsItems, crmItems);
                break;
            case MOBILE:
                items = smsItems;
                break;
            case CRM:
                items = crmItems;
                break;
            default:
                // Reached only for a filter value without a case here.
                throw new NoWhenBranchMatchedException();
        }

        // newest chats first
        items = CollectionsKt.sortedWith(items, (a, b) ->
                ComparisonsKt.compareValues(b.getTimestamp(), a.getTimestamp()));

        // The sort swaps its arguments so larger timestamps come first. Kotlin's stable sortedWith
        // keeps the SMS-before-CRM order for equal timestamps, and compareValues puts null
        // timestamps last.
        getViewState().updateChats(items);
        // Filter chips are shown only while CRM chats exist.
        getViewState().showFilterChips(!crmChats.isEmpty());
    }

    /**
     * Returns the avatar of the first participant, in list order, who is a known CRM user, not
     * hidden and has an avatar. Returns null if none qualifies, for example while crmUsersById is
     * still empty.
     */
    public final String findPartnerAvatar(List<Long> participantIds) {
        for (long id : participantIds) {
            ChatUserMapper user = crmUsersById.get(id);
            if (user != null && !user.isHidden() && user.hasAvatar()) {
                return user.getAvatar();
            }
        }
        return null;
    }

    @Override
    public void attachView(MessagingView view) {
        // Runs on every attach, unlike onFirstViewAttach, so CRM chats are resynced each time a
        // view attaches.
        super.attachView(view);
        refreshCrmChats();
    }

    private void observeAccounts() {
        // Called on first attach and again on each account change; each call subscribes anew and
        // adds both subscriptions to disposables.
        DisposableKt.addTo(SubscribersKt.subscribeBy(
                AccountGatewayExt.getAccount(getAccountGateway(), null),
                err -> {
                    logError(err);
                    return Unit.INSTANCE;
                },
                account -> {
                    selectedAccount = account;
                    getViewState().updateSelectedProfile(account);
                    // Passes the account URI and a callback that forwards the RegistrationStatus
                    // it receives to the view for this account.
                    getPhoneClient().sendAction1022(account.uriString(), regStatus -> {
                        getViewState().updateRegistrationStatus(account, (RegistrationStatus) regStatus);
                        return Unit.INSTANCE;
                    });
                    return Unit.INSTANCE;
                }
        ), getDisposables());

        DisposableKt.addTo(SubscribersKt.subscribeBy(
                getAccountGateway().getAll(),
                err -> {
                    logError(err);
                    return Unit.INSTANCE;
                },
                accounts -> {
                    // Every emitted account list is forwarded to the view as it is.
                    getViewState().updateAccounts((List) accounts);
                    return Unit.INSTANCE;
                }
        ), getDisposables());
    }

    private void logError(Throwable error) {
        AppLog.INSTANCE.error(error, "MessagingTabPresenter error");
    }

    public final void onItemClick(int id, MessagingTabFragment.ChatItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // In action mode a click toggles the item. Example: clicking ids 4, 7, 4 adds 4, adds 7,
        // then removes 4, leaving only 7 selected.
        if (actionMode) {
            if (!selectedItems.containsKey(id)) {
                selectedItems.put(id, item);
            } else {
                selectedItems.remove(id);
            }
            // The view receives a set copy of the keys and the new count, and the method returns
            // without opening the chat.
            getViewState().updateSelectedItems(CollectionsKt.toSet(selectedItems.keySet()));
            getViewState().updateHeader(actionMode, selectedItems.size());
            return;
        }
        openChat(item);
    }

    public final void onDeleteClick() {
        // Does nothing when nothing is selected. Otherwise the view asks for confirmation, and
        // deletion only starts from deleteSelectedChats.
        if (selectedItems.isEmpty()) return;
        getViewState().showDeleteConfirmation(selectedItems.size());
    }

    public final void clearSelection() {
        // Leaves action mode and empties the selection, then tells the view.
        selectedItems.clear();
        actionMode = false;
        getViewState().setActionMode(actionMode);
        getViewState().updateHeader(actionMode, selectedItems.size());
    }

    public final void deleteSelectedChats() {
        // Splits the selection by type: SMS rows yield RecentChat objects for the message store,
        // and CRM rows yield ChatMapper objects.
        List<MessagingTabFragment.ChatItem.SmsChat> smsSelected = new ArrayList<>();
        for (MessagingTabFragment.ChatItem value : selectedItems.values()) {
            if (value instanceof MessagingTabFragment.ChatItem.SmsChat) {
                smsSelected.add((MessagingTabFragment.ChatItem.SmsChat) value);
            }
        }

        List<RecentChat> smsChatIds = new ArrayList<>();
        for (MessagingTabFragment.ChatItem.SmsChat item : smsSelected) {
            smsChatIds.add(item.getChat());
        }

        List<MessagingTabFragment.ChatItem.CrmChatItem> crmSelected = new ArrayList<>();
        for (MessagingTabFragment.ChatItem value : selectedItems.values()) {
            if (value instanceof MessagingTabFragment.ChatItem.CrmChatItem) {
                crmSelected.add((MessagingTabFragment.ChatItem.CrmChatItem) value);
            }
        }

        List<ChatMapper> crmChatsSelected = new ArrayList<>();
        for (MessagingTabFragment.ChatItem.CrmChatItem crmChatItem : crmSelected) {
            crmChatsSelected.add(crmChatItem.getChat());
        }
        // group chats are only deleted when the user has joined them
        List<ChatMapper> crmChatsToDelete = new ArrayList<>();
        for (ChatMapper chat : crmChatsSelected) {
            if (!chat.isGroup() || chat.isJoined()) {
                crmChatsToDelete.add(chat);
            }
        }

        // If nothing deletable remains, for example when only unjoined groups were selected, the
        // selection is just cleared.
        if (smsChatIds.isEmpty() && crmChatsToDelete.isEmpty()) {
            clearSelection();
            return;
        }

        // An empty part becomes an already completed Completable, so mergeArray always gets two
        // sources.
        Completable smsCommands = smsChatIds.isEmpty()
                ? Completable.complete()
                : getMessagingDbGateway().deleteChats(smsChatIds);

        List<Completable> crmCommands = new ArrayList<>();
        for (ChatMapper chat : crmChatsToDelete) {
            crmCommands.add(getCrmChatGateway().deleteChat(chat.getId()));
        }
        Completable crmCommandsScheduler = crmCommands.isEmpty()
                ? Completable.complete()
                : Completable.merge(crmCommands);
        // SMS and CRM deletions run merged, and the whole fails on the first error. Example: 1 SMS
        // row plus 2 CRM group chats, one of them joined, give one store delete and one deleteChat
        // call.
        Completable commands = Completable.mergeArray(smsCommands, crmCommandsScheduler);

        // The loading indicator shows on subscribe and hides after completion, error or disposal.
        Completable tracked = commands
                .doOnSubscribe(disposable -> getViewState().setLoadingVisible(true))
                .doFinally(() -> getViewState().setLoadingVisible(false));
        // On error the failure is logged and the selection stays as it was; on success the
        // selection is cleared.
        SubscribersKt.subscribeBy(
                tracked,
                err -> {
                    logError(err);
                    return Unit.INSTANCE;
                },
                () -> {
                    clearSelection();
                    return Unit.INSTANCE;
                }
        );
    }

    public final void startSelectionMode() {
        // Enters action mode; selectedItems keeps any earlier entries, and its size goes to the
        // header.
        actionMode = true;
        getViewState().setActionMode(actionMode);
        getViewState().updateHeader(actionMode, selectedItems.size());
    }

    public final void onFabClick() {
        // With CRM users the FAB toggles a menu; without them it opens a new message directly.
        if (hasCrmUsers) {
            fabMenuOpen = !fabMenuOpen;
            getViewState().showFabMenu(fabMenuOpen);
        } else {
            onNewMessageClick();
        }
    }

    public final void hideFabMenu() {
        fabMenuOpen = false;
        getViewState().showFabMenu(false);
    }

    public final void onNewMessageClick() {
        hideFabMenu();
        // The new-message and new-group entries differ only in the first MessagingParams argument.
        getRouter().navigateTo(ScreenRouter.INSTANCE.messagingScreen(
                new MessagingPresenter.MessagingParams(1001, null, null, null, 14, null)));
    }

    public final void onNewGroupClick() {
        hideFabMenu();
        getRouter().navigateTo(ScreenRouter.INSTANCE.messagingScreen(
                new MessagingPresenter.MessagingParams(1004, null, null, null, 14, null)));
    }

    public final void setFilter(ContactsFilter filter) {
        Intrinsics.checkNotNullParameter(filter, "filter");
        // Only the cached data is re-filtered; nothing is reloaded.
        this.filter = filter;
        rebuildChats();
    }

    public final void refreshCrmChats() {
        // Starts a CRM sync whose subscription is kept in disposables; completion does nothing,
        // and errors are only logged.
        DisposableKt.addTo(SubscribersKt.subscribeBy(
                getCrmChatGateway().syncChats(),
                err -> {
                    AppLog.INSTANCE.error(err, "Failed to refresh CRM chats");
                    return Unit.INSTANCE;
                },
                () -> Unit.INSTANCE
        ), getDisposables());
    }

    public final void openChat(MessagingTabFragment.ChatItem item) {
        // SMS chats open by remote number and CRM chats by chat id; any other ChatItem subtype
        // throws.
        if (item instanceof MessagingTabFragment.ChatItem.SmsChat) {
            MessagingTabFragment.ChatItem.SmsChat smsItem = (MessagingTabFragment.ChatItem.SmsChat) item;
            getRouter().navigateTo(ScreenRouter.INSTANCE.messagingScreen(
                    new MessagingPresenter.MessagingParams(
                            1002,
                            smsItem.getChat().getRemoteNumber(),
                            null,
                            null,
                            12,
                            null)));
        } else if (item instanceof MessagingTabFragment.ChatItem.CrmChatItem) {
            MessagingTabFragment.ChatItem.CrmChatItem crmItem = (MessagingTabFragment.ChatItem.CrmChatItem) item;
            getRouter().navigateTo(ScreenRouter.INSTANCE.messagingScreen(
                    new MessagingPresenter.MessagingParams(
                            1003,
                            null,
                            null,
                            crmItem.getChat().getId(),
                            6,
                            null)));
        } else {
            throw new NoWhenBranchMatchedException();
        }
    }

    public final void loadProfileSelector() {
        // Reads all accounts and asks the view to show them in the selector; errors are logged.
        DisposableKt.addTo(SubscribersKt.subscribeBy(
                getAccountGateway().getAll(),
                err -> {
                    logError(err);
                    return Unit.INSTANCE;
                },
                profiles -> {
                    getViewState().showProfileSelector((List) profiles);
                    return Unit.INSTANCE;
                }
        ), getDisposables());
    }

    @Override
    public void onRegistrationChanged(String accId, RegistrationStatus regStatus) {
        Intrinsics.checkNotNullParameter(accId, "accId");
        Intrinsics.checkNotNullParameter(regStatus, "regStatus");
        AccountRecord account = selectedAccount;
        // Only updates for the selected account count: accId is compared with its uriString, and
        // nothing happens before an account is selected.
        if (account != null && Intrinsics.areEqual(account.uriString(), accId)) {
            getViewState().updateRegistrationStatus(account, (RegistrationStatus) regStatus);
        }
    }

    public final void openProfileEditor(String id) {
        Intrinsics.checkNotNullParameter(id, "id");
        // Opens the profiles screen with false and this id, while openProfiles passes true and no
        // id.
        getRouter().navigateTo(ScreenRouter.INSTANCE.profilesScreen(
                new ProfilesPresenter.Params(false, id)));
    }

    public final void openProfiles() {
        getRouter().navigateTo(ScreenRouter.INSTANCE.profilesScreen(
                new ProfilesPresenter.Params(true, null, 2, null)));
    }

    public final void setAccountActive(String id, boolean isActive) {
        Intrinsics.checkNotNullParameter(id, "id");
        // Both the error and the completion callbacks do nothing.
        SubscribersKt.subscribeBy(
                getAccountGateway().setActive(id, isActive),
                err -> {
                    return Unit.INSTANCE;
                },
                () -> Unit.INSTANCE
        );
    }

    public final void switchAccount(String id) {
        Intrinsics.checkNotNullParameter(id, "id");
        // The analytics event is logged before the selection changes.
        getAnalytics().logEvent("switch_account", null);
        getAccountGateway().setSelectedAccount(id);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes each listener added in onFirstViewAttach, using the same instances stored in
        // fields.
        getAccountGateway().removeListener(accountListener);
        getMessagingDbGateway().removeChangeListener(dbListener);
        getPhoneClient().removeRegistrationListener(this);
        getDataSource().removeListener(dataSourceListener);
    }

    /**
     * Each getter returns the injected field or throws UninitializedPropertyAccessException naming
     * it; the return null after the throw is never reached.
     */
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

    public final ChatApi getCrmChatGateway() {
        ChatApi crmChatGateway = this.crmChatGateway;
        if (crmChatGateway != null) {
            return crmChatGateway;
        }
        Intrinsics.throwUninitializedPropertyAccessException("crmChatGateway");
        return null;
    }

    public final ContactsDataSource getDataSource() {
        ContactsDataSource dataSource = this.dataSource;
        if (dataSource != null) {
            return dataSource;
        }
        Intrinsics.throwUninitializedPropertyAccessException("dataSource");
        return null;
    }

    /**
     * The shared CompositeDisposable that holds the kept subscriptions of the CRM flows, account
     * reads and CRM sync.
     */
    public final io.reactivex.rxjava3.disposables.CompositeDisposable getDisposables() {
        io.reactivex.rxjava3.disposables.CompositeDisposable disposables = this.disposables;
        if (disposables != null) {
            return disposables;
        }
        Intrinsics.throwUninitializedPropertyAccessException("disposables");
        return null;
    }

    public final MessageFlows getMessagingDbGateway() {
        MessageFlows messagingDbGateway = this.messagingDbGateway;
        if (messagingDbGateway != null) {
            return messagingDbGateway;
        }
        Intrinsics.throwUninitializedPropertyAccessException("messagingDbGateway");
        return null;
    }

    public final SipServiceClient getPhoneClient() {
        SipServiceClient phoneClient = this.phoneClient;
        if (phoneClient != null) {
            return phoneClient;
        }
        Intrinsics.throwUninitializedPropertyAccessException("phoneClient");
        return null;
    }

    /**
     * Used by every navigation method; it throws if the router was not injected.
     */
    public final Router getRouter() {
        Router router = this.router;
        if (router != null) {
            return router;
        }
        Intrinsics.throwUninitializedPropertyAccessException("router");
        return null;
    }
}

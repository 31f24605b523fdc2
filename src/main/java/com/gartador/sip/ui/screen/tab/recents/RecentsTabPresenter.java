/*
 * Runs the recents tab. It loads the call history page by page together with the contact filter,
 * follows the selected account and its registration status, and handles selection, block, unblock,
 * delete and copy actions. onFirstViewAttach starts everything: the first page load, the account
 * subscriptions, listeners on the call log, accounts, SIP client, contacts and blacklist, and a
 * one-second polling loop; onDestroy removes those listeners and stops the loop. The paging state
 * (offset, hasMore, loading, pageDisposable) is shared by resetAndLoad, loadPage and the result
 * handlers. Every change to the call log or blacklist, and every deletion, goes through
 * resetAndLoad, which rebuilds the list from offset zero.
 */
package com.gartador.sip.ui.screen.tab.recents;

import static io.reactivex.rxjava3.kotlin.DisposableKt.addTo;
import static io.reactivex.rxjava3.kotlin.SubscribersKt.subscribeBy;

import app.account.gateway.AccountGatewayExt;
import app.account.gateway.AccountRepository;

import analytics.Analytics;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Handler;
import android.os.Looper;

import blacklist.BlacklistController;

import app.calllog.CallLogRecord;
import app.calllog.CallLogRepository;

import com.gartador.sip.ZApp;
import com.gartador.sip.core.service.SipServiceClient;
import com.gartador.sip.data.profile.AccountRecord;
import com.gartador.sip.ui.ScreenRouter;
import com.gartador.sip.ui.common.BasePresenter;
import com.gartador.sip.ui.screen.card.CardPresenter;
import com.gartador.sip.ui.screen.settings.profiles.ProfilesPresenter;

import app.common.SchedulersKt;

import app.contactsync.CallsFilter;
import app.contactsync.ContactsDataSource;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import logging.AppLog;

import moxy.InjectViewState;

import navigation.Router;

import app.recents.RecentsTabView;

import model.RegistrationStatus;

@InjectViewState
public final class RecentsTabPresenter
        extends BasePresenter<RecentsTabView>
        implements SipServiceClient.RegistrationListener {

    /**
     * Number of records asked for per page. A page that returns fewer than this is taken as the
     * last one.
     */
    private static final int PAGE_SIZE = 10;

    @Inject public Router router;
    @Inject public AccountRepository accountGateway;
    @Inject public ContactsDataSource contactsDataSource;
    @Inject public CompositeDisposable disposables;
    @Inject public CallLogRepository callLog;
    @Inject public SipServiceClient phoneClient;
    @Inject public BlacklistController blacklistController;
    @Inject public Analytics analytics;
    @Inject public ClipboardManager clipboardManager;

    /**
     * Number of records already loaded. It is the offset for the next pageCallLogs request and
     * grows by each page's actual size.
     */
    public int offset = 0;
    /**
     * Set to false once a short page arrives. loadPage then does nothing until resetAndLoad sets
     * it back to true.
     */
    public boolean hasMore = true;
    /**
     * Guards against overlapping page requests. It is set in loadPage and cleared in onPageLoaded,
     * onPageError or resetAndLoad.
     */
    public boolean loading = false;

    /**
     * The in-flight page request, kept so that resetAndLoad can cancel it before starting over.
     */
    private Disposable pageDisposable;

    /**
     * While true, clicks toggle a record's selection instead of opening its details.
     */
    public boolean selectionMode;
    public final List<CallLogRecord> selectedCallLogs = new ArrayList<>();

    /**
     * The currently selected account. onRegistrationChanged uses it to ignore status changes for
     * other accounts.
     */
    public AccountRecord account;

    /**
     * Mirror of what the view shows. loadContacts redraws from it when the contact data changes.
     */
    public final List<CallLogRecord> callLogs = new ArrayList<>();

    public final Function0<Unit> callLogListener =
            this::reloadOnCallLogChange;

    /**
     * On any account change, re-subscribes to both the selected account and the full account list.
     * The changed record passed in is not used.
     */
    public final Function1<AccountRecord, Unit> accountListener =
            account -> {
                subscribeToAccounts();
                return Unit.INSTANCE;
            };

    public final Function0<Unit> contactsListener =
            this::refreshContacts;

    public final Function0<Unit> blacklistListener =
            this::reloadAfterBlock;

    /**
     * Posts to the main thread, so the polling ticks run there. onDestroy clears it.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Injection must run before any getter is used, because each getter throws while its field is
     * unset.
     */
    public RecentsTabPresenter() {
        ZApp.Companion.getAppComponent().inject(this);
    }

    public void resetAndLoad() {
        // Cancels the pending page so that a stale result cannot be added to the fresh list.
        if (pageDisposable != null) {
            pageDisposable.dispose();
        }
        // Must be reset by hand: a disposed request never reaches onPageLoaded or onPageError, so
        // without this loadPage would keep returning early.
        loading = false;
        offset = 0;
        hasMore = true;
        callLogs.clear();
        loadPage(true);
    }

    /**
     * Reads all accounts once and shows them in the profile selector. Errors are only printed.
     */
    public void loadAccounts() {
        addTo(subscribeBy(getAccountGateway().getAll(),
                this::onAccountListError, this::showProfileSelector), getDisposables());
    }

    /**
     * Removes the pair of local and remote numbers from the blacklist, with the loading indicator
     * shown during the call. On success the list is reloaded so that the records' blocked state is
     * redrawn.
     */
    public void unblockCallLog(CallLogRecord callLog) {
        subscribeBy(getBlacklistController()
                .deleteNumber(callLog.getLocalAddress().getNumber(), callLog.getRemoteAddress().getNumber())
                .doOnSubscribe(x -> showUnblockProgress())
                .doFinally(this::hideUnblockProgress),
                this::logUnblockError, list -> reloadAfterBlock());
    }

    public void clearSelection() {
        selectedCallLogs.clear();
        selectionMode = false;
        getViewState().setActionMode(selectionMode);
        getViewState().updateHeader(selectionMode, selectedCallLogs.size());
    }

    /**
     * Adds the pair of local and remote numbers to the blacklist. The indicator and the reload
     * work the same way as in unblockCallLog.
     */
    public void blockCallLog(CallLogRecord callLog) {
        subscribeBy(getBlacklistController()
                .addNumber(callLog.getLocalAddress().getNumber(), callLog.getRemoteAddress().getNumber())
                .doOnSubscribe(x -> showBlockProgress())
                .doFinally(this::hideBlockProgress),
                this::logBlockError, list -> onBlockSuccess());
    }

    /**
     * Uses the remote number both as the clip label and as its text.
     */
    public void copyNumber(CallLogRecord callLog) {
        String id = callLog.getRemoteAddress().getNumber();
        getClipboardManager().setPrimaryClip(ClipData.newPlainText(id, id));
    }

    /**
     * Returns the injected field, or throws Kotlin's uninitialized-property exception if it is
     * still null. The trailing return null only satisfies the compiler, and the getters below
     * follow the same pattern.
     */
    public final AccountRepository getAccountGateway() {
        AccountRepository accountRepository = this.accountGateway;
        if (accountRepository != null) {
            return accountRepository;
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

    public final BlacklistController getBlacklistController() {
        BlacklistController blacklistController = this.blacklistController;
        if (blacklistController != null) {
            return blacklistController;
        }
        Intrinsics.throwUninitializedPropertyAccessException("blacklistController");
        return null;
    }

    public final CallLogRepository getCallLog() {
        CallLogRepository callLogRepository = this.callLog;
        if (callLogRepository != null) {
            return callLogRepository;
        }
        Intrinsics.throwUninitializedPropertyAccessException("callLog");
        return null;
    }

    public final ClipboardManager getClipboardManager() {
        ClipboardManager clipboardManager = this.clipboardManager;
        if (clipboardManager != null) {
            return clipboardManager;
        }
        Intrinsics.throwUninitializedPropertyAccessException("clipboardManager");
        return null;
    }

    public final ContactsDataSource getContactsDataSource() {
        ContactsDataSource contactsDataSource = this.contactsDataSource;
        if (contactsDataSource != null) {
            return contactsDataSource;
        }
        Intrinsics.throwUninitializedPropertyAccessException("contactsDataSource");
        return null;
    }

    public final CompositeDisposable getDisposables() {
        CompositeDisposable compositeDisposable = this.disposables;
        if (compositeDisposable != null) {
            return compositeDisposable;
        }
        Intrinsics.throwUninitializedPropertyAccessException("disposables");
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
     * Called by the SIP client for every account. The status is forwarded only when accId equals
     * the selected account's URI string, and nothing is forwarded before an account is selected.
     */
    @Override
    public void onRegistrationChanged(String accId, RegistrationStatus regStatus) {
        AccountRecord current = account;
        if (current != null && Intrinsics.areEqual(current.uriString(), accId)) {
            getViewState().updateRegistrationStatus(current, regStatus);
        }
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
        getRouter().navigateTo(ScreenRouter.INSTANCE.profilesScreen(new ProfilesPresenter.Params(true, null, 2, null)));
    }

    public void openCallDetails(CallLogRecord callLog) {
        getRouter().navigateTo(
                ScreenRouter.INSTANCE.cardScreen(new CardPresenter.Params(callLog, null, 0L, true, 6, null)));
    }

    /**
     * In selection mode a click toggles membership, based on the record's equals, and refreshes
     * that row and the count in the header. For example, clicking an unselected record with two
     * already selected gives selected = true and a header count of 3. Outside selection mode the
     * click opens the call details.
     */
    public void onCallLogClick(CallLogRecord callLog, int position) {
        if (selectionMode) {
            boolean selected;
            if (!selectedCallLogs.contains(callLog)) {
                selectedCallLogs.add(callLog);
                selected = true;
            } else {
                selectedCallLogs.remove(callLog);
                selected = false;
            }
            getViewState().updateSelectedItem(position, selected);
            getViewState().updateHeader(selectionMode, selectedCallLogs.size());
            return;
        }
        openCallDetails(callLog);
    }

    public void loadNextPage() {
        loadPage(false);
    }

    /**
     * Requests the next PAGE_SIZE records at offset and the contacts together. For example, with
     * offset 10 and a returned page of 7 records, onPageLoaded sets hasMore to false and offset to
     * 17, and every later call returns at the guard.
     */
    public void loadPage(boolean reset) {
        if (loading || !hasMore) {
            return;
        }
        loading = true;

        // A reset shows no "loading more" footer; only appended pages do.
        if (!reset) {
            getViewState().showLoadingMore(true);
        }

        Single<List<CallLogRecord>> callLogs = getCallLog().pageCallLogs(offset, PAGE_SIZE);

        Single<CallsFilter> contacts = getContactsDataSource().getContacts();

        // zip emits only after both sources succeed. If either one fails, onPageError runs
        // instead.
        Single<Pair<List<CallLogRecord>, CallsFilter>> resultSingle =
                Single.zip(
                        callLogs,
                        contacts,
                        RecentsTabPresenter::pairWithContacts
                );

        // Results are observed through SchedulersKt.observeOnSingle before they touch the view and
        // the lists. The disposable is kept both for cancellation by resetAndLoad and for clean-up
        // in the shared composite.
        pageDisposable = addTo(subscribeBy(SchedulersKt.observeOnSingle(resultSingle),
                        this::onPageError, data -> onPageLoaded(reset, data)),
                getDisposables()
        );
    }

    private Unit onAccountListError(Throwable t) {
        printError(t);
        return Unit.INSTANCE;
    }

    private Unit showProfileSelector(List<AccountRecord> accounts) {
        getViewState().showProfileSelector(accounts);
        return Unit.INSTANCE;
    }

    private Unit reloadAfterBlock() {
        resetAndLoad();
        return Unit.INSTANCE;
    }

    private Unit logUnblockError(Throwable t) {
        AppLog.INSTANCE.error(t);
        return Unit.INSTANCE;
    }

    private void showUnblockProgress() {
        getViewState().setLoadingVisible(true);
    }

    private void hideUnblockProgress() {
        getViewState().setLoadingVisible(false);
    }

    private Unit logBlockError(Throwable t) {
        AppLog.INSTANCE.error(t);
        return Unit.INSTANCE;
    }

    private void showBlockProgress() {
        getViewState().setLoadingVisible(true);
    }

    private void hideBlockProgress() {
        getViewState().setLoadingVisible(false);
    }

    private Unit onBlockSuccess() {
        resetAndLoad();
        return Unit.INSTANCE;
    }

    private Unit onPageError(Throwable t) {
        loading = false;
        getViewState().showLoadingMore(false);
        printError(t);
        return Unit.INSTANCE;
    }

    /**
     * Clears the loading flags first, so that the next loadPage is allowed even when the page is
     * empty.
     */
    private Unit onPageLoaded(boolean reset, Pair<List<CallLogRecord>, CallsFilter> data) {
        List<CallLogRecord> newItems = data.component1();
        CallsFilter filter = data.component2();

        loading = false;
        getViewState().showLoadingMore(false);

        if (newItems.size() < PAGE_SIZE) {
            hasMore = false;
        }

        // A reset page replaces the whole view list; a later page is appended to it.
        if (reset) {
            this.callLogs.clear();
            this.callLogs.addAll(newItems);
            getViewState().updateCalls(newItems, filter, getBlacklistController());
        } else {
            this.callLogs.addAll(newItems);
            getViewState().appendCalls(newItems, filter, getBlacklistController());
        }

        // Advances by the real count, not PAGE_SIZE, so the next request starts just after the
        // last record received.
        offset += newItems.size();
        return Unit.INSTANCE;
    }

    public void enterSelectionMode() {
        selectionMode = true;
        getViewState().setActionMode(selectionMode);
        getViewState().updateHeader(selectionMode, selectedCallLogs.size());
    }

    public void openProfile(String acc) {
        getRouter().navigateTo(ScreenRouter.INSTANCE.profilesScreen(new ProfilesPresenter.Params(false, acc)));
    }

    /**
     * Completion and errors are both ignored. The account listener is left to reflect the change.
     */
    public void setAccountActive(String id, boolean active) {
        subscribeBy(getAccountGateway()
                .setActive(id, active), this::ignoreError, () -> Unit.INSTANCE);
    }

    private Unit ignoreError(Throwable t) {
        return Unit.INSTANCE;
    }

    /**
     * The account sheet was closed: nothing to undo, the account listener has already re-read the
     * accounts after any change made there.
     */
    public void onAccountsDismissed() {
    }

    /**
     * Records the analytics event, then changes the selected account. The view update comes back
     * through accountListener.
     */
    public void switchAccount(String id) {
        getAnalytics().logEvent("switch_account", null);

        getAccountGateway()
                .setSelectedAccount(id);
    }

    /**
     * Each call adds two new subscriptions to the shared composite: one for the selected account
     * and one for the whole account list.
     */
    private void subscribeToAccounts() {
        addTo(subscribeBy(AccountGatewayExt.getAccount(getAccountGateway(), null),
                this::onAccountError, this::onAccountSelected), getDisposables());
        addTo(subscribeBy(getAccountGateway().getAll(), this::onAccountListError, this::onAccountsLoaded), getDisposables());
    }

    private Unit onAccountError(Throwable t) {
        printError(t);
        return Unit.INSTANCE;
    }

    /**
     * Stores the account for onRegistrationChanged, shows it, then asks the SIP client for its
     * current status so that the view does not wait for the next change event.
     */
    private Unit onAccountSelected(AccountRecord acc) {
        account = acc;
        getViewState().updateSelectedProfile(acc);

        getPhoneClient().sendAction1022(acc.uriString(), stats -> {
            getViewState().updateRegistrationStatus(acc, (RegistrationStatus) stats);
            return Unit.INSTANCE;
        });
        return Unit.INSTANCE;
    }

    private Unit onAccountsLoaded(List<AccountRecord> accounts) {
        getViewState().updateAccounts(accounts);
        return Unit.INSTANCE;
    }

    /**
     * load contacts and redraw call history
     */
    public void loadContacts() {
        // With no records loaded there is nothing to redraw, so the contacts are not fetched.
        if (callLogs.isEmpty()) return;
        addTo(subscribeBy(SchedulersKt.observeOnSingle(getContactsDataSource().getContacts()),
                this::onContactsError, this::renderContacts), getDisposables());
    }

    private Unit renderContacts(CallsFilter filter) {
        // Passes a copy, so the view does not hold the presenter's list as it changes.
        getViewState().updateCalls(
                new ArrayList<>(callLogs), filter, getBlacklistController());
        return Unit.INSTANCE;
    }

    private Unit refreshContacts() {
        loadContacts();
        return Unit.INSTANCE;
    }

    private Unit onContactsError(Throwable t) {
        printError(t);
        return Unit.INSTANCE;
    }

    /**
     * Deletes every selected record, showing the loading indicator while the deletion runs.
     */
    public void deleteSelectedCallLogs() {
        addTo(subscribeBy(getCallLog().deleteAll(selectedCallLogs)
                .doOnSubscribe(x -> {
                    getViewState().setLoadingVisible(true);
                })
                .doFinally(() -> getViewState().setLoadingVisible(false)),
                this::onDeleteError, () -> {
                    // The selection is cleared only after the deletion completes, then the list is
                    // rebuilt from the start. If the deletion fails, the selection stays.
                    clearSelection();
                    resetAndLoad();
                    return Unit.INSTANCE;
                }), getDisposables());
    }

    /**
     * The views are set up before the first load. Each listener registered here is removed in
     * onDestroy.
     */
    @Override
    public void onFirstViewAttach() {
        super.onFirstViewAttach();
        getViewState().initViews();

        resetAndLoad();
        subscribeToAccounts();

        getCallLog().addChangeListener(callLogListener);

        getAccountGateway().addListener(accountListener);
        getPhoneClient().addRegistrationListener(this);
        getContactsDataSource().addListener(contactsListener);
        getBlacklistController().addListener(blacklistListener);

        startPolling();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getCallLog().removeChangeListener(callLogListener);
        getContactsDataSource().removeListener(contactsListener);
        getAccountGateway().removeListener(accountListener);
        getPhoneClient().removeRegistrationListener(this);
        getBlacklistController().removeListener(blacklistListener);
        // Drops the pending poll tick, which ends the one-second loop started by startPolling.
        handler.removeCallbacksAndMessages(null);
    }

    private Unit onDeleteError(Throwable t) {
        printError(t);
        return Unit.INSTANCE;
    }

    private Unit reloadOnCallLogChange() {
        resetAndLoad();
        return Unit.INSTANCE;
    }

    // Notifies the view every second and schedules the next tick
    public void startPolling() {
        getViewState().updateRecordTimes();
        handler.postDelayed(this::pollTick, 1000L);
    }

    /**
     * Calls startPolling again: each tick updates the view and posts the next tick, so the loop
     * keeps itself going until onDestroy clears the handler.
     */
    private void pollTick() {
        startPolling();
    }

    // --- helpers ---

    private static Pair<List<CallLogRecord>, CallsFilter> pairWithContacts(
            List<CallLogRecord> first,
            CallsFilter second
    ) {
        // Joins the two zipped results so that onPageLoaded gets the records and the filter
        // together.
        return new Pair<>(first, second);
    }

    private void printError(Throwable t) {
        t.printStackTrace();
    }
}

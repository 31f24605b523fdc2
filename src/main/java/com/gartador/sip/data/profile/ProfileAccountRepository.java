/*
 * Keeps the user's SIP accounts in a Room DAO, remembers the selected one in SharedPreferences,
 * and mirrors the account set into the Android AccountManager. Reads go through loadAccounts,
 * which flags the selected record, deletes rows that repeat a URI and resyncs system accounts;
 * writes pass validateUnique before touching the DAO. The interface methods wrap this work in
 * deferred RxJava Singles and Completables, so nothing runs until subscription, and registered
 * listeners are called after a successful insert, update, delete or selection change. setActive
 * chains a lookup by number, a DND change, a second lookup, the listener call and a message to the
 * SIP service.
 */
package com.gartador.sip.data.profile;


import app.account.gateway.AccountRepository;
import app.account.gateway.AccountStateException;
import app.account.gateway.AccountValidationException;

import app.bluetooth.Validators;

import app.common.AccountLookup;
import common.AccountManagerUtils;
import app.common.PhoneNumberValidator;
import app.common.SchedulersKt;

import logging.AppLog;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleSource;

import com.gartador.sip.R;
import com.gartador.sip.core.service.SipServiceClient;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ProfileAccountRepository implements AccountRepository {

    public static final Companion Companion = new Companion(null);
    public final Context context;
    public final app.account.gateway.AccountDao dao;
    public final AccountManager accountManager;
    public final SharedPreferences prefs;
    public final SipServiceClient phoneClient;
    public final List<Function1<? super AccountRecord, Unit>> updateListeners;

    public ProfileAccountRepository(Context context, app.account.gateway.AccountDao dao, SharedPreferences prefs, SipServiceClient phoneClient) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(dao, "dao");
        Intrinsics.checkNotNullParameter(prefs, "prefs");
        Intrinsics.checkNotNullParameter(phoneClient, "phoneClient");
        this.context = context;
        this.dao = dao;
        this.prefs = prefs;
        this.phoneClient = phoneClient;
        this.updateListeners = new ArrayList<>();
        // Obtained once here; syncWithAccountManager uses it for every read and write of system
        // accounts.
        this.accountManager = AccountManager.get(this.context);
    }

    public final void validateUnique(AccountRecord record) throws AccountValidationException, AccountStateException {
        // Going through loadAccounts rather than the DAO means this check also deletes
        // duplicate-URI rows and resyncs system accounts, and compares only against the
        // deduplicated list.
        Iterable accounts = loadAccounts();
        Collection filtered = new ArrayList();
        for (Object element : accounts) {
            // The record's own row is skipped by id, so an update does not clash with itself;
            // editing id 3 while ids 1, 2 and 3 exist compares only against 1 and 2.
            if (((AccountRecord) element).getId() != record.getId()) {
                filtered.add(element);
            }
        }
        List others = (List) filtered;
        if (!others.isEmpty()) {
            Iterator iterator = others.iterator();
            while (iterator.hasNext()) {
                // The URI check runs before the name check, so a record matching another on both
                // reports only errorAccountUnique, as an AccountStateException.
                if (Intrinsics.areEqual(((AccountRecord) iterator.next()).uriString(), record.uriString())) {
                    String string = this.context.getString(R.string.errorAccountUnique);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    throw new AccountStateException(string);
                }
            }
        }
        if (!others.isEmpty()) {
            Iterator iterator = others.iterator();
            while (iterator.hasNext()) {
                // A name clash raises AccountValidationException instead, so the two cases arrive
                // as different exception types with their own localized messages.
                if (Intrinsics.areEqual(((AccountRecord) iterator.next()).getAccountName(), record.getAccountName())) {
                    String string = this.context.getString(R.string.account_name_unique);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    throw new AccountValidationException(string);
                }
            }
        }
    }

    /**
     * Returns the DAO rows in reverse order with one record per URI. Example: rows A(x), B(y),
     * C(x) become C, B, A after reversal; C keeps URI x, B keeps y, A is deleted from the DAO, and
     * the result is [C, B].
     */
    public final List<AccountRecord> loadAccounts() {
        List accounts = CollectionsKt.reversed(this.dao.getAll());
        // The emptiness guard matters because selectAccount falls back to the first stored row and
        // would throw on an empty table. The empty string means no explicit URI, so the saved
        // selection or the first row decides, and a first-time pick is saved and announced to
        // listeners.
        if (!accounts.isEmpty()) {
            AccountRecord selected = selectAccount("");
            Iterator iterator = accounts.iterator();
            while (iterator.hasNext()) {
                AccountRecord account = (AccountRecord) iterator.next();
                // selectAccount's map keeps the last DAO row per URI and deduplication below keeps
                // the first row after reversal, which is that same row, so the flagged record
                // survives.
                if (account.getId() == selected.getId()) {
                    account.setSelected(true);
                }
            }
        }
        Map distinct = new LinkedHashMap();
        List duplicates = new ArrayList();
        Iterator iterator2 = accounts.iterator();
        while (iterator2.hasNext()) {
            AccountRecord account2 = (AccountRecord) iterator2.next();
            // LinkedHashMap keeps insertion order, so the result follows the reversed DAO order;
            // the first record seen for a URI wins and later ones are queued for deletion.
            if (distinct.get(account2.uriString()) == null) {
                distinct.put(account2.uriString(), account2);
            } else {
                duplicates.add(account2);
            }
        }
        Iterator iterator3 = duplicates.iterator();
        while (iterator3.hasNext()) {
            app.account.gateway.AccountDao accountDao = this.dao;
            AccountRecord accountRecord = (AccountRecord) iterator3.next();
            accountDao.delete(accountRecord);
        }
        // Any Exception from the sync is logged and swallowed, so a failing AccountManager does
        // not stop accounts from loading.
        try {
            Collection collection = distinct.values();
            syncWithAccountManager(CollectionsKt.toList(collection));
        } catch (Exception e) {
            AppLog.INSTANCE.d(e, "something wrong happened with syncWithAccountManager");
        }
        return new ArrayList(distinct.values());
    }

    /**
     * Picks an account by priority: the given URI if non-blank and stored, then the URI saved
     * under selected_account, then the first stored row, which is also saved as the new selection.
     * With duplicate URIs, toMap keeps the last DAO row for each. An empty table makes
     * CollectionsKt.first throw NoSuchElementException.
     */
    public final AccountRecord selectAccount(String uriString) {
        Iterable allAccounts = this.dao.getAll();
        Collection pairs = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(allAccounts, 10));
        Iterator iterator = allAccounts.iterator();
        while (iterator.hasNext()) {
            Object item = iterator.next();
            pairs.add(TuplesKt.to(((AccountRecord) item).uriString(), item));
        }
        Map accounts = MapsKt.toMap((List) pairs);
        String str = this.prefs.getString("selected_account", "");
        Intrinsics.checkNotNull(str);
        if (PhoneNumberValidator.isNotBlank(uriString) && accounts.containsKey(uriString)) {
            Object obj = accounts.get(uriString);
            Intrinsics.checkNotNull(obj);
            return (AccountRecord) obj;
        }
        if (!PhoneNumberValidator.isBlank(str) && accounts.containsKey(str)) {
            Object obj2 = accounts.get(str);
            Intrinsics.checkNotNull(obj2);
            return (AccountRecord) obj2;
        }
        // Reached when nothing matches, including a saved URI whose account was deleted; toMap
        // keeps insertion order, so this is the first row in DAO order.
        AccountRecord record = (AccountRecord) CollectionsKt.first(accounts.values());
        setSelectedAccount(record.uriString());
        return record;
    }

    /**
     * Validation runs first, so a clashing record throws before the insert; the return value is
     * the DAO's insert result, used by saveRecordNow as the record's id.
     */
    public final long saveRecord(AccountRecord record) throws AccountValidationException, AccountStateException {
        validateUnique(record);
        return this.dao.insert(record);
    }

    public final void updateRecord(AccountRecord updateRecord) throws AccountValidationException, AccountStateException {
        validateUnique(updateRecord);
        this.dao.update(updateRecord);
    }

    /**
     * Switches only the DND side of the pair: with selectDnd true, neverWifiOnly becomes wifiOnly
     * and never becomes always; with false, wifiOnly becomes neverWifiOnly and always becomes
     * never. Any other combination, such as selecting DND on an account already at always, writes
     * the current value back. The write is keyed by the record's number, not its id.
     */
    public final void applyDndSetting(AccountRecord record, boolean selectDnd) {
        int newDnd = record.getDnd();
        if (selectDnd && Intrinsics.areEqual(record.dnd(), AccountDndState.Companion.neverWifiOnly())) {
            newDnd = AccountDndState.Companion.wifiOnly().getValue();
        } else if (selectDnd && Intrinsics.areEqual(record.dnd(), AccountDndState.Companion.never())) {
            newDnd = AccountDndState.Companion.always().getValue();
        } else if (!selectDnd && Intrinsics.areEqual(record.dnd(), AccountDndState.Companion.wifiOnly())) {
            newDnd = AccountDndState.Companion.neverWifiOnly().getValue();
        } else if (!selectDnd && Intrinsics.areEqual(record.dnd(), AccountDndState.Companion.always())) {
            newDnd = AccountDndState.Companion.never().getValue();
        }
        this.dao.setDnd(record.getNumber(), newDnd);
    }

    /**
     * Listeners can receive null; setSelectedAccount notifies with null.
     */
    public final void notifyListeners(AccountRecord record) {
        // Runs on the caller's thread; a listener that adds or removes listeners from inside its
        // callback makes this ArrayList iterator throw ConcurrentModificationException.
        Iterator iterator = this.updateListeners.iterator();
        while (iterator.hasNext()) {
            Function1 listener = (Function1) iterator.next();
            listener.invoke(record);
        }
    }

    @Override
    public Single getAll() {
        // defer holds back loadAccounts, with its deletions and AccountManager sync, until
        // subscription, and each new subscription runs it again.
        Single single = Single.defer(() -> loadAllAccounts(this));
        Intrinsics.checkNotNullExpressionValue(single, "defer(...)");
        return SchedulersKt.observeOnSingle(single);
    }

    @Override
    public Single findByNumber(String number) {
        Intrinsics.checkNotNullParameter(number, "number");
        Single single = Single.defer(() -> accountByNumber(this, number));
        Intrinsics.checkNotNullExpressionValue(single, "defer(...)");
        return SchedulersKt.observeOnSingle(single);
    }

    @Override
    public Single findByName(String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        Single single = Single.defer(() -> accountByName(this, name));
        Intrinsics.checkNotNullExpressionValue(single, "defer(...)");
        return SchedulersKt.observeOnSingle(single);
    }

    @Override
    public Single findByUri(String localUri) {
        Intrinsics.checkNotNullParameter(localUri, "localUri");
        Single single = Single.defer(() -> accountByUri(this, localUri));
        Intrinsics.checkNotNullExpressionValue(single, "defer(...)");
        return SchedulersKt.observeOnSingle(single);
    }

    @Override
    public Completable insert(AccountRecord account) {
        Intrinsics.checkNotNullParameter(account, "account");
        Completable it = Completable.defer(() -> saveRecordAsync(account, this)).doOnComplete(() -> notifyAfterSave(this, account));
        Intrinsics.checkNotNullExpressionValue(it, "doOnComplete(...)");
        return SchedulersKt.observeOnCompletable(it);
    }

    @Override
    public Completable update(AccountRecord account) {
        Intrinsics.checkNotNullParameter(account, "account");
        Completable it = Completable.defer(() -> updateRecordAsync(this, account)).doOnComplete(() -> notifyAfterUpdate(this, account));
        Intrinsics.checkNotNullExpressionValue(it, "doOnComplete(...)");
        return SchedulersKt.observeOnCompletable(it);
    }

    @Override
    public Completable delete(AccountRecord account) {
        Intrinsics.checkNotNullParameter(account, "account");
        Completable it = Completable.defer(() -> removeRecordAsync(this, account)).doOnComplete(() -> markRecordDeleted(this, account));
        Intrinsics.checkNotNullExpressionValue(it, "doOnComplete(...)");
        return SchedulersKt.observeOnCompletable(it);
    }

    @Override
    public void setSelectedAccount(String uriString) {
        Intrinsics.checkNotNullParameter(uriString, "uriString");
        SharedPreferences.Editor editor = this.prefs.edit();
        Intrinsics.checkNotNullExpressionValue(editor, "edit(...)");
        SharedPreferences.Editor editor2 = editor.putString("selected_account", uriString);
        Intrinsics.checkNotNullExpressionValue(editor2, "putString(...)");
        editor2.apply();
        notifyListeners(null);
    }

    @Override
    public Completable setActive(String uriString, boolean selectDnd) {
        Intrinsics.checkNotNullParameter(uriString, "uriString");
        String number = AccountLookup.parse(uriString).getNumber();
        Single findByNumber = findByNumber(number);
        Function1 applySelection = value -> applyAccountSelection(this, selectDnd, number, (AccountRecord) value);
        Completable it = findByNumber
                .flatMap(item -> applyLookupFunction(applySelection, item)
                )
                .ignoreElement();
        Intrinsics.checkNotNullExpressionValue(it, "ignoreElement(...)");
        return it;
    }

    @Override
    public Completable create(String number, String password, String stun, int transportCode) {
        Intrinsics.checkNotNullParameter(number, "number");
        Intrinsics.checkNotNullParameter(password, "password");
        Intrinsics.checkNotNullParameter(stun, "stun");
        String title = Validators.Companion.isPhoneNumber(number) ? this.context.getString(R.string.phone_title) : this.context.getString(R.string.extension_title);
        Intrinsics.checkNotNull(title);
        return insert(new AccountRecord(title, number, password, stun, transportCode, "", true, AccountDndState.Companion.always().getValue(), true, false));
    }

    @Override
    public Completable createWithDefaults(String number, String password) {
        Intrinsics.checkNotNullParameter(number, "number");
        Intrinsics.checkNotNullParameter(password, "password");
        return create(number, password, "stun.voip.example", TransportMode.getTlsSrtp().getCode());
    }

    @Override
    public void addListener(Function1<? super AccountRecord, Unit> function1) {
        Intrinsics.checkNotNullParameter(function1, "updateListener");
        this.updateListeners.add(function1);
    }

    @Override
    public void removeListener(Function1<? super AccountRecord, Unit> function1) {
        Intrinsics.checkNotNullParameter(function1, "updateListener");
        this.updateListeners.remove(function1);
    }

    /**
     * Makes the system accounts of this app's type match the records by name in both directions:
     * records without a system account get one added with an empty password and no extras, and
     * system accounts without a record are removed. Example: records a and b against system
     * accounts b and c adds a and removes c. Both passes compare every pair, so cost grows with
     * records times system accounts.
     */
    public final void syncWithAccountManager(List<AccountRecord> list) {
        Account[] existingSystemAccounts = this.accountManager.getAccountsByType(this.context.getString(R.string.account_manager_type));
        Intrinsics.checkNotNullExpressionValue(existingSystemAccounts, "getAccountsByType(...)");
        List accountsToCreate = new ArrayList();
        List accountsToRemove = new ArrayList();
        for (AccountRecord record : list) {
            boolean recordExists = false;
            for (Account systemAccount : existingSystemAccounts) {
                if (Intrinsics.areEqual(systemAccount.name, record.getAccountName())) {
                    recordExists = true;
                    break;
                }
            }
            if (!recordExists) {
                accountsToCreate.add(record);
            }
        }
        for (Account systemAccount : existingSystemAccounts) {
            boolean recordExists = false;
            for (AccountRecord record : list) {
                if (Intrinsics.areEqual(record.getAccountName(), systemAccount.name)) {
                    recordExists = true;
                    break;
                }
            }
            if (!recordExists) {
                accountsToRemove.add(systemAccount);
            }
        }
        Iterator iterator = accountsToCreate.iterator();
        while (iterator.hasNext()) {
            AccountRecord account = (AccountRecord) iterator.next();
            Account systemAccount = new Account(account.getAccountName(), this.context.getString(R.string.account_manager_type));
            // The result of addAccountExplicitly is ignored; an account that was not added is
            // still missing at the next sync, which tries again.
            this.accountManager.addAccountExplicitly(systemAccount, "", null);
        }
        Iterator iterator2 = accountsToRemove.iterator();
        while (iterator2.hasNext()) {
            Account account2 = (Account) iterator2.next();
            AccountManager accountManager = this.accountManager;
            Intrinsics.checkNotNullExpressionValue(accountManager, "accountManager");
            AccountManagerUtils.removeAccount(accountManager, account2);
        }
    }

    /**
     * The static helpers from here on are the bodies of the Rx lambdas above; each takes the
     * repository explicitly and performs one step.
     */
    public static final SingleSource loadAllAccounts(ProfileAccountRepository repository) {
        return Single.just(repository.loadAccounts());
    }

    public static final SingleSource accountByNumber(ProfileAccountRepository repository, String number) {
        return Single.just(repository.dao.findByNumber(number));
    }

    public static final SingleSource accountByName(ProfileAccountRepository repository, String name) {
        return Single.just(repository.dao.findByName(name));
    }

    public static final SingleSource accountByUri(ProfileAccountRepository repository, String localUri) {
        return Single.just(repository.selectAccount(localUri));
    }

    public static final CompletableSource saveRecordAsync(AccountRecord account, ProfileAccountRepository repository) {
        return Completable.fromAction(() -> saveRecordNow(account, repository));
    }

    /**
     * Writing the id back changes the caller's own record, so the object passed to insert carries
     * its database id afterwards.
     */
    public static final void saveRecordNow(AccountRecord account, ProfileAccountRepository repository) throws AccountValidationException, AccountStateException {
        account.setId(repository.saveRecord(account));
    }

    public static final void notifyAfterSave(ProfileAccountRepository repository, AccountRecord account) {
        repository.notifyListeners(account);
    }

    public static final CompletableSource updateRecordAsync(ProfileAccountRepository repository, AccountRecord updateRecord) {
        return Completable.fromAction(() -> updateRecordNow(repository, updateRecord));
    }

    public static final void updateRecordNow(ProfileAccountRepository repository, AccountRecord updateRecord) throws AccountValidationException, AccountStateException {
        repository.updateRecord(updateRecord);
    }

    public static final void notifyAfterUpdate(ProfileAccountRepository repository, AccountRecord account) {
        repository.notifyListeners(account);
    }

    public static final CompletableSource removeRecordAsync(ProfileAccountRepository repository, AccountRecord account) {
        return Completable.fromAction(() -> removeRecord(repository, account));
    }

    public static final void removeRecord(ProfileAccountRepository repository, AccountRecord account) {
        repository.dao.delete(account);
    }

    public static final void markRecordDeleted(ProfileAccountRepository repository, AccountRecord account) {
        // setDeleted changes only the in-memory record; the row is already gone from the DAO.
        account.setDeleted(true);
        repository.notifyListeners(account);
    }

    /**
     * Builds the per-account part of setActive: the DND change runs deferred through
     * observeOnSingle, the account is then fetched again by number so the notified record carries
     * the new DND, and on success listeners and the service are called.
     */
    public static final SingleSource applyAccountSelection(ProfileAccountRepository repository, boolean selectDnd, String number, AccountRecord account) {
        Intrinsics.checkNotNullParameter(account, "account");
        Single deferred = Single.defer(() -> applyDndDeferred(repository, account, selectDnd));
        Intrinsics.checkNotNullExpressionValue(deferred, "defer(...)");
        Single scheduled = SchedulersKt.observeOnSingle(deferred);
        Function1 lookup = value -> lookupAfterSave(repository, number, (Unit) value);
        Single lookedUp = scheduled.flatMap(item -> applyFlatMapFunction(lookup, item));
        Function1 notify = value -> notifyAndRefreshService(repository, (AccountRecord) value);
        return lookedUp.doOnSuccess(item -> applySuccessFunction(notify, item));
    }

    public static final SingleSource applyDndDeferred(ProfileAccountRepository repository, AccountRecord account, boolean selectDnd) {
        return Single.fromCallable(() -> applyDnd(repository, account, selectDnd));
    }

    /**
     * Returns Unit only as a signal for the following flatMap; the real effect is the DAO write.
     */
    public static final Unit applyDnd(ProfileAccountRepository repository, AccountRecord account, boolean selectDnd) {
        Intrinsics.checkNotNull(account);
        repository.applyDndSetting(account, selectDnd);
        return Unit.INSTANCE;
    }

    /**
     * Ignores the Unit and re-reads the account by number as another deferred lookup.
     */
    public static final SingleSource lookupAfterSave(ProfileAccountRepository repository, String number, Unit it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return repository.findByNumber(number);
    }

    /**
     * Lets a Kotlin Function1 serve as an Rx flatMap function; a null item is rejected before the
     * function runs.
     */
    public static final SingleSource applyFlatMapFunction(Function1 function, Object p0) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        return (SingleSource) function.invoke(p0);
    }

    /**
     * Listeners run before the service call, so a listener that throws fails the Single and
     * sendLiteMode is not sent.
     */
    public static final Unit notifyAndRefreshService(ProfileAccountRepository repository, AccountRecord it) {
        repository.notifyListeners(it);
        repository.phoneClient.sendLiteMode(false);
        return Unit.INSTANCE;
    }

    public static final void applySuccessFunction(Function1 function, Object value) {
        function.invoke(value);
    }

    /**
     * Same adapter, used by setActive's first flatMap.
     */
    public static final SingleSource applyLookupFunction(Function1 function, Object p0) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        return (SingleSource) function.invoke(p0);
    }

    /**
     * Has no members; it exists only to back the static Companion field.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }
    }
}

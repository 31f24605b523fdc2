package com.gartador.sip.data.profile;

import account.AccountDao;
import app.account.gateway.AccountRepository;
import app.account.gateway.AccountStateException;
import app.account.gateway.AccountValidationException;

import app.bluetooth.Validators;

import app.common.AccountLookup;
import common.AccountManagerUtils;
import app.common.PhoneNumberValidator;
import app.common.SchedulersKt;

import log.AppLog;

import Lb.B_2;
import Lb.K_2;

import hb.b_2;
import hb.f_2;
import hb.u_2;
import hb.y_2;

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

/**
 * Keeps account records in the DAO and mirrors them as system accounts in AccountManager, under
 * the type named by R.string.account_manager_type. The selected account's URI string is stored in
 * prefs under "selected_account".
 */
public final class ProfileAccountRepository implements AccountRepository {

    public static final Companion Companion = new Companion(null);
    public final Context context;
    public final AccountDao dao;
    public final AccountManager accountManager;
    public final SharedPreferences prefs;
    public final SipServiceClient phoneClient;
    public final List<Function1<? super AccountRecord, Unit>> updateListeners;

    public ProfileAccountRepository(Context context, AccountDao dao, SharedPreferences prefs, SipServiceClient phoneClient) {
        Intrinsics.f(context, "context");
        Intrinsics.f(dao, "dao");
        Intrinsics.f(prefs, "prefs");
        Intrinsics.f(phoneClient, "phoneClient");
        this.context = context;
        this.dao = dao;
        this.prefs = prefs;
        this.phoneClient = phoneClient;
        this.updateListeners = new ArrayList<>();
        this.accountManager = AccountManager.get(this.context);
    }

    /**
     * Throws if another record, matched by a different id, has the same URI string
     * (AccountStateException) or the same account name (AccountValidationException). The URI check
     * runs first, so when both collide the URI error is the one thrown. With no other records,
     * nothing is thrown.
     */
    public final void validateUnique(AccountRecord record) throws AccountValidationException, AccountStateException {
        Iterable accounts = loadAccounts();
        Collection filtered = new ArrayList();
        // Excluding the record's own id lets an update keep its current URI and name without
        // colliding with itself.
        for (Object element : accounts) {
            if (((AccountRecord) element).getId() != record.getId()) {
                filtered.add(element);
            }
        }
        List others = (List) filtered;
        if (!others.isEmpty()) {
            Iterator iterator = others.iterator();
            while (iterator.hasNext()) {
                if (Intrinsics.a(((AccountRecord) iterator.next()).uriString(), record.uriString())) {
                    String string = this.context.getString(R.string.errorAccountUnique);
                    Intrinsics.e(string, "getString(...)");
                    throw new AccountStateException(string);
                }
            }
        }
        if (!others.isEmpty()) {
            Iterator iterator = others.iterator();
            while (iterator.hasNext()) {
                if (Intrinsics.a(((AccountRecord) iterator.next()).getAccountName(), record.getAccountName())) {
                    String string = this.context.getString(R.string.account_name_unique);
                    Intrinsics.e(string, "getString(...)");
                    throw new AccountValidationException(string);
                }
            }
        }
    }

    /**
     * Loads all records and flags the currently selected one. It also deletes from the DAO every
     * record whose URI string repeats an earlier one, then syncs the remaining unique records to
     * AccountManager.
     */
    public final List<AccountRecord> loadAccounts() {
        List accounts = B_2.m0(this.dao.getAll());
        if (!accounts.isEmpty()) {
            // A blank argument skips the explicit match, so selection comes from prefs or falls
            // back to the first record.
            AccountRecord selected = selectAccount("");
            Iterator iterator = accounts.iterator();
            while (iterator.hasNext()) {
                AccountRecord account = (AccountRecord) iterator.next();
                if (account.getId() == selected.getId()) {
                    account.setSelected(true);
                }
            }
        }
        // LinkedHashMap keeps load order, so for each URI string the first record loaded is kept.
        // For example, with ids 1 and 3 both on URI "a", id 3 is deleted.
        Map distinct = new LinkedHashMap();
        List duplicates = new ArrayList();
        Iterator iterator2 = accounts.iterator();
        while (iterator2.hasNext()) {
            AccountRecord account2 = (AccountRecord) iterator2.next();
            if (distinct.get(account2.uriString()) == null) {
                distinct.put(account2.uriString(), account2);
            } else {
                duplicates.add(account2);
            }
        }
        Iterator iterator3 = duplicates.iterator();
        while (iterator3.hasNext()) {
            AccountDao accountDao = this.dao;
            AccountRecord accountRecord = (AccountRecord) iterator3.next();
            accountDao.delete(accountRecord);
        }
        // Sync failures are logged and swallowed, so loading accounts never fails because of
        // AccountManager.
        try {
            Collection collection = distinct.values();
            syncWithAccountManager(B_2.y0(collection));
        } catch (Exception e) {
            AppLog.INSTANCE.d(e, "something wrong happened with syncWithAccountManager");
        }
        return accounts;
    }

    /**
     * Picks an account in this order: the given URI if it is non-blank and known, then the URI
     * stored in prefs, then the first record. In the fallback case, that record's URI is written
     * back to prefs as the selection.
     */
    public final AccountRecord selectAccount(String uriString) {
        Iterable allAccounts = this.dao.getAll();
        Collection pairs = new ArrayList(Lb.u_2.w(allAccounts, 10));
        Iterator iterator = allAccounts.iterator();
        while (iterator.hasNext()) {
            Object item = iterator.next();
            pairs.add(TuplesKt.to(((AccountRecord) item).uriString(), item));
        }
        Map accounts = K_2.q((List) pairs);
        String str = this.prefs.getString("selected_account", "");
        Intrinsics.c(str);
        if (PhoneNumberValidator.isNotBlank(uriString) && accounts.containsKey(uriString)) {
            Object obj = accounts.get(uriString);
            Intrinsics.c(obj);
            return (AccountRecord) obj;
        }
        if (!PhoneNumberValidator.isBlank(str) && accounts.containsKey(str)) {
            Object obj2 = accounts.get(str);
            Intrinsics.c(obj2);
            return (AccountRecord) obj2;
        }
        AccountRecord record = (AccountRecord) B_2.W(accounts.values());
        deleteByNumber(record.uriString());
        return record;
    }

    public final long saveRecord(AccountRecord record) throws AccountValidationException, AccountStateException {
        validateUnique(record);
        return this.dao.insert(record);
    }

    public final void updateRecord(AccountRecord updateRecord) throws AccountValidationException, AccountStateException {
        validateUnique(updateRecord);
        this.dao.update(updateRecord);
    }

    /**
     * Toggles between paired states: neverWifiOnly and wifiOnly, never and always. Any other state
     * keeps its current value. For example, selectDnd=true on "never" stores "always", and
     * selectDnd=false on "always" stores "never". Calling again with the same flag changes
     * nothing, because the state has already moved. The value is stored by number, not by id.
     */
    public final void applyDndSetting(AccountRecord record, boolean selectDnd) {
        int newDnd = record.getDnd();
        if (selectDnd && Intrinsics.a(record.dnd(), AccountDndState.Companion.neverWifiOnly())) {
            newDnd = AccountDndState.Companion.getWifiOnly().getValue();
        } else if (selectDnd && Intrinsics.a(record.dnd(), AccountDndState.Companion.never())) {
            newDnd = AccountDndState.Companion.getAlways().getValue();
        } else if (!selectDnd && Intrinsics.a(record.dnd(), AccountDndState.Companion.getWifiOnly())) {
            newDnd = AccountDndState.Companion.neverWifiOnly().getValue();
        } else if (!selectDnd && Intrinsics.a(record.dnd(), AccountDndState.Companion.getAlways())) {
            newDnd = AccountDndState.Companion.never().getValue();
        }
        this.dao.setDnd(record.getNumber(), newDnd);
    }

    /**
     * Listeners can receive null; deleteByNumber notifies with null.
     */
    public final void notifyListeners(AccountRecord record) {
        Iterator iterator = this.updateListeners.iterator();
        while (iterator.hasNext()) {
            Function1 listener = (Function1) iterator.next();
            listener.invoke(record);
        }
    }

    @Override
    public u_2 getAll() {
        u_2 single = u_2.d(() -> loadAllAccounts(this));
        Intrinsics.e(single, "defer(...)");
        return SchedulersKt.observeOnSingle(single);
    }

    @Override
    public u_2 findByNumber(String number) {
        Intrinsics.f(number, "number");
        u_2 single = u_2.d(() -> accountByNumber(this, number));
        Intrinsics.e(single, "defer(...)");
        return SchedulersKt.observeOnSingle(single);
    }

    @Override
    public u_2 findByName(String name) {
        Intrinsics.f(name, "name");
        u_2 single = u_2.d(() -> accountByName(this, name));
        Intrinsics.e(single, "defer(...)");
        return SchedulersKt.observeOnSingle(single);
    }

    @Override
    public u_2 findByAccountName(String localUri) {
        Intrinsics.f(localUri, "localUri");
        u_2 single = u_2.d(() -> accountByUri(this, localUri));
        Intrinsics.e(single, "defer(...)");
        return SchedulersKt.observeOnSingle(single);
    }

    @Override
    public b_2 insert(AccountRecord account) {
        Intrinsics.f(account, "account");
        // Listeners run only after the save completes. saveRecordNow has already written the id
        // returned by the DAO insert into the record.
        b_2 it = b_2.g(() -> saveRecordAsync(account, this)).k(() -> notifyAfterSave(this, account));
        Intrinsics.e(it, "doOnComplete(...)");
        return SchedulersKt.observeOnCompletable(it);
    }

    @Override
    public b_2 update(AccountRecord account) {
        Intrinsics.f(account, "account");
        // Listeners run only if validation and the DAO update both succeed. A uniqueness failure
        // skips notification.
        b_2 it = b_2.g(() -> updateRecordAsync(this, account)).k(() -> notifyAfterUpdate(this, account));
        Intrinsics.e(it, "doOnComplete(...)");
        return SchedulersKt.observeOnCompletable(it);
    }

    @Override
    public b_2 delete(AccountRecord account) {
        Intrinsics.f(account, "account");
        // The record is flagged deleted before listeners see it, so they can tell a removal from
        // an update.
        b_2 it = b_2.g(() -> removeRecordAsync(this, account)).k(() -> markRecordDeleted(this, account));
        Intrinsics.e(it, "doOnComplete(...)");
        return SchedulersKt.observeOnCompletable(it);
    }

    /**
     * Only writes uriString as the selected account and notifies listeners with null. No record is
     * removed.
     */
    @Override
    public void deleteByNumber(String uriString) {
        Intrinsics.f(uriString, "uriString");
        SharedPreferences.Editor editor = this.prefs.edit();
        Intrinsics.e(editor, "edit(...)");
        SharedPreferences.Editor editor2 = editor.putString("selected_account", uriString);
        Intrinsics.e(editor2, "putString(...)");
        // apply() updates the in-memory prefs at once and writes to disk in the background, so a
        // following read already sees the new selection.
        editor2.apply();
        notifyListeners(null);
    }

    @Override
    public b_2 setActive(String uriString, boolean selectDnd) {
        Intrinsics.f(uriString, "uriString");
        String number = AccountLookup.parse(uriString).getNumber();
        u_2 findByNumber = findByNumber(number);
        Function1 applySelection = value -> applyAccountSelection(this, selectDnd, number, (AccountRecord) value);
        b_2 it = findByNumber
                .k(item -> applyLookupFunction(applySelection, item)
                )
                .o();
        Intrinsics.e(it, "ignoreElement(...)");
        return it;
    }

    @Override
    public b_2 create(String number, String password, String stun, int transportCode) {
        Intrinsics.f(number, "number");
        Intrinsics.f(password, "password");
        Intrinsics.f(stun, "stun");
        String title = Validators.Companion.isPhoneNumber(number) ? this.context.getString(R.string.phone_title) : this.context.getString(R.string.extension_title);
        Intrinsics.c(title);
        return insert(new AccountRecord(title, number, password, stun, transportCode, "", true, 0, false, false, 896, null));
    }

    @Override
    public b_2 rename(String number, String password) {
        Intrinsics.f(number, "number");
        Intrinsics.f(password, "password");
        return create(number, password, "stun.voip.example", TransportMode.Companion.tlsSrtp().getCode());
    }

    @Override
    public void addListener(Function1<? super AccountRecord, Unit> function1) {
        Intrinsics.f(function1, "updateListener");
        this.updateListeners.remove(function1);
    }

    @Override
    public void removeListener(Function1<? super AccountRecord, Unit> function1) {
        Intrinsics.f(function1, "updateListener");
        this.updateListeners.add(function1);
    }

    /**
     * System accounts are matched to records by account name only. Records with no system account
     * are added with an empty password and no extras. System accounts of this type with no
     * matching record are removed, so an empty list removes them all.
     */
    public final void syncWithAccountManager(List<AccountRecord> list) {
        Account[] existingSystemAccounts = this.accountManager.getAccountsByType(this.context.getString(R.string.account_manager_type));
        Intrinsics.e(existingSystemAccounts, "getAccountsByType(...)");
        List accountsToCreate = new ArrayList();
        List accountsToRemove = new ArrayList();
        for (AccountRecord record : list) {
            boolean recordExists = false;
            for (Account systemAccount : existingSystemAccounts) {
                if (Intrinsics.a(systemAccount.name, record.getAccountName())) {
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
                if (Intrinsics.a(record.getAccountName(), systemAccount.name)) {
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
            this.accountManager.addAccountExplicitly(systemAccount, "", null);
        }
        Iterator iterator2 = accountsToRemove.iterator();
        while (iterator2.hasNext()) {
            Account account2 = (Account) iterator2.next();
            AccountManager accountManager = this.accountManager;
            Intrinsics.e(accountManager, "accountManager");
            AccountManagerUtils.removeAccount(accountManager, account2);
        }
    }

    public static final y_2 loadAllAccounts(ProfileAccountRepository repository) {
        return u_2.p(repository.loadAccounts());
    }

    public static final y_2 accountByNumber(ProfileAccountRepository repository, String number) {
        return u_2.p(repository.dao.findByNumber(number));
    }

    public static final y_2 accountByName(ProfileAccountRepository repository, String name) {
        return u_2.p(repository.dao.findByName(name));
    }

    public static final y_2 accountByUri(ProfileAccountRepository repository, String localUri) {
        return u_2.p(repository.selectAccount(localUri));
    }

    public static final f_2 saveRecordAsync(AccountRecord account, ProfileAccountRepository repository) {
        return b_2.o(() -> saveRecordNow(account, repository));
    }

    public static final void saveRecordNow(AccountRecord account, ProfileAccountRepository repository) throws AccountValidationException, AccountStateException {
        // The DAO insert result becomes the record's id before any listener is notified.
        account.setId(repository.saveRecord(account));
    }

    public static final void notifyAfterSave(ProfileAccountRepository repository, AccountRecord account) {
        repository.notifyListeners(account);
    }

    public static final f_2 updateRecordAsync(ProfileAccountRepository repository, AccountRecord updateRecord) {
        return b_2.o(() -> updateRecordNow(repository, updateRecord));
    }

    public static final void updateRecordNow(ProfileAccountRepository repository, AccountRecord updateRecord) throws AccountValidationException, AccountStateException {
        repository.updateRecord(updateRecord);
    }

    public static final void notifyAfterUpdate(ProfileAccountRepository repository, AccountRecord account) {
        repository.notifyListeners(account);
    }

    public static final f_2 removeRecordAsync(ProfileAccountRepository repository, AccountRecord account) {
        return b_2.o(() -> removeRecord(repository, account));
    }

    public static final void removeRecord(ProfileAccountRepository repository, AccountRecord account) {
        repository.dao.delete(account);
    }

    public static final void markRecordDeleted(ProfileAccountRepository repository, AccountRecord account) {
        account.setDeleted(true);
        repository.notifyListeners(account);
    }

    public static final y_2 applyAccountSelection(ProfileAccountRepository repository, boolean selectDnd, String number, AccountRecord account) {
        Intrinsics.f(account, "account");
        u_2 deferred = u_2.d(() -> applyDndDeferred(repository, account, selectDnd));
        Intrinsics.e(deferred, "defer(...)");
        u_2 scheduled = SchedulersKt.observeOnSingle(deferred);
        Function1 lookup = value -> lookupAfterSave(repository, number, (Unit) value);
        u_2 lookedUp = scheduled.k(item -> applyFlatMapFunction(lookup, item));
        Function1 notify = value -> notifyAndRefreshService(repository, (AccountRecord) value);
        return lookedUp.h(item -> applySuccessFunction(notify, item));
    }

    public static final y_2 applyDndDeferred(ProfileAccountRepository repository, AccountRecord account, boolean selectDnd) {
        return u_2.n(() -> applyDnd(repository, account, selectDnd));
    }

    public static final Unit applyDnd(ProfileAccountRepository repository, AccountRecord account, boolean selectDnd) {
        Intrinsics.c(account);
        repository.applyDndSetting(account, selectDnd);
        return Unit.INSTANCE;
    }

    public static final y_2 lookupAfterSave(ProfileAccountRepository repository, String number, Unit it) {
        Intrinsics.f(it, "it");
        return repository.findByNumber(number);
    }

    public static final y_2 applyFlatMapFunction(Function1 function, Object p0) {
        Intrinsics.f(p0, "p0");
        return (y_2) function.invoke(p0);
    }

    /**
     * Runs after the DND change has been stored and re-read. The service restart uses its default
     * argument.
     */
    public static final Unit notifyAndRefreshService(ProfileAccountRepository repository, AccountRecord it) {
        repository.notifyListeners(it);
        SipServiceClient.restartService$default(repository.phoneClient, false, 1, null);
        return Unit.INSTANCE;
    }

    public static final void applySuccessFunction(Function1 function, Object value) {
        function.invoke(value);
    }

    public static final y_2 applyLookupFunction(Function1 function, Object p0) {
        Intrinsics.f(p0, "p0");
        return (y_2) function.invoke(p0);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }
    }
}

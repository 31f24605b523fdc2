/*
 * Keeps a local store of CRM customers in step with the account list. A reported account change
 * either deletes that account's customers and then reloads, or just reloads. A reload reads all
 * accounts and keeps only PBX ones. It pages through each account's customers from the API 100 at
 * a time and tags every customer with its account URI. It then clears the repository and writes
 * the combined list. On success it records the time in shared preferences and calls each
 * registered listener, while a failed account counts as an empty list instead of failing the whole
 * reload.
 */
package app.crm2;

import app.account.gateway.AccountRepository;

import app.crm.CrmCustomerRecord;
import app.crm.CrmMapper;
import app.crm.CrmRepository;

import app.messaging2.ApiGateway;

import io.reactivex.rxjava3.kotlin.SubscribersKt;

import android.content.SharedPreferences;

import com.gartador.sip.data.profile.AccountRecord;
import com.gartador.sip.network.reply.CrmCustomersReply;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleSource;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CrmContactsController {
    public CrmContactsController(AccountRepository accounts, final SharedPreferences prefsCrmContacts, ApiGateway api, CrmRepository crmCustomerGateway) {
        this.accounts = accounts;
        this.prefsCrmContacts = prefsCrmContacts;
        this.api = api;
        this.crmCustomerGateway = crmCustomerGateway;
        this.listeners = new ArrayList<>();

        // Registered as the last constructor step, so every field is already set if the repository
        // reports an account change straight away.
        accounts.addListener(account -> onAccountChanged(this, (AccountRecord) account));
    }

    /**
     * Listeners take no arguments and are called after each successful full reload through
     * saveLastUpdateTime.
     */
    public final void addListener(Function0 listener) {
        this.listeners.add(listener);
    }

    /**
     * Calls listeners in the order they were added, on the thread that delivers the reload's
     * success.
     */
    public final void notifyListeners() {
        for (final Object listener : this.listeners) ((Function0) listener).invoke();
    }

    // Loads the customers of every PBX account in parallel and replaces the stored ones with the result.
    public static final SingleSource fetchPbxCustomers(CrmContactsController crmContactsController, List accounts) {
        // With no accounts, the result is an empty list and the stored customers are left as they
        // are.
        if (accounts.isEmpty()) return Single.just(CollectionsKt.emptyList());

        ArrayList pbxAccounts = new ArrayList();
        for (Object account : accounts) {
            if (((AccountRecord) account).isPbx()) {
                pbxAccounts.add(account);
            }
        }

        if (pbxAccounts.isEmpty()) return Single.just(CollectionsKt.emptyList());
        // Capacity hint only: collectionSizeOrDefault gives the list's size, or 10 when the size
        // is unknown.
        Collection concurrentFetches = new ArrayList(CollectionsKt.collectionSizeOrDefault(pbxAccounts, 10));
        for (Object account : pbxAccounts) {
            // Mask 14 sets bits 2, 4 and 8, so the 0, 0 and null arguments are replaced by count
            // 100, offset 0 and an empty list; onErrorReturn turns one account's failure into an
            // empty list.
            concurrentFetches.add(fetchPageWithDefaults(crmContactsController, (AccountRecord) account, 0, 0, null, 14, null)
                    .onErrorReturn(error -> emptyOnError((Throwable) error)));
        }

        Function1 flattenFn = results -> flattenResults((Object[]) results);
        // Zip waits for every account's fetch and hands over their results in account order, which
        // are flattened into one list; for example, lists of 3 and 0 customers give a list of 3.
        Single zipped = Single.zip(concurrentFetches, results -> invokeFlatten(flattenFn, results));
        Function1 saveFn = customers -> clearAndSaveCustomers(crmContactsController, (List) customers);
        return zipped.flatMap(customers -> invokeClearAndSave(saveFn, customers));
    }

    /**
     * The error itself is dropped; only an empty list reaches the zip.
     */
    public static final List emptyOnError(Throwable error) {
        return CollectionsKt.emptyList();
    }

    public static final List flattenResults(Object[] results) {
        List flat = new ArrayList();
        // Entries that are not lists are skipped.
        for (Object x : results) { if (x instanceof List) { flat.addAll((List) x); } }
        return flat;
    }

    public static final List invokeFlatten(Function1 function, Object value) {
        return (List) function.invoke(value);
    }

    public static final SingleSource clearAndSaveCustomers(CrmContactsController crmContactsController, List allCustomers) {
        // An empty total leaves the store untouched, so a reload where every account fails or has
        // no customers keeps the previous customers.
        if (!allCustomers.isEmpty()) {
            // Clear must finish before replaceAll starts, and the list is emitted only after both
            // have completed.
            return crmContactsController.crmCustomerGateway.clear().andThen(crmContactsController.crmCustomerGateway.replaceAll(allCustomers)).andThen(Single.just(allCustomers));
        }
        return Single.just(CollectionsKt.emptyList());
    }

    public static final SingleSource invokeClearAndSave(Function1 function, Object value) {
        return (SingleSource) function.invoke(value);
    }

    public static final Unit saveLastUpdateTime(CrmContactsController controller, List unused) {
        // Stores the wall-clock time in milliseconds; apply writes in the background, and
        // listeners are notified right after.
        controller.prefsCrmContacts.edit().putLong("com.gartador.sip.core.crm.CrmContactsController.lastUpdate", System.currentTimeMillis()).apply();
        controller.notifyListeners();
        return Unit.INSTANCE;
    }

    /**
     * A null account is ignored.
     */
    public static final Unit onAccountChanged(CrmContactsController controller, AccountRecord account) {
        if (account != null) {
            if (account.getDeleted()) {
                // Drop the deleted account's customers, then reload the remaining ones.
                Single deleted = controller.crmCustomerGateway.deleteByUri(account.uriString()).toSingleDefault(0);
                Function1 refetchFn = value -> refetchOnRetry(controller, (Integer) value);
                SubscribersKt.subscribeBy(
                        deleted.flatMap(value -> invokeRefetch(refetchFn, value)),
                        it -> logSyncError((Throwable) it),
                        list -> onSyncDone((List) list)
                );
            } else {
                // An added or changed account triggers a full reload of all PBX accounts.
                SubscribersKt.subscribeBy(controller.fetchAllCustomers(), it -> logLoadError((Throwable) it), list -> onSyncLoaded((List) list));
            }
        }

        return Unit.INSTANCE;
    }

    public static Unit logLoadError(Throwable e) {
        e.printStackTrace();
        return Unit.INSTANCE;
    }

    /**
     * Success needs no handling here because the reload has already stored customers, saved the
     * time and notified listeners.
     */
    public static Unit onSyncLoaded(List it) {
        return Unit.INSTANCE;
    }

    public static Unit logSyncError(Throwable e) {
        e.printStackTrace();
        return Unit.INSTANCE;
    }

    public static Unit onSyncDone(List it) {
        return Unit.INSTANCE;
    }

    /**
     * The count from the delete step is ignored.
     */
    public static SingleSource refetchOnRetry(CrmContactsController controller, Integer it) {
        return controller.fetchAllCustomers();
    }

    // Tags the page's customers with the account URI and keeps requesting pages until the total is reached.
    public static final SingleSource mergePage(int offset, int count, CrmContactsController controller, AccountRecord account, List existing, String accountUri, CrmCustomersReply response) {
        Iterable mapped = CrmMapper.toCustomerRecords(response.getCustomers());
        Collection customerRecords = new ArrayList(CollectionsKt.collectionSizeOrDefault(mapped, 10));
        for (Object record : mapped) {
            // Keeps the first thirteen fields, sets the account URI, and passes null for the last
            // four.
            CrmCustomerRecord c = (CrmCustomerRecord) record; customerRecords.add(c.copy(c.getId(), c.getSubdomainId(), c.getName(), c.getStatus(), c.getType(), c.getResponsibleUserId(), c.getComment(), c.getCountry(), c.getCity(), c.getAddress(), c.getEmail(), c.getPhone(), c.getCreatedAt(), accountUri, null, null, null, null));
        }
        List total = CollectionsKt.plus(existing, customerRecords);
        // With offset 0, count 100 and a total of 250, pages are requested at offsets 100 and 200,
        // and the request at 200 stops because 300 is not below 250.
        if (offset + count < response.getTotalCount()) {
            return controller.fetchPage(account, count, offset + count, total);
        } else {
            return Single.just(total);
        }
    }

    // Bits 2, 4 and 8 of mask select the default count, offset and existing list.
    public static Single fetchPageWithDefaults(CrmContactsController crmContactsController, AccountRecord accountRecord, int count, int offset, List existing, int mask, Object marker) {
        // Unset bits keep the passed argument, and marker is not read.
        if ((mask & 2) != 0) {
            count = 100;
        }
        if ((mask & 4) != 0) {
            offset = 0;
        }
        if ((mask & 8) != 0) {
            existing = CollectionsKt.emptyList();
        }
        return crmContactsController.fetchPage(accountRecord, count, offset, existing);
    }

    public static SingleSource invokeRefetch(Function1 function, Object value) {
        return (SingleSource) function.invoke(value);
    }

    public static final SingleSource invokeFetchPbxCustomers(Function1 function, Object value) {
        return (SingleSource) function.invoke(value);
    }

    public static final SingleSource invokeMergePage(Function1 function, Object value) {
        return (SingleSource) function.invoke(value);
    }

    public static final void invokeSaveLastUpdate(Function1 function, Object value) {
        function.invoke(value);
    }

    public final Single fetchPage(AccountRecord account, int count, int offset, List existing) {
        String accountUri = account.uriString();
        // Count comes before offset in the request; the account's number and password are sent
        // with each page.
        Single apiResponse = api.listCustomers(account.getNumber(), account.getPassword(), count, offset);
        // Each page's result passes its accumulated list back in as existing, so the next page
        // appends to it.
        Function1 fetchFn = (obj) -> mergePage(offset, count, this, account, existing, accountUri, (CrmCustomersReply) obj);
        final Single flatSingle = apiResponse.flatMap(o -> invokeMergePage(fetchFn, o));
        return flatSingle;
    }

    public final Single fetchAllCustomers() {
        // The timestamp is saved and listeners are notified only on success; an error skips both
        // and reaches the subscriber.
        Single fetchAccounts = accounts.getAll();
        Function1 fetchPbx = (obj) -> fetchPbxCustomers(this, (List) obj);
        fetchAccounts = fetchAccounts.flatMap(o -> invokeFetchPbxCustomers(fetchPbx, o));
        Function1 saveFn = (obj) -> saveLastUpdateTime(this, (List) obj);
        fetchAccounts = fetchAccounts.doOnSuccess(value -> invokeSaveLastUpdate(saveFn, value));

        Single saved = fetchAccounts;
        return saved;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker p0) {
            this();
        }
    }

    public final AccountRepository accounts;
    public final SharedPreferences prefsCrmContacts;
    public final ApiGateway api;
    public final CrmRepository crmCustomerGateway;
    /**
     * Holds the Function0 callbacks from addListener; nothing in this class removes them.
     */
    public final List listeners;

    public static final Companion companion = new Companion(null);

    public static final int $stable = 8;
}

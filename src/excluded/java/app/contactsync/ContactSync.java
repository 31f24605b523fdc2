package app.contactsync;

import app.numbers.ContactNumberGateway;
import app.numbers.ContactRow;

import app.common.AccountLookup;
import app.common.PhoneNumberValidator;
import app.common.SchedulersKt;

import app.contacts2.ContactRepository;

import app.crm.CrmCustomerRecord;
import app.crm.CrmPhoneRecord;
import app.crm.CrmRepository;

import app.settings.SettingsGateway;

import Kb.D_2;
import Kb.n_2;

import Lb.B_2;
import Lb.t;

import Zb.a_2;
import Zb.l_2;

import ac.C_2;

import android.content.Context;
import android.content.OperationApplicationException;
import android.os.RemoteException;

import hb.u_2;
import hb.y_2;

import jc.A_2;

import app.contacts.ContactGateway;
import app.contacts.RawContactRecord;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Coordinates the contact synchronisation flow between different data sources.
 */
public final class ContactSync {

    public final Context context;
    public final ContactNumberGateway contactNumberGateway;
    public final ContactGateway contactGateway;
    public final SettingsGateway settingsGateway;
    public final ContactRepository androidContactGateway;
    public final CrmRepository crmCustomerGateway;
    public final ContactsSyncHelper synchronizer;

    /**
     * Both start as the shared empty instances and are only ever replaced whole, by the load
     * steps.
     */
    public SearchEngine searchEngine;
    public CallsFilter contactIndex;

    public final List<a_2> listeners = new ArrayList<>();
    public boolean syncing;

    public ContactSync(
            Context context,
            ContactNumberGateway contactNumberGateway,
            ContactGateway contactGateway,
            SettingsGateway settingsGateway,
            ContactRepository androidContactGateway,
            CrmRepository crmCustomerGateway,
            ContactsSyncHelper synchronizer) {
        ac.p_2.f(context, "context");
        ac.p_2.f(contactNumberGateway, "contactNumberGateway");
        ac.p_2.f(contactGateway, "contactGateway");
        ac.p_2.f(settingsGateway, "settingsGateway");
        ac.p_2.f(androidContactGateway, "androidContactGateway");
        ac.p_2.f(crmCustomerGateway, "crmCustomerGateway");
        ac.p_2.f(synchronizer, "synchronizer");
        this.context = context;
        this.contactNumberGateway = contactNumberGateway;
        this.contactGateway = contactGateway;
        this.settingsGateway = settingsGateway;
        this.androidContactGateway = androidContactGateway;
        this.crmCustomerGateway = crmCustomerGateway;
        this.synchronizer = synchronizer;
        this.searchEngine = SearchEngine.Companion.getEmpty();
        this.contactIndex = CallsFilter.Companion.getEmpty();
    }

    public final u_2 getSearchEngine() {
        // When nothing has been loaded yet, a load is started, but the value returned is read
        // straight afterwards and may still be the empty engine. Listeners are told once the load
        // succeeds.
        if (ac.p_2.a(searchEngine, SearchEngine.Companion.getEmpty())) {
            loadInitialSearchEngine();
        }
        u_2 just = u_2.p(searchEngine);
        ac.p_2.e(just, "just(...)");
        return just;
    }

    public final u_2 getContactIndex() {
        u_2 just = u_2.p(contactIndex);
        ac.p_2.e(just, "just(...)");
        return SchedulersKt.observeOnSingle(just);
    }

    /**
     * The same action added twice is notified twice. removeListener drops only one occurrence.
     */
    public final void addListener(a_2 action) {
        ac.p_2.f(action, "lambda");
        listeners.add(action);
    }

    public final void removeListener(a_2 action) {
        ac.p_2.f(action, "lambda");
        listeners.remove(action);
    }

    public final void sync() {
        // The flag is set and cleared by callbacks on the pipeline, so a call made while a sync is
        // running returns without doing anything.
        if (syncing) {
            return;
        }

        u_2 pipeline = runSyncPipeline();
        u_2 result = pipeline
                .g(it -> syncing = true)
                .e(() -> syncing = false);
        ac.p_2.e(result, "doFinally(...)");

        // Failures are only printed. Listeners are notified only after the whole pipeline
        // succeeds.
        Fb.b_2.h(
                result,
                it -> {
                    ac.p_2.f(it, "it");
                    ((Throwable) it).printStackTrace();
                    return D_2.a;
                },
                engine -> {
                    notifyListeners();
                    return D_2.a;
                });
    }

    public final y_2 uploadNumbers(List<ContactRow> list, List<RawContactRecord> crmList) {
        ac.p_2.f(crmList, "it");
        u_2 work = u_2.d(() -> u_2.p(mergeContacts(new n_2(crmList, list))));
        l_2 storeEngine = engine -> {
            ac.p_2.c(engine);
            // The engine is replaced whole, never mutated, and only after the merge succeeds.
            // Until then searches use the previous engine.
            searchEngine = (SearchEngine) engine;
            return D_2.a;
        };
        u_2 updated = work.h(it -> storeEngine.c(it));
        ac.p_2.e(updated, "doOnSuccess(...)");
        return SchedulersKt.observeOnSingle(updated);
    }

    public final SearchEngine mergeContacts(n_2 pair) {
        // The pair must hold the raw contact records first and the number rows second, the order
        // in which uploadNumbers builds it.
        Iterable crmCustomers = (Iterable) pair.c();
        Iterable numbers = (Iterable) pair.d();

        Collection unsortedContacts = new ArrayList<>(Lb.u_2.w(crmCustomers, 10));
        for (RawContactRecord record : (Iterable<RawContactRecord>) crmCustomers) {
            unsortedContacts.add(new Contact(record));
        }
        // Contacts are ordered by sort key once, when the engine is built. Every search result
        // keeps that order.
        List contacts = B_2.r0(
                unsortedContacts,
                new Comparator<Contact>() {
                    @Override
                    public int compare(Contact a, Contact b) {
                        return Ob.b_2.d(a.getSortKey(), b.getSortKey());
                    }
                });

        // Rows are grouped by contact id in their original order, so each contact's numbers keep
        // the order of the rows.
        Map numbersById = new LinkedHashMap();
        for (Object element : numbers) {
            ContactRow row = (ContactRow) element;
            Long contactId = row.getContactId();
            List entry = (List) numbersById.get(contactId);
            if (entry == null) {
                entry = new ArrayList();
                numbersById.put(contactId, entry);
            }
            entry.add(row);
        }

        C_2 crmFlag = new C_2();
        for (Contact contact : (List<Contact>) contacts) {
            if (!crmFlag.w && ContactExtensionsKt.isCrmContact(contact)) {
                crmFlag.w = true;
            }
            List rows = (List) numbersById.get(contact.getContactId());
            // A contact with no rows keeps whatever numbers it already had, because setNumbers is
            // not called for it.
            if (rows != null) {
                List numbersForContact = new ArrayList();
                for (Object row : (Iterable<?>) rows) {
                    String rawNumber = ((ContactRow) row).getRawNumber();
                    numbersForContact.add(rawNumber);
                }
                contact.setNumbers(numbersForContact);
            }
        }

        return new SearchEngine() {
            @Override
            public IndexedContactSearchResult search(String searchText, ContactsFilter filter) {
                ac.p_2.f(searchText, "searchText");
                ac.p_2.f(filter, "filter");

                // With no contacts, every query gives an empty result and an empty character
                // array.
                if (contacts.isEmpty()) {
                    return new IndexedContactSearchResult(searchText, t.m(), new char[0]);
                }

                // Only a zero-length query with ALL returns the shared sorted list as is. A query
                // of spaces still goes through matchesQuery, unlike the number index, which tests
                // for blank text.
                if (searchText.length() == 0 && filter == ContactsFilter.ALL) {
                    return new IndexedContactSearchResult(
                            searchText,
                            (List<Contact>) contacts,
                            extractNumberChars((List<Contact>) contacts));
                }

                List filtered = new ArrayList();
                for (Object element : (Iterable<?>) contacts) {
                    if (((Contact) element).matchesQuery(searchText)) {
                        filtered.add(element);
                    }
                }

                List refined = new ArrayList();
                Iterator iterator = filtered.iterator();
                while (iterator.hasNext()) {
                    Contact contact = (Contact) iterator.next();
                    boolean include;
                    switch (filter) {
                        case ALL:
                            include = true;
                            break;
                        case MOBILE:
                            include = !ContactExtensionsKt.isCrmContact(contact);
                            break;
                        case CRM:
                            include = ContactExtensionsKt.isCrmContact(contact);
                            break;
                        default:
                            throw new Kb.l_2();
                    }
                    if (include) {
                        refined.add(contact);
                    }
                }

                return new IndexedContactSearchResult(
                        searchText,
                        refined,
                        extractNumberChars((List<Contact>) refined));
            }
        };
    }

    public final CallsFilter buildContactIndex(List<ContactRow> list) {
        Map byLookupKey = new LinkedHashMap();
        Map byNumber = new LinkedHashMap();
        Map byNormalized = new LinkedHashMap();
        C_2 crmFlag = new C_2();

        for (Object item : list) {
            ContactRow row = (ContactRow) item;
            if (!crmFlag.w && ContactExtensionsKt.isCrmRow(row)) {
                crmFlag.w = true;
            }

            ContactNumber number = new ContactNumber(row);
            // Rows sharing a lookup key, number or normalized number overwrite one another, so
            // each key resolves to the last such row in the list.
            byLookupKey.put(row.getLookupKey(), number);

            // Rows with a blank number are left out of the digit maps and can be found only
            // through their lookup key.
            if (PhoneNumberValidator.isNotBlank(row.getNumber())) {
                byNumber.put(row.getNumber(), number);
            }
            if (PhoneNumberValidator.isNotBlank(row.getNormalizedNumber())) {
                byNormalized.put(row.getNormalizedNumber(), number);
            }
        }

        return new CallsFilter() {
            // Built separately from the lookup maps, sorted by display name, and used for list
            // searches only.
            private final List entries;

            {
                Collection unsortedEntries = new ArrayList<>(Lb.u_2.w(list, 10));
                for (ContactRow row : list) {
                    unsortedEntries.add(new ContactNumber(row));
                }
                entries = B_2.r0(
                        unsortedEntries,
                        new Comparator<ContactNumber>() {
                            @Override
                            public int compare(ContactNumber a, ContactNumber b) {
                                return Ob.b_2.d(a.getDisplayName(), b.getDisplayName());
                            }
                        });
            }

            @Override
            public ContactSearchResult search(String searchText, ContactsFilter filter) {
                ac.p_2.f(searchText, "searchText");
                ac.p_2.f(filter, "filter");

                // An empty row list gives an empty result whatever the text and filter.
                if (list.isEmpty()) {
                    return new ContactSearchResult(searchText, t.m());
                }

                // Blank text with ALL returns the sorted entries list itself, not a filtered copy.
                if (PhoneNumberValidator.isBlank(searchText) && filter == ContactsFilter.ALL) {
                    return new ContactSearchResult(searchText, entries);
                }

                // Blank text with MOBILE or CRM skips text matching and filters on the CRM check
                // alone. The results keep display-name order.
                if (PhoneNumberValidator.isBlank(searchText)) {
                    List numericResults = new ArrayList();
                    for (Object element : (Iterable<?>) entries) {
                        ContactNumber contactNumber = (ContactNumber) element;
                        switch (filter) {
                            case ALL:
                                numericResults.add(contactNumber);
                                continue;
                            case MOBILE:
                                if (!ContactExtensionsKt.isCrmNumber(contactNumber)) {
                                    numericResults.add(contactNumber);
                                }
                                continue;
                            case CRM:
                                if (ContactExtensionsKt.isCrmNumber(contactNumber)) {
                                    numericResults.add(contactNumber);
                                }
                                continue;
                            default:
                                throw new Kb.l_2();
                        }
                    }
                    return new ContactSearchResult(searchText, numericResults);
                }

                String trimmed = A_2.X0(A_2.W0(searchText).toString()).toString();
                List strResults = new ArrayList();
                for (Object element : (Iterable<?>) entries) {
                    ContactNumber number = (ContactNumber) element;
                    if (number.matchesQuery(trimmed)) {
                        strResults.add(number);
                    }
                }

                List textResults = new ArrayList();
                Iterator iterator = strResults.iterator();
                while (iterator.hasNext()) {
                    ContactNumber contactNumber = (ContactNumber) iterator.next();
                    boolean include;
                    switch (filter) {
                        case ALL:
                            include = true;
                            break;
                        case MOBILE:
                            include = !ContactExtensionsKt.isCrmNumber(contactNumber);
                            break;
                        case CRM:
                            include = ContactExtensionsKt.isCrmNumber(contactNumber);
                            break;
                        default:
                            throw new Kb.l_2();
                    }
                    if (include) {
                        textResults.add(contactNumber);
                    }
                }

                return new ContactSearchResult(searchText, textResults);
            }

            @Override
            public ContactNumber findByNumber(String phoneNumber) {
                ac.p_2.f(phoneNumber, "number");
                String normalized = AccountLookup.normalizeNumber(phoneNumber);

                // Exact match first, then the 9- and 10-digit forms, then matches on the trailing digits.
                ContactNumber lookup = (ContactNumber) byLookupKey.get(normalized);
                ContactNumber nine = normalized.length() == 9
                        ? (ContactNumber) byNumber.get(normalized)
                        : null;
                ContactNumber ten = normalized.length() == 10
                        ? (ContactNumber) byNormalized.get(normalized)
                        : null;

                ContactNumber trailingNine = null;
                // A 10-character number tries only the 9-character trailing candidate. An
                // 11-character number tries both, and the 9-character one takes precedence.
                // Numbers of 9 characters or fewer never reach the trailing lookups.
                if (normalized.length() > 9) {
                    String candidate = jc.C_2.d1(normalized, 9);
                    trailingNine = (ContactNumber) byLookupKey.get(candidate);
                    if (trailingNine == null) {
                        trailingNine = (ContactNumber) byNumber.get(candidate);
                    }
                }

                ContactNumber trailingTen = null;
                if (normalized.length() > 10) {
                    String candidate = jc.C_2.d1(normalized, 10);
                    trailingTen = (ContactNumber) byLookupKey.get(candidate);
                    if (trailingTen == null) {
                        trailingTen = (ContactNumber) byNormalized.get(candidate);
                    }
                }

                if (lookup != null) {
                    return lookup;
                }
                if (nine != null) {
                    return nine;
                }
                if (ten != null) {
                    return ten;
                }
                if (trailingNine != null) {
                    return trailingNine;
                }
                return trailingTen;
            }
        };
    }

    public final char[] extractNumberChars(List<Contact> list) {
        // One display character per contact, with spaces left out, in the order of the given list.
        return B_2.u0(ic.p_2.r(ic.p_2.m(ic.p_2.q(B_2.P(list), given -> toDisplayChar((Contact) given)),
                given -> isNotSpace((Character) given)), new ArrayList<>()));
    }

    public final u_2 loadAndroidContacts() {
        u_2 single = androidContactGateway.findAll();
        l_2 mapper = numbers -> loadCrmPhoneMatches((List<ContactNumber>) numbers);
        u_2 result = single.k(it -> mapper.c(it));
        ac.p_2.e(result, "flatMap(...)");
        return result;
    }

    public final y_2 loadCrmPhoneMatches(List<ContactNumber> contactNumbers) {
        ac.p_2.f(contactNumbers, "numbers");
        u_2 single = crmCustomerGateway.getAllPhones();
        l_2 mapper = phones -> {
            ac.p_2.f(phones, "crmPhones");
            List mapped = new ArrayList(Lb.u_2.w((Iterable) phones, 10));
            for (Object item : (Iterable<?>) phones) {
                CrmPhoneRecord record = (CrmPhoneRecord) item;
                mapped.add(ContactExtensionsKt.toNumberRecord(record));
            }
            return mapped;
        };
        u_2 mapped = single.q(it -> mapper.c(it));
        l_2 merge = crmPhones -> matchCrmPhones(contactNumbers, (List) crmPhones);
        return mapped.k(it -> merge.c(it));
    }

    public final y_2 matchCrmPhones(List<ContactNumber> contactNumbers, List list) {
        ac.p_2.f(list, "crmPhones");
        ContactNumberGateway gateway = contactNumberGateway;
        ac.p_2.c(contactNumbers);
        List requests = new ArrayList(Lb.u_2.w(contactNumbers, 10));
        for (Object numberObj : (Iterable<?>) contactNumbers) {
            ContactNumber number = (ContactNumber) numberObj;
            requests.add(number.toRecord());
        }
        // Device number records and CRM phone records are saved in one call. The following step
        // works on the original device numbers.
        return gateway.saveAll(B_2.k0(requests, list)).C(contactNumbers);
    }

    public final u_2 loadCrmMatchesFor(List<ContactRow> contactNumbers) {
        u_2 single = contactGateway.getAll();
        l_2 mapper = rawContacts -> uploadNumbers(contactNumbers, (List<RawContactRecord>) rawContacts);
        u_2 result = single.k(it -> mapper.c(it));
        ac.p_2.e(result, "flatMap(...)");
        return result;
    }

    /**
     * Steps run in this order, each fed the previous one's result: read device numbers and save
     * them with CRM phones, commit or clear the synced contacts, look up device contacts for those
     * numbers, save them with CRM customers, then rebuild the index and search engine.
     */
    public final u_2 runSyncPipeline() {
        u_2 phones = loadAndroidContacts();
        l_2 commit = contacts -> commitNumbers((List<ContactNumber>) contacts);
        u_2 committed = phones.k(it -> commit.c(it));

        l_2 loadAndroid = contacts -> loadContactsForNumbers((List<ContactNumber>) contacts);
        u_2 androidContacts = committed.k(it -> loadAndroid.c(it));

        l_2 loadCrmMatches = contacts -> loadCrmCustomerMatches((List<Contact>) contacts);
        u_2 crmMatched = androidContacts.k(it -> loadCrmMatches.c(it));

        l_2 load = state -> loadContactState((Integer) state);
        u_2 result = crmMatched.k(it -> load.c(it));
        ac.p_2.e(result, "flatMap(...)");
        return SchedulersKt.observeOnSingle(result);
    }

    public final y_2 commitNumbers(List<ContactNumber> contactNumbers) {
        ac.p_2.f(contactNumbers, "contactNumbers");
        return commitSyncChangesDeferred(contactNumbers);
    }

    public final y_2 loadContactsForNumbers(List<ContactNumber> contactNumbers) {
        ac.p_2.f(contactNumbers, "contactNumbers");
        return androidContactGateway.findByNumbers(contactNumbers);
    }

    public final y_2 loadCrmCustomerMatches(List<Contact> androidContacts) {
        ac.p_2.f(androidContacts, "contacts");
        u_2 single = crmCustomerGateway.getAll();
        l_2 convert = customers -> {
            ac.p_2.f(customers, "crmCustomers");
            List converted = new ArrayList(Lb.u_2.w((Iterable) customers, 10));
            for (Object customer : (Iterable<?>) customers) {
                converted.add(ContactExtensionsKt.toContactRecord((CrmCustomerRecord) customer));
            }
            return converted;
        };
        u_2 mapped = single.q(it -> convert.c(it));
        l_2 merge = customers -> matchCrmCustomers(androidContacts, (List) customers);
        return mapped.k(it -> merge.c(it));
    }

    public final y_2 matchCrmCustomers(List<Contact> androidContacts, List crmCustomers) {
        ac.p_2.f(crmCustomers, "crmCustomers");
        List records = new ArrayList(Lb.u_2.w(androidContacts, 10));
        for (Object contact : (Iterable<?>) androidContacts) {
            records.add(((Contact) contact).toRecord());
        }
        // The saved contacts are not passed on. The next step receives 0, which loadContactState
        // only null-checks.
        return contactGateway.saveAll(B_2.k0(records, crmCustomers)).C(0);
    }

    public final y_2 loadContactState(Integer value) {
        ac.p_2.f(value, "it");
        return loadContactNumbers();
    }

    public final void loadInitialSearchEngine() {
        Fb.b_2.h(
                loadContactNumbers(),
                it -> {
                    ac.p_2.f(it, "it");
                    ((Throwable) it).printStackTrace();
                    return D_2.a;
                },
                engine -> {
                    notifyListeners();
                    return D_2.a;
                });
    }

    public final u_2 loadContactNumbers() {
        u_2 single = contactNumberGateway.getAll();
        l_2 mapper = contacts -> syncContactNumbers((List<ContactRow>) contacts);
        u_2 result = single.k(it -> mapper.c(it));
        ac.p_2.e(result, "flatMap(...)");
        return SchedulersKt.observeOnSingle(result);
    }

    public final y_2 syncContactNumbers(List<ContactRow> list) {
        ac.p_2.f(list, "numbers");
        // The contact index is stored before the search engine is rebuilt, so it stays updated
        // even if the later step fails.
        u_2 indexed = storeNumbersDeferred(list);
        l_2 loadCrmMatches = ignored -> loadCrmMatchesFor(list);
        return indexed.k(it -> loadCrmMatches.c(it));
    }

    public final u_2 storeNumbersDeferred(List<ContactRow> list) {
        u_2 single = u_2.d(() -> u_2.p(buildContactIndex(list)));
        l_2 store = index -> {
            ac.p_2.c(index);
            // The index is swapped in only on success. A failed build leaves the previous index in
            // place.
            contactIndex = (CallsFilter) index;
            return D_2.a;
        };
        u_2 result = single.h(it -> store.c(it));
        ac.p_2.e(result, "doOnSuccess(...)");
        return SchedulersKt.observeOnSingle(result);
    }

    public final u_2 commitSyncChangesDeferred(List<ContactNumber> contactNumbers) {
        u_2 single = u_2.d(() -> u_2.p(commitSyncChanges(contactNumbers)));
        ac.p_2.e(single, "defer(...)");
        return SchedulersKt.observeOnSingle(single);
    }

    /**
     * Runs inside the deferred step, so the settings check happens when the pipeline reaches it,
     * not when the pipeline is built.
     */
    public final List commitSyncChanges(List<ContactNumber> contactNumbers)
            throws OperationApplicationException, RemoteException {
        // With sync disabled, previously synced contacts are cleared. The input is returned either
        // way, so the pipeline continues in both cases.
        if (settingsGateway.isContactSyncEnabled()) {
            synchronizer.syncContacts(contactNumbers);
        } else {
            synchronizer.clearSyncedContacts();
        }
        return contactNumbers;
    }

    private boolean isNotSpace(char chr) {
        return chr != ' ';
    }

    private char toDisplayChar(Contact contact) {
        return contact.getDisplayChar(context);
    }

    public final void notifyListeners() {
        // A listener must not add or remove listeners while being notified, since changing the
        // ArrayList during this loop throws ConcurrentModificationException.
        for (a_2 action : listeners) {
            action.d();
        }
    }
}

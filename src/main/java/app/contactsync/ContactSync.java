/*
 * Keeps two in-memory search structures over stored contact data, a contact search engine and a
 * phone-number index, and rebuilds them through chained RxJava Singles. sync runs runSyncPipeline,
 * which reads device numbers, saves them together with CRM phones, commits or cleans raw contacts
 * depending on a setting, saves the matching contacts with CRM customers, and then reloads the
 * stored numbers. That reload first rebuilds contactIndex and then reads raw contacts to rebuild
 * searchEngine, each assigned in a doOnSuccess. Listeners run after a successful sync or initial
 * load, and the syncing flag stops a second sync from starting while one is subscribed.
 */
package app.contactsync;

import contactnumber.ContactNumberGateway;
import records.ContactRecord;

import app.common.AccountLookup;
import app.common.PhoneNumberValidator;
import app.common.SchedulersKt;

import app.contacts2.ContactRepository;

import app.crm.CrmCustomerRecord;
import app.crm.CrmPhoneRecord;
import app.crm.CrmRepository;



import kotlin.Unit;
import kotlin.Pair;


import kotlin.collections.CollectionsKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.OperationApplicationException;
import android.os.RemoteException;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleSource;

import kotlin.text.StringsKt;

import contacts.ContactGateway;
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
    public final settings.SettingsGateway settingsGateway;
    public final ContactRepository androidContactGateway;
    public final CrmRepository crmCustomerGateway;
    public final ContactsSyncHelper synchronizer;

    /**
     * Starts as the shared empty engine. getSearchEngine compares against that same object to
     * decide whether a first load is still needed, and uploadNumbers replaces it after each
     * successful merge.
     */
    public SearchEngine searchEngine;
    /**
     * Starts as the empty index and is replaced only in storeNumbersDeferred, which runs before
     * searchEngine is rebuilt in the same reload.
     */
    public CallsFilter contactIndex;

    /**
     * Callbacks run in registration order by notifyListeners. removeListener uses List.remove, so
     * it removes the first element equal to the given lambda, which normally means passing the
     * same instance that was added.
     */
    public final List<Function0> listeners = new ArrayList<>();
    /**
     * Set when the sync Single is subscribed and cleared in doFinally. sync reads it to ignore
     * calls that arrive while a run is active.
     */
    public boolean syncing;

    public ContactSync(
            Context context,
            ContactNumberGateway contactNumberGateway,
            ContactGateway contactGateway,
            settings.SettingsGateway settingsGateway,
            ContactRepository androidContactGateway,
            CrmRepository crmCustomerGateway,
            ContactsSyncHelper synchronizer) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(contactNumberGateway, "contactNumberGateway");
        Intrinsics.checkNotNullParameter(contactGateway, "contactGateway");
        Intrinsics.checkNotNullParameter(settingsGateway, "settingsGateway");
        Intrinsics.checkNotNullParameter(androidContactGateway, "androidContactGateway");
        Intrinsics.checkNotNullParameter(crmCustomerGateway, "crmCustomerGateway");
        Intrinsics.checkNotNullParameter(synchronizer, "synchronizer");
        this.context = context;
        this.contactNumberGateway = contactNumberGateway;
        this.contactGateway = contactGateway;
        this.settingsGateway = settingsGateway;
        this.androidContactGateway = androidContactGateway;
        this.crmCustomerGateway = crmCustomerGateway;
        this.synchronizer = synchronizer;
        // Both structures start as the companion's empty instances, so searches before the first
        // load return empty results instead of failing on null.
        this.searchEngine = SearchEngine.Companion.getEmpty();
        this.contactIndex = CallsFilter.Companion.getEmpty();
    }

    /**
     * Single.just captures the field as it is when the load call returns. If the load has not
     * finished by then, the caller gets the empty engine and learns of the real one only through a
     * listener. Each call made while the field still equals the empty engine starts another load.
     */
    public final Single getSearchEngine() {
        if (Intrinsics.areEqual(searchEngine, SearchEngine.Companion.getEmpty())) {
            loadInitialSearchEngine();
        }
        Single just = Single.just(searchEngine);
        Intrinsics.checkNotNullExpressionValue(just, "just(...)");
        return just;
    }

    /**
     * Wraps whatever index is current and never triggers a load. An empty index is returned until
     * a load or sync has stored one.
     */
    public final Single getContactIndex() {
        Single just = Single.just(contactIndex);
        Intrinsics.checkNotNullExpressionValue(just, "just(...)");
        return SchedulersKt.observeOnSingle(just);
    }

    public final void addListener(Function0 action) {
        Intrinsics.checkNotNullParameter(action, "lambda");
        listeners.add(action);
    }

    public final void removeListener(Function0 action) {
        Intrinsics.checkNotNullParameter(action, "lambda");
        listeners.remove(action);
    }

    public final void sync() {
        // Drops the call entirely rather than queueing it, so changes made during a running sync
        // are picked up only by a later sync.
        if (syncing) {
            return;
        }

        Single pipeline = runSyncPipeline();
        // doOnSubscribe raises the flag only when subscription happens. doFinally clears it on
        // success, on error and on disposal, so a failed run does not block later syncs.
        Single result = pipeline
                .doOnSubscribe(it -> syncing = true)
                .doFinally(() -> syncing = false);
        Intrinsics.checkNotNullExpressionValue(result, "doFinally(...)");

        // Errors are printed and otherwise swallowed. On success the emitted engine is ignored
        // here, because it is already stored in searchEngine, and only the listeners are told.
        io.reactivex.rxjava3.kotlin.SubscribersKt.subscribeBy(
                result,
                it -> {
                    Intrinsics.checkNotNullParameter(it, "it");
                    ((Throwable) it).printStackTrace();
                    return Unit.INSTANCE;
                },
                engine -> {
                    notifyListeners();
                    return Unit.INSTANCE;
                });
    }

    /**
     * list holds the stored number rows and crmList the raw contacts. They go into the Pair in
     * reverse order because mergeContacts reads the raw contacts as first and the number rows as
     * second.
     */
    public final SingleSource uploadNumbers(List<ContactRecord> list, List<RawContactRecord> crmList) {
        Intrinsics.checkNotNullParameter(crmList, "it");
        // The defer makes the merge run at subscription time, on whatever thread the chain
        // subscribes on, not when uploadNumbers is called.
        Single work = Single.defer(() -> Single.just(mergeContacts(new Pair(crmList, list))));
        Function1 storeEngine = engine -> {
            Intrinsics.checkNotNull(engine);
            searchEngine = (SearchEngine) engine;
            return Unit.INSTANCE;
        };
        Single updated = work.doOnSuccess(it -> storeEngine.invoke(it));
        Intrinsics.checkNotNullExpressionValue(updated, "doOnSuccess(...)");
        return SchedulersKt.observeOnSingle(updated);
    }

    /**
     * Builds one Contact per raw contact record, sorts them, attaches the stored numbers by
     * contact id, and returns an engine that closes over this fixed sorted list. A later reload
     * must build a new engine to reflect changes.
     */
    public final SearchEngine mergeContacts(Pair pair) {
        Iterable crmCustomers = (Iterable) pair.getFirst();
        Iterable numbers = (Iterable) pair.getSecond();

        Collection unsortedContacts = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(crmCustomers, 10));
        for (RawContactRecord record : (Iterable<RawContactRecord>) crmCustomers) {
            unsortedContacts.add(new Contact(record));
        }
        // compareValues orders null sort keys before non-null ones. Equal keys keep their input
        // order because the sort is stable.
        List contacts = CollectionsKt.sortedWith(
                unsortedContacts,
                new Comparator<Contact>() {
                    @Override
                    public int compare(Contact a, Contact b) {
                        return kotlin.comparisons.ComparisonsKt.compareValues(a.getSortKey(), b.getSortKey());
                    }
                });

        // Groups number rows by contact id in first-seen order. For example, rows with ids 7, 3, 7
        // give {7: [row1, row3], 3: [row2]}, so contact 7 later receives both of its numbers in
        // row order.
        Map numbersById = new LinkedHashMap();
        for (Object element : numbers) {
            ContactRecord row = (ContactRecord) element;
            Long contactId = row.getContactId();
            List entry = (List) numbersById.get(contactId);
            if (entry == null) {
                entry = new ArrayList();
                numbersById.put(contactId, entry);
            }
            entry.add(row);
        }

        Ref.BooleanRef crmFlag = new Ref.BooleanRef();
        for (Contact contact : (List<Contact>) contacts) {
            if (!crmFlag.element && ContactExtensionsKt.isCrmContact(contact)) {
                crmFlag.element = true;
            }
            // Only contacts that have at least one stored row get setNumbers. Others keep whatever
            // numbers their Contact was built with.
            List rows = (List) numbersById.get(contact.getContactId());
            if (rows != null) {
                List numbersForContact = new ArrayList();
                for (Object row : (Iterable<?>) rows) {
                    String rawNumber = ((ContactRecord) row).getNumber();
                    numbersForContact.add(rawNumber);
                }
                contact.setNumbers(numbersForContact);
            }
        }

        return new SearchEngine() {
            @Override
            public IndexedContactSearchResult search(String searchText, ContactsFilter filter) {
                Intrinsics.checkNotNullParameter(searchText, "searchText");
                Intrinsics.checkNotNullParameter(filter, "filter");

                // An empty engine returns an empty list and an empty char array without looking at
                // the query or the filter.
                if (contacts.isEmpty()) {
                    return new IndexedContactSearchResult(searchText, CollectionsKt.emptyList(), new char[0]);
                }

                // Fast path that returns the whole sorted list. A blank query with a MOBILE or CRM
                // filter still goes through matchesQuery below with an empty string.
                if (searchText.length() == 0 && filter == ContactsFilter.ALL) {
                    return new IndexedContactSearchResult(
                            searchText,
                            (List<Contact>) contacts,
                            extractNumberChars((List<Contact>) contacts));
                }

                // Filtering is two passes: text match first, then source filter. MOBILE keeps
                // contacts that are not CRM contacts, and CRM keeps only CRM contacts, so the two
                // filters split the matches with no overlap.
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
                            throw new kotlin.NoWhenBranchMatchedException();
                    }
                    if (include) {
                        refined.add(contact);
                    }
                }

                // The char array is rebuilt from the filtered list, so it reflects only the
                // contacts actually returned.
                return new IndexedContactSearchResult(
                        searchText,
                        refined,
                        extractNumberChars((List<Contact>) refined));
            }
        };
    }

    /**
     * Builds three lookup maps keyed by lookup key, raw number and normalized number. A later row
     * with the same key overwrites an earlier one. Numbers and normalized numbers are keyed only
     * when not blank, while lookup keys are always stored.
     */
    public final CallsFilter buildContactIndex(List<ContactRecord> list) {
        Map byLookupKey = new LinkedHashMap();
        Map byNumber = new LinkedHashMap();
        Map byNormalized = new LinkedHashMap();
        Ref.BooleanRef crmFlag = new Ref.BooleanRef();

        for (Object item : list) {
            ContactRecord row = (ContactRecord) item;
            if (!crmFlag.element && ContactExtensionsKt.isCrmRecord(row)) {
                crmFlag.element = true;
            }

            // The ContactNumber objects in the maps are separate instances from the ones in the
            // sorted entries list, which are built again below from the same rows.
            ContactNumber number = new ContactNumber(row);
            byLookupKey.put(row.getLookupKey(), number);

            if (PhoneNumberValidator.isNotBlank(row.getNumber())) {
                byNumber.put(row.getNumber(), number);
            }
            if (PhoneNumberValidator.isNotBlank(row.getNormalizedNumber())) {
                byNormalized.put(row.getNormalizedNumber(), number);
            }
        }

        return new CallsFilter() {
            private final List entries;

            {
                Collection unsortedEntries = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(list, 10));
                for (ContactRecord row : list) {
                    unsortedEntries.add(new ContactNumber(row));
                }
                // Entries are sorted once by display name, with null names first, so every search
                // result keeps that order.
                entries = CollectionsKt.sortedWith(
                        unsortedEntries,
                        new Comparator<ContactNumber>() {
                            @Override
                            public int compare(ContactNumber a, ContactNumber b) {
                                return kotlin.comparisons.ComparisonsKt.compareValues(a.getDisplayName(), b.getDisplayName());
                            }
                        });
            }

            @Override
            public ContactSearchResult search(String searchText, ContactsFilter filter) {
                Intrinsics.checkNotNullParameter(searchText, "searchText");
                Intrinsics.checkNotNullParameter(filter, "filter");

                // The emptiness check is on the captured input list, so an index built from no
                // rows always answers with an empty result.
                if (list.isEmpty()) {
                    return new ContactSearchResult(searchText, CollectionsKt.emptyList());
                }

                if (PhoneNumberValidator.isBlank(searchText) && filter == ContactsFilter.ALL) {
                    return new ContactSearchResult(searchText, entries);
                }

                // With a blank query (as PhoneNumberValidator judges it) only the source filter
                // applies. MOBILE keeps non-CRM numbers and CRM keeps CRM numbers.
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
                                throw new kotlin.NoWhenBranchMatchedException();
                        }
                    }
                    return new ContactSearchResult(searchText, numericResults);
                }

                // Matching uses the trimmed text, but the result still carries the original
                // searchText. For example, " 555 " is matched as "555" and reported back as " 555
                // ".
                String trimmed = StringsKt.trimEnd(StringsKt.trim(searchText).toString()).toString();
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
                            throw new kotlin.NoWhenBranchMatchedException();
                    }
                    if (include) {
                        textResults.add(contactNumber);
                    }
                }

                return new ContactSearchResult(searchText, textResults);
            }

            @Override
            public ContactNumber findByNumber(String phoneNumber) {
                Intrinsics.checkNotNullParameter(phoneNumber, "number");
                String normalized = AccountLookup.normalize(phoneNumber);

                // Exact match first, then the 9- and 10-digit forms, then matches on the trailing digits.
                ContactNumber lookup = (ContactNumber) byNormalized.get(normalized);
                ContactNumber nine = normalized.length() == 9
                        ? (ContactNumber) byNumber.get(normalized)
                        : null;
                ContactNumber ten = normalized.length() == 10
                        ? (ContactNumber) byNormalized.get(normalized)
                        : null;

                ContactNumber trailingNine = null;
                // Suffix matching applies only to inputs longer than the suffix, and tries lookup
                // keys before numbers. For example, a normalized "12345678901" of 11 characters
                // with no exact entry tries "345678901" in byLookupKey and then byNumber, and
                // tries "2345678901" in byLookupKey and then byNormalized. The 9-digit hit wins
                // when both are found.
                if (normalized.length() > 9) {
                    String candidate = kotlin.text.StringsKt.takeLast(normalized, 9);
                    trailingNine = (ContactNumber) byLookupKey.get(candidate);
                    if (trailingNine == null) {
                        trailingNine = (ContactNumber) byNumber.get(candidate);
                    }
                }

                ContactNumber trailingTen = null;
                if (normalized.length() > 10) {
                    String candidate = kotlin.text.StringsKt.takeLast(normalized, 10);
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

    /**
     * Maps each contact to its display character, drops spaces, and keeps order and duplicates.
     * For example, characters 'A', ' ', 'A', 'B' give ['A', 'A', 'B'].
     */
    public final char[] extractNumberChars(List<Contact> list) {
        return CollectionsKt.toCharArray(kotlin.sequences.SequencesKt.toCollection(kotlin.sequences.SequencesKt.filter(kotlin.sequences.SequencesKt.map(CollectionsKt.asSequence(list), given -> toDisplayChar((Contact) given)),
                given -> isNotSpace((Character) given)), new ArrayList<>()));
    }

    /**
     * First stage of the sync. It reads device contact numbers and hands them on to CRM phone
     * matching, which emits the same device list once the combined save has completed.
     */
    public final Single loadAndroidContacts() {
        Single single = androidContactGateway.findAll();
        Function1 mapper = numbers -> loadCrmPhoneMatches((List<ContactNumber>) numbers);
        Single result = single.flatMap(it -> mapper.invoke(it));
        Intrinsics.checkNotNullExpressionValue(result, "flatMap(...)");
        return result;
    }

    /**
     * Converts every CRM phone into a number record before merging. The device list captured in
     * the closure is passed through unchanged.
     */
    public final SingleSource loadCrmPhoneMatches(List<ContactNumber> contactNumbers) {
        Intrinsics.checkNotNullParameter(contactNumbers, "numbers");
        Single single = crmCustomerGateway.getAllPhones();
        Function1 mapper = phones -> {
            Intrinsics.checkNotNullParameter(phones, "crmPhones");
            List mapped = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault((Iterable) phones, 10));
            for (Object item : (Iterable<?>) phones) {
                CrmPhoneRecord record = (CrmPhoneRecord) item;
                mapped.add(ContactExtensionsKt.toRecord(record));
            }
            return mapped;
        };
        Single mapped = single.map(it -> mapper.invoke(it));
        Function1 merge = crmPhones -> matchCrmPhones(contactNumbers, (List) crmPhones);
        return mapped.flatMap(it -> merge.invoke(it));
    }

    /**
     * Device numbers are converted and placed ahead of the CRM records in one list, so the gateway
     * receives a single save call. The Single emits the original device list only after that save
     * completes, and a save error ends the chain.
     */
    public final SingleSource matchCrmPhones(List<ContactNumber> contactNumbers, List list) {
        Intrinsics.checkNotNullParameter(list, "crmPhones");
        ContactNumberGateway gateway = contactNumberGateway;
        Intrinsics.checkNotNull(contactNumbers);
        List requests = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(contactNumbers, 10));
        for (Object numberObj : (Iterable<?>) contactNumbers) {
            ContactNumber number = (ContactNumber) numberObj;
            requests.add(number.toRecord());
        }
        return gateway.saveAll(CollectionsKt.plus(requests, list)).toSingleDefault(contactNumbers);
    }

    /**
     * Reads every raw contact and merges it with the stored number rows through uploadNumbers,
     * which also stores the resulting engine.
     */
    public final Single loadCrmMatchesFor(List<ContactRecord> contactNumbers) {
        Single single = contactGateway.getAll();
        Function1 mapper = rawContacts -> uploadNumbers(contactNumbers, (List<RawContactRecord>) rawContacts);
        Single result = single.flatMap(it -> mapper.invoke(it));
        Intrinsics.checkNotNullExpressionValue(result, "flatMap(...)");
        return result;
    }

    /**
     * Each flatMap waits for the previous stage to succeed, and any error skips the remaining
     * stages. The order is: save numbers, commit raw contacts, load matching contacts, save them
     * with CRM customers, then reload. The emitted value is the rebuilt search engine.
     */
    public final Single runSyncPipeline() {
        Single phones = loadAndroidContacts();
        Function1 commit = contacts -> commitNumbers((List<ContactNumber>) contacts);
        Single committed = phones.flatMap(it -> commit.invoke(it));

        Function1 loadAndroid = contacts -> loadContactsForNumbers((List<ContactNumber>) contacts);
        Single androidContacts = committed.flatMap(it -> loadAndroid.invoke(it));

        Function1 loadCrmMatches = contacts -> loadCrmCustomerMatches((List<Contact>) contacts);
        Single crmMatched = androidContacts.flatMap(it -> loadCrmMatches.invoke(it));

        Function1 load = state -> loadContactState((Integer) state);
        Single result = crmMatched.flatMap(it -> load.invoke(it));
        Intrinsics.checkNotNullExpressionValue(result, "flatMap(...)");
        return SchedulersKt.observeOnSingle(result);
    }

    public final SingleSource commitNumbers(List<ContactNumber> contactNumbers) {
        Intrinsics.checkNotNullParameter(contactNumbers, "contactNumbers");
        return commitSyncChangesDeferred(contactNumbers);
    }

    /**
     * Looks up device contacts for the numbers that were just committed, so the following stage
     * saves contacts that match the current number set.
     */
    public final SingleSource loadContactsForNumbers(List<ContactNumber> contactNumbers) {
        Intrinsics.checkNotNullParameter(contactNumbers, "contactNumbers");
        return androidContactGateway.findByNumbers(contactNumbers);
    }

    /**
     * Converts every CRM customer with toCrmNumber before merging them with the device contacts.
     */
    public final SingleSource loadCrmCustomerMatches(List<Contact> androidContacts) {
        Intrinsics.checkNotNullParameter(androidContacts, "contacts");
        Single single = crmCustomerGateway.getAll();
        Function1 convert = customers -> {
            Intrinsics.checkNotNullParameter(customers, "crmCustomers");
            List converted = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault((Iterable) customers, 10));
            for (Object customer : (Iterable<?>) customers) {
                converted.add(ContactExtensionsKt.toCrmNumber((CrmCustomerRecord) customer));
            }
            return converted;
        };
        Single mapped = single.map(it -> convert.invoke(it));
        Function1 merge = customers -> matchCrmCustomers(androidContacts, (List) customers);
        return mapped.flatMap(it -> merge.invoke(it));
    }

    /**
     * Device contacts come first in the combined save, followed by CRM customers. The emitted 0
     * carries no meaning, and loadContactState ignores it.
     */
    public final SingleSource matchCrmCustomers(List<Contact> androidContacts, List crmCustomers) {
        Intrinsics.checkNotNullParameter(crmCustomers, "crmCustomers");
        List records = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(androidContacts, 10));
        for (Object contact : (Iterable<?>) androidContacts) {
            records.add(((Contact) contact).toRecord());
        }
        return contactGateway.saveAll(CollectionsKt.plus(records, crmCustomers)).toSingleDefault(0);
    }

    /**
     * Only orders the reload after the previous save. The incoming integer is checked for null and
     * otherwise unused.
     */
    public final SingleSource loadContactState(Integer value) {
        Intrinsics.checkNotNullParameter(value, "it");
        return loadContactNumbers();
    }

    /**
     * Same success and error handling as sync, but it does not touch the syncing flag, so it can
     * run alongside a sync.
     */
    public final void loadInitialSearchEngine() {
        io.reactivex.rxjava3.kotlin.SubscribersKt.subscribeBy(
                loadContactNumbers(),
                it -> {
                    Intrinsics.checkNotNullParameter(it, "it");
                    ((Throwable) it).printStackTrace();
                    return Unit.INSTANCE;
                },
                engine -> {
                    notifyListeners();
                    return Unit.INSTANCE;
                });
    }

    /**
     * Reads every stored number row and drives both rebuilds from that single read.
     */
    public final Single loadContactNumbers() {
        Single single = contactNumberGateway.getAll();
        Function1 mapper = contacts -> syncContactNumbers((List<ContactRecord>) contacts);
        Single result = single.flatMap(it -> mapper.invoke(it));
        Intrinsics.checkNotNullExpressionValue(result, "flatMap(...)");
        return SchedulersKt.observeOnSingle(result);
    }

    /**
     * The built index is discarded here; only the side effect of storing it matters. This is why
     * contactIndex is always replaced before searchEngine, and why a failure while reading raw
     * contacts leaves a new index next to the old engine.
     */
    public final SingleSource syncContactNumbers(List<ContactRecord> list) {
        Intrinsics.checkNotNullParameter(list, "numbers");
        Single indexed = storeNumbersDeferred(list);
        Function1 loadCrmMatches = ignored -> loadCrmMatchesFor(list);
        return indexed.flatMap(it -> loadCrmMatches.invoke(it));
    }

    public final Single storeNumbersDeferred(List<ContactRecord> list) {
        // Deferring makes buildContactIndex run at subscription time rather than when this method
        // is called, and an exception from it becomes the Single's error.
        Single single = Single.defer(() -> Single.just(buildContactIndex(list)));
        Function1 store = index -> {
            Intrinsics.checkNotNull(index);
            contactIndex = (CallsFilter) index;
            return Unit.INSTANCE;
        };
        Single result = single.doOnSuccess(it -> store.invoke(it));
        Intrinsics.checkNotNullExpressionValue(result, "doOnSuccess(...)");
        return SchedulersKt.observeOnSingle(result);
    }

    public final Single commitSyncChangesDeferred(List<ContactNumber> contactNumbers) {
        // The RxJava 3 defer supplier may throw, so a checked exception from commitSyncChanges
        // reaches subscribers as onError instead of being thrown at the caller.
        Single single = Single.defer(() -> Single.just(commitSyncChanges(contactNumbers)));
        Intrinsics.checkNotNullExpressionValue(single, "defer(...)");
        return SchedulersKt.observeOnSingle(single);
    }

    public final List commitSyncChanges(List<ContactNumber> contactNumbers)
            throws OperationApplicationException, RemoteException {
        // When the contacts setting is on, the helper syncs the given numbers. Otherwise it only
        // removes stale raw contacts. Either way the same list is returned for the next stage.
        if (settingsGateway.isContactsEnabled()) {
            synchronizer.syncContactNumbers(contactNumbers);
        } else {
            synchronizer.deleteStaleRawContacts();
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
        // Iterates the live list, so a callback must not add or remove listeners during
        // notification, or the ArrayList iterator throws ConcurrentModificationException.
        for (Function0 action : listeners) {
            action.invoke();
        }
    }
}

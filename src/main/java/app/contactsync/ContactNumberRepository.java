/*
 * Reactive entry point for contact lookups and searches. A single number is looked up through the
 * gateway, and the record it finds is wrapped as a ContactNumber. Searches are run against the
 * SearchEngine or CallsFilter that ContactSync supplies as a Single. The search result is
 * delivered through SchedulersKt.observeOnSingle. Each public method builds a Function1 and hands
 * it to an Rx map through the small static invoke helpers.
 */
package app.contactsync;

import contactnumber.ContactNumberGateway;
import records.ContactRecord;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import app.common.AccountLookup;
import app.common.SchedulersKt;

import org.jetbrains.annotations.NotNull;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Single;

public final class ContactNumberRepository {
    public final ContactNumberGateway contactNumberGateway;
    public final ContactSync cacheManager;

    public ContactNumberRepository(@NotNull ContactNumberGateway contactNumberGateway, @NotNull ContactSync cacheManager) {
        Intrinsics.checkNotNullParameter(contactNumberGateway, "contactNumberGateway");
        Intrinsics.checkNotNullParameter(cacheManager, "cacheManager");
        this.contactNumberGateway = contactNumberGateway;
        this.cacheManager = cacheManager;
    }

    @NotNull
    public final Maybe getContactNumberByNumber(@NotNull String number) {
        Intrinsics.checkNotNullParameter(number, "number");
        // The number is normalized before the query, so differently formatted input finds the same
        // stored record. An empty Maybe passes straight through map unchanged.
        Maybe byNumber = contactNumberGateway.findByNumber(AccountLookup.normalizedNumber(number));
        Function1 transform = value -> mapRecord((ContactRecord) value);

        // The lambda casts the untyped map value back to ContactRecord; invokeRecordMapper rejects
        // a null value before calling it.
        Maybe then = byNumber.map(o -> invokeRecordMapper(transform, o));
        Intrinsics.checkNotNullExpressionValue(then, "map(...)");
        return then;
    }

    @NotNull
    public final Single searchContacts(@NotNull String search, @NotNull ContactsFilter filter) {
        Intrinsics.checkNotNullParameter(search, "search");
        Intrinsics.checkNotNullParameter(filter, "filter");
        Single searchEngine = cacheManager.getSearchEngine();
        Function1 transform = value -> mapSearchEngine(search, filter, (SearchEngine) value);

        // The search runs inside map, so it runs each time a subscriber gets the SearchEngine, and
        // results are delivered on the scheduler that observeOnSingle picks.
        Single result = searchEngine.map(o -> invokeSearchMapper(transform, o));
        Intrinsics.checkNotNullExpressionValue(result, "map(...)");
        return SchedulersKt.observeOnSingle(result);
    }

    @NotNull
    public final Single searchGroups(@NotNull String search, @NotNull ContactsFilter filter) {
        Intrinsics.checkNotNullParameter(search, "search");
        Intrinsics.checkNotNullParameter(filter, "filter");
        Single contactIndex = cacheManager.getContactIndex();
        Function1 transform = value -> mapContactIndex(search, filter, (CallsFilter) value);

        // Runs the group search on the CallsFilter from ContactSync, with the same deferred
        // execution and scheduling as searchContacts.
        Single result = contactIndex.map(o -> invokeGroupMapper(transform, o));
        Intrinsics.checkNotNullExpressionValue(result, "map(...)");
        return SchedulersKt.observeOnSingle(result);
    }

    public static ContactNumber mapRecord(ContactRecord it) {
        return fromRecord(it);
    }

    public static IndexedContactSearchResult mapSearchEngine(String search, ContactsFilter filter, SearchEngine it) {
        return searchContactsOn(search, filter, it);
    }

    public static ContactSearchResult mapContactIndex(String search, ContactsFilter filter, CallsFilter it) {
        return searchGroupsOn(search, filter, it);
    }

    public static final ContactNumber fromRecord(ContactRecord it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return new ContactNumber(it);
    }

    public static final ContactNumber invokeRecordMapper(Function1 mapper, Object p0) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        // The cast depends on the mapper being the one built in getContactNumberByNumber; a mapper
        // returning another type would throw ClassCastException here.
        return (ContactNumber) mapper.invoke(p0);
    }

    public static final IndexedContactSearchResult searchContactsOn(String search, ContactsFilter filter, SearchEngine it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // The search text and filter are passed unchanged; filtering and indexing happen inside
        // SearchEngine.search.
        return it.search(search, filter);
    }

    public static final IndexedContactSearchResult invokeSearchMapper(Function1 mapper, Object p0) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        return (IndexedContactSearchResult) mapper.invoke(p0);
    }

    public static final ContactSearchResult searchGroupsOn(String search, ContactsFilter filter, CallsFilter it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it.search(search, filter);
    }

    public static final ContactSearchResult invokeGroupMapper(Function1 mapper, Object p0) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        return (ContactSearchResult) mapper.invoke(p0);
    }
}

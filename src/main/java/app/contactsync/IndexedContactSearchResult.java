/*
 * Immutable result of a contact search that keeps the query, the matching Contact list and a char
 * array of index entries that goes with that list. ContactNumberRepository.searchContacts returns
 * it after SearchEngine.search fills it. The list and the array are stored and returned as given.
 */
package app.contactsync;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public final class IndexedContactSearchResult {
    @NotNull
    public final String search;
    @NotNull
    public final List<Contact> contacts;
    /**
     * The array itself is returned by getIndexList, so changes a caller makes to it show up in
     * this result.
     */
    @NotNull
    public final char[] indexList;

    public IndexedContactSearchResult(@NotNull String search, @NotNull List<Contact> contacts, @NotNull char[] indexList) {
        Intrinsics.checkNotNullParameter(search, "search");
        Intrinsics.checkNotNullParameter(contacts, "contacts");
        Intrinsics.checkNotNullParameter(indexList, "indexList");
        this.search = search;
        this.contacts = contacts;
        this.indexList = indexList;
    }

    @NotNull
    public final String getSearch() {
        return this.search;
    }

    @NotNull
    public final List<Contact> getContacts() {
        return this.contacts;
    }

    @NotNull
    public final char[] getIndexList() {
        return this.indexList;
    }
}

/*
 * Immutable pair of a search string and the list of ContactNumber entries that matched it. The
 * search text travels with its results, so a consumer can tell which query a result belongs to.
 */
package app.contactsync;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public final class ContactSearchResult {
    @NotNull
    public final String search;
    /**
     * The list is stored as given, with no copy taken.
     */
    @NotNull
    public final List<ContactNumber> contacts;

    public ContactSearchResult(@NotNull String search, @NotNull List<ContactNumber> contacts) {
        Intrinsics.checkNotNullParameter(search, "search");
        Intrinsics.checkNotNullParameter(contacts, "contacts");
        this.search = search;
        this.contacts = contacts;
    }

    @NotNull
    public final String getSearch() {
        return this.search;
    }

    @NotNull
    public final List<ContactNumber> getContacts() {
        return this.contacts;
    }
}

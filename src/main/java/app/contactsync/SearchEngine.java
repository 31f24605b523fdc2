package app.contactsync;

import java.util.Collections;

/**
 * A built contacts search: ContactSync makes one over the stored contacts after each sync.
 */
public interface SearchEngine {
    Companion Companion = new Companion();

    IndexedContactSearchResult search(String searchText, ContactsFilter filter);

    final class Companion {
        /** The engine before any load: every search finds nothing. */
        private final SearchEngine empty = (searchText, filter) -> new IndexedContactSearchResult(searchText, Collections.emptyList(), new char[0]);

        public SearchEngine getEmpty() {
            return empty;
        }
    }
}

package app.contactsync;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Single;

import kotlin.jvm.functions.Function0;

/**
 * The contacts the screens look numbers up in and the contacts tab lists: the device's numbers and
 * the CRM customers that the contact sync copies into Room (ContactsDataSourceImpl, over the sync
 * engine). A number that no contact holds gives no contact, and the screens show the number
 * itself. Lookups deliver on the main thread; change listeners hear of each finished sync.
 */
public abstract class ContactsDataSource {

    /**
     * The contacts list: contacts sorted by name, those matching the text (name, or digits of a
     * number) and the filter, with the index letters of the result.
     */
    public abstract Single<IndexedContactSearchResult> searchContacts(String search, ContactsFilter filter);

    /** Runs the listener on the main thread whenever the listed contacts may have changed. */
    public abstract void addChangeListener(Function0 listener);

    public abstract void removeChangeListener(Function0 listener);

    /** Copies the device's numbers and the CRM customers into the app's stores. */
    public abstract void sync();

    /** Drops what is kept between searches, so the next one reads the stores afresh. */
    public abstract void clearCache();

    /** Brings the contacts under the app's account in line with the contact sync setting. */
    public abstract void clearContacts();

    /** The contact holding the number (device or CRM), or nothing. */
    public abstract Maybe<ContactNumber> findByNumber(String number);

    /** The same lookup, as the chat screen names it. */
    public Maybe<ContactNumber> findContact(String number) {
        return findByNumber(number);
    }

    /** The numbers whose name or number holds the text, of the filter's kind (all, phone, CRM). */
    public abstract Single<ContactSearchResult> search(String search, ContactsFilter filter);

    /** The messaging tab's name for getContacts. */
    public Single<CallsFilter> observeCallsFilter() {
        return getContacts();
    }

    /** An index of all numbers, to name many numbers at once (recent calls, chats). */
    public abstract Single<CallsFilter> getContacts();

    /** The recents tab's name for addChangeListener. */
    public void addListener(Function0 listener) {
        addChangeListener(listener);
    }

    public void removeListener(Function0 listener) {
        removeChangeListener(listener);
    }
}

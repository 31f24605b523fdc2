package contactsync;

import android.content.Context;

import app.common.SchedulersKt;
import app.contacts2.ContactRepository;
import app.contactsync.CallsFilter;
import app.contactsync.ContactNumber;
import app.contactsync.ContactNumberRepository;
import app.contactsync.ContactSearchResult;
import app.contactsync.ContactSync;
import app.contactsync.ContactsDataSource;
import app.contactsync.ContactsFilter;
import app.contactsync.ContactsSyncHelper;
import app.contactsync.IndexedContactSearchResult;
import app.contactsync.SearchEngine;
import app.crm.CrmRepository;
import app.crm2.CrmContactsController;
import app.permission.PermissionManager;

import contactnumber.ContactNumberGateway;
import contacts.ContactGateway;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Single;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import settings.SettingsGateway;

/**
 * The contacts source with the sync engine behind it: sync() copies the device's numbers and the
 * CRM customers into Room and, when contact sync is on, into the system contacts under the app's
 * account (ContactSync); searches and lookups read what it stored (ContactNumberRepository and
 * ContactSync's number index, which apply the ALL / MOBILE / CRM filter), and the change listeners
 * hear of each finished sync. Each finished CRM customer sync starts a contact sync.
 */
public class ContactsDataSourceImpl extends ContactsDataSource {
    public final ContactSync contactSync;
    public final ContactNumberRepository contactNumberRepository;
    private volatile boolean pending;

    public ContactsDataSourceImpl(Context context, PermissionManager permissionHolder, ContactNumberGateway contactNumberGateway,
                                  ContactGateway contactGateway, SettingsGateway settingsGateway, CrmRepository crmCustomerGateway,
                                  ContactRepository androidContactGateway, CrmContactsController crmCustomersController) {
        this.contactSync = new ContactSync(context, contactNumberGateway, contactGateway, settingsGateway, androidContactGateway,
                crmCustomerGateway, new ContactsSyncHelper(context, permissionHolder));
        this.contactNumberRepository = new ContactNumberRepository(contactNumberGateway, contactSync);
        crmCustomersController.addListener(() -> {
            sync();
            return Unit.INSTANCE;
        });
        contactSync.addListener(() -> {
            // Listeners hear of a sync before it has quite finished: the next one starts after.
            if (pending) AndroidSchedulers.mainThread().scheduleDirect(this::sync);
            return Unit.INSTANCE;
        });
    }

    /**
     * Starts a contact sync; a call while one runs starts another when it has finished (ContactSync
     * drops a call made while it runs, and the change that made the call would be lost).
     */
    @Override
    public void sync() {
        if (contactSync.syncing) {
            pending = true;
            return;
        }
        pending = false;
        contactSync.sync();
    }

    @Override
    public Single<IndexedContactSearchResult> searchContacts(String search, ContactsFilter filter) {
        return contactNumberRepository.searchContacts(search, filter);
    }

    @Override
    public Single<ContactSearchResult> search(String search, ContactsFilter filter) {
        return contactNumberRepository.searchGroups(search, filter);
    }

    @Override
    public Maybe<ContactNumber> findByNumber(String number) {
        return SchedulersKt.observeOnMaybe(contactNumberRepository.getContactNumberByNumber(number));
    }

    @Override
    public Single<CallsFilter> getContacts() {
        return contactSync.getContactIndex();
    }

    @Override
    public void addChangeListener(Function0 listener) {
        contactSync.addListener(listener);
    }

    @Override
    public void removeChangeListener(Function0 listener) {
        contactSync.removeListener(listener);
    }

    /** The next search rebuilds the search engine and the number index from Room. */
    @Override
    public void clearCache() {
        contactSync.searchEngine = SearchEngine.Companion.getEmpty();
    }

    /**
     * A sync, whose commit step fills the contacts under the app's account when contact sync is on
     * and deletes them when it is off.
     */
    @Override
    public void clearContacts() {
        sync();
    }
}

package contactsync;

import android.content.Context;

import app.contacts2.ContactRepository;
import app.contactsync.ContactNumberRepository;
import app.contactsync.ContactSync;
import app.contactsync.ContactsDataSource;
import app.contactsync.ContactsSyncHelper;
import app.crm.CrmRepository;
import app.crm2.CrmContactsController;
import app.permission.PermissionManager;

import contactnumber.ContactNumberGateway;
import contacts.ContactGateway;

import kotlin.Unit;

import settings.SettingsGateway;

/**
 * The contacts source with the sync engine behind it: lookups and searches as ContactsDataSource
 * gives them, and sync() copies the device's numbers and the CRM customers into Room and, when
 * contact sync is on, into the system contacts under the app's account (ContactSync). Each
 * finished CRM customer sync starts a contact sync.
 */
public class ContactsDataSourceImpl extends ContactsDataSource {
    public final ContactSync contactSync;
    public final ContactNumberRepository contactNumberRepository;

    public ContactsDataSourceImpl(Context context, PermissionManager permissionHolder, ContactNumberGateway contactNumberGateway,
                                  ContactGateway contactGateway, SettingsGateway settingsGateway, CrmRepository crmCustomerGateway,
                                  ContactRepository androidContactGateway, CrmContactsController crmCustomersController) {
        super(context, crmCustomerGateway, crmCustomersController);
        this.contactSync = new ContactSync(context, contactNumberGateway, contactGateway, settingsGateway, androidContactGateway,
                crmCustomerGateway, new ContactsSyncHelper(context, permissionHolder));
        this.contactNumberRepository = new ContactNumberRepository(contactNumberGateway, contactSync);
        crmCustomersController.addListener(() -> {
            sync();
            return Unit.INSTANCE;
        });
    }

    /** Starts a contact sync; a call while one runs does nothing. */
    @Override
    public void sync() {
        contactSync.sync();
    }
}

package com.gartador.sip.data;

import android.content.Context;
import android.content.SharedPreferences;

import account.AccountDao;
import app.account.gateway.AccountRepository;
import app.contacts2.AndroidContactRepository;
import app.contacts2.ContactRepository;
import app.messaging2.ApiGateway;
import app.calllog.CallLogDao;
import app.calllog.CallLogRepository;
import app.calllog.CallLogRepositoryImpl;
import contactcard.ContactsCardGateway;
import contactcard.ContactsCardGatewayImpl;
import contactnumber.ContactNumberDao;
import contactnumber.ContactNumberGateway;
import contactnumber.ContactNumberGatewayImpl;
import contacts.ContactDao;
import contacts.ContactGateway;
import contacts.ContactGatewayImpl;
import app.contactsync.ContactsDataSource;
import contactsync.ContactsDataSourceImpl;
import app.contactsync.ContactsSyncHelper;
import app.crm.CrmContactDao;
import app.crm.CrmCustomerDao;
import crm.CrmLabelDao;
import app.crm.CrmPhoneDao;
import app.crm.CrmRepository;
import app.crm.CrmRepositoryImpl;
import crm.CrmUtmDao;
import crmchat.ChatRepository;
import app.network.chat.ChatRepositoryImpl;
import app.chat.db.ChatStore;
import crmchatdb.CrmChatMessageDao;
import crmchatdb.CrmChatUserDao;
import app.crm2.CrmContactsController;
import image.cache.BitmapStore;
import image.cache.DiskBitmapStore;
import app.tableversion.C_2;
import app.tableversion.t;
import app.messaging.ChatDao;
import app.messaging.ConversationRepositoryImpl;
import messaging.MessageDao;
import app.messaging.MessageFlows;
import app.permission.PermissionManager;
import settings.SettingsGateway;
import settings.SettingsGatewayImpl;
import com.gartador.sip.core.service.SipServiceClient;
import com.gartador.sip.data.profile.ProfileAccountRepository;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Factory methods for the data layer. Each one only wires the objects it is given, except where
 * the Context captured at construction is used instead of a parameter.
 */
public final class DataModule {

    public static final Companion Companion = new Companion(null);
    /**
     * Used by the profile gateway, the contacts card gateway and the bitmap store. The other
     * providers use the Context passed to them.
     */
    public final Context context;

    public DataModule(Context context) {
        Intrinsics.f(context, "context");
        this.context = context;
    }
    public final MessageDao provideMessagingDao(AppDatabase database) {
        Intrinsics.f(database, "database");
        return database.getContactDao();
    }
    public final MessageFlows provideMessagingRepository(MessageDao messagingDao, ChatDao chatDao) {
        Intrinsics.f(messagingDao, "messagingDao");
        Intrinsics.f(chatDao, "chatDao");
        return new ConversationRepositoryImpl(messagingDao, chatDao);
    }
    public final SettingsGateway provideSettingsGateway(Context context, SharedPreferences prefs, PermissionManager permissionHolder) {
        Intrinsics.f(context, "context");
        Intrinsics.f(prefs, "prefs");
        Intrinsics.f(permissionHolder, "permissionHolder");
        return new SettingsGatewayImpl(context, prefs, permissionHolder);
    }
    /**
     * Preferences file "data_prefs". Renaming it leaves values already stored under the old name
     * unread.
     */
    public final SharedPreferences provideDataPrefs(Context context) {
        Intrinsics.f(context, "context");
        // Mode 0 is Context.MODE_PRIVATE, so the file is visible only to this app.
        SharedPreferences sharedPreferences = context.getSharedPreferences("data_prefs", 0);
        Intrinsics.e(sharedPreferences, "getSharedPreferences(...)");
        return sharedPreferences;
    }
    /**
     * A separate file, "data_settings", so settings and data values never share keys even when the
     * key names match.
     */
    public final SharedPreferences provideSettingsPrefs(Context context) {
        Intrinsics.f(context, "context");
        SharedPreferences sharedPreferences = context.getSharedPreferences("data_settings", 0);
        Intrinsics.e(sharedPreferences, "getSharedPreferences(...)");
        return sharedPreferences;
    }
    /**
     * Every DAO provider takes the single AppDatabase passed in, so all DAOs share one database
     * instance.
     */
    public final AccountDao provideProfileDao(AppDatabase database) {
        Intrinsics.f(database, "database");
        return database.getAccountDao();
    }
    /**
     * The repository keeps the "selected_account" key in whichever SharedPreferences instance is
     * passed here. Passing a different one changes which account counts as selected.
     */
    public final AccountRepository provideProfileGateway(SharedPreferences prefs, AccountDao dao, SipServiceClient phoneClient) {
        Intrinsics.f(prefs, "prefs");
        Intrinsics.f(dao, "dao");
        Intrinsics.f(phoneClient, "phoneClient");
        // Uses the module's Context, not a parameter.
        return new ProfileAccountRepository(this.context, dao, prefs, phoneClient);
    }
    public final ContactRepository provideAndroidContactGateway(Context context, PermissionManager permissionHolder) {
        Intrinsics.f(context, "context");
        Intrinsics.f(permissionHolder, "permissionHolder");
        return new AndroidContactRepository(context, permissionHolder);
    }
    /**
     * "app-db" is the database file name. Changing it opens a new, empty database and leaves the
     * old file in place.
     */
    public final AppDatabase provideDatabase(Context context) {
        Intrinsics.f(context, "context");
        C_2.a_2 fallbackToDestructiveMigration = t.a(context, AppDatabase.class, "app-db").e();
        AppDatabase.Companion companion = AppDatabase.companion;
        // Migrations are registered as a contiguous chain from version 2 up to 20. Migration12To17
        // spans five versions in one step, so there is no separate entry for 13 through 16. A new
        // schema version needs its migration appended at the end of this chain.
        return (AppDatabase) fallbackToDestructiveMigration
                .b(companion.getMigration2To3())
                .b(companion.getMigration3To4())
                .b(companion.getMigration4To5())
                .b(companion.getMigration5To6())
                .b(companion.getMigration6To7())
                .b(companion.getMigration7To8())
                .b(companion.getMigration8To9())
                .b(companion.getMigration9To10())
                .b(companion.getMigration10To11())
                .b(companion.getMigration11To12())
                .b(companion.getMigration12To17())
                .b(companion.getMigration17To18())
                .b(companion.getMigration18To19())
                .b(companion.getMigration19To20())
                .d();
    }
    public final CallLogDao provideCallDao(AppDatabase database) {
        Intrinsics.f(database, "database");
        return database.getCallDao();
    }
    public final CallLogRepository provideCallGateway(Context context, CallLogDao dao, SettingsGateway settingsGateway, PermissionManager permissionHolder) {
        Intrinsics.f(context, "context");
        Intrinsics.f(dao, "dao");
        Intrinsics.f(settingsGateway, "settingsGateway");
        Intrinsics.f(permissionHolder, "permissionHolder");
        return new CallLogRepositoryImpl(context, dao, settingsGateway, permissionHolder);
    }
    public final ChatDao provideChatDao(AppDatabase database) {
        Intrinsics.f(database, "database");
        return database.getMessageDao();
    }
    public final ContactDao provideContactDao(AppDatabase database) {
        Intrinsics.f(database, "database");
        return database.getNumberDao();
    }
    public final ContactNumberDao provideContactNumberDao(AppDatabase database) {
        Intrinsics.f(database, "database");
        return database.getContactsDao();
    }
    public final ContactNumberGateway provideContactNumberGateway(ContactNumberDao dao) {
        Intrinsics.f(dao, "dao");
        return new ContactNumberGatewayImpl(dao);
    }
    /**
     * Depends on ContactsDataSource, which in turn needs CrmRepository and CrmContactsController.
     * The CRM objects must therefore be built before contacts, and contacts before this gateway.
     */
    public final ContactsCardGateway provideContactsSyncGateway(ContactsDataSource contacts, CrmRepository crmCustomers) {
        Intrinsics.f(contacts, "contacts");
        Intrinsics.f(crmCustomers, "crmCustomers");
        // Uses the module's Context rather than a caller-supplied one.
        return new ContactsCardGatewayImpl(this.context, contacts, crmCustomers);
    }
    public final ContactGateway provideContactGateway(ContactDao dao) {
        Intrinsics.f(dao, "dao");
        return new ContactGatewayImpl(dao);
    }
    /**
     * This is the widest dependency set in the module: eight collaborators. Settings, permissions,
     * local contact tables, Android contacts and CRM data must all exist first.
     */
    public final ContactsDataSource provideContacts(Context context, PermissionManager permissionHolder, ContactNumberGateway contactNumberGateway, ContactGateway contactGateway, SettingsGateway settingsGateway, CrmRepository crmCustomerGateway, ContactRepository androidContactGateway, CrmContactsController crmCustomersController) {
        Intrinsics.f(context, "context");
        Intrinsics.f(permissionHolder, "permissionHolder");
        Intrinsics.f(contactNumberGateway, "contactNumberGateway");
        Intrinsics.f(contactGateway, "contactGateway");
        Intrinsics.f(settingsGateway, "settingsGateway");
        Intrinsics.f(crmCustomerGateway, "crmCustomerGateway");
        Intrinsics.f(androidContactGateway, "androidContactGateway");
        Intrinsics.f(crmCustomersController, "crmCustomersController");
        return new ContactsDataSourceImpl(context, permissionHolder, contactNumberGateway, contactGateway, settingsGateway, crmCustomerGateway, androidContactGateway, crmCustomersController);
    }
    /**
     * Needs only the Context and PermissionManager, so it can be built before any database-backed
     * object.
     */
    public final ContactsSyncHelper provideRecentCallsGateway(Context context, PermissionManager permissionHolder) {
        Intrinsics.f(context, "context");
        Intrinsics.f(permissionHolder, "permissionHolder");
        return new ContactsSyncHelper(context, permissionHolder);
    }
    public final ChatStore provideCrmChatDao(AppDatabase database) {
        Intrinsics.f(database, "database");
        return database.getCrmCustomerDao();
    }
    /**
     * Combines the remote API, the current account and three chat stores. The account repository
     * has to exist before chat can be built.
     */
    public final ChatRepository provideCrmChatRepository(ApiGateway apiGateway, AccountRepository accountGateway, ChatStore crmChatDao, CrmChatMessageDao crmChatMessageDao, CrmChatUserDao crmChatUserDao) {
        Intrinsics.f(apiGateway, "apiGateway");
        Intrinsics.f(accountGateway, "accountGateway");
        Intrinsics.f(crmChatDao, "crmChatDao");
        Intrinsics.f(crmChatMessageDao, "crmChatMessageDao");
        Intrinsics.f(crmChatUserDao, "crmChatUserDao");
        return new ChatRepositoryImpl(apiGateway, accountGateway, crmChatDao, crmChatMessageDao, crmChatUserDao);
    }
    public final CrmChatMessageDao provideCrmChatMessageDao(AppDatabase database) {
        Intrinsics.f(database, "database");
        return database.getCrmPhoneDao();
    }
    public final CrmChatUserDao provideCrmChatUserDao(AppDatabase database) {
        Intrinsics.f(database, "database");
        return database.getCrmLabelDao();
    }
    public final CrmContactDao provideCrmContactDao(AppDatabase database) {
        Intrinsics.f(database, "database");
        return database.getCrmContactDao();
    }
    /**
     * The SharedPreferences argument is not picked here. The caller decides which preferences file
     * this controller reads and writes.
     */
    public final CrmContactsController provideCrmCustomersController(AccountRepository accounts, SharedPreferences prefsCrmContacts, ApiGateway api, CrmRepository crmCustomerGateway) {
        Intrinsics.f(accounts, "accounts");
        Intrinsics.f(prefsCrmContacts, "prefsCrmContacts");
        Intrinsics.f(api, "api");
        Intrinsics.f(crmCustomerGateway, "crmCustomerGateway");
        return new CrmContactsController(accounts, prefsCrmContacts, api, crmCustomerGateway);
    }
    public final CrmCustomerDao provideCrmCustomerDao(AppDatabase database) {
        Intrinsics.f(database, "database");
        return database.getYear0();
    }
    /**
     * Needs all five CRM DAOs. Each one comes from the same database, so they all see one schema
     * version.
     */
    public final CrmRepository provideCrmCustomerGateway(CrmCustomerDao dao, CrmPhoneDao phoneDao, CrmContactDao contactDao, CrmLabelDao labelDao, CrmUtmDao utmDao) {
        Intrinsics.f(dao, "dao");
        Intrinsics.f(phoneDao, "phoneDao");
        Intrinsics.f(contactDao, "contactDao");
        Intrinsics.f(labelDao, "labelDao");
        Intrinsics.f(utmDao, "utmDao");
        return new CrmRepositoryImpl(dao, phoneDao, contactDao, labelDao, utmDao);
    }
    public final CrmLabelDao provideCrmLabelDao(AppDatabase database) {
        Intrinsics.f(database, "database");
        return database.getCrmChatUserDao();
    }
    public final CrmPhoneDao provideCrmPhoneDao(AppDatabase database) {
        Intrinsics.f(database, "database");
        return database.getChatDao();
    }
    public final CrmUtmDao provideCrmUtmDao(AppDatabase database) {
        Intrinsics.f(database, "database");
        return database.getCrmDao();
    }
    /**
     * Uses the module's Context, so the store is tied to whatever Context the module was created
     * with.
     */
    public final BitmapStore provideFileStorage() {
        return new DiskBitmapStore(this.context);
    }
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }
    }
}

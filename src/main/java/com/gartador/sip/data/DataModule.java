/*
 * Assembles the app's data layer from one Android context: a single Room database named app-db,
 * two private SharedPreferences files, and the DAOs, gateways and repositories built on top of
 * them. Each provide method is a factory whose parameters are results of other provide methods
 * here, so the database comes first, then the DAO getters, then repositories that wrap those DAOs
 * together with preferences, the permission manager and settings. The CRM repository feeds both
 * the contacts data source and the CRM contacts controller, and the account repository feeds the
 * chat repository and that controller. Every method with parameters null-checks them on entry, so
 * a null argument throws before any object is built.
 */
package com.gartador.sip.data;

import android.content.Context;
import android.content.SharedPreferences;


import app.account.gateway.AccountRepository;
import app.contacts2.AndroidContactRepository;
import app.contacts2.ContactRepository;
import app.messaging2.ApiGateway;
import app.calllog.CallLogDao;
import app.calllog.CallLogRepository;
import app.calllog.CallLogRepositoryImpl;
import contactcard.ContactsCardGateway;
import contactcard.ContactsCardGatewayImpl;

import contactnumber.ContactNumberGateway;
import contactnumber.ContactNumberGatewayImpl;

import contacts.ContactGateway;
import contacts.ContactGatewayImpl;
import app.contactsync.ContactsDataSource;
import contactsync.ContactsDataSourceImpl;
import app.contactsync.ContactsSyncHelper;
import app.crm.CrmContactDao;
import app.crm.CrmCustomerDao;

import app.crm.CrmPhoneDao;
import app.crm.CrmRepository;
import app.crm.CrmRepositoryImpl;

import app.network.chat.ChatApi;
import app.network.chat.ChatRepositoryImpl;
import app.chat.db.ChatStore;
import app.chat.db.ChatMessageDao;

import app.crm2.CrmContactsController;
import image.cache.BitmapStore;
import image.cache.DiskBitmapStore;
import androidx.room.RoomDatabase;
import androidx.room.Room;
import app.messaging.ChatDao;
import app.messaging.ConversationRepositoryImpl;

import app.messaging.MessageFlows;
import app.permission.PermissionManager;
import settings.SettingsGateway;
import settings.SettingsGatewayImpl;
import com.gartador.sip.core.service.SipServiceClient;
import com.gartador.sip.data.profile.ProfileAccountRepository;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class DataModule {

    public static final Companion Companion = new Companion(null);
    /**
     * Used by the factories that take no context argument (provideProfileGateway,
     * provideContactsSyncGateway and provideFileStorage) in place of a parameter.
     */
    public final Context context;

    public DataModule(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }
    /**
     * DAO factories like this one only read a getter on the database they are given and keep no
     * state, so they all depend on provideDatabase having built that database first.
     */
    public final app.messaging.MessageDao provideMessagingDao(AppDatabase database) {
        Intrinsics.checkNotNullParameter(database, "database");
        return database.getMessageDao();
    }
    /**
     * Both DAOs are passed straight into the repository, which is exposed only through the
     * MessageFlows interface; the repository itself receives no database reference.
     */
    public final MessageFlows provideMessagingRepository(app.messaging.MessageDao messagingDao, ChatDao chatDao) {
        Intrinsics.checkNotNullParameter(messagingDao, "messagingDao");
        Intrinsics.checkNotNullParameter(chatDao, "chatDao");
        return new ConversationRepositoryImpl(messagingDao, chatDao);
    }
    /**
     * The gateway gets whichever SharedPreferences the caller wires in; this module offers both
     * data_prefs and data_settings, and each is a separate file, so passing the other one reads
     * none of the stored settings.
     */
    public final SettingsGateway provideSettingsGateway(Context context, SharedPreferences prefs, PermissionManager permissionHolder) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(prefs, "prefs");
        Intrinsics.checkNotNullParameter(permissionHolder, "permissionHolder");
        return new SettingsGatewayImpl(context, prefs, permissionHolder);
    }
    /**
     * Mode 0 is Context.MODE_PRIVATE, so only this app can read the file; renaming data_prefs
     * would leave previously stored values in the old file, unseen.
     */
    public final SharedPreferences provideDataPrefs(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        SharedPreferences sharedPreferences = context.getSharedPreferences("data_prefs", 0);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getSharedPreferences(...)");
        return sharedPreferences;
    }
    /**
     * A second private file; keys written through data_prefs are not visible here and the other
     * way round.
     */
    public final SharedPreferences provideSettingsPrefs(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        SharedPreferences sharedPreferences = context.getSharedPreferences("data_settings", 0);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getSharedPreferences(...)");
        return sharedPreferences;
    }
    public final app.account.gateway.AccountDao provideProfileDao(AppDatabase database) {
        Intrinsics.checkNotNullParameter(database, "database");
        return database.getAccountDao();
    }
    /**
     * The repository is built with the module's own context rather than a parameter, and the prefs
     * passed here are where it stores selected_account, so the same file has to be wired in every
     * time for the selection to persist.
     */
    public final AccountRepository provideProfileGateway(SharedPreferences prefs, app.account.gateway.AccountDao dao, SipServiceClient phoneClient) {
        Intrinsics.checkNotNullParameter(prefs, "prefs");
        Intrinsics.checkNotNullParameter(dao, "dao");
        Intrinsics.checkNotNullParameter(phoneClient, "phoneClient");
        return new ProfileAccountRepository(this.context, dao, prefs, phoneClient);
    }
    /**
     * This device-contacts repository is what provideContacts later receives as
     * androidContactGateway.
     */
    public final ContactRepository provideAndroidContactGateway(Context context, PermissionManager permissionHolder) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(permissionHolder, "permissionHolder");
        return new AndroidContactRepository(context, permissionHolder);
    }
    /**
     * Room runs the registered migrations when it finds a chain from the installed schema version
     * upward; when no chain exists, fallbackToDestructiveMigration drops and recreates the tables,
     * erasing their data. For example, a database at version 14 has no migration starting at 14,
     * since only 12To17 spans that range, so it is wiped, while one at 12 jumps straight to 17 and
     * then steps through 17To18 onward. A new schema version needs its migration added here, or
     * upgraded installs lose their data.
     */
    public final AppDatabase provideDatabase(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        RoomDatabase.Builder fallbackToDestructiveMigration = Room.databaseBuilder(context, AppDatabase.class, "app-db").fallbackToDestructiveMigration();
        AppDatabase.Companion companion = AppDatabase.Companion;
        return (AppDatabase) fallbackToDestructiveMigration
                .addMigrations(companion.getMigration2To3())
                .addMigrations(companion.getMigration3To4())
                .addMigrations(companion.getMigration4To5())
                .addMigrations(companion.getMigration5To6())
                .addMigrations(companion.getMigration6To7())
                .addMigrations(companion.getMigration7To8())
                .addMigrations(companion.getMigration8To9())
                .addMigrations(companion.getMigration9To10())
                .addMigrations(companion.getMigration10To11())
                .addMigrations(companion.getMigration11To12())
                .addMigrations(companion.getMigration12To17())
                .addMigrations(companion.getMigration17To18())
                .addMigrations(companion.getMigration18To19())
                .addMigrations(companion.getMigration19To20())
                .build();
    }
    /**
     * The call log repository combines this DAO with settings and permission checks, so
     * provideSettingsGateway has to run before provideCallGateway.
     */
    public final CallLogDao provideCallDao(AppDatabase database) {
        Intrinsics.checkNotNullParameter(database, "database");
        return database.getCallDao();
    }
    public final CallLogRepository provideCallGateway(Context context, CallLogDao dao, SettingsGateway settingsGateway, PermissionManager permissionHolder) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(dao, "dao");
        Intrinsics.checkNotNullParameter(settingsGateway, "settingsGateway");
        Intrinsics.checkNotNullParameter(permissionHolder, "permissionHolder");
        return new CallLogRepositoryImpl(context, dao, settingsGateway, permissionHolder);
    }
    public final ChatDao provideChatDao(AppDatabase database) {
        Intrinsics.checkNotNullParameter(database, "database");
        return database.getChatDao();
    }
    public final app.contacts.ContactDao provideContactDao(AppDatabase database) {
        Intrinsics.checkNotNullParameter(database, "database");
        return database.getContactDao();
    }
    public final app.numbers.ContactNumberDao provideContactNumberDao(AppDatabase database) {
        Intrinsics.checkNotNullParameter(database, "database");
        return database.getNumberDao();
    }
    public final ContactNumberGateway provideContactNumberGateway(app.numbers.ContactNumberDao dao) {
        Intrinsics.checkNotNullParameter(dao, "dao");
        return new ContactNumberGatewayImpl(dao);
    }
    /**
     * Needs the contacts data source and the CRM repository to exist already, and adds the module
     * context.
     */
    public final ContactsCardGateway provideContactsSyncGateway(ContactsDataSource contacts, CrmRepository crmCustomers) {
        Intrinsics.checkNotNullParameter(contacts, "contacts");
        Intrinsics.checkNotNullParameter(crmCustomers, "crmCustomers");
        return new ContactsCardGatewayImpl(this.context, contacts, crmCustomers);
    }
    public final ContactGateway provideContactGateway(app.contacts.ContactDao dao) {
        Intrinsics.checkNotNullParameter(dao, "dao");
        return new ContactGatewayImpl(dao);
    }
    /**
     * The contacts data source merges stored numbers, stored contacts, settings, CRM customers,
     * device contacts and the CRM controller, so every one of those providers has to run before
     * this one.
     */
    public final ContactsDataSource provideContacts(Context context, PermissionManager permissionHolder, ContactNumberGateway contactNumberGateway, ContactGateway contactGateway, SettingsGateway settingsGateway, CrmRepository crmCustomerGateway, ContactRepository androidContactGateway, CrmContactsController crmCustomersController) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(permissionHolder, "permissionHolder");
        Intrinsics.checkNotNullParameter(contactNumberGateway, "contactNumberGateway");
        Intrinsics.checkNotNullParameter(contactGateway, "contactGateway");
        Intrinsics.checkNotNullParameter(settingsGateway, "settingsGateway");
        Intrinsics.checkNotNullParameter(crmCustomerGateway, "crmCustomerGateway");
        Intrinsics.checkNotNullParameter(androidContactGateway, "androidContactGateway");
        Intrinsics.checkNotNullParameter(crmCustomersController, "crmCustomersController");
        return new ContactsDataSourceImpl(context, permissionHolder, contactNumberGateway, contactGateway, settingsGateway, crmCustomerGateway, androidContactGateway, crmCustomersController);
    }
    /**
     * Returns a ContactsSyncHelper built only from the context and the permission manager.
     */
    public final ContactsSyncHelper provideRecentCallsGateway(Context context, PermissionManager permissionHolder) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(permissionHolder, "permissionHolder");
        return new ContactsSyncHelper(context, permissionHolder);
    }
    public final ChatStore provideCrmChatDao(AppDatabase database) {
        Intrinsics.checkNotNullParameter(database, "database");
        return database.getChatStore();
    }
    /**
     * Joins the network gateway and the account repository with the three chat DAOs supplied by
     * provideCrmChatDao, provideCrmChatMessageDao and provideCrmChatUserDao.
     */
    public final ChatApi provideCrmChatRepository(ApiGateway apiGateway, AccountRepository accountGateway, ChatStore crmChatDao, ChatMessageDao crmChatMessageDao, app.chat.db.CrmChatUserDao crmChatUserDao) {
        Intrinsics.checkNotNullParameter(apiGateway, "apiGateway");
        Intrinsics.checkNotNullParameter(accountGateway, "accountGateway");
        Intrinsics.checkNotNullParameter(crmChatDao, "crmChatDao");
        Intrinsics.checkNotNullParameter(crmChatMessageDao, "crmChatMessageDao");
        Intrinsics.checkNotNullParameter(crmChatUserDao, "crmChatUserDao");
        return new ChatRepositoryImpl(apiGateway, accountGateway, crmChatDao, crmChatMessageDao, crmChatUserDao);
    }
    public final ChatMessageDao provideCrmChatMessageDao(AppDatabase database) {
        Intrinsics.checkNotNullParameter(database, "database");
        return database.getChatMessageDao();
    }
    public final app.chat.db.CrmChatUserDao provideCrmChatUserDao(AppDatabase database) {
        Intrinsics.checkNotNullParameter(database, "database");
        return database.getCrmChatUserDao();
    }
    public final CrmContactDao provideCrmContactDao(AppDatabase database) {
        Intrinsics.checkNotNullParameter(database, "database");
        return database.getCrmContactDao();
    }
    /**
     * The controller receives its own SharedPreferences argument together with accounts, the API
     * and the CRM repository, so the account and CRM providers run first.
     */
    public final CrmContactsController provideCrmCustomersController(AccountRepository accounts, SharedPreferences prefsCrmContacts, ApiGateway api, CrmRepository crmCustomerGateway) {
        Intrinsics.checkNotNullParameter(accounts, "accounts");
        Intrinsics.checkNotNullParameter(prefsCrmContacts, "prefsCrmContacts");
        Intrinsics.checkNotNullParameter(api, "api");
        Intrinsics.checkNotNullParameter(crmCustomerGateway, "crmCustomerGateway");
        return new CrmContactsController(accounts, prefsCrmContacts, api, crmCustomerGateway);
    }
    public final CrmCustomerDao provideCrmCustomerDao(AppDatabase database) {
        Intrinsics.checkNotNullParameter(database, "database");
        return database.getCrmCustomerDao();
    }
    /**
     * The CRM repository spans five DAOs (customers, phones, contacts, labels and UTM data), each
     * read from the database by the providers around it.
     */
    public final CrmRepository provideCrmCustomerGateway(CrmCustomerDao dao, CrmPhoneDao phoneDao, CrmContactDao contactDao, app.crm.CrmLabelDao labelDao, app.crm.CrmUtmDao utmDao) {
        Intrinsics.checkNotNullParameter(dao, "dao");
        Intrinsics.checkNotNullParameter(phoneDao, "phoneDao");
        Intrinsics.checkNotNullParameter(contactDao, "contactDao");
        Intrinsics.checkNotNullParameter(labelDao, "labelDao");
        Intrinsics.checkNotNullParameter(utmDao, "utmDao");
        return new CrmRepositoryImpl(dao, phoneDao, contactDao, labelDao, utmDao);
    }
    public final app.crm.CrmLabelDao provideCrmLabelDao(AppDatabase database) {
        Intrinsics.checkNotNullParameter(database, "database");
        return database.getCrmLabelDao();
    }
    public final CrmPhoneDao provideCrmPhoneDao(AppDatabase database) {
        Intrinsics.checkNotNullParameter(database, "database");
        return database.getCrmPhoneDao();
    }
    public final app.crm.CrmUtmDao provideCrmUtmDao(AppDatabase database) {
        Intrinsics.checkNotNullParameter(database, "database");
        return database.getCrmUtmDao();
    }
    /**
     * Constructs a new disk bitmap store on every call; a caller that needs one shared store must
     * keep the instance itself.
     */
    public final BitmapStore provideFileStorage() {
        return new DiskBitmapStore(this.context);
    }
    /**
     * Has no members; it exists only to back the static Companion field.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }
    }
}

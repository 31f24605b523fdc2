/*
 * Implements the app's Room database as a subclass of AppDatabase. It creates, checks, clears and
 * observes fourteen SQLite tables, and supplies fourteen DAO implementations that are each built
 * lazily. Room drives it through createOpenDelegate, whose callbacks do three jobs: create the
 * tables in a new file, turn on foreign keys and start invalidation tracking whenever a connection
 * opens, and compare the live schema with the expected one. Each DAO implementation receives this
 * database instance, is built on the first getter call through a Kotlin Lazy field, and is then
 * reused. The same fourteen table names recur in the create, drop, validate, clear and
 * invalidation lists, so adding or renaming a table means changing every list and the identity
 * hash.
 */
package com.gartador.sip.data;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import app.account.gateway.AccountDao;
import app.account.gateway.AccountDaoImpl;

import app.calllog.CallLogDao;
import app.calllog.CallLogDaoImpl;

import app.chat.db.ChatMessageDao;
import app.chat.db.ChatMessageDaoImpl;
import app.chat.db.ChatStore;
import app.chat.db.CrmChatUserDao;
import app.chat.db.CrmChatUserDaoImpl;

import app.contacts.ContactDao;
import app.contacts.ContactDaoImpl;

import app.crm.CrmContactDao;
import app.crm.CrmContactDaoImpl;
import app.crm.CrmCustomerDao;
import app.crm.CrmCustomerDaoImpl;
import app.crm.CrmLabelDao;
import app.crm.CrmLabelDaoImpl;
import app.crm.CrmPhoneDao;
import app.crm.CrmPhoneDaoImpl;
import app.crm.CrmUtmDao;
import app.crm.CrmUtmDaoImpl;

import app.messaging.ChatDao;
import app.messaging.ChatDaoImpl;
import app.messaging.MessageDao;
import app.messaging.MessageDaoImpl;

import app.numbers.ContactNumberDao;
import app.numbers.ContactNumberDaoImpl;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

/**
 * The class's only state is the fourteen Lazy DAO holders; all knowledge of the schema lives in
 * the SQL strings and TableInfo descriptions in createOpenDelegate.
 */
@SuppressWarnings("unchecked")
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * LazyKt.lazy defaults to synchronized mode. The first getValue call runs the factory under a
   * lock and caches the result, so even concurrent first calls yield one CallLogDaoImpl per
   * database instance. The lambda passes this to the static factory, which binds the DAO to this
   * database. The thirteen holders below work the same way.
   */
  public final Lazy<CallLogDao> callDaoLazy = LazyKt.lazy(() -> createCallDao(this));

  public final Lazy<AccountDao> accountDaoLazy = LazyKt.lazy(() -> createAccountDao(this));

  public final Lazy<MessageDao> messageDaoLazy = LazyKt.lazy(() -> createMessageDao(this));

  public final Lazy<ChatDao> chatDaoLazy = LazyKt.lazy(() -> createChatDao(this));

  public final Lazy<ContactNumberDao> numberDaoLazy = LazyKt.lazy(() -> createNumberDao(this));

  public final Lazy<ContactDao> contactDaoLazy = LazyKt.lazy(() -> createContactDao(this));

  public final Lazy<CrmCustomerDao> crmCustomerDaoLazy = LazyKt.lazy(() -> createCrmCustomerDao(this));

  public final Lazy<CrmPhoneDao> crmPhoneDaoLazy = LazyKt.lazy(() -> createCrmPhoneDao(this));

  public final Lazy<CrmContactDao> crmContactDaoLazy = LazyKt.lazy(() -> createCrmContactDao(this));

  public final Lazy<CrmLabelDao> crmLabelDaoLazy = LazyKt.lazy(() -> createCrmLabelDao(this));

  public final Lazy<CrmUtmDao> crmUtmDaoLazy = LazyKt.lazy(() -> createCrmUtmDao(this));

  /**
   * Typed as ChatStore but backed by app.chat.db.ChatDaoImpl, a different class from the
   * app.messaging.ChatDaoImpl behind chatDaoLazy, even though both have the same simple name.
   */
  public final Lazy<ChatStore> chatStoreLazy = LazyKt.lazy(() -> createChatStore(this));

  public final Lazy<ChatMessageDao> chatMessageDaoLazy = LazyKt.lazy(() -> createChatMessageDao(this));

  public final Lazy<CrmChatUserDao> crmChatUserDaoLazy = LazyKt.lazy(() -> createCrmChatUserDao(this));

  /**
   * The Lazy lambdas above call these static factories. Each factory wraps a new implementation
   * around the given database, so a direct call creates a separate DAO object instead of returning
   * the cached one.
   */
  public static CallLogDaoImpl createCallDao(AppDatabase_Impl $this) {
    return new CallLogDaoImpl($this);
  }

  public static AccountDaoImpl createAccountDao(AppDatabase_Impl $this) {
    return new AccountDaoImpl($this);
  }

  public static MessageDaoImpl createMessageDao(AppDatabase_Impl $this) {
    return new MessageDaoImpl($this);
  }

  public static ChatDaoImpl createChatDao(AppDatabase_Impl $this) {
    return new ChatDaoImpl($this);
  }

  public static ContactNumberDaoImpl createNumberDao(AppDatabase_Impl $this) {
    return new ContactNumberDaoImpl($this);
  }

  public static ContactDaoImpl createContactDao(AppDatabase_Impl $this) {
    return new ContactDaoImpl($this);
  }

  public static CrmCustomerDaoImpl createCrmCustomerDao(AppDatabase_Impl $this) {
    return new CrmCustomerDaoImpl($this);
  }

  public static CrmPhoneDaoImpl createCrmPhoneDao(AppDatabase_Impl $this) {
    return new CrmPhoneDaoImpl($this);
  }

  public static CrmContactDaoImpl createCrmContactDao(AppDatabase_Impl $this) {
    return new CrmContactDaoImpl($this);
  }

  public static CrmLabelDaoImpl createCrmLabelDao(AppDatabase_Impl $this) {
    return new CrmLabelDaoImpl($this);
  }

  public static CrmUtmDaoImpl createCrmUtmDao(AppDatabase_Impl $this) {
    return new CrmUtmDaoImpl($this);
  }

  /**
   * The package is written out because the plain name ChatDaoImpl resolves to the imported
   * app.messaging class; this one implements ChatStore.
   */
  public static app.chat.db.ChatDaoImpl createChatStore(AppDatabase_Impl $this) {
    return new app.chat.db.ChatDaoImpl($this);
  }

  public static ChatMessageDaoImpl createChatMessageDao(AppDatabase_Impl $this) {
    return new ChatMessageDaoImpl($this);
  }

  public static CrmChatUserDaoImpl createCrmChatUserDao(AppDatabase_Impl $this) {
    return new CrmChatUserDaoImpl($this);
  }

  /**
   * Builds the delegate Room uses to create, migrate and validate the schema. The constructor
   * receives schema version 20 and two identity hash strings. The first hash must equal the value
   * that createAllTables writes into room_master_table, because Room compares the stored hash with
   * the delegate's hashes when it opens an existing file.
   */
  @Override
  public RoomOpenDelegate createOpenDelegate() {
    final RoomOpenDelegate _openDelegate = new RoomOpenDelegate(20, "a069450c8ef73dd7d832f6afee80293c", "6c2234c714ce7dcbcd4551488b33c107") {
      // Runs on a new, empty database file. Every statement uses IF NOT EXISTS, so running it
      // again leaves existing tables and indexes untouched instead of failing. Column types and
      // NOT NULL flags here must match the TableInfo descriptions in onValidateSchema exactly, or
      // validation reports the table as mismatched.
      @Override
      public void createAllTables(SQLiteConnection connection) {
        // Kotlin's null check throws at once, naming the parameter, if Room passes a null
        // connection; each callback below begins the same way.
        Intrinsics.checkNotNullParameter(connection, "connection");
        // In calls every column is NOT NULL, so an insert must supply empty text or zero rather
        // than null. The id column uses AUTOINCREMENT, so SQLite hands out ever-increasing ids and
        // never reuses the id of a deleted row.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `calls` (`role` INTEGER NOT NULL, `localUri` TEXT NOT NULL, `localContact` TEXT NOT NULL, `remoteUri` TEXT NOT NULL, `remoteContact` TEXT NOT NULL, `callId` TEXT NOT NULL, `sip_call_id` TEXT NOT NULL, `unique_id` TEXT NOT NULL, `state` INTEGER NOT NULL, `stateText` TEXT NOT NULL, `statusCode` INTEGER NOT NULL, `reason` TEXT NOT NULL, `duration` INTEGER NOT NULL, `remoteOffer` INTEGER NOT NULL, `remoteAudioCount` INTEGER NOT NULL, `remoteVideoCount` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `calledDid` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // accounts has the same layout rules as calls: every data column is NOT NULL, and the
        // AUTOINCREMENT id is declared last.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `accounts` (`accountName` TEXT NOT NULL, `number` TEXT NOT NULL, `password` TEXT NOT NULL, `stun` TEXT NOT NULL, `transport` INTEGER NOT NULL, `image` TEXT NOT NULL, `active` INTEGER NOT NULL, `dnd` INTEGER NOT NULL, `useCallerId` INTEGER NOT NULL, `apiError` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // messages stores a number in four columns: number, normalizedNumber, normalizedNumber9
        // and normalizedNumber10. chats and numbers carry the same four columns.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `messages` (`clientId` TEXT NOT NULL, `serverId` TEXT NOT NULL, `type` TEXT NOT NULL, `body` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `number` TEXT NOT NULL, `normalizedNumber` TEXT NOT NULL, `normalizedNumber9` TEXT NOT NULL, `normalizedNumber10` TEXT NOT NULL, `callerName` TEXT NOT NULL, `callerDid` TEXT NOT NULL, `status` INTEGER NOT NULL, `incoming` INTEGER NOT NULL, `senderId` TEXT NOT NULL, `error_code` INTEGER NOT NULL, `error_msg` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // The index is unique over the pair (clientId, serverId). Two messages may share a
        // clientId or a serverId, but a second row that matches on both violates the index; what
        // happens then depends on the insert's conflict strategy.
        SQLite.execSQL(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_messages_clientId_serverId` ON `messages` (`clientId`, `serverId`)");
        // No foreign key ties chats to messages, so deleting rows from one table leaves the other
        // untouched.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `chats` (`number` TEXT NOT NULL, `normalizedNumber` TEXT NOT NULL, `normalizedNumber9` TEXT NOT NULL, `normalizedNumber10` TEXT NOT NULL, `lastMessage` INTEGER NOT NULL, `unreadCount` INTEGER NOT NULL, `senderId` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // In numbers, cid and rawId are plain integer columns with no foreign key to contacts, so
        // rows here survive the deletion of a contacts row.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `numbers` (`cid` INTEGER NOT NULL, `rawId` INTEGER NOT NULL, `lookupKey` TEXT NOT NULL, `number` TEXT NOT NULL, `normalizedNumber` TEXT NOT NULL, `normalizedNumber9` TEXT NOT NULL, `normalizedNumber10` TEXT NOT NULL, `numberType` INTEGER NOT NULL, `numberLabel` TEXT NOT NULL, `name` TEXT NOT NULL, `thumbnail` TEXT NOT NULL, `photo` TEXT NOT NULL, `mimeType` TEXT NOT NULL, `accountTypeDataSet` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // contacts declares id as INTEGER PRIMARY KEY without AUTOINCREMENT, which makes it an
        // alias for SQLite's rowid. An insert keeps the id it supplies, and two inserts with the
        // same id conflict on the primary key.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `contacts` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `thumbnail` TEXT NOT NULL, `lookupKey` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // crm_customers has a TEXT primary key that the writer supplies. crm_phones, crm_contacts,
        // crm_labels and crm_utms all reference this id, so once foreign keys are on, a customer
        // row must exist before child rows that point at it can be inserted.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `crm_customers` (`id` TEXT NOT NULL, `subdomain_id` TEXT NOT NULL, `name` TEXT NOT NULL, `status` TEXT NOT NULL, `type` TEXT NOT NULL, `responsible_user_id` TEXT NOT NULL, `comment` TEXT NOT NULL, `country` TEXT NOT NULL, `city` TEXT NOT NULL, `address` TEXT NOT NULL, `email` TEXT NOT NULL, `phone` TEXT NOT NULL, `created_at` TEXT NOT NULL, `uri_string` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // ON DELETE CASCADE removes a customer's phones when the customer is deleted. For example,
        // deleting customer c1, which owns two phone rows, also deletes those two rows. ON UPDATE
        // NO ACTION means changing the id of a customer that still has phones fails with a
        // constraint error.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `crm_phones` (`id` TEXT NOT NULL, `customer_id` TEXT NOT NULL, `phone` TEXT NOT NULL, `type` TEXT NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`customer_id`) REFERENCES `crm_customers`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // A non-unique index on the child key column. SQLite can use it to find child rows during
        // a cascading delete and when looking up phones by customer; without it, those searches
        // scan the whole table.
        SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_crm_phones_customer_id` ON `crm_phones` (`customer_id`)");
        // crm_contacts uses the same customer_id reference, cascade rule and index pattern as
        // crm_phones; crm_labels below does too.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `crm_contacts` (`id` TEXT NOT NULL, `customer_id` TEXT NOT NULL, `type` TEXT NOT NULL, `value` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`customer_id`) REFERENCES `crm_customers`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_crm_contacts_customer_id` ON `crm_contacts` (`customer_id`)");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `crm_labels` (`id` TEXT NOT NULL, `customer_id` TEXT NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`customer_id`) REFERENCES `crm_customers`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_crm_labels_customer_id` ON `crm_labels` (`customer_id`)");
        // In crm_utms, source, medium, campaign, content and term have no NOT NULL, so they may
        // hold null, unlike id and customer_id. Their validation entries below pass false for the
        // not-null flag.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `crm_utms` (`id` TEXT NOT NULL, `customer_id` TEXT NOT NULL, `source` TEXT, `medium` TEXT, `campaign` TEXT, `content` TEXT, `term` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`customer_id`) REFERENCES `crm_customers`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_crm_utms_customer_id` ON `crm_utms` (`customer_id`)");
        // crm_chats has no foreign key of its own. Its nullable columns, read, avatar and the
        // last_message_* group, match the entries marked false in onValidateSchema.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `crm_chats` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `users` TEXT NOT NULL, `time` TEXT NOT NULL, `read` TEXT, `allow_edit` INTEGER NOT NULL, `avatar` TEXT, `notify` INTEGER NOT NULL, `sound` INTEGER NOT NULL, `unread_count` INTEGER NOT NULL, `last_message_id` TEXT, `last_message_text` TEXT, `last_message_time` TEXT, `last_message_user` INTEGER, `last_message_related_type` TEXT, `updated_at` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // crm_chat_messages references crm_chats rather than crm_customers, so deleting a chat
        // removes its messages through the cascade.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `crm_chat_messages` (`id` TEXT NOT NULL, `chat_id` TEXT NOT NULL, `user` INTEGER NOT NULL, `text` TEXT, `time` TEXT, `related_type` TEXT, `related_json` TEXT, `status` INTEGER NOT NULL, `local_id` TEXT, `resend` INTEGER, PRIMARY KEY(`id`), FOREIGN KEY(`chat_id`) REFERENCES `crm_chats`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_crm_chat_messages_chat_id` ON `crm_chat_messages` (`chat_id`)");
        // crm_chat_users, like contacts, uses an INTEGER PRIMARY KEY without AUTOINCREMENT, so the
        // id the writer supplies is kept.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `crm_chat_users` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `avatar` TEXT, `current` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // room_master_table is absent from the drop, clear and invalidation lists, so it survives
        // dropAllTables and clearAllTables.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE overwrites the row with id 42, so running this again never adds a
        // second row. The hash written here must be the same string as the first hash passed to
        // the RoomOpenDelegate constructor.
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a069450c8ef73dd7d832f6afee80293c')");
      }

      // Drops the fourteen app tables in the order they were created. SQLite drops each table's
      // indexes along with it, and room_master_table is left in place.
      @Override
      public void dropAllTables(SQLiteConnection connection) {
        Intrinsics.checkNotNullParameter(connection, "connection");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `calls`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `accounts`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `messages`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `chats`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `numbers`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `contacts`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `crm_customers`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `crm_phones`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `crm_contacts`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `crm_labels`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `crm_utms`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `crm_chats`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `crm_chat_messages`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `crm_chat_users`");
      }

      // Does nothing beyond the null check; no rows are seeded after the tables are created.
      @Override
      public void onCreate(SQLiteConnection connection) {
        Intrinsics.checkNotNullParameter(connection, "connection");
      }

      @Override
      public void onOpen(SQLiteConnection connection) {
        Intrinsics.checkNotNullParameter(connection, "connection");
        // Foreign keys must be enabled per connection before invalidation tracking starts.
        SQLite.execSQL(connection, "PRAGMA foreign_keys = ON");
        // Hands the open connection to the tracker built by createInvalidationTracker, so writes
        // to the tracked tables can notify observers.
        internalInitInvalidationTracker(connection);
      }

      // Does no work before a migration beyond the null check.
      @Override
      public void onPreMigrate(SQLiteConnection connection) {
        Intrinsics.checkNotNullParameter(connection, "connection");
      }

      @Override
      public void onPostMigrate(SQLiteConnection connection) {
        Intrinsics.checkNotNullParameter(connection, "connection");
        // Removes any FTS synchronization triggers left after migrations run. The shadow-table map
        // in createInvalidationTracker is empty, so this schema declares no FTS tables of its own.
        DBUtil.dropFtsSyncTriggers(connection);
      }

      // Checks all fourteen tables in turn against the live database. The first mismatch returns
      // an invalid result whose message describes that table.
      @Override
      public RoomOpenDelegate.ValidationResult onValidateSchema(
          SQLiteConnection connection) {
        Intrinsics.checkNotNullParameter(connection, "connection");
        // Each table gets ordered column, foreign-key and index collections, which are combined
        // into an expected TableInfo. The actual TableInfo is read from the connection, and the
        // two are compared with equals.
        final Map<String, TableInfo.Column> _columnsCalls = new LinkedHashMap<String, TableInfo.Column>();
        // The Column arguments are name, declared type, not-null flag, position in the primary key
        // (0 when the column is not part of it) and default value (null when none is declared).
        _columnsCalls.put("role", new TableInfo.Column("role", "INTEGER", true, 0, null, 1));
        _columnsCalls.put("localUri", new TableInfo.Column("localUri", "TEXT", true, 0, null, 1));
        _columnsCalls.put("localContact", new TableInfo.Column("localContact", "TEXT", true, 0, null, 1));
        _columnsCalls.put("remoteUri", new TableInfo.Column("remoteUri", "TEXT", true, 0, null, 1));
        _columnsCalls.put("remoteContact", new TableInfo.Column("remoteContact", "TEXT", true, 0, null, 1));
        _columnsCalls.put("callId", new TableInfo.Column("callId", "TEXT", true, 0, null, 1));
        _columnsCalls.put("sip_call_id", new TableInfo.Column("sip_call_id", "TEXT", true, 0, null, 1));
        _columnsCalls.put("unique_id", new TableInfo.Column("unique_id", "TEXT", true, 0, null, 1));
        _columnsCalls.put("state", new TableInfo.Column("state", "INTEGER", true, 0, null, 1));
        _columnsCalls.put("stateText", new TableInfo.Column("stateText", "TEXT", true, 0, null, 1));
        _columnsCalls.put("statusCode", new TableInfo.Column("statusCode", "INTEGER", true, 0, null, 1));
        _columnsCalls.put("reason", new TableInfo.Column("reason", "TEXT", true, 0, null, 1));
        _columnsCalls.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, 1));
        _columnsCalls.put("remoteOffer", new TableInfo.Column("remoteOffer", "INTEGER", true, 0, null, 1));
        _columnsCalls.put("remoteAudioCount", new TableInfo.Column("remoteAudioCount", "INTEGER", true, 0, null, 1));
        _columnsCalls.put("remoteVideoCount", new TableInfo.Column("remoteVideoCount", "INTEGER", true, 0, null, 1));
        _columnsCalls.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
        _columnsCalls.put("calledDid", new TableInfo.Column("calledDid", "TEXT", true, 0, null, 1));
        // id has primary-key position 1 and is the only key column of calls.
        _columnsCalls.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        final Set<TableInfo.ForeignKey> _foreignKeysCalls = new LinkedHashSet<TableInfo.ForeignKey>();
        final Set<TableInfo.Index> _indicesCalls = new LinkedHashSet<TableInfo.Index>();
        final TableInfo _infoCalls = new TableInfo("calls", _columnsCalls, _foreignKeysCalls, _indicesCalls);
        // Reads the table's actual columns, foreign keys and indexes from the open connection.
        final TableInfo _existingCalls = TableInfo.Companion.read(connection, "calls");
        // For calls, the failure message is the table name, the entity class in parentheses, then
        // an Expected section with the built TableInfo and a Found section with the one read back.
        // Tables after the failing one are not checked in that call.
        if (!_infoCalls.equals(_existingCalls)) {
          return new RoomOpenDelegate.ValidationResult(false, "calls(com.gartador.sip.data.calllog.CallLogRecord).\n"
                  + " Expected:\n" + _infoCalls + "\n"
                  + " Found:\n" + _existingCalls);
        }
        // accounts, like calls, has no foreign keys and no indexes, so both sets stay empty.
        final Map<String, TableInfo.Column> _columnsAccounts = new LinkedHashMap<String, TableInfo.Column>();
        _columnsAccounts.put("accountName", new TableInfo.Column("accountName", "TEXT", true, 0, null, 1));
        _columnsAccounts.put("number", new TableInfo.Column("number", "TEXT", true, 0, null, 1));
        _columnsAccounts.put("password", new TableInfo.Column("password", "TEXT", true, 0, null, 1));
        _columnsAccounts.put("stun", new TableInfo.Column("stun", "TEXT", true, 0, null, 1));
        _columnsAccounts.put("transport", new TableInfo.Column("transport", "INTEGER", true, 0, null, 1));
        _columnsAccounts.put("image", new TableInfo.Column("image", "TEXT", true, 0, null, 1));
        _columnsAccounts.put("active", new TableInfo.Column("active", "INTEGER", true, 0, null, 1));
        _columnsAccounts.put("dnd", new TableInfo.Column("dnd", "INTEGER", true, 0, null, 1));
        _columnsAccounts.put("useCallerId", new TableInfo.Column("useCallerId", "INTEGER", true, 0, null, 1));
        _columnsAccounts.put("apiError", new TableInfo.Column("apiError", "INTEGER", true, 0, null, 1));
        _columnsAccounts.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        final Set<TableInfo.ForeignKey> _foreignKeysAccounts = new LinkedHashSet<TableInfo.ForeignKey>();
        final Set<TableInfo.Index> _indicesAccounts = new LinkedHashSet<TableInfo.Index>();
        final TableInfo _infoAccounts = new TableInfo("accounts", _columnsAccounts, _foreignKeysAccounts, _indicesAccounts);
        final TableInfo _existingAccounts = TableInfo.Companion.read(connection, "accounts");
        if (!_infoAccounts.equals(_existingAccounts)) {
          return new RoomOpenDelegate.ValidationResult(false, "accounts(com.gartador.sip.data.profile.AccountRecord).\n"
                  + " Expected:\n" + _infoAccounts + "\n"
                  + " Found:\n" + _existingAccounts);
        }
        final Map<String, TableInfo.Column> _columnsMessages = new LinkedHashMap<String, TableInfo.Column>();
        _columnsMessages.put("clientId", new TableInfo.Column("clientId", "TEXT", true, 0, null, 1));
        _columnsMessages.put("serverId", new TableInfo.Column("serverId", "TEXT", true, 0, null, 1));
        _columnsMessages.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        _columnsMessages.put("body", new TableInfo.Column("body", "TEXT", true, 0, null, 1));
        _columnsMessages.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
        _columnsMessages.put("number", new TableInfo.Column("number", "TEXT", true, 0, null, 1));
        _columnsMessages.put("normalizedNumber", new TableInfo.Column("normalizedNumber", "TEXT", true, 0, null, 1));
        _columnsMessages.put("normalizedNumber9", new TableInfo.Column("normalizedNumber9", "TEXT", true, 0, null, 1));
        _columnsMessages.put("normalizedNumber10", new TableInfo.Column("normalizedNumber10", "TEXT", true, 0, null, 1));
        _columnsMessages.put("callerName", new TableInfo.Column("callerName", "TEXT", true, 0, null, 1));
        _columnsMessages.put("callerDid", new TableInfo.Column("callerDid", "TEXT", true, 0, null, 1));
        _columnsMessages.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, 1));
        _columnsMessages.put("incoming", new TableInfo.Column("incoming", "INTEGER", true, 0, null, 1));
        _columnsMessages.put("senderId", new TableInfo.Column("senderId", "TEXT", true, 0, null, 1));
        _columnsMessages.put("error_code", new TableInfo.Column("error_code", "INTEGER", true, 0, null, 1));
        _columnsMessages.put("error_msg", new TableInfo.Column("error_msg", "TEXT", true, 0, null, 1));
        _columnsMessages.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        final Set<TableInfo.ForeignKey> _foreignKeysMessages = new LinkedHashSet<TableInfo.ForeignKey>();
        final Set<TableInfo.Index> _indicesMessages = new LinkedHashSet<TableInfo.Index>();
        // The Index arguments are name, unique flag, columns and sort orders. This entry mirrors
        // the unique index created in createAllTables, so changing either one alone causes a
        // mismatch here.
        _indicesMessages.add(new TableInfo.Index("index_messages_clientId_serverId", true, CollectionsKt.listOf("clientId", "serverId"), CollectionsKt.listOf("ASC", "ASC")));
        final TableInfo _infoMessages = new TableInfo("messages", _columnsMessages, _foreignKeysMessages, _indicesMessages);
        final TableInfo _existingMessages = TableInfo.Companion.read(connection, "messages");
        if (!_infoMessages.equals(_existingMessages)) {
          return new RoomOpenDelegate.ValidationResult(false, "messages(com.gartador.sip.data.messaging.MessageRecord).\n"
                  + " Expected:\n" + _infoMessages + "\n"
                  + " Found:\n" + _existingMessages);
        }
        final Map<String, TableInfo.Column> _columnsChats = new LinkedHashMap<String, TableInfo.Column>();
        _columnsChats.put("number", new TableInfo.Column("number", "TEXT", true, 0, null, 1));
        _columnsChats.put("normalizedNumber", new TableInfo.Column("normalizedNumber", "TEXT", true, 0, null, 1));
        _columnsChats.put("normalizedNumber9", new TableInfo.Column("normalizedNumber9", "TEXT", true, 0, null, 1));
        _columnsChats.put("normalizedNumber10", new TableInfo.Column("normalizedNumber10", "TEXT", true, 0, null, 1));
        _columnsChats.put("lastMessage", new TableInfo.Column("lastMessage", "INTEGER", true, 0, null, 1));
        _columnsChats.put("unreadCount", new TableInfo.Column("unreadCount", "INTEGER", true, 0, null, 1));
        _columnsChats.put("senderId", new TableInfo.Column("senderId", "TEXT", true, 0, null, 1));
        _columnsChats.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        final Set<TableInfo.ForeignKey> _foreignKeysChats = new LinkedHashSet<TableInfo.ForeignKey>();
        final Set<TableInfo.Index> _indicesChats = new LinkedHashSet<TableInfo.Index>();
        final TableInfo _infoChats = new TableInfo("chats", _columnsChats, _foreignKeysChats, _indicesChats);
        final TableInfo _existingChats = TableInfo.Companion.read(connection, "chats");
        if (!_infoChats.equals(_existingChats)) {
          return new RoomOpenDelegate.ValidationResult(false, "chats(com.gartador.sip.data.messaging.ChatRecord).\n"
                  + " Expected:\n" + _infoChats + "\n"
                  + " Found:\n" + _existingChats);
        }
        final Map<String, TableInfo.Column> _columnsNumbers = new LinkedHashMap<String, TableInfo.Column>();
        _columnsNumbers.put("cid", new TableInfo.Column("cid", "INTEGER", true, 0, null, 1));
        _columnsNumbers.put("rawId", new TableInfo.Column("rawId", "INTEGER", true, 0, null, 1));
        _columnsNumbers.put("lookupKey", new TableInfo.Column("lookupKey", "TEXT", true, 0, null, 1));
        _columnsNumbers.put("number", new TableInfo.Column("number", "TEXT", true, 0, null, 1));
        _columnsNumbers.put("normalizedNumber", new TableInfo.Column("normalizedNumber", "TEXT", true, 0, null, 1));
        _columnsNumbers.put("normalizedNumber9", new TableInfo.Column("normalizedNumber9", "TEXT", true, 0, null, 1));
        _columnsNumbers.put("normalizedNumber10", new TableInfo.Column("normalizedNumber10", "TEXT", true, 0, null, 1));
        _columnsNumbers.put("numberType", new TableInfo.Column("numberType", "INTEGER", true, 0, null, 1));
        _columnsNumbers.put("numberLabel", new TableInfo.Column("numberLabel", "TEXT", true, 0, null, 1));
        _columnsNumbers.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsNumbers.put("thumbnail", new TableInfo.Column("thumbnail", "TEXT", true, 0, null, 1));
        _columnsNumbers.put("photo", new TableInfo.Column("photo", "TEXT", true, 0, null, 1));
        _columnsNumbers.put("mimeType", new TableInfo.Column("mimeType", "TEXT", true, 0, null, 1));
        _columnsNumbers.put("accountTypeDataSet", new TableInfo.Column("accountTypeDataSet", "TEXT", true, 0, null, 1));
        _columnsNumbers.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        final Set<TableInfo.ForeignKey> _foreignKeysNumbers = new LinkedHashSet<TableInfo.ForeignKey>();
        final Set<TableInfo.Index> _indicesNumbers = new LinkedHashSet<TableInfo.Index>();
        final TableInfo _infoNumbers = new TableInfo("numbers", _columnsNumbers, _foreignKeysNumbers, _indicesNumbers);
        final TableInfo _existingNumbers = TableInfo.Companion.read(connection, "numbers");
        if (!_infoNumbers.equals(_existingNumbers)) {
          return new RoomOpenDelegate.ValidationResult(false, "numbers(com.gartador.sip.data.contacts.db.numbers.ContactNumberRecord).\n"
                  + " Expected:\n" + _infoNumbers + "\n"
                  + " Found:\n" + _existingNumbers);
        }
        final Map<String, TableInfo.Column> _columnsContacts = new LinkedHashMap<String, TableInfo.Column>();
        // In contacts, id comes first and has primary-key position 1, matching its PRIMARY KEY(id)
        // declaration.
        _columnsContacts.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsContacts.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsContacts.put("thumbnail", new TableInfo.Column("thumbnail", "TEXT", true, 0, null, 1));
        _columnsContacts.put("lookupKey", new TableInfo.Column("lookupKey", "TEXT", true, 0, null, 1));
        final Set<TableInfo.ForeignKey> _foreignKeysContacts = new LinkedHashSet<TableInfo.ForeignKey>();
        final Set<TableInfo.Index> _indicesContacts = new LinkedHashSet<TableInfo.Index>();
        final TableInfo _infoContacts = new TableInfo("contacts", _columnsContacts, _foreignKeysContacts, _indicesContacts);
        final TableInfo _existingContacts = TableInfo.Companion.read(connection, "contacts");
        if (!_infoContacts.equals(_existingContacts)) {
          return new RoomOpenDelegate.ValidationResult(false, "contacts(com.gartador.sip.data.contacts.db.contacts.ContactRecord).\n"
                  + " Expected:\n" + _infoContacts + "\n"
                  + " Found:\n" + _existingContacts);
        }
        final Map<String, TableInfo.Column> _columnsCrmCustomers = new LinkedHashMap<String, TableInfo.Column>();
        // A TEXT primary key at position 1; the other thirteen crm_customers columns are NOT NULL
        // text.
        _columnsCrmCustomers.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsCrmCustomers.put("subdomain_id", new TableInfo.Column("subdomain_id", "TEXT", true, 0, null, 1));
        _columnsCrmCustomers.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsCrmCustomers.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, 1));
        _columnsCrmCustomers.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        _columnsCrmCustomers.put("responsible_user_id", new TableInfo.Column("responsible_user_id", "TEXT", true, 0, null, 1));
        _columnsCrmCustomers.put("comment", new TableInfo.Column("comment", "TEXT", true, 0, null, 1));
        _columnsCrmCustomers.put("country", new TableInfo.Column("country", "TEXT", true, 0, null, 1));
        _columnsCrmCustomers.put("city", new TableInfo.Column("city", "TEXT", true, 0, null, 1));
        _columnsCrmCustomers.put("address", new TableInfo.Column("address", "TEXT", true, 0, null, 1));
        _columnsCrmCustomers.put("email", new TableInfo.Column("email", "TEXT", true, 0, null, 1));
        _columnsCrmCustomers.put("phone", new TableInfo.Column("phone", "TEXT", true, 0, null, 1));
        _columnsCrmCustomers.put("created_at", new TableInfo.Column("created_at", "TEXT", true, 0, null, 1));
        _columnsCrmCustomers.put("uri_string", new TableInfo.Column("uri_string", "TEXT", true, 0, null, 1));
        final Set<TableInfo.ForeignKey> _foreignKeysCrmCustomers = new LinkedHashSet<TableInfo.ForeignKey>();
        final Set<TableInfo.Index> _indicesCrmCustomers = new LinkedHashSet<TableInfo.Index>();
        final TableInfo _infoCrmCustomers = new TableInfo("crm_customers", _columnsCrmCustomers, _foreignKeysCrmCustomers, _indicesCrmCustomers);
        final TableInfo _existingCrmCustomers = TableInfo.Companion.read(connection, "crm_customers");
        if (!_infoCrmCustomers.equals(_existingCrmCustomers)) {
          return new RoomOpenDelegate.ValidationResult(false, "crm_customers(com.gartador.sip.data.crm.db.CrmCustomerRecord).\n"
                  + " Expected:\n" + _infoCrmCustomers + "\n"
                  + " Found:\n" + _existingCrmCustomers);
        }
        final Map<String, TableInfo.Column> _columnsCrmPhones = new LinkedHashMap<String, TableInfo.Column>();
        _columnsCrmPhones.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsCrmPhones.put("customer_id", new TableInfo.Column("customer_id", "TEXT", true, 0, null, 1));
        _columnsCrmPhones.put("phone", new TableInfo.Column("phone", "TEXT", true, 0, null, 1));
        _columnsCrmPhones.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        _columnsCrmPhones.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        final Set<TableInfo.ForeignKey> _foreignKeysCrmPhones = new LinkedHashSet<TableInfo.ForeignKey>();
        // The ForeignKey arguments are referenced table, on-delete action, on-update action, child
        // columns and parent columns. So "CASCADE" followed by "NO ACTION" matches ON DELETE
        // CASCADE ON UPDATE NO ACTION in the CREATE statement; putting them in the other order
        // would fail validation.
        _foreignKeysCrmPhones.add(new TableInfo.ForeignKey("crm_customers", "CASCADE", "NO ACTION", CollectionsKt.listOf("customer_id"), CollectionsKt.listOf("id")));
        final Set<TableInfo.Index> _indicesCrmPhones = new LinkedHashSet<TableInfo.Index>();
        // A non-unique, ascending index on customer_id, matching index_crm_phones_customer_id.
        _indicesCrmPhones.add(new TableInfo.Index("index_crm_phones_customer_id", false, CollectionsKt.listOf("customer_id"), CollectionsKt.listOf("ASC")));
        final TableInfo _infoCrmPhones = new TableInfo("crm_phones", _columnsCrmPhones, _foreignKeysCrmPhones, _indicesCrmPhones);
        final TableInfo _existingCrmPhones = TableInfo.Companion.read(connection, "crm_phones");
        if (!_infoCrmPhones.equals(_existingCrmPhones)) {
          return new RoomOpenDelegate.ValidationResult(false, "crm_phones(com.gartador.sip.data.crm.db.CrmPhoneRecord).\n"
                  + " Expected:\n" + _infoCrmPhones + "\n"
                  + " Found:\n" + _existingCrmPhones);
        }
        final Map<String, TableInfo.Column> _columnsCrmContacts = new LinkedHashMap<String, TableInfo.Column>();
        _columnsCrmContacts.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsCrmContacts.put("customer_id", new TableInfo.Column("customer_id", "TEXT", true, 0, null, 1));
        _columnsCrmContacts.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        _columnsCrmContacts.put("value", new TableInfo.Column("value", "TEXT", true, 0, null, 1));
        final Set<TableInfo.ForeignKey> _foreignKeysCrmContacts = new LinkedHashSet<TableInfo.ForeignKey>();
        _foreignKeysCrmContacts.add(new TableInfo.ForeignKey("crm_customers", "CASCADE", "NO ACTION", CollectionsKt.listOf("customer_id"), CollectionsKt.listOf("id")));
        final Set<TableInfo.Index> _indicesCrmContacts = new LinkedHashSet<TableInfo.Index>();
        _indicesCrmContacts.add(new TableInfo.Index("index_crm_contacts_customer_id", false, CollectionsKt.listOf("customer_id"), CollectionsKt.listOf("ASC")));
        final TableInfo _infoCrmContacts = new TableInfo("crm_contacts", _columnsCrmContacts, _foreignKeysCrmContacts, _indicesCrmContacts);
        final TableInfo _existingCrmContacts = TableInfo.Companion.read(connection, "crm_contacts");
        if (!_infoCrmContacts.equals(_existingCrmContacts)) {
          return new RoomOpenDelegate.ValidationResult(false, "crm_contacts(com.gartador.sip.data.crm.db.CrmContactRecord).\n"
                  + " Expected:\n" + _infoCrmContacts + "\n"
                  + " Found:\n" + _existingCrmContacts);
        }
        final Map<String, TableInfo.Column> _columnsCrmLabels = new LinkedHashMap<String, TableInfo.Column>();
        _columnsCrmLabels.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsCrmLabels.put("customer_id", new TableInfo.Column("customer_id", "TEXT", true, 0, null, 1));
        _columnsCrmLabels.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        final Set<TableInfo.ForeignKey> _foreignKeysCrmLabels = new LinkedHashSet<TableInfo.ForeignKey>();
        _foreignKeysCrmLabels.add(new TableInfo.ForeignKey("crm_customers", "CASCADE", "NO ACTION", CollectionsKt.listOf("customer_id"), CollectionsKt.listOf("id")));
        final Set<TableInfo.Index> _indicesCrmLabels = new LinkedHashSet<TableInfo.Index>();
        _indicesCrmLabels.add(new TableInfo.Index("index_crm_labels_customer_id", false, CollectionsKt.listOf("customer_id"), CollectionsKt.listOf("ASC")));
        final TableInfo _infoCrmLabels = new TableInfo("crm_labels", _columnsCrmLabels, _foreignKeysCrmLabels, _indicesCrmLabels);
        final TableInfo _existingCrmLabels = TableInfo.Companion.read(connection, "crm_labels");
        if (!_infoCrmLabels.equals(_existingCrmLabels)) {
          return new RoomOpenDelegate.ValidationResult(false, "crm_labels(com.gartador.sip.data.crm.db.CrmLabelRecord).\n"
                  + " Expected:\n" + _infoCrmLabels + "\n"
                  + " Found:\n" + _existingCrmLabels);
        }
        final Map<String, TableInfo.Column> _columnsCrmUtms = new LinkedHashMap<String, TableInfo.Column>();
        _columnsCrmUtms.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsCrmUtms.put("customer_id", new TableInfo.Column("customer_id", "TEXT", true, 0, null, 1));
        // The not-null flag false marks source as nullable, matching a column declared without NOT
        // NULL; medium through term follow.
        _columnsCrmUtms.put("source", new TableInfo.Column("source", "TEXT", false, 0, null, 1));
        _columnsCrmUtms.put("medium", new TableInfo.Column("medium", "TEXT", false, 0, null, 1));
        _columnsCrmUtms.put("campaign", new TableInfo.Column("campaign", "TEXT", false, 0, null, 1));
        _columnsCrmUtms.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, 1));
        _columnsCrmUtms.put("term", new TableInfo.Column("term", "TEXT", false, 0, null, 1));
        final Set<TableInfo.ForeignKey> _foreignKeysCrmUtms = new LinkedHashSet<TableInfo.ForeignKey>();
        _foreignKeysCrmUtms.add(new TableInfo.ForeignKey("crm_customers", "CASCADE", "NO ACTION", CollectionsKt.listOf("customer_id"), CollectionsKt.listOf("id")));
        final Set<TableInfo.Index> _indicesCrmUtms = new LinkedHashSet<TableInfo.Index>();
        _indicesCrmUtms.add(new TableInfo.Index("index_crm_utms_customer_id", false, CollectionsKt.listOf("customer_id"), CollectionsKt.listOf("ASC")));
        final TableInfo _infoCrmUtms = new TableInfo("crm_utms", _columnsCrmUtms, _foreignKeysCrmUtms, _indicesCrmUtms);
        final TableInfo _existingCrmUtms = TableInfo.Companion.read(connection, "crm_utms");
        if (!_infoCrmUtms.equals(_existingCrmUtms)) {
          return new RoomOpenDelegate.ValidationResult(false, "crm_utms(com.gartador.sip.data.crm.db.CrmUtmRecord).\n"
                  + " Expected:\n" + _infoCrmUtms + "\n"
                  + " Found:\n" + _existingCrmUtms);
        }
        final Map<String, TableInfo.Column> _columnsCrmChats = new LinkedHashMap<String, TableInfo.Column>();
        _columnsCrmChats.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsCrmChats.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsCrmChats.put("users", new TableInfo.Column("users", "TEXT", true, 0, null, 1));
        _columnsCrmChats.put("time", new TableInfo.Column("time", "TEXT", true, 0, null, 1));
        // read is the first nullable column of crm_chats; the earlier columns must stay NOT NULL
        // for the comparison to pass.
        _columnsCrmChats.put("read", new TableInfo.Column("read", "TEXT", false, 0, null, 1));
        _columnsCrmChats.put("allow_edit", new TableInfo.Column("allow_edit", "INTEGER", true, 0, null, 1));
        _columnsCrmChats.put("avatar", new TableInfo.Column("avatar", "TEXT", false, 0, null, 1));
        _columnsCrmChats.put("notify", new TableInfo.Column("notify", "INTEGER", true, 0, null, 1));
        _columnsCrmChats.put("sound", new TableInfo.Column("sound", "INTEGER", true, 0, null, 1));
        _columnsCrmChats.put("unread_count", new TableInfo.Column("unread_count", "INTEGER", true, 0, null, 1));
        _columnsCrmChats.put("last_message_id", new TableInfo.Column("last_message_id", "TEXT", false, 0, null, 1));
        _columnsCrmChats.put("last_message_text", new TableInfo.Column("last_message_text", "TEXT", false, 0, null, 1));
        _columnsCrmChats.put("last_message_time", new TableInfo.Column("last_message_time", "TEXT", false, 0, null, 1));
        _columnsCrmChats.put("last_message_user", new TableInfo.Column("last_message_user", "INTEGER", false, 0, null, 1));
        _columnsCrmChats.put("last_message_related_type", new TableInfo.Column("last_message_related_type", "TEXT", false, 0, null, 1));
        _columnsCrmChats.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", true, 0, null, 1));
        final Set<TableInfo.ForeignKey> _foreignKeysCrmChats = new LinkedHashSet<TableInfo.ForeignKey>();
        final Set<TableInfo.Index> _indicesCrmChats = new LinkedHashSet<TableInfo.Index>();
        final TableInfo _infoCrmChats = new TableInfo("crm_chats", _columnsCrmChats, _foreignKeysCrmChats, _indicesCrmChats);
        final TableInfo _existingCrmChats = TableInfo.Companion.read(connection, "crm_chats");
        if (!_infoCrmChats.equals(_existingCrmChats)) {
          return new RoomOpenDelegate.ValidationResult(false, "crm_chats(com.gartador.sip.data.crmchat.db.CrmChatRecord).\n"
                  + " Expected:\n" + _infoCrmChats + "\n"
                  + " Found:\n" + _existingCrmChats);
        }
        final Map<String, TableInfo.Column> _columnsCrmChatMessages = new LinkedHashMap<String, TableInfo.Column>();
        _columnsCrmChatMessages.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsCrmChatMessages.put("chat_id", new TableInfo.Column("chat_id", "TEXT", true, 0, null, 1));
        _columnsCrmChatMessages.put("user", new TableInfo.Column("user", "INTEGER", true, 0, null, 1));
        _columnsCrmChatMessages.put("text", new TableInfo.Column("text", "TEXT", false, 0, null, 1));
        _columnsCrmChatMessages.put("time", new TableInfo.Column("time", "TEXT", false, 0, null, 1));
        _columnsCrmChatMessages.put("related_type", new TableInfo.Column("related_type", "TEXT", false, 0, null, 1));
        _columnsCrmChatMessages.put("related_json", new TableInfo.Column("related_json", "TEXT", false, 0, null, 1));
        _columnsCrmChatMessages.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, 1));
        _columnsCrmChatMessages.put("local_id", new TableInfo.Column("local_id", "TEXT", false, 0, null, 1));
        _columnsCrmChatMessages.put("resend", new TableInfo.Column("resend", "INTEGER", false, 0, null, 1));
        final Set<TableInfo.ForeignKey> _foreignKeysCrmChatMessages = new LinkedHashSet<TableInfo.ForeignKey>();
        // The only foreign key in this schema that does not point at crm_customers; it links
        // chat_id to crm_chats(id) with the same cascade rule.
        _foreignKeysCrmChatMessages.add(new TableInfo.ForeignKey("crm_chats", "CASCADE", "NO ACTION", CollectionsKt.listOf("chat_id"), CollectionsKt.listOf("id")));
        final Set<TableInfo.Index> _indicesCrmChatMessages = new LinkedHashSet<TableInfo.Index>();
        _indicesCrmChatMessages.add(new TableInfo.Index("index_crm_chat_messages_chat_id", false, CollectionsKt.listOf("chat_id"), CollectionsKt.listOf("ASC")));
        final TableInfo _infoCrmChatMessages = new TableInfo("crm_chat_messages", _columnsCrmChatMessages, _foreignKeysCrmChatMessages, _indicesCrmChatMessages);
        final TableInfo _existingCrmChatMessages = TableInfo.Companion.read(connection, "crm_chat_messages");
        if (!_infoCrmChatMessages.equals(_existingCrmChatMessages)) {
          return new RoomOpenDelegate.ValidationResult(false, "crm_chat_messages(com.gartador.sip.data.crmchat.db.CrmChatMessageRecord).\n"
                  + " Expected:\n" + _infoCrmChatMessages + "\n"
                  + " Found:\n" + _existingCrmChatMessages);
        }
        final Map<String, TableInfo.Column> _columnsCrmChatUsers = new LinkedHashMap<String, TableInfo.Column>();
        // crm_chat_users uses an INTEGER primary key, while crm_chats and crm_chat_messages use
        // TEXT ids.
        _columnsCrmChatUsers.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsCrmChatUsers.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsCrmChatUsers.put("avatar", new TableInfo.Column("avatar", "TEXT", false, 0, null, 1));
        _columnsCrmChatUsers.put("current", new TableInfo.Column("current", "INTEGER", true, 0, null, 1));
        final Set<TableInfo.ForeignKey> _foreignKeysCrmChatUsers = new LinkedHashSet<TableInfo.ForeignKey>();
        final Set<TableInfo.Index> _indicesCrmChatUsers = new LinkedHashSet<TableInfo.Index>();
        final TableInfo _infoCrmChatUsers = new TableInfo("crm_chat_users", _columnsCrmChatUsers, _foreignKeysCrmChatUsers, _indicesCrmChatUsers);
        final TableInfo _existingCrmChatUsers = TableInfo.Companion.read(connection, "crm_chat_users");
        if (!_infoCrmChatUsers.equals(_existingCrmChatUsers)) {
          return new RoomOpenDelegate.ValidationResult(false, "crm_chat_users(com.gartador.sip.data.crmchat.db.CrmChatUserRecord).\n"
                  + " Expected:\n" + _infoCrmChatUsers + "\n"
                  + " Found:\n" + _existingCrmChatUsers);
        }
        // Reached only when every table matched; a valid result carries no message.
        return new RoomOpenDelegate.ValidationResult(true, null);
      }
    };
    return _openDelegate;
  }

  /**
   * Deletes all rows from the fourteen tables but keeps the tables, indexes and room_master_table.
   * The true argument tells performClear that the schema has foreign keys, which holds because of
   * the crm_ child tables. A table missing from this list keeps its rows after a clear.
   */
  @Override
  public void clearAllTables() {
    super.performClear(true, "calls", "accounts", "messages", "chats", "numbers", "contacts", "crm_customers", "crm_phones", "crm_contacts", "crm_labels", "crm_utms", "crm_chats", "crm_chat_messages", "crm_chat_users");
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Stays empty because no table is an FTS table with a shadow content table.
    final Map<String, String> _shadowTablesMap = new LinkedHashMap<String, String>();
    // Stays empty because the schema declares no views.
    final Map<String, Set<String>> _viewTables = new LinkedHashMap<String, Set<String>>();
    // The varargs list every table whose changes can notify observers; a table left out here would
    // change without any notification.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "calls","accounts","messages","chats","numbers","contacts","crm_customers","crm_phones","crm_contacts","crm_labels","crm_utms","crm_chats","crm_chat_messages","crm_chat_users");
  }

  /**
   * Declares no automatic migrations. The spec map is only null-checked, and an empty list is
   * returned.
   */
  @Override
  public List<Migration> createAutoMigrations(
      Map<KClass<? extends AutoMigrationSpec>, ? extends AutoMigrationSpec> autoMigrationSpecs) {
    Intrinsics.checkNotNullParameter(autoMigrationSpecs, "autoMigrationSpecs");
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  /**
   * Returns an empty set, so no AutoMigrationSpec classes have to be supplied when the database is
   * built; this matches the empty list from createAutoMigrations.
   */
  @Override
  public Set<KClass<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecClasses() {
    final Set<KClass<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new LinkedHashSet<KClass<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // Maps each DAO interface to the type converters its generated implementation needs.
  @Override
  public Map<KClass<?>, List<KClass<?>>> getRequiredTypeConverterClasses() {
    // Entries are inserted in the same order as the DAO fields, with each key being the Kotlin
    // class of a DAO interface. ChatStore's entry takes its list from app.chat.db.ChatDaoImpl,
    // while ChatDao's comes from app.messaging.ChatDaoImpl.
    final Map<KClass<?>, List<KClass<?>>> _typeConvertersMap = new LinkedHashMap<KClass<?>, List<KClass<?>>>();
    _typeConvertersMap.put(Reflection.getOrCreateKotlinClass(CallLogDao.class), CallLogDaoImpl.Companion.getRequiredConverters());
    _typeConvertersMap.put(Reflection.getOrCreateKotlinClass(AccountDao.class), AccountDaoImpl.Companion.getRequiredConverters());
    _typeConvertersMap.put(Reflection.getOrCreateKotlinClass(MessageDao.class), MessageDaoImpl.Companion.getRequiredConverters());
    _typeConvertersMap.put(Reflection.getOrCreateKotlinClass(ChatDao.class), ChatDaoImpl.Companion.getRequiredConverters());
    _typeConvertersMap.put(Reflection.getOrCreateKotlinClass(ContactNumberDao.class), ContactNumberDaoImpl.Companion.getRequiredConverters());
    _typeConvertersMap.put(Reflection.getOrCreateKotlinClass(ContactDao.class), ContactDaoImpl.Companion.getRequiredConverters());
    _typeConvertersMap.put(Reflection.getOrCreateKotlinClass(CrmCustomerDao.class), CrmCustomerDaoImpl.Companion.getRequiredConverters());
    _typeConvertersMap.put(Reflection.getOrCreateKotlinClass(CrmPhoneDao.class), CrmPhoneDaoImpl.Companion.getRequiredConverters());
    _typeConvertersMap.put(Reflection.getOrCreateKotlinClass(CrmContactDao.class), CrmContactDaoImpl.Companion.getRequiredConverters());
    _typeConvertersMap.put(Reflection.getOrCreateKotlinClass(CrmLabelDao.class), CrmLabelDaoImpl.Companion.getRequiredConverters());
    _typeConvertersMap.put(Reflection.getOrCreateKotlinClass(CrmUtmDao.class), CrmUtmDaoImpl.Companion.getRequiredConverters());
    _typeConvertersMap.put(Reflection.getOrCreateKotlinClass(ChatStore.class), app.chat.db.ChatDaoImpl.Companion.getRequiredConverters());
    _typeConvertersMap.put(Reflection.getOrCreateKotlinClass(ChatMessageDao.class), ChatMessageDaoImpl.Companion.getRequiredConverters());
    _typeConvertersMap.put(Reflection.getOrCreateKotlinClass(CrmChatUserDao.class), CrmChatUserDaoImpl.Companion.getRequiredConverters());
    return _typeConvertersMap;
  }

  /**
   * Each getter returns the DAO cached in its Lazy field, creating it on the first call; later
   * calls return the same instance.
   */
  @Override
  public CallLogDao getCallDao() {
    return callDaoLazy.getValue();
  }

  @Override
  public AccountDao getAccountDao() {
    return accountDaoLazy.getValue();
  }

  @Override
  public MessageDao getMessageDao() {
    return messageDaoLazy.getValue();
  }

  @Override
  public ChatDao getChatDao() {
    return chatDaoLazy.getValue();
  }

  @Override
  public ContactNumberDao getNumberDao() {
    return numberDaoLazy.getValue();
  }

  @Override
  public ContactDao getContactDao() {
    return contactDaoLazy.getValue();
  }

  @Override
  public CrmCustomerDao getCrmCustomerDao() {
    return crmCustomerDaoLazy.getValue();
  }

  @Override
  public CrmPhoneDao getCrmPhoneDao() {
    return crmPhoneDaoLazy.getValue();
  }

  @Override
  public CrmContactDao getCrmContactDao() {
    return crmContactDaoLazy.getValue();
  }

  @Override
  public CrmLabelDao getCrmLabelDao() {
    return crmLabelDaoLazy.getValue();
  }

  @Override
  public CrmUtmDao getCrmUtmDao() {
    return crmUtmDaoLazy.getValue();
  }

  /**
   * Returns the app.chat.db.ChatDaoImpl instance, typed as ChatStore.
   */
  @Override
  public ChatStore getChatStore() {
    return chatStoreLazy.getValue();
  }

  @Override
  public ChatMessageDao getChatMessageDao() {
    return chatMessageDaoLazy.getValue();
  }

  @Override
  public CrmChatUserDao getCrmChatUserDao() {
    return crmChatUserDaoLazy.getValue();
  }
}

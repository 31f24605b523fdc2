/*
 * Declares the app's Room database: abstract DAO getters that Room implements, and the schema
 * migrations from version 2 up to 20. Each migration is a static Migration constant, and Companion
 * hands out the same constants through getters. The migrations add NOT NULL columns with defaults,
 * create tables and indexes, or rewrite number and chat data. One step covers versions 12 to 17.
 * The steps 17→18 and 18→19 walk the messages table row by row and fill the normalized number
 * columns with AccountLookup's normalize functions, which the chat rebuild in 18→19 then groups
 * by.
 */
package com.gartador.sip.data;

import app.account.gateway.AccountDao;
import app.calllog.CallLogDao;
import app.chat.db.ChatStore;
import app.chat.db.ChatMessageDao;
import app.chat.db.CrmChatUserDao;
import app.common.AccountLookup;
import app.contacts.ContactDao;
import app.crm.CrmContactDao;
import app.crm.CrmCustomerDao;
import app.crm.CrmLabelDao;
import app.crm.CrmPhoneDao;
import app.crm.CrmUtmDao;
import app.messaging.ChatDao;
import app.messaging.MessageDao;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import app.numbers.ContactNumberDao;

public abstract class AppDatabase extends androidx.room.RoomDatabase {
    public static final Companion Companion = new Companion(null);

    public static final class Companion {

        /**
         * Each getter returns the constant with the same version numbers, for code that registers
         * migrations through the companion.
         */
        public final Migration getMigration2To3() { return MIGRATION_2_3;}
        public final Migration getMigration3To4() { return  MIGRATION_3_4;}
        public final Migration getMigration4To5() { return   MIGRATION_4_5;}
        public final Migration getMigration5To6() { return MIGRATION_5_6;}
        public final Migration getMigration6To7() { return MIGRATION_6_7;}
        public final Migration getMigration7To8() { return MIGRATION_7_8;}
        public final Migration getMigration8To9() { return MIGRATION_8_9;}
        public final Migration  getMigration9To10() { return  MIGRATION_9_10;}
        public final Migration  getMigration10To11() { return  MIGRATION_10_11;}
        public final Migration  getMigration11To12() { return  MIGRATION_11_12;}
        public final Migration  getMigration12To17() { return  MIGRATION_12_17;}
        public final Migration  getMigration17To18() { return  MIGRATION_17_18;}
        public final Migration  getMigration18To19() { return  MIGRATION_18_19;}
        public final Migration  getMigration19To20() { return  MIGRATION_19_20;}


        /**
         * Delegates to the no-argument constructor. The marker parameter is never read, and the
         * static Companion field passes null for it.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }
    }

    /**
     * Room generates the subclass that implements these getters, each returning the DAO for its
     * tables.
     */
    public abstract AccountDao getAccountDao();

    public abstract CallLogDao getCallDao();

    public abstract ContactNumberDao getNumberDao();

    public abstract ContactDao getContactDao();
    public abstract MessageDao getMessageDao();
    public abstract CrmPhoneDao getCrmPhoneDao();
    public abstract CrmContactDao getCrmContactDao();

    public abstract CrmLabelDao getCrmLabelDao();

    public abstract CrmCustomerDao getCrmCustomerDao();
    public abstract CrmUtmDao getCrmUtmDao();

    public abstract CrmChatUserDao getCrmChatUserDao();

    public abstract ChatMessageDao getChatMessageDao();
    public abstract ChatStore getChatStore();
    public abstract ChatDao getChatDao();

    /**
     * SQLite accepts ADD COLUMN with NOT NULL only when a non-null default is given, and that
     * default fills every existing row. Here error_code becomes 0 and error_msg an empty string;
     * later column additions follow the same rule.
     */
    public static final Migration MIGRATION_2_3 = new Migration(2, 3) {
        @Override 
        public void migrate(SupportSQLiteDatabase db) {
            Intrinsics.checkNotNullParameter(db, "db");
            db.execSQL("ALTER TABLE messages ADD COLUMN error_code INTEGER DEFAULT 0 NOT NULL");
            db.execSQL("ALTER TABLE messages ADD COLUMN error_msg TEXT DEFAULT '' NOT NULL");
        }
    };

    public static final Migration MIGRATION_3_4 = new Migration(3, 4) {
        @Override 
        public void migrate(SupportSQLiteDatabase db) {
            Intrinsics.checkNotNullParameter(db, "db");
            db.execSQL("ALTER TABLE accounts ADD COLUMN dnd INTEGER DEFAULT 0 NOT NULL");
        }
    };

    public static final Migration MIGRATION_4_5 = new Migration(4, 5) {
        @Override 
        public void migrate(SupportSQLiteDatabase db) {
            Intrinsics.checkNotNullParameter(db, "db");
            // Existing calls get an empty sip_call_id. The next two steps add unique_id and
            // calledDid to the same table in the same way.
            db.execSQL("ALTER TABLE calls ADD COLUMN sip_call_id TEXT DEFAULT '' NOT NULL");
        }
    };

    public static final Migration MIGRATION_5_6 = new Migration(5, 6) {
        @Override 
        public void migrate(SupportSQLiteDatabase db) {
            Intrinsics.checkNotNullParameter(db, "db");
            db.execSQL("ALTER TABLE calls ADD COLUMN unique_id TEXT DEFAULT '' NOT NULL");
        }
    };

    public static final Migration MIGRATION_6_7 = new Migration(6, 7) {
        @Override 
        public void migrate(SupportSQLiteDatabase db) {
            Intrinsics.checkNotNullParameter(db, "db");
            db.execSQL("ALTER TABLE calls ADD COLUMN calledDid TEXT DEFAULT '' NOT NULL");
        }
    };

    public static final Migration MIGRATION_7_8 = new Migration(7, 8) {
        @Override 
        public void migrate(SupportSQLiteDatabase db) {
            Intrinsics.checkNotNullParameter(db, "db");
            // Unlike dnd, useCallerId defaults to 1, so accounts that exist before version 8 start
            // with it set.
            db.execSQL("ALTER TABLE accounts ADD COLUMN useCallerId INTEGER DEFAULT 1 NOT NULL");
        }
    };

    public static final Migration MIGRATION_8_9 = new Migration(8, 9) {
        @Override 
        public void migrate(SupportSQLiteDatabase db) {
            Intrinsics.checkNotNullParameter(db, "db");
            // IF NOT EXISTS lets this step run on a database that already has these tables and
            // leaves them as they are. Room compares tables with its entity definitions after
            // migrating, so names, types and NOT NULL flags must match exactly.
            db.execSQL("CREATE TABLE IF NOT EXISTS `numbers` (`cid` INTEGER NOT NULL, `rawId` INTEGER NOT NULL, `lookupKey` TEXT NOT NULL, `number` TEXT NOT NULL, `normalizedNumber` TEXT NOT NULL, `numberType` INTEGER NOT NULL, `numberLabel` TEXT NOT NULL, `name` TEXT NOT NULL, `thumbnail` TEXT NOT NULL, `photo` TEXT NOT NULL, `mimeType` TEXT NOT NULL, `accountTypeDataSet` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
            // contacts keys rows by the supplied id rather than generating one.
            db.execSQL("CREATE TABLE IF NOT EXISTS `contacts` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `thumbnail` TEXT NOT NULL, `lookupKey` TEXT NOT NULL, PRIMARY KEY(`id`))");
        }
    };

    public static final Migration MIGRATION_9_10 = new Migration(9, 10) {
        @Override 
        public void migrate(SupportSQLiteDatabase db) {
            Intrinsics.checkNotNullParameter(db, "db");
            // The two extra normalized forms start empty on existing rows; this step does no
            // backfill.
            db.execSQL("ALTER TABLE numbers ADD COLUMN normalizedNumber9 TEXT DEFAULT '' NOT NULL");
            db.execSQL("ALTER TABLE numbers ADD COLUMN normalizedNumber10 TEXT DEFAULT '' NOT NULL");
        }
    };

    public static final Migration MIGRATION_10_11 = new Migration(10, 11) {
        @Override 
        public void migrate(SupportSQLiteDatabase db) {
            Intrinsics.checkNotNullParameter(db, "db");
            // The same senderId column goes into both chats and messages. 18→19 later copies it
            // from the newest message of each group into the rebuilt chats.
            db.execSQL("ALTER TABLE chats ADD COLUMN senderId TEXT DEFAULT '' NOT NULL");
            db.execSQL("ALTER TABLE messages ADD COLUMN senderId TEXT DEFAULT '' NOT NULL");
        }
    };

    public static final Migration MIGRATION_11_12 = new Migration(11, 12) {
        @Override 
        public void migrate(SupportSQLiteDatabase db) {
            Intrinsics.checkNotNullParameter(db, "db");
            // apiError defaults to 1, so every account present before version 12 starts with it
            // set.
            db.execSQL("ALTER TABLE accounts ADD COLUMN apiError INTEGER DEFAULT 1 NOT NULL");
        }
    };

    /**
     * Room can use this single step to move a database from 12 straight to 17.
     */
    public static final Migration MIGRATION_12_17 = new Migration(12, 17) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            Intrinsics.checkNotNullParameter(db, "db");
            // crm_customers is the parent of the four tables below, and uri_string is its only
            // column with a default.
            db.execSQL("CREATE TABLE IF NOT EXISTS `crm_customers` (\n    `id` TEXT NOT NULL,\n    `subdomain_id` TEXT NOT NULL,\n    `name` TEXT NOT NULL,\n    `status` TEXT NOT NULL,\n    `type` TEXT NOT NULL,\n    `responsible_user_id` TEXT NOT NULL,\n    `comment` TEXT NOT NULL,\n    `country` TEXT NOT NULL,\n    `city` TEXT NOT NULL,\n    `address` TEXT NOT NULL,\n    `email` TEXT NOT NULL,\n    `phone` TEXT NOT NULL,\n    `created_at` TEXT NOT NULL,\n    `uri_string` TEXT DEFAULT '' NOT NULL,\n    PRIMARY KEY(`id`)\n)");
            // ON DELETE CASCADE removes a customer's phones when the customer row is deleted,
            // provided SQLite foreign-key enforcement is on for the connection. The same holds for
            // contacts, labels and utms.
            db.execSQL("CREATE TABLE IF NOT EXISTS `crm_phones` (\n    `id` TEXT NOT NULL,\n    `customer_id` TEXT NOT NULL,\n    `phone` TEXT NOT NULL,\n    `type` TEXT NOT NULL,\n    `name` TEXT DEFAULT '' NOT NULL,\n    PRIMARY KEY(`id`),\n    FOREIGN KEY(`customer_id`) REFERENCES `crm_customers`(`id`) ON DELETE CASCADE\n)");
            // Each child table gets an index on customer_id, so cascades and per-customer lookups
            // need not scan the whole table.
            db.execSQL("CREATE INDEX IF NOT EXISTS `index_crm_phones_customer_id` ON `crm_phones` (`customer_id`)");
            db.execSQL("CREATE TABLE IF NOT EXISTS `crm_contacts` (\n    `id` TEXT NOT NULL,\n    `customer_id` TEXT NOT NULL,\n    `type` TEXT NOT NULL,\n    `value` TEXT NOT NULL,\n    PRIMARY KEY(`id`),\n    FOREIGN KEY(`customer_id`) REFERENCES `crm_customers`(`id`) ON DELETE CASCADE\n)");
            db.execSQL("CREATE INDEX IF NOT EXISTS `index_crm_contacts_customer_id` ON `crm_contacts` (`customer_id`)");
            db.execSQL("CREATE TABLE IF NOT EXISTS `crm_labels` (\n    `id` TEXT NOT NULL,\n    `customer_id` TEXT NOT NULL,\n    `name` TEXT NOT NULL,\n    PRIMARY KEY(`id`),\n    FOREIGN KEY(`customer_id`) REFERENCES `crm_customers`(`id`) ON DELETE CASCADE\n)");
            db.execSQL("CREATE INDEX IF NOT EXISTS `index_crm_labels_customer_id` ON `crm_labels` (`customer_id`)");
            // crm_utms is the only one of these tables with nullable columns: source through term
            // may be NULL.
            db.execSQL("CREATE TABLE IF NOT EXISTS `crm_utms` (\n    `id` TEXT NOT NULL,\n    `customer_id` TEXT NOT NULL,\n    `source` TEXT,\n    `medium` TEXT,\n    `campaign` TEXT,\n    `content` TEXT,\n    `term` TEXT,\n    PRIMARY KEY(`id`),\n    FOREIGN KEY(`customer_id`) REFERENCES `crm_customers`(`id`) ON DELETE CASCADE\n)");
            db.execSQL("CREATE INDEX IF NOT EXISTS `index_crm_utms_customer_id` ON `crm_utms` (`customer_id`)");
        }
    };


    public static final Migration MIGRATION_17_18 = new Migration(17, 18) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            Intrinsics.checkNotNullParameter(db, "db");

            // Добавляем колонки для нормализованных номеров
            db.execSQL("ALTER TABLE messages ADD COLUMN normalizedNumber TEXT DEFAULT '' NOT NULL");
            db.execSQL("ALTER TABLE messages ADD COLUMN normalizedNumber9 TEXT DEFAULT '' NOT NULL");
            db.execSQL("ALTER TABLE messages ADD COLUMN normalizedNumber10 TEXT DEFAULT '' NOT NULL");
            db.execSQL("ALTER TABLE chats ADD COLUMN normalizedNumber TEXT DEFAULT '' NOT NULL");
            db.execSQL("ALTER TABLE chats ADD COLUMN normalizedNumber9 TEXT DEFAULT '' NOT NULL");
            db.execSQL("ALTER TABLE chats ADD COLUMN normalizedNumber10 TEXT DEFAULT '' NOT NULL");

            // Заполняем данные из существующих сообщений.
            // ВАЖНО: Мы не удаляем старый контент, а просто раскладываем его по новым полям.
            var cursor = db.query("SELECT id, number FROM messages");
            // Each row is rewritten with its own UPDATE keyed by id. A NULL number is replaced
            // with an empty string first, so the normalize functions never receive null.
            while (cursor.moveToNext()) {
                long id = cursor.getLong(0);
                String number = cursor.getString(1) != null ? cursor.getString(1) : "";

                db.execSQL(
                        "UPDATE messages SET normalizedNumber = ?, normalizedNumber9 = ?, normalizedNumber10 = ? WHERE id = ?",
                        new Object[]{
                                AccountLookup.normalize(number),
                                AccountLookup.normalize9(number),
                                AccountLookup.normalize10(number),
                                id
                        }
                );
            }
            cursor.close();

            // Заполняем данные в таблице чатов
            cursor = db.query("SELECT id, number FROM chats");
            // chats rows get the same treatment, so both tables carry values from identical
            // functions.
            while (cursor.moveToNext()) {
                long id = cursor.getLong(0);
                String number = cursor.getString(1) != null ? cursor.getString(1) : "";

                db.execSQL(
                        "UPDATE chats SET normalizedNumber = ?, normalizedNumber9 = ?, normalizedNumber10 = ? WHERE id = ?",
                        new Object[]{
                                AccountLookup.normalize(number),
                                AccountLookup.normalize9(number),
                                AccountLookup.normalize10(number),
                                id
                        }
                );
            }
            cursor.close();
        }
    };

    public static final Migration MIGRATION_18_19 = new Migration(18, 19) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            Intrinsics.checkNotNullParameter(db, "db");

            // Удаляем все чаты
            String deleteChatsSql = "DELETE FROM chats";
            // Emptying chats first keeps the INSERTs below from adding a second chat beside an
            // existing one for the same number.
            db.execSQL(deleteChatsSql);

            // Заново нормализуем все номера в сообщениях
            var cursor = db.query("SELECT id, number FROM messages");
            // This must run before the rebuild, because grouping reads these columns. They are
            // filled by the same normalize functions that new messages and chats are written with,
            // so the rebuilt chats carry the keys the app looks them up by.
            while (cursor.moveToNext()) {
                long id = cursor.getLong(0);
                String number = cursor.getString(1) != null ? cursor.getString(1) : "";

                db.execSQL(
                        "UPDATE messages SET normalizedNumber = ?, normalizedNumber9 = ?, normalizedNumber10 = ? WHERE id = ?",
                        new Object[]{
                                AccountLookup.normalize(number),
                                AccountLookup.normalize9(number),
                                AccountLookup.normalize10(number),
                                id
                        }
                );
            }
            cursor.close();

            // Создаем чаты заново, группируя сообщения по нормализованному номеру
            String rebuildChatsSql = "\n                    WITH grouped_messages AS (\n                        SELECT\n                            number,\n                            normalizedNumber,\n                            normalizedNumber9,\n                            normalizedNumber10,\n                            id,\n                            incoming,\n                            status,\n                            senderId,\n                            CASE\n                                WHEN normalizedNumber9 != '' THEN normalizedNumber9\n                                WHEN normalizedNumber10 != '' THEN normalizedNumber10\n                                ELSE normalizedNumber\n                            END as groupKey\n                        FROM messages\n                        WHERE status != 999\n                    )\n                    SELECT\n                        MAX(number) as number,\n                        MAX(normalizedNumber) as normalizedNumber,\n                        MAX(normalizedNumber9) as normalizedNumber9,\n                        MAX(normalizedNumber10) as normalizedNumber10,\n                        MAX(id) as lastMessageId,\n                        SUM(CASE WHEN incoming = 1 AND status = 20 THEN 1 ELSE 0 END) as unreadCount,\n                        (SELECT senderId FROM grouped_messages g2 WHERE g2.groupKey = g1.groupKey ORDER BY g2.id DESC LIMIT 1) as senderId\n                    FROM grouped_messages g1\n                    GROUP BY groupKey\n                ";

            // Messages with status 999 are left out. groupKey is normalizedNumber9 when it is
            // non-empty, otherwise normalizedNumber10, otherwise normalizedNumber, and one chat
            // row is produced per key. Messages whose three values are all empty share the key ''
            // and fall into a single chat. MAX is taken per column, so number and the normalized
            // values may come from different messages of one group.
            cursor = db.query(rebuildChatsSql);
            // NULL text values from the grouped row are turned into empty strings before the
            // INSERT.
            while (cursor.moveToNext()) {
                String number = cursor.getString(0) != null ? cursor.getString(0) : "";
                String normalizedNumber = cursor.getString(1) != null ? cursor.getString(1) : "";
                String normalizedNumber9 = cursor.getString(2) != null ? cursor.getString(2) : "";
                String normalizedNumber10 = cursor.getString(3) != null ? cursor.getString(3) : "";
                // lastMessageId is the highest message id in the group. For example, if ids 5 and
                // 8 share a key, 5 is incoming with status 20 and 8 is outgoing, the chat gets
                // lastMessage 8 and unreadCount 1. It also gets message 8's senderId, which the
                // ORDER BY id DESC LIMIT 1 subquery picks.
                long lastMessageId = cursor.getLong(4);
                int unreadCount = cursor.getInt(5);
                String senderId = cursor.getString(6) != null ? cursor.getString(6) : "";

                // lastMessage receives the id of the newest message in the group, not its text.
                db.execSQL(
                        "\n                        INSERT INTO chats (number, normalizedNumber, normalizedNumber9, normalizedNumber10,\n                                           lastMessage, unreadCount, senderId)\n                        VALUES (?, ?, ?, ?, ?, ?, ?)\n                        ",
                        new Object[]{number, normalizedNumber, normalizedNumber9, normalizedNumber10,
                                lastMessageId, unreadCount, senderId}
                );
            }
            cursor.close();
        }
    };

    /**
     * Creates the CRM chat tables. Columns declared without NOT NULL, such as read, avatar and the
     * last_message fields, are nullable and must match nullable entity fields for Room's check
     * after migrating. crm_chat_messages rows are removed with their crm_chats row when foreign
     * keys are enforced, and crm_chat_users.current defaults to 0.
     */
    public static final Migration MIGRATION_19_20 = new Migration(19, 20) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            Intrinsics.checkNotNullParameter(db, "db");

            // crm_chats - основная таблица чатов
            db.execSQL("CREATE TABLE IF NOT EXISTS `crm_chats` (\n" +
                    "    `id` TEXT NOT NULL,\n" +
                    "    `name` TEXT NOT NULL,\n" +
                    "    `users` TEXT NOT NULL,\n" +
                    "    `time` TEXT NOT NULL,\n" +
                    "    `read` TEXT,\n" +
                    "    `allow_edit` INTEGER NOT NULL,\n" +
                    "    `avatar` TEXT,\n" +
                    "    `notify` INTEGER NOT NULL,\n" +
                    "    `sound` INTEGER NOT NULL,\n" +
                    "    `unread_count` INTEGER NOT NULL,\n" +
                    "    `last_message_id` TEXT,\n" +
                    "    `last_message_text` TEXT,\n" +
                    "    `last_message_time` TEXT,\n" +
                    "    `last_message_user` INTEGER,\n" +
                    "    `last_message_related_type` TEXT,\n" +
                    "    `updated_at` INTEGER NOT NULL,\n" +
                    "    PRIMARY KEY(`id`)\n" +
                    ")");

            // crm_chat_messages - сообщения в чатах
            db.execSQL("CREATE TABLE IF NOT EXISTS `crm_chat_messages` (\n" +
                    "    `id` TEXT NOT NULL,\n" +
                    "    `chat_id` TEXT NOT NULL,\n" +
                    "    `user` INTEGER NOT NULL,\n" +
                    "    `text` TEXT,\n" +
                    "    `time` TEXT,\n" +
                    "    `related_type` TEXT,\n" +
                    "    `related_json` TEXT,\n" +
                    "    `status` INTEGER NOT NULL,\n" +
                    "    `local_id` TEXT,\n" +
                    "    `resend` INTEGER,\n" +
                    "    PRIMARY KEY(`id`),\n" +
                    "    FOREIGN KEY(`chat_id`) REFERENCES `crm_chats`(`id`) ON DELETE CASCADE\n" +
                    ")");
            // Indexes the foreign key chat_id, so loading one chat's messages and cascading
            // deletes can use it instead of a full scan.
            db.execSQL("CREATE INDEX IF NOT EXISTS `index_crm_chat_messages_chat_id` ON `crm_chat_messages` (`chat_id`)");

            // crm_chat_users - пользователи CRM
            db.execSQL("CREATE TABLE IF NOT EXISTS `crm_chat_users` (\n" +
                    "    `id` INTEGER NOT NULL,\n" +
                    "    `name` TEXT NOT NULL,\n" +
                    "    `avatar` TEXT,\n" +
                    "    `current` INTEGER NOT NULL DEFAULT 0,\n" +
                    "    PRIMARY KEY(`id`)\n" +
                    ")");
        }
    };
}

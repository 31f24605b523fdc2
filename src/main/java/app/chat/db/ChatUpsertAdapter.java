/*
 * Overwrites the crm_chats row whose id matches a CrmChatRecord, using a plain UPDATE rather than
 * UPDATE OR ABORT. Room reads the SQL from createQuery and calls the generic bind, which casts the
 * entity to CrmChatRecord and delegates to the typed bind. Sixteen placeholders set the columns in
 * query order, and the seventeenth, bound with the id again, selects the row.
 */
package app.chat.db;

import kotlin.jvm.internal.Intrinsics;

import androidx.room.EntityDeleteOrUpdateAdapter;

import androidx.sqlite.SQLiteStatement;

public final class ChatUpsertAdapter extends EntityDeleteOrUpdateAdapter<Object> {
    @Override
    public void bind(SQLiteStatement statement, Object entity) {
        bind(statement, (CrmChatRecord) entity);
    }

    @Override
    public String createQuery() {
        // With no conflict clause, SQLite applies its default ABORT behaviour. If no row matches,
        // that is not an error; the statement simply changes nothing.
        return "UPDATE `crm_chats` SET `id` = ?,`name` = ?,`users` = ?,`time` = ?,`read` = ?,`allow_edit` = ?,`avatar` = ?,`notify` = ?,`sound` = ?,`unread_count` = ?,`last_message_id` = ?,`last_message_text` = ?,`last_message_time` = ?,`last_message_user` = ?,`last_message_related_type` = ?,`updated_at` = ? WHERE `id` = ?";
    }

    public void bind(SQLiteStatement statement, CrmChatRecord entity) {
        Intrinsics.checkNotNullParameter(statement, "statement");
        Intrinsics.checkNotNullParameter(entity, "entity");
        statement.bindText(1, entity.getId());
        statement.bindText(2, entity.getName());
        statement.bindText(3, entity.getUsers());
        statement.bindText(4, entity.getTime());
        if (entity.getRead() == null) {
            statement.bindNull(5);
        } else {
            statement.bindText(5, entity.getRead());
        }
        // allow_edit, notify and sound are stored as 0 or 1. For example, notify false binds 0 at
        // position 8.
        statement.bindLong(6, entity.getAllowEdit() ? 1L : 0L);
        if (entity.getAvatar() == null) {
            statement.bindNull(7);
        } else {
            statement.bindText(7, entity.getAvatar());
        }
        statement.bindLong(8, entity.getNotify() ? 1L : 0L);
        statement.bindLong(9, entity.getSound() ? 1L : 0L);
        statement.bindLong(10, entity.getUnreadCount());
        if (entity.getLastMessageId() == null) {
            statement.bindNull(11);
        } else {
            statement.bindText(11, entity.getLastMessageId());
        }
        if (entity.getLastMessageTextValue() == null) {
            statement.bindNull(12);
        } else {
            statement.bindText(12, entity.getLastMessageTextValue());
        }
        if (entity.getLastMessageTime() == null) {
            statement.bindNull(13);
        } else {
            statement.bindText(13, entity.getLastMessageTime());
        }
        if (entity.getLastMessageUser() == null) {
            statement.bindNull(14);
        } else {
            // Unboxing happens only on the non-null branch, so a null lastMessageUser binds NULL
            // instead of throwing.
            statement.bindLong(14, entity.getLastMessageUser().longValue());
        }
        if (entity.getLastMessageRelatedType() == null) {
            statement.bindNull(15);
        } else {
            statement.bindText(15, entity.getLastMessageRelatedType());
        }
        statement.bindLong(16, entity.getUpdatedAt());
        // Position 17 is the WHERE key. It must equal the row's stored id for any column to
        // change.
        statement.bindText(17, entity.getId());
    }
}

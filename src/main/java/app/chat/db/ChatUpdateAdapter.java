/*
 * Rewrites an existing crm_chats row from a CrmChatRecord using an UPDATE OR ABORT statement whose
 * WHERE clause matches on id. Room gets the SQL from createQuery and calls the generic bind, which
 * casts the entity and passes it to the typed bind. Placeholders 1 to 16 set every column in query
 * order, and placeholder 17 supplies the key, so the same id value is bound twice.
 */
package app.chat.db;

import kotlin.jvm.internal.Intrinsics;

import androidx.room.EntityDeleteOrUpdateAdapter;

import androidx.sqlite.SQLiteStatement;

public final class ChatUpdateAdapter extends EntityDeleteOrUpdateAdapter<Object> {
    @Override
    public void bind(SQLiteStatement statement, Object entity) {
        bind(statement, (CrmChatRecord) entity);
    }

    @Override
    public String createQuery() {
        // OR ABORT makes a constraint violation roll back this statement's changes and raise an
        // error. A record whose id matches no row updates nothing.
        return "UPDATE OR ABORT `crm_chats` SET `id` = ?,`name` = ?,`users` = ?,`time` = ?,`read` = ?,`allow_edit` = ?,`avatar` = ?,`notify` = ?,`sound` = ?,`unread_count` = ?,`last_message_id` = ?,`last_message_text` = ?,`last_message_time` = ?,`last_message_user` = ?,`last_message_related_type` = ?,`updated_at` = ? WHERE `id` = ?";
    }

    public void bind(SQLiteStatement statement, CrmChatRecord entity) {
        Intrinsics.checkNotNullParameter(statement, "statement");
        Intrinsics.checkNotNullParameter(entity, "entity");
        statement.bindText(1, entity.getId());
        statement.bindText(2, entity.getName());
        statement.bindText(3, entity.getUsers());
        statement.bindText(4, entity.getTime());
        // A column that may be empty is bound as SQL NULL when its field is null. Otherwise it is
        // bound as text, or for lastMessageUser as an unboxed long.
        if (entity.getRead() == null) {
            statement.bindNull(5);
        } else {
            statement.bindText(5, entity.getRead());
        }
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
            statement.bindLong(14, entity.getLastMessageUser().longValue());
        }
        if (entity.getLastMessageRelatedType() == null) {
            statement.bindNull(15);
        } else {
            statement.bindText(15, entity.getLastMessageRelatedType());
        }
        statement.bindLong(16, entity.getUpdatedAt());
        // Binds the WHERE key. Position 1 sets id from the same value, so the row keeps its key.
        statement.bindText(17, entity.getId());
    }
}

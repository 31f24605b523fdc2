package app.chat.db;

import kotlin.jvm.internal.Intrinsics;

import app.tableversion.h_2;

import v3.e_2;

/**
 * Same SET list and bindings as ChatUpdateAdapter. With no OR clause SQLite applies its default
 * ABORT, so on a constraint violation the two behave the same. A record whose id has no row
 * changes nothing.
 */
public final class ChatUpsertAdapter extends h_2 {
    @Override
    public void a(e_2 statement, Object entity) {
        bind(statement, (CrmChatRecord) entity);
    }

    @Override
    public String b() {
        return "UPDATE `crm_chats` SET `id` = ?,`name` = ?,`users` = ?,`time` = ?,`read` = ?,`allow_edit` = ?,`avatar` = ?,`notify` = ?,`sound` = ?,`unread_count` = ?,`last_message_id` = ?,`last_message_text` = ?,`last_message_time` = ?,`last_message_user` = ?,`last_message_related_type` = ?,`updated_at` = ? WHERE `id` = ?";
    }

    /**
     * ChatDaoImpl pairs this with ChatInsertAdapter, and both fill 1–16 from the same fields in
     * the same order. Position 17 repeats the id for the WHERE.
     */
    public void bind(e_2 statement, CrmChatRecord entity) {
        Intrinsics.checkNotNullParameter(statement, "statement");
        Intrinsics.checkNotNullParameter(entity, "entity");
        statement.T(1, entity.getId());
        statement.T(2, entity.getName());
        statement.T(3, entity.getUsers());
        statement.T(4, entity.getTime());
        if (entity.getRead() == null) {
            statement.m(5);
        } else {
            statement.T(5, entity.getRead());
        }
        statement.k(6, entity.getAllow_edit() ? 1L : 0L);
        if (entity.getAvatar() == null) {
            statement.m(7);
        } else {
            statement.T(7, entity.getAvatar());
        }
        statement.k(8, entity.getNotify() ? 1L : 0L);
        statement.k(9, entity.getSound() ? 1L : 0L);
        statement.k(10, entity.getUnread_count());
        if (entity.getLast_message_id() == null) {
            statement.m(11);
        } else {
            statement.T(11, entity.getLast_message_id());
        }
        if (entity.getLast_message_text() == null) {
            statement.m(12);
        } else {
            statement.T(12, entity.getLast_message_text());
        }
        if (entity.getLast_message_time() == null) {
            statement.m(13);
        } else {
            statement.T(13, entity.getLast_message_time());
        }
        if (entity.getLast_message_user() == null) {
            statement.m(14);
        } else {
            statement.k(14, entity.getLast_message_user().longValue());
        }
        if (entity.getLast_message_related_type() == null) {
            statement.m(15);
        } else {
            statement.T(15, entity.getLast_message_related_type());
        }
        statement.k(16, entity.getUpdated_at());
        statement.T(17, entity.getId());
    }
}

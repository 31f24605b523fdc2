/*
 * Binds a CrmChatUserRecord to an INSERT OR REPLACE into crm_chat_users, so a row that conflicts
 * on a key is replaced. bind casts the untyped entity, and bindEntity fills the four placeholders
 * in column order. A null avatar is bound as SQL NULL, and current is stored as 1 or 0.
 */
package app.chat.db;

import kotlin.jvm.internal.Intrinsics;

import androidx.room.EntityInsertAdapter;

import androidx.sqlite.SQLiteStatement;

public final class CrmChatUserInsertAdapter extends EntityInsertAdapter<Object> {
    public void bindEntity(SQLiteStatement statement, CrmChatUserRecord entity) {
        Intrinsics.checkNotNullParameter(statement, "statement");
        Intrinsics.checkNotNullParameter(entity, "entity");
        statement.bindLong(1, entity.getId());
        statement.bindText(2, entity.getName());
        String avatar = entity.getAvatar();
        if (avatar == null) {
            statement.bindNull(3);
        } else {
            statement.bindText(3, avatar);
        }
        statement.bindLong(4, entity.getCurrent() ? 1L : 0L);
    }

    @Override
    public String createQuery() {
        return "INSERT OR REPLACE INTO `crm_chat_users` (`id`,`name`,`avatar`,`current`) VALUES (?,?,?,?)";
    }

    @Override
    public void bind(SQLiteStatement statement, Object entity) {
        bindEntity(statement, (CrmChatUserRecord) entity);
    }
}

package app.chat.db;

import kotlin.jvm.internal.Intrinsics;

import app.tableversion.j_2;

import v3.e_2;

public final class CrmChatUserInsertAdapter extends j_2 {
    /**
     * Positions 1 to 4 follow the column order in the INSERT text from b(), so reorder both
     * together.
     */
    public void bindEntity(e_2 statement, CrmChatUserRecord entity) {
        Intrinsics.f(statement, "statement");
        Intrinsics.f(entity, "entity");
        statement.k(1, entity.getId());
        statement.T(2, entity.getName());
        String avatar = entity.getAvatar();
        if (avatar == null) {
            statement.m(3);
        } else {
            statement.T(3, avatar);
        }
        // Stored as 1 or 0, and readers treat any non-zero value as true.
        statement.k(4, entity.getCurrent() ? 1L : 0L);
    }

    @Override
    public String b() {
        // OR REPLACE makes a repeated id overwrite the existing row instead of failing.
        return "INSERT OR REPLACE INTO `crm_chat_users` (`id`,`name`,`avatar`,`current`) VALUES (?,?,?,?)";
    }

    @Override
    public void a(e_2 statement, Object entity) {
        bindEntity(statement, (CrmChatUserRecord) entity);
    }
}

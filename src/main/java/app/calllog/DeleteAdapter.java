package app.calllog;

import kotlin.jvm.internal.Intrinsics;

import androidx.room.EntityDeleteOrUpdateAdapter;

import androidx.sqlite.SQLiteStatement;

public final class DeleteAdapter extends EntityDeleteOrUpdateAdapter<Object> {
    public void bindEntity(SQLiteStatement statement, CallLogRecord entity) {
        Intrinsics.checkNotNullParameter(statement, "statement");
        Intrinsics.checkNotNullParameter(entity, "entity");
        // Only the key is bound, and the row whose id equals the record's id is removed. A record with
        // no matching row changes nothing.
        statement.bindLong(1, entity.getId());
    }

    @Override
    public String createQuery() {
        return "DELETE FROM `calls` WHERE `id` = ?";
    }

    @Override
    public void bind(SQLiteStatement statement, Object entity) {
        bindEntity(statement, (CallLogRecord) entity);
    }
}

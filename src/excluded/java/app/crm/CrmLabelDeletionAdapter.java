package app.crm;

import internal.Intrinsics;

import room.EntityDeleteOrUpdateAdapter;

import sqlite.SQLiteStatement;

/**
 * Deletes one label row by id; customer_id and name play no part in matching.
 */
public final class CrmLabelDeletionAdapter extends EntityDeleteOrUpdateAdapter {
    @Override
    public void bind(SQLiteStatement statement, Object value) {
        bindKey(statement, (Label) value);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM `crm_labels` WHERE `id` = ?";
    }

    public void bindKey(final SQLiteStatement statement, final Label entity) {
        Intrinsics.checkNotNullParameter(statement, "statement");
        Intrinsics.checkNotNullParameter(entity, "entity");
        statement.bindText(1, entity.getId());
    }
}

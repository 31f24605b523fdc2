package app.crm;

import internal.Intrinsics;

import room.EntityInsertAdapter;

import sqlite.SQLiteStatement;

/**
 * Binds Label fields to the insert; bind indexes 1 to 3 must follow the column order in
 * createQuery.
 */
public final class CrmLabelInsertionAdapter extends EntityInsertAdapter {
    @Override
    public void bind(SQLiteStatement statement, Object value) {
        bindEntity(statement, (Label) value);
    }

    @Override
    public String createQuery() {
        // OR REPLACE turns a duplicate id into an overwrite instead of a constraint error.
        return "INSERT OR REPLACE INTO `crm_labels` (`id`,`customer_id`,`name`) VALUES (?,?,?)";
    }

    public void bindEntity(final SQLiteStatement statement, final Label entity) {
        Intrinsics.checkNotNullParameter(statement, "statement");
        Intrinsics.checkNotNullParameter(entity, "entity");
        statement.bindText(1, entity.getId());
        statement.bindText(2, entity.getCustomerId());
        statement.bindText(3, entity.getName());
    }
}

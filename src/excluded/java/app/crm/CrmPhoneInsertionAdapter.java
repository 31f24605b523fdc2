package app.crm;

import internal.Intrinsics;

import room.EntityInsertAdapter;

import sqlite.SQLiteStatement;

/**
 * Binds CrmPhoneRecord fields; indexes 1 to 5 must follow the column order in createQuery.
 */
public final class CrmPhoneInsertionAdapter extends EntityInsertAdapter {
    @Override
    public void bind(SQLiteStatement statement, Object value) {
        bindEntity(statement, (CrmPhoneRecord) value);
    }

    @Override
    public String createQuery() {
        // OR REPLACE turns a duplicate id into an overwrite of the whole row.
        return "INSERT OR REPLACE INTO `crm_phones` (`id`,`customer_id`,`phone`,`type`,`name`) VALUES (?,?,?,?,?)";
    }

    public void bindEntity(final SQLiteStatement statement, final CrmPhoneRecord entity) {
        Intrinsics.checkNotNullParameter(statement, "statement");
        Intrinsics.checkNotNullParameter(entity, "entity");
        statement.bindText(1, entity.getId());
        statement.bindText(2, entity.getCustomerId());
        statement.bindText(3, entity.getPhone());
        statement.bindText(4, entity.getType());
        statement.bindText(5, entity.getName());
    }
}

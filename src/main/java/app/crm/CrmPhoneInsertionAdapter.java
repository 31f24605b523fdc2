/*
 * Writes CrmPhoneRecord rows into crm_phones, replacing on key conflict: bind casts each value and
 * binds its five fields by position.
 */
package app.crm;

import kotlin.jvm.internal.Intrinsics;





public final class CrmPhoneInsertionAdapter extends androidx.room.EntityInsertAdapter {
    @Override
    public void bind(androidx.sqlite.SQLiteStatement statement, Object value) {
        bindEntity(statement, (CrmPhoneRecord) value);
    }

    @Override
    public String createQuery() {
        return "INSERT OR REPLACE INTO `crm_phones` (`id`,`customer_id`,`phone`,`type`,`name`) VALUES (?,?,?,?,?)";
    }

    public void bindEntity(final androidx.sqlite.SQLiteStatement statement, final CrmPhoneRecord entity) {
        Intrinsics.checkNotNullParameter(statement, "statement");
        Intrinsics.checkNotNullParameter(entity, "entity");
        // Indexes 1 to 5 must follow createQuery's column order; all are bound as text because the
        // record rejects nulls.
        statement.bindText(1, entity.getId());
        statement.bindText(2, entity.getCustomerId());
        statement.bindText(3, entity.getPhone());
        statement.bindText(4, entity.getType());
        statement.bindText(5, entity.getName());
    }
}

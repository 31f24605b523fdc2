/*
 * Adapts contact records to an insert-or-replace into crm_contacts. The generic bind casts to
 * CrmContactRecord, and the typed bind fills the four placeholders.
 */
package app.crm;

import kotlin.jvm.internal.Intrinsics;

import androidx.room.EntityInsertAdapter;

import androidx.sqlite.SQLiteStatement;

public final class CrmContactInsertAdapter extends EntityInsertAdapter<Object> {
    @Override
    public void bind(SQLiteStatement statement, Object entity) {
        bind(statement, (CrmContactRecord) entity);
    }

    @Override
    public String createQuery() {
        return "INSERT OR REPLACE INTO `crm_contacts` (`id`,`customer_id`,`type`,`value`) VALUES (?,?,?,?)";
    }

    public void bind(SQLiteStatement statement, CrmContactRecord entity) {
        Intrinsics.checkNotNullParameter(statement, "statement");
        Intrinsics.checkNotNullParameter(entity, "entity");
        // Positions 1 to 4 must follow the column order in createQuery; reordering only one side
        // stores values in the wrong columns.
        statement.bindText(1, entity.getId());
        statement.bindText(2, entity.getCustomerId());
        statement.bindText(3, entity.getType());
        statement.bindText(4, entity.getValue());
    }
}

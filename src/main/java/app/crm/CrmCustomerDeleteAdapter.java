/*
 * Adapts customer records to a delete keyed on the id column. The generic bind casts the entity to
 * CrmCustomerRecord, and the typed bind writes its id as text into the single placeholder.
 */
package app.crm;

import kotlin.jvm.internal.Intrinsics;

import androidx.room.EntityDeleteOrUpdateAdapter;

import androidx.sqlite.SQLiteStatement;

public final class CrmCustomerDeleteAdapter extends EntityDeleteOrUpdateAdapter<Object> {
    @Override
    public void bind(SQLiteStatement statement, Object entity) {
        bind(statement, (CrmCustomerRecord) entity);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM `crm_customers` WHERE `id` = ?";
    }

    public void bind(SQLiteStatement statement, CrmCustomerRecord entity) {
        Intrinsics.checkNotNullParameter(statement, "statement");
        Intrinsics.checkNotNullParameter(entity, "entity");
        statement.bindText(1, entity.getId());
    }
}

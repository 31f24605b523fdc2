/*
 * Adapts contact records to a delete keyed on the id column. The generic bind casts the entity to
 * CrmContactRecord, and the typed bind puts its id in the single placeholder.
 */
package app.crm;

import kotlin.jvm.internal.Intrinsics;

import androidx.room.EntityDeleteOrUpdateAdapter;

import androidx.sqlite.SQLiteStatement;

public final class CrmContactDeleteAdapter extends EntityDeleteOrUpdateAdapter<Object> {
    @Override
    public void bind(SQLiteStatement statement, Object entity) {
        // An entity of any other type fails here with ClassCastException.
        bind(statement, (CrmContactRecord) entity);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM `crm_contacts` WHERE `id` = ?";
    }

    public void bind(SQLiteStatement statement, CrmContactRecord entity) {
        Intrinsics.checkNotNullParameter(statement, "statement");
        Intrinsics.checkNotNullParameter(entity, "entity");
        statement.bindText(1, entity.getId());
    }
}

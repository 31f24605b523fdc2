/*
 * Deletes crm_utms rows by primary key: Room runs createQuery's statement and calls bind, which
 * casts the value to CrmUtmRecord and binds its id.
 */
package app.crm;

import kotlin.jvm.internal.Intrinsics;





public final class CrmUtmDeletionAdapter extends androidx.room.EntityDeleteOrUpdateAdapter {
    @Override
    public void bind(androidx.sqlite.SQLiteStatement statement, Object value) {
        bindKey(statement, (CrmUtmRecord) value);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM `crm_utms` WHERE `id` = ?";
    }

    public void bindKey(final androidx.sqlite.SQLiteStatement statement, final CrmUtmRecord entity) {
        Intrinsics.checkNotNullParameter(statement, "statement");
        Intrinsics.checkNotNullParameter(entity, "entity");
        // The five UTM fields play no part in matching.
        statement.bindText(1, entity.getId());
    }
}

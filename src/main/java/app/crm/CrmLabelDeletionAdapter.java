/*
 * Deletes crm_labels rows by primary key: Room runs createQuery's statement and calls bind, which
 * casts the value to CrmLabelRecord and binds its id.
 */
package app.crm;

import kotlin.jvm.internal.Intrinsics;





public final class CrmLabelDeletionAdapter extends androidx.room.EntityDeleteOrUpdateAdapter {
    @Override
    public void bind(androidx.sqlite.SQLiteStatement statement, Object value) {
        bindKey(statement, (CrmLabelRecord) value);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM `crm_labels` WHERE `id` = ?";
    }

    public void bindKey(final androidx.sqlite.SQLiteStatement statement, final CrmLabelRecord entity) {
        Intrinsics.checkNotNullParameter(statement, "statement");
        Intrinsics.checkNotNullParameter(entity, "entity");
        // Index 1 is the only placeholder; customer id and name play no part in matching.
        statement.bindText(1, entity.getId());
    }
}

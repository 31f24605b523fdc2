/*
 * Writes CrmLabelRecord rows into crm_labels: Room runs createQuery's statement and calls bind for
 * each record, which casts it and binds id, customer_id and name as text.
 */
package app.crm;

import kotlin.jvm.internal.Intrinsics;





/**
 * Binds CrmLabelRecord fields to the insert; bind indexes 1 to 3 must follow the column order in
 * createQuery.
 */
public final class CrmLabelInsertionAdapter extends androidx.room.EntityInsertAdapter {
    @Override
    public void bind(androidx.sqlite.SQLiteStatement statement, Object value) {
        bindEntity(statement, (CrmLabelRecord) value);
    }

    @Override
    public String createQuery() {
        // OR REPLACE makes an insert with a conflicting key replace the existing row instead of
        // failing.
        return "INSERT OR REPLACE INTO `crm_labels` (`id`,`customer_id`,`name`) VALUES (?,?,?)";
    }

    public void bindEntity(final androidx.sqlite.SQLiteStatement statement, final CrmLabelRecord entity) {
        Intrinsics.checkNotNullParameter(statement, "statement");
        Intrinsics.checkNotNullParameter(entity, "entity");
        statement.bindText(1, entity.getId());
        statement.bindText(2, entity.getCustomerId());
        statement.bindText(3, entity.getName());
    }
}

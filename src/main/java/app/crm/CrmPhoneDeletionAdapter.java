/*
 * Deletes crm_phones rows by primary key: Room runs createQuery's statement and calls bind, which
 * casts the value to CrmPhoneRecord and binds its id.
 */
package app.crm;

import kotlin.jvm.internal.Intrinsics;





public final class CrmPhoneDeletionAdapter extends androidx.room.EntityDeleteOrUpdateAdapter {
    @Override
    public void bind(androidx.sqlite.SQLiteStatement statement, Object value) {
        bindKey(statement, (CrmPhoneRecord) value);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM `crm_phones` WHERE `id` = ?";
    }

    public void bindKey(final androidx.sqlite.SQLiteStatement statement, final CrmPhoneRecord entity) {
        Intrinsics.checkNotNullParameter(statement, "statement");
        Intrinsics.checkNotNullParameter(entity, "entity");
        // Phone, type and name are ignored; rows match on id alone.
        statement.bindText(1, entity.getId());
    }
}

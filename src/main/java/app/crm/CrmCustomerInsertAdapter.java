/*
 * Adapts customer records to an insert-or-replace into crm_customers. The generic bind casts to
 * CrmCustomerRecord, and the typed bind fills all 14 placeholders, so a stored row with a clashing
 * key is overwritten.
 */
package app.crm;

import kotlin.jvm.internal.Intrinsics;

import androidx.room.EntityInsertAdapter;

import androidx.sqlite.SQLiteStatement;

public final class CrmCustomerInsertAdapter extends EntityInsertAdapter<Object> {
    @Override
    public void bind(SQLiteStatement statement, Object entity) {
        bind(statement, (CrmCustomerRecord) entity);
    }

    @Override
    public String createQuery() {
        return "INSERT OR REPLACE INTO `crm_customers` (`id`,`subdomain_id`,`name`,`status`,`type`,`responsible_user_id`,`comment`,`country`,`city`,`address`,`email`,`phone`,`created_at`,`uri_string`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    public void bind(SQLiteStatement statement, CrmCustomerRecord entity) {
        Intrinsics.checkNotNullParameter(statement, "statement");
        Intrinsics.checkNotNullParameter(entity, "entity");
        // Position n must match the nth column named in createQuery. For example, 13 is created_at
        // and 14 is uri_string, the field the repository matches when deleting by uri.
        statement.bindText(1, entity.getId());
        statement.bindText(2, entity.getSubdomainId());
        statement.bindText(3, entity.getName());
        statement.bindText(4, entity.getStatus());
        statement.bindText(5, entity.getType());
        statement.bindText(6, entity.getResponsibleUserId());
        statement.bindText(7, entity.getComment());
        statement.bindText(8, entity.getCountry());
        statement.bindText(9, entity.getCity());
        statement.bindText(10, entity.getAddress());
        statement.bindText(11, entity.getEmail());
        statement.bindText(12, entity.getPhone());
        statement.bindText(13, entity.getCreatedAt());
        statement.bindText(14, entity.getUriString());
    }
}

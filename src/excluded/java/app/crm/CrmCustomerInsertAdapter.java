package app.crm;

import ac.p_2;

import app.tableversion.j_2;

import v3.e_2;

/**
 * Binds all fourteen customer columns. With INSERT OR REPLACE, a conflicting row is removed and
 * the new one is inserted. Child lists are not columns here.
 */
public final class CrmCustomerInsertAdapter extends j_2 {
    @Override
    public void a(e_2 statement, Object entity) {
        bind(statement, (CrmCustomerRecord) entity);
    }

    @Override
    public String b() {
        return "INSERT OR REPLACE INTO `crm_customers` (`id`,`subdomain_id`,`name`,`status`,`type`,`responsible_user_id`,`comment`,`country`,`city`,`address`,`email`,`phone`,`created_at`,`uri_string`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    public void bind(e_2 statement, CrmCustomerRecord entity) {
        p_2.f(statement, "statement");
        p_2.f(entity, "entity");
        // Indices 1 to 14 must track the column list in b(). A new column needs a name, a
        // placeholder and a bind call, all in the same position.
        statement.T(1, entity.getId());
        statement.T(2, entity.getSubdomainId());
        statement.T(3, entity.getName());
        statement.T(4, entity.getStatus());
        statement.T(5, entity.getType());
        statement.T(6, entity.getResponsibleUserId());
        statement.T(7, entity.getComment());
        statement.T(8, entity.getCountry());
        statement.T(9, entity.getCity());
        statement.T(10, entity.getAddress());
        statement.T(11, entity.getEmail());
        statement.T(12, entity.getPhone());
        statement.T(13, entity.getCreatedAt());
        statement.T(14, entity.getUriString());
    }
}

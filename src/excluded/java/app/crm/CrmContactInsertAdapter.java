package app.crm;

import ac.p_2;

import app.tableversion.j_2;

import v3.e_2;

/**
 * Writes all four contact columns. A row with the same key is replaced, not rejected.
 */
public final class CrmContactInsertAdapter extends j_2 {
    @Override
    public void a(e_2 statement, Object entity) {
        bind(statement, (CrmContactRecord) entity);
    }

    @Override
    public String b() {
        return "INSERT OR REPLACE INTO `crm_contacts` (`id`,`customer_id`,`type`,`value`) VALUES (?,?,?,?)";
    }

    public void bind(e_2 statement, CrmContactRecord entity) {
        p_2.f(statement, "statement");
        p_2.f(entity, "entity");
        // The indices 1 to 4 follow the column list in b(). Reorder both together.
        statement.T(1, entity.getId());
        statement.T(2, entity.getCustomerId());
        statement.T(3, entity.getType());
        statement.T(4, entity.getValue());
    }
}

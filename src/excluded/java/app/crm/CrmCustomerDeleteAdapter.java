package app.crm;

import ac.p_2;

import app.tableversion.h_2;

import v3.e_2;

/**
 * Matches only on id. All other fields of the record are ignored.
 */
public final class CrmCustomerDeleteAdapter extends h_2 {
    @Override
    public void a(e_2 statement, Object entity) {
        bind(statement, (CrmCustomerRecord) entity);
    }

    @Override
    public String b() {
        return "DELETE FROM `crm_customers` WHERE `id` = ?";
    }

    public void bind(e_2 statement, CrmCustomerRecord entity) {
        p_2.f(statement, "statement");
        p_2.f(entity, "entity");
        statement.T(1, entity.getId());
    }
}

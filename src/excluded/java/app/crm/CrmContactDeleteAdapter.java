package app.crm;

import ac.p_2;

import app.tableversion.h_2;

import v3.e_2;

/**
 * Only the id is used to find the row. All other fields of the record are ignored.
 */
public final class CrmContactDeleteAdapter extends h_2 {
    @Override
    public void a(e_2 statement, Object entity) {
        bind(statement, (CrmContactRecord) entity);
    }

    @Override
    public String b() {
        return "DELETE FROM `crm_contacts` WHERE `id` = ?";
    }

    public void bind(e_2 statement, CrmContactRecord entity) {
        p_2.f(statement, "statement");
        p_2.f(entity, "entity");
        statement.T(1, entity.getId());
    }
}

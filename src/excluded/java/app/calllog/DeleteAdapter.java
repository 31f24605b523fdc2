package app.calllog;

import ac.p_2;

import app.tableversion.h_2;

import v3.e_2;

public final class DeleteAdapter extends h_2 {
    public void bindEntity(e_2 statement, CallLogRecord entity) {
        p_2.f(statement, "statement");
        p_2.f(entity, "entity");
        // Only the key is bound, and the row whose id equals updateTime is removed. A record with
        // no matching row changes nothing.
        statement.k(1, entity.getUpdateTime());
    }

    @Override
    public String b() {
        return "DELETE FROM `calls` WHERE `id` = ?";
    }

    @Override
    public void a(e_2 statement, Object entity) {
        bindEntity(statement, (CallLogRecord) entity);
    }
}

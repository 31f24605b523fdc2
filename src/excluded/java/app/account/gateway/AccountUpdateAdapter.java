package app.account.gateway;

import com.gartador.sip.data.profile.AccountRecord;

import app.tableversion.h_2;

import v3.e_2;

@SuppressWarnings("deprecation")
public final class AccountUpdateAdapter extends h_2 {
  @Override
  public String b() {
    // OR REPLACE deletes any other row that the new values conflict with, instead of failing the
    // update.
    return "UPDATE OR REPLACE `accounts` SET `accountName` = ?,`number` = ?,`password` = ?,`stun` = ?,`transport` = ?,`image` = ?,`active` = ?,`dnd` = ?,`useCallerId` = ?,`apiError` = ?,`id` = ? WHERE `id` = ?";
  }

  @Override
  public void a(final e_2 statement, final Object entity) {
    bind(statement, (AccountRecord) entity);
  }

  public void bind(final e_2 statement, final AccountRecord entity) {
    statement.T(1, entity.getAccountName());
    statement.T(2, entity.getNumber());
    statement.T(3, entity.getPassword());
    statement.T(4, entity.getStun());
    statement.k(5, entity.getTransport());
    statement.T(6, entity.getImage());
    final int _tmp = entity.getActive() ? 1 : 0;
    statement.k(7, _tmp);
    statement.k(8, entity.getDnd());
    final int _tmp_1 = entity.getUseCallerId() ? 1 : 0;
    statement.k(9, _tmp_1);
    final int _tmp_2 = entity.getApiError() ? 1 : 0;
    statement.k(10, _tmp_2);
    // The same id is bound to both SET and WHERE, so an update never changes a row's id.
    statement.k(11, entity.getId());
    statement.k(12, entity.getId());
  }
}

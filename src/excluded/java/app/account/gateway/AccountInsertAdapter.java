package app.account.gateway;

import com.gartador.sip.data.profile.AccountRecord;

import app.tableversion.j_2;

import v3.e_2;

@SuppressWarnings("deprecation")
public final class AccountInsertAdapter extends j_2 {
  @Override
  public String b() {
    // OR REPLACE overwrites a conflicting row instead of failing. nullif turns an id of 0 into
    // NULL, so unsaved records are not stored with id 0.
    return "INSERT OR REPLACE INTO `accounts` (`accountName`,`number`,`password`,`stun`,`transport`,`image`,`active`,`dnd`,`useCallerId`,`apiError`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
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
    // Booleans are written as 1 or 0, which the DAO reads back as nonzero meaning true.
    final int _tmp = entity.getActive() ? 1 : 0;
    statement.k(7, _tmp);
    statement.k(8, entity.getDnd());
    final int _tmp_1 = entity.getUseCallerId() ? 1 : 0;
    statement.k(9, _tmp_1);
    final int _tmp_2 = entity.getApiError() ? 1 : 0;
    statement.k(10, _tmp_2);
    statement.k(11, entity.getId());
  }
}

/*
 * Supplies the insert SQL and binds an AccountRecord's eleven values for AccountDaoImpl.insert,
 * with placeholder indexes following the column list in the query.
 */
package app.account.gateway;

import com.gartador.sip.data.profile.AccountRecord;

import androidx.room.EntityInsertAdapter;

import androidx.sqlite.SQLiteStatement;

@SuppressWarnings("deprecation")
public final class AccountInsertAdapter extends EntityInsertAdapter<Object> {
  @Override
  public String createQuery() {
    // OR REPLACE makes a key or uniqueness clash overwrite the existing row instead of failing;
    // nullif turns an id of 0 into NULL, so an unsaved record does not claim key 0.
    return "INSERT OR REPLACE INTO `accounts` (`accountName`,`number`,`password`,`stun`,`transport`,`image`,`active`,`dnd`,`useCallerId`,`apiError`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
  }

  @Override
  public void bind(final SQLiteStatement statement, final Object entity) {
    bind(statement, (AccountRecord) entity);
  }

  public void bind(final SQLiteStatement statement, final AccountRecord entity) {
    statement.bindText(1, entity.getAccountName());
    statement.bindText(2, entity.getNumber());
    statement.bindText(3, entity.getPassword());
    statement.bindText(4, entity.getStun());
    statement.bindLong(5, entity.getTransport());
    statement.bindText(6, entity.getImage());
    // Booleans go in as 1 or 0, matching the non-zero test used when rows are read back.
    final int _tmp = entity.getActive() ? 1 : 0;
    statement.bindLong(7, _tmp);
    statement.bindLong(8, entity.getDnd());
    final int _tmp_1 = entity.getUseCallerId() ? 1 : 0;
    statement.bindLong(9, _tmp_1);
    final int _tmp_2 = entity.getApiError() ? 1 : 0;
    statement.bindLong(10, _tmp_2);
    statement.bindLong(11, entity.getId());
  }
}

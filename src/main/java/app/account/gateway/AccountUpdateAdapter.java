/*
 * Supplies the UPDATE statement used by AccountDaoImpl.update and binds every column of an
 * AccountRecord, so the whole row is written, not only the fields that changed.
 */
package app.account.gateway;

import com.gartador.sip.data.profile.AccountRecord;

import androidx.room.EntityDeleteOrUpdateAdapter;

import androidx.sqlite.SQLiteStatement;

@SuppressWarnings("deprecation")
public final class AccountUpdateAdapter extends EntityDeleteOrUpdateAdapter<Object> {
  @Override
  public String createQuery() {
    // OR REPLACE means that a clash with another row's uniqueness constraint deletes that other
    // row instead of failing the update.
    return "UPDATE OR REPLACE `accounts` SET `accountName` = ?,`number` = ?,`password` = ?,`stun` = ?,`transport` = ?,`image` = ?,`active` = ?,`dnd` = ?,`useCallerId` = ?,`apiError` = ?,`id` = ? WHERE `id` = ?";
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
    final int _tmp = entity.getActive() ? 1 : 0;
    statement.bindLong(7, _tmp);
    statement.bindLong(8, entity.getDnd());
    final int _tmp_1 = entity.getUseCallerId() ? 1 : 0;
    statement.bindLong(9, _tmp_1);
    final int _tmp_2 = entity.getApiError() ? 1 : 0;
    statement.bindLong(10, _tmp_2);
    // The id is bound twice: index 11 sets id to its current value and index 12 selects the row in
    // the WHERE clause, so this statement never changes a row's id.
    statement.bindLong(11, entity.getId());
    statement.bindLong(12, entity.getId());
  }
}

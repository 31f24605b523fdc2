/*
 * Builds the DELETE statement for AccountDaoImpl.delete and binds only the record's id, so every
 * other field of the passed record is ignored.
 */
package app.account.gateway;

import com.gartador.sip.data.profile.AccountRecord;

import androidx.room.EntityDeleteOrUpdateAdapter;

import androidx.sqlite.SQLiteStatement;

@SuppressWarnings("deprecation")
public final class AccountDeleteAdapter extends EntityDeleteOrUpdateAdapter<Object> {
  @Override
  public String createQuery() {
    return "DELETE FROM `accounts` WHERE `id` = ?";
  }

  @Override
  public void bind(final SQLiteStatement statement, final Object entity) {
    bind(statement, (AccountRecord) entity);
  }

  public void bind(final SQLiteStatement statement, final AccountRecord entity) {
    statement.bindLong(1, entity.getId());
  }
}

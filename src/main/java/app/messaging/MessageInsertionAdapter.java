/*
 * Binds a MessageRecord's seventeen fields into the INSERT statement for the messages table, which
 * MessageDaoImpl runs through insertAndReturnId. Parameters 1 through 16 follow the column list,
 * and parameter 17 carries the id.
 */
package app.messaging;

import androidx.room.EntityInsertAdapter;

import androidx.sqlite.SQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MessageInsertionAdapter extends EntityInsertAdapter<Object> {
  // The generic overload casts to MessageRecord, so passing any other entity type throws
  // ClassCastException.
  @Override
  public void bind(final SQLiteStatement statement, final Object entity) {
    bind(statement, (MessageRecord) entity);
  }

  @Override
  public String createQuery() {
    // The id goes through nullif(?, 0), so a record with id 0 stores NULL for id while a non-zero
    // id is written as given. OR REPLACE then replaces any existing row that the new one clashes
    // with on a uniqueness constraint.
    return "INSERT OR REPLACE INTO `messages` (`clientId`,`serverId`,`type`,`body`,`timestamp`,`number`,`normalizedNumber`,`normalizedNumber9`,`normalizedNumber10`,`callerName`,`callerDid`,`status`,`incoming`,`senderId`,`error_code`,`error_msg`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
  }

  public void bind(final SQLiteStatement statement, final MessageRecord entity) {
    statement.bindText(1, entity.getClientId());
    statement.bindText(2, entity.getServerId());
    statement.bindText(3, entity.getType());
    statement.bindText(4, entity.getBody());
    statement.bindLong(5, entity.getTimestamp());
    statement.bindText(6, entity.getNumber());
    statement.bindText(7, entity.getNormalizedNumber());
    statement.bindText(8, entity.getNormalizedNumber9());
    statement.bindText(9, entity.getNormalizedNumber10());
    statement.bindText(10, entity.getCallerName());
    statement.bindText(11, entity.getCallerDid());
    statement.bindLong(12, entity.getStatusCode());
    // The boolean is written as 1 or 0; the DAO's readers turn it back by testing for non-zero.
    final int _tmp = entity.getIncoming() ? 1 : 0;
    statement.bindLong(13, _tmp);
    statement.bindText(14, entity.getSenderId());
    statement.bindLong(15, entity.getErrorCode());
    statement.bindText(16, entity.getStatusMsg());
    statement.bindLong(17, entity.getId());
  }
}

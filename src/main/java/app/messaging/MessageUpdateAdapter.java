/*
 * Binds a MessageRecord into an UPDATE OR REPLACE of the messages row whose id equals the record's
 * id, rewriting all sixteen data columns plus the id itself. Its layout mirrors
 * MessageInsertionAdapter, with an extra eighteenth parameter for the WHERE clause.
 */
package app.messaging;

import androidx.room.EntityDeleteOrUpdateAdapter;

import androidx.sqlite.SQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MessageUpdateAdapter extends EntityDeleteOrUpdateAdapter<Object> {
  // The generic overload casts to MessageRecord, so passing any other entity type throws
  // ClassCastException.
  @Override
  public void bind(final SQLiteStatement statement, final Object entity) {
    bind(statement, (MessageRecord) entity);
  }

  @Override
  public String createQuery() {
    // Parameter 17 sets id and parameter 18 selects the row; both are bound from getId(), so the
    // row keeps its id. Under OR REPLACE, an update that breaks a uniqueness constraint deletes
    // the conflicting rows instead of failing.
    return "UPDATE OR REPLACE `messages` SET `clientId` = ?,`serverId` = ?,`type` = ?,`body` = ?,`timestamp` = ?,`number` = ?,`normalizedNumber` = ?,`normalizedNumber9` = ?,`normalizedNumber10` = ?,`callerName` = ?,`callerDid` = ?,`status` = ?,`incoming` = ?,`senderId` = ?,`error_code` = ?,`error_msg` = ?,`id` = ? WHERE `id` = ?";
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
    // true is stored as 1 and false as 0, the same encoding the insert adapter uses.
    final int _tmp = entity.getIncoming() ? 1 : 0;
    statement.bindLong(13, _tmp);
    statement.bindText(14, entity.getSenderId());
    statement.bindLong(15, entity.getErrorCode());
    statement.bindText(16, entity.getStatusMsg());
    statement.bindLong(17, entity.getId());
    // This is the WHERE value; an id that matches no row makes the update change nothing.
    statement.bindLong(18, entity.getId());
  }
}

package app.messaging;

import app.tableversion.h_2;

import v3.e_2;

/**
 * Binds a MessageRecord to the 18 placeholders of the update SQL. Positions 1 to 17 follow the SET
 * list, and 18 is the WHERE id.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MessageUpdateAdapter extends h_2 {
  @Override
  public void a(final e_2 statement, final Object entity) {
    bind(statement, (MessageRecord) entity);
  }

  @Override
  public String b() {
    // UPDATE OR REPLACE deletes another row whose unique key would clash with the new values, so
    // the update is not rejected.
    return "UPDATE OR REPLACE `messages` SET `clientId` = ?,`serverId` = ?,`type` = ?,`body` = ?,`timestamp` = ?,`number` = ?,`normalizedNumber` = ?,`normalizedNumber9` = ?,`normalizedNumber10` = ?,`callerName` = ?,`callerDid` = ?,`status` = ?,`incoming` = ?,`senderId` = ?,`error_code` = ?,`error_msg` = ?,`id` = ? WHERE `id` = ?";
  }

  public void bind(final e_2 statement, final MessageRecord entity) {
    statement.T(1, entity.getClientId());
    statement.T(2, entity.getServerId());
    statement.T(3, entity.getType());
    statement.T(4, entity.getBody());
    statement.k(5, entity.getTimestamp());
    statement.T(6, entity.getNumber());
    statement.T(7, entity.getNormalizedNumber());
    statement.T(8, entity.getNormalizedNumber9());
    statement.T(9, entity.getNormalizedNumber10());
    statement.T(10, entity.getCallerName());
    statement.T(11, entity.getCallerDid());
    statement.k(12, entity.getStatusCode());
    final int _tmp = entity.getIncoming() ? 1 : 0;
    statement.k(13, _tmp);
    statement.T(14, entity.getSenderId());
    statement.k(15, entity.getErrorCode());
    statement.T(16, entity.getStatusMsg());
    statement.k(17, entity.getId());
    // The same id is written at 17 and matched at 18, so the update never changes a row's id.
    statement.k(18, entity.getId());
  }
}

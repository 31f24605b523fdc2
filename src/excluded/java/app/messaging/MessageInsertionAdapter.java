package app.messaging;

import app.tableversion.j_2;

import v3.e_2;

/**
 * Binds a MessageRecord to the 17 placeholders of the insert SQL. Positions 1 to 17 must follow
 * the column list in b exactly.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MessageInsertionAdapter extends j_2 {
  @Override
  public void a(final e_2 statement, final Object entity) {
    bind(statement, (MessageRecord) entity);
  }

  @Override
  public String b() {
    // INSERT OR REPLACE deletes any existing row that clashes on a unique key before inserting.
    // nullif turns an id of 0 into NULL, so a record with id 0 does not write 0 as its key.
    return "INSERT OR REPLACE INTO `messages` (`clientId`,`serverId`,`type`,`body`,`timestamp`,`number`,`normalizedNumber`,`normalizedNumber9`,`normalizedNumber10`,`callerName`,`callerDid`,`status`,`incoming`,`senderId`,`error_code`,`error_msg`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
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
    // The boolean is stored as 1 or 0, which the DAO reads back as nonzero means true.
    final int _tmp = entity.getIncoming() ? 1 : 0;
    statement.k(13, _tmp);
    statement.T(14, entity.getSenderId());
    statement.k(15, entity.getErrorCode());
    statement.T(16, entity.getStatusMsg());
    statement.k(17, entity.getId());
  }
}

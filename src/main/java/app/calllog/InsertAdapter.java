/*
 * Supplies the SQL and bindings that the DAO's insertAndGetId uses, through Room's insert adapter,
 * to write one CallLogRecord into calls. bind casts the generic entity to CallLogRecord and hands
 * it to bindEntity, which fills the nineteen placeholders in the statement's column order.
 */
package app.calllog;

import kotlin.jvm.internal.Intrinsics;

import androidx.room.EntityInsertAdapter;

import androidx.sqlite.SQLiteStatement;

public final class InsertAdapter extends EntityInsertAdapter<Object> {
    @Override
    public String createQuery() {
        // nullif turns a bound 0 into NULL, so a record whose id is 0 is inserted without
        // an explicit id. OR REPLACE drops any existing row that conflicts on a key before
        // inserting.
        return "INSERT OR REPLACE INTO `calls` (`role`,`localUri`,`localContact`,`remoteUri`,`remoteContact`,`callId`,`sip_call_id`,`unique_id`,`state`,`stateText`,`statusCode`,`reason`,`duration`,`remoteOffer`,`remoteAudioCount`,`remoteVideoCount`,`timestamp`,`calledDid`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
    }

    public void bindEntity(SQLiteStatement statement, CallLogRecord entity) {
        Intrinsics.checkNotNullParameter(statement, "statement");
        Intrinsics.checkNotNullParameter(entity, "entity");
        statement.bindLong(1, entity.getRole());
        statement.bindText(2, entity.getLocalUri());
        statement.bindText(3, entity.getLocalContact());
        statement.bindText(4, entity.getRemoteUri());
        statement.bindText(5, entity.getRemoteContact());
        statement.bindText(6, entity.getCallId());
        statement.bindText(7, entity.getSipCallId());
        statement.bindText(8, entity.getUniqueId());
        statement.bindLong(9, entity.getState());
        statement.bindText(10, entity.getStateText());
        // The code value of the record's status is stored, not the status object itself.
        statement.bindLong(11, entity.getStatusCode().getCode());
        statement.bindText(12, entity.getReason());
        statement.bindLong(13, entity.getDuration());
        // Booleans are stored as 1 or 0; the DAO reads any nonzero value back as true.
        statement.bindLong(14, entity.getRemoteOffer() ? 1L : 0L);
        statement.bindLong(15, entity.getRemoteAudioCount());
        statement.bindLong(16, entity.getRemoteVideoCount());
        statement.bindLong(17, entity.getTimestamp());
        statement.bindText(18, entity.getCalledDid());
        // Bound last to line up with the nullif placeholder at the end of the column list.
        statement.bindLong(19, entity.getId());
    }

    @Override
    public void bind(SQLiteStatement statement, Object entity) {
        // A non-record entity throws ClassCastException here.
        bindEntity(statement, (CallLogRecord) entity);
    }
}

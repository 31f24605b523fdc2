/*
 * Supplies the UPDATE statement and bindings that the DAO's save and saveAll run through Room's
 * update adapter. bind casts the entity, and bindEntity fills twenty placeholders: eighteen data
 * columns, then the id twice. The statement changes only an existing row with the record's id;
 * when no such row exists it changes nothing.
 */
package app.calllog;

import kotlin.jvm.internal.Intrinsics;

import androidx.room.EntityDeleteOrUpdateAdapter;

import androidx.sqlite.SQLiteStatement;

public final class UpsertAdapter extends EntityDeleteOrUpdateAdapter<Object> {
    @Override
    public String createQuery() {
        // With OR REPLACE, if the new values collide with another row on a unique constraint, that
        // other row is deleted and this update goes ahead.
        return "UPDATE OR REPLACE `calls` SET `role` = ?,`localUri` = ?,`localContact` = ?,`remoteUri` = ?,`remoteContact` = ?,`callId` = ?,`sip_call_id` = ?,`unique_id` = ?,`state` = ?,`stateText` = ?,`statusCode` = ?,`reason` = ?,`duration` = ?,`remoteOffer` = ?,`remoteAudioCount` = ?,`remoteVideoCount` = ?,`timestamp` = ?,`calledDid` = ?,`id` = ? WHERE `id` = ?";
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
        // The code value of the status is stored, matching how InsertAdapter writes it.
        statement.bindLong(11, entity.getStatusCode().getCode());
        statement.bindText(12, entity.getReason());
        statement.bindLong(13, entity.getDuration());
        statement.bindLong(14, entity.getRemoteOffer() ? 1L : 0L);
        statement.bindLong(15, entity.getRemoteAudioCount());
        statement.bindLong(16, entity.getRemoteVideoCount());
        statement.bindLong(17, entity.getTimestamp());
        statement.bindText(18, entity.getCalledDid());
        // The record's id is bound both as the new id and as the WHERE key, so the row keeps its id.
        statement.bindLong(19, entity.getId());
        statement.bindLong(20, entity.getId());
    }

    @Override
    public void bind(SQLiteStatement statement, Object entity) {
        // A non-record entity throws ClassCastException here.
        bindEntity(statement, (CallLogRecord) entity);
    }
}

package app.calllog;

import ac.p_2;

import app.tableversion.h_2;

import v3.e_2;

public final class UpsertAdapter extends h_2 {
    @Override
    public String b() {
        // Updates the row whose id equals the last parameter; if no row matches, nothing is
        // written. OR REPLACE removes any other row that the new values would clash with on a
        // unique key.
        return "UPDATE OR REPLACE `calls` SET `role` = ?,`localUri` = ?,`localContact` = ?,`remoteUri` = ?,`remoteContact` = ?,`callId` = ?,`sip_call_id` = ?,`unique_id` = ?,`state` = ?,`stateText` = ?,`statusCode` = ?,`reason` = ?,`duration` = ?,`remoteOffer` = ?,`remoteAudioCount` = ?,`remoteVideoCount` = ?,`timestamp` = ?,`calledDid` = ?,`id` = ? WHERE `id` = ?";
    }

    public void bindEntity(e_2 statement, CallLogRecord entity) {
        p_2.f(statement, "statement");
        p_2.f(entity, "entity");
        statement.k(1, entity.getRole());
        statement.T(2, entity.getLocalUri());
        statement.T(3, entity.getLocalContact());
        statement.T(4, entity.getRemoteUri());
        statement.T(5, entity.getRemoteContact());
        statement.T(6, entity.getCallId());
        statement.T(7, entity.getSipCallId());
        statement.T(8, entity.getUniqueId());
        statement.k(9, entity.getState());
        statement.T(10, entity.getStateText());
        statement.k(11, entity.getStatusCode());
        statement.T(12, entity.getReason());
        statement.k(13, entity.getDuration());
        statement.k(14, entity.isRemoteOffer() ? 1L : 0L);
        statement.k(15, entity.getRemoteAudioCount());
        statement.k(16, entity.getRemoteVideoCount());
        statement.k(17, entity.getTimestamp());
        statement.T(18, entity.getCalledDid());
        // updateTime is bound both as the new id and as the WHERE key, so the row keeps its id.
        statement.k(19, entity.getUpdateTime());
        statement.k(20, entity.getUpdateTime());
    }

    @Override
    public void a(e_2 statement, Object entity) {
        bindEntity(statement, (CallLogRecord) entity);
    }
}

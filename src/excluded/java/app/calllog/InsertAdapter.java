package app.calllog;

import ac.p_2;

import app.tableversion.j_2;

import v3.e_2;

/**
 * Binds a CallLogRecord to the statement from b(). Parameter numbers must follow the column order
 * listed there.
 */
public final class InsertAdapter extends j_2 {
    @Override
    public String b() {
        // nullif turns a bound 0 into NULL, so a record whose updateTime is 0 is inserted without
        // an explicit id. OR REPLACE drops any existing row that conflicts on a key before
        // inserting.
        return "INSERT OR REPLACE INTO `calls` (`role`,`localUri`,`localContact`,`remoteUri`,`remoteContact`,`callId`,`sip_call_id`,`unique_id`,`state`,`stateText`,`statusCode`,`reason`,`duration`,`remoteOffer`,`remoteAudioCount`,`remoteVideoCount`,`timestamp`,`calledDid`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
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
        // Parameter 19 feeds nullif, so 0 here means no id is given.
        statement.k(19, entity.getUpdateTime());
    }

    @Override
    public void a(e_2 statement, Object entity) {
        bindEntity(statement, (CallLogRecord) entity);
    }
}

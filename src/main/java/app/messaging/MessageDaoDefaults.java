/*
 * Fills in default arguments for MessageFlows.updateMessage and then delegates to it, passing
 * every other argument through unchanged; a non-null superCallMarker is rejected with
 * UnsupportedOperationException.
 */
package app.messaging;

import io.reactivex.rxjava3.core.Completable;

public abstract class MessageDaoDefaults {
    public static Completable updateMessage(MessageFlows dao, String clientId, String serverId, int statusCode, long timestamp, String statusMsg, int errorCode, int mask, Object superCallMarker) {
        if (superCallMarker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: updateMessage");
        }
        // Bit 16 replaces statusMsg with an empty message and bit 32 replaces errorCode with 0.
        // For example, mask 48 sets both bits, so the values the caller passed are dropped.
        if ((mask & 16) != 0) {
            statusMsg = "";
        }
        if ((mask & 32) != 0) {
            errorCode = 0;
        }
        return dao.updateMessage(clientId, serverId, statusCode, timestamp, statusMsg, errorCode);
    }

}

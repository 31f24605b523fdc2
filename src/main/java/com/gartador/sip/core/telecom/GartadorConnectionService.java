/*
 * Answers Telecom requests to create incoming and outgoing connections by looking up a PendingCall
 * in a shared static map under the call id found in the request extras. Each lookup removes the
 * entry, so one PendingCall serves a single create or failure callback. A found entry builds the
 * Connection or is told of the failure. An unknown id yields a failed connection or only a log
 * line.
 */
package com.gartador.sip.core.telecom;

import android.os.Bundle;
import android.telecom.Connection;
import android.telecom.ConnectionRequest;
import android.telecom.ConnectionService;
import android.telecom.DisconnectCause;
import android.telecom.PhoneAccountHandle;

import java.util.concurrent.ConcurrentHashMap;

import logging.AppLog;
import unnamed.PendingCall;

/**
Handles incoming and outgoing Telecom Connections by picking a PendingCall keyed by the callId
passed via the Telecom call extras.
 */
public final class GartadorConnectionService extends ConnectionService {
    /**
     * Raw map from call id string to PendingCall, cast on removal; static, so every service
     * instance shares it.
     */
    public static final ConcurrentHashMap pendingCalls = new ConcurrentHashMap();

    /**
     * For a known id, the pending call's factory builds the Connection from the request; otherwise
     * a failed connection with DisconnectCause code 1 (ERROR) is returned, e.g. the log reads
     * "create incoming callId=null known=false".
     */
    public static Connection createConnection(String direction, ConnectionRequest request) {
        PendingCall pending = takePendingCall(request);
        String str = direction;
        String str2 = pending == null ? null : pending.callId;
        boolean z = pending != null;
        AppLog.INSTANCE.i("GartadorConnectionService.create " + str + " callId=" + str2 + " known=" + z);
        if (pending != null) {
            return (Connection) pending.connectionFactory.invoke(request);
        }
        return Connection.createFailedConnection(new DisconnectCause(1, "no pending call"));
    }

    /**
     * Consumes the entry like createConnection and passes the direction ("incoming" or "outgoing")
     * to its failure callback; an unknown id is only logged.
     */
    public static void refuseConnection(String direction, ConnectionRequest request) {
        PendingCall pending = takePendingCall(request);
        AppLog.INSTANCE.i("GartadorConnectionService.refused " + direction + " callId=" + (pending == null ? null : pending.callId));
        if (pending != null) pending.failureCallback.invoke(direction);
    }

    /**
     * Looks for the id in the top-level extras first, then in the incoming-call extras bundle,
     * then in the outgoing-call extras bundle; the first non-null value wins, and null extras at
     * any level just move to the next source.
     */
    public static PendingCall takePendingCall(ConnectionRequest request) {

        Bundle extras = request.getExtras();
        String id = extras == null ? null : extras.getString("com.gartador.sip.telecom.CALL_ID");
        if (id == null) {
            Bundle extras2 = request.getExtras();
            Bundle bundle = extras2 == null ? null : extras2.getBundle("android.telecom.extra.INCOMING_CALL_EXTRAS");
            id = bundle == null ? null : bundle.getString("com.gartador.sip.telecom.CALL_ID");
            if (id == null) {
                Bundle extras3 = request.getExtras();
                Bundle bundle2 = extras3 == null ? null : extras3.getBundle("android.telecom.extra.OUTGOING_CALL_EXTRAS");
                id = bundle2 == null ? null : bundle2.getString("com.gartador.sip.telecom.CALL_ID");
            }
        }
        if (id != null) {
            // remove rather than get, so a second request carrying the same id finds nothing.
            PendingCall pending = (PendingCall) pendingCalls.remove(id);
            return pending;
        }
        return null;
    }

    @Override
    public Connection onCreateIncomingConnection(PhoneAccountHandle phoneAccountHandle, ConnectionRequest request) {
        return createConnection("incoming", request);
    }

    @Override
    public void onCreateIncomingConnectionFailed(PhoneAccountHandle phoneAccountHandle, ConnectionRequest request) {
        refuseConnection("incoming", request);
    }

    @Override
    public Connection onCreateOutgoingConnection(PhoneAccountHandle phoneAccountHandle, ConnectionRequest request) {
        return createConnection("outgoing", request);
    }

    @Override
    public void onCreateOutgoingConnectionFailed(PhoneAccountHandle phoneAccountHandle, ConnectionRequest request) {
        refuseConnection("outgoing", request);
    }
}

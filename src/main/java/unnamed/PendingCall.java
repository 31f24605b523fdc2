package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * A call waiting for its Telecom connection: the connection service builds the connection with
 * connectionFactory, or tells failureCallback the direction when Telecom refuses it.
 */
public final class PendingCall {
    public final String callId;
    public final Function1 connectionFactory;
    public final Function1 failureCallback;

    public PendingCall(String callId, Function1 connectionFactory, Function1 failureCallback) {
        this.callId = callId;
        this.connectionFactory = connectionFactory;
        this.failureCallback = failureCallback;
    }
}

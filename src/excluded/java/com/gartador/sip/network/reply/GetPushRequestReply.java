package com.gartador.sip.network.reply;

import json.JsonName;

public final class GetPushRequestReply extends BaseReply {
    public static final int $stable = 8;
    /**
     * Raw long from the "timestamp" key; the getter returns it without conversion.
     */
    @JsonName("timestamp")
    private long timestamp;

    public final long getTimestamp() {
        return this.timestamp;
    }
}

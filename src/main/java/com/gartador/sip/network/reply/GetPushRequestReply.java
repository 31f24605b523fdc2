/*
 * Exposes the numeric "timestamp" value of this reply as a long. The value stays 0 when the key is
 * absent.
 */
package com.gartador.sip.network.reply;

import com.google.gson.annotations.SerializedName;

public final class GetPushRequestReply extends BaseReply {
    public static final int $stable = 8;
    @SerializedName("timestamp")
    private long timestamp;

    public final long getTimestamp() {
        return this.timestamp;
    }
}

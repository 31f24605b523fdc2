/*
 * Holds what the server returns for a sent message: "client_id", "server_id" and the
 * "server_timestamp" string, which Gson stores in timestamp. serverId and timestamp have getters
 * but clientId does not. All three fields count in equals, hashCode and toString.
 */
package com.gartador.sip.network.reply;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class SendMessageResply extends BaseReply {
    public static final int $stable = 8;
    @SerializedName("client_id")
    private String clientId;
    @SerializedName("server_id")
    private String serverId;
    @SerializedName("server_timestamp")
    private String timestamp;

    public final String getServerId() {
        return this.serverId;
    }

    public final String getTimestamp() {
        return this.timestamp;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SendMessageResply)) {
            return false;
        }
        SendMessageResply sendMessageResply = (SendMessageResply) other;
        return Intrinsics.areEqual(this.clientId, sendMessageResply.clientId) && Intrinsics.areEqual(this.serverId, sendMessageResply.serverId) && Intrinsics.areEqual(this.timestamp, sendMessageResply.timestamp);
    }

    @Override
    public int hashCode() {
        // Folds clientId, serverId and timestamp in that order with factor 31, reading each field
        // directly.
        return (((this.clientId.hashCode() * 31) + this.serverId.hashCode()) * 31) + this.timestamp.hashCode();
    }

    @Override
    public String toString() {
        return "SendMessageResply(clientId=" + this.clientId + ", serverId=" + this.serverId + ", timestamp=" + this.timestamp + ")";
    }
}

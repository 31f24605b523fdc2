/*
 * A Gson reply to sending a message. It carries the client id, the server-assigned id and the
 * server timestamp, read from snake_case JSON fields, with the timestamp kept as a string. Only
 * serverId and timestamp have getters; clientId is used only in equals, hashCode and toString.
 */
package com.gartador.sip.network.reply;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class SendMessageResponse extends BaseReply {

    public static final int $stable = 0;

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
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SendMessageResponse)) {
            return false;
        }
        SendMessageResponse sendMessageResponse = (SendMessageResponse) obj;
        // The fields are compared in declaration order, and the first mismatch returns false.
        if (!Intrinsics.areEqual(this.clientId, sendMessageResponse.clientId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.serverId, sendMessageResponse.serverId)) {
            return false;
        }
        return Intrinsics.areEqual(this.timestamp, sendMessageResponse.timestamp);
    }

    @Override
    public int hashCode() {
        // Combines the three hashes with the 31 multiplier: for hashes a, b and c the result is
        // (a*31 + b)*31 + c, wrapping on int overflow. Each field must be non-null here.
        return (((this.clientId.hashCode() * 31) + this.serverId.hashCode()) * 31) + this.timestamp.hashCode();
    }

    @Override
    public String toString() {
        return "SendMessageResponse(clientId=" + this.clientId + ", serverId=" + this.serverId + ", timestamp=" + this.timestamp + ")";
    }
}

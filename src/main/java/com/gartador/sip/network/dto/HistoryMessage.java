/*
 * Holds one history entry that Gson fills from JSON. Each @SerializedName key maps a server field
 * onto a private field. The getters expose the fields, and the timestamp is converted from seconds
 * to milliseconds on every call. equals compares all eight fields with null-safe checks, while
 * hashCode feeds them through a chain of multiplications by 31.
 */
package com.gartador.sip.network.dto;

import com.google.gson.annotations.SerializedName;

public final class HistoryMessage {
    public static final int $stable = 0;

    @SerializedName("server_id") private String serverId;
    /**
     * type is read only by equals, hashCode and toString; no getter returns it.
     */
    @SerializedName("type") private String type;
    @SerializedName("body") private String body;
    // Epoch seconds as a String.
    @SerializedName("server_timestamp") private String timestamp;
    @SerializedName("number") private String number;
    @SerializedName("caller_name") private String callerName;
    /**
     * The JSON key "caller_did" fills the field calledDid, so the field name and the key differ;
     * keep the annotation if either is renamed.
     */
    @SerializedName("caller_did") private String calledDid;
    /**
     * Stays false when the JSON has no "incoming" key.
     */
    @SerializedName("incoming") private boolean incoming;

    public String getServerId() { return serverId; }
    public String getBody() { return body; }
    /** Timestamp converted to milliseconds. */
    public long getTimestampMillis() { return Long.parseLong(timestamp) * 1000L; }
    public String getNumber() { return number; }
    public String getCallerName() { return callerName; }
    public String getCalledDid() { return calledDid; }
    public boolean isIncoming() { return incoming; }

    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof HistoryMessage)) return false;
        HistoryMessage other = (HistoryMessage) o;
        // Two entries from different responses are equal when all eight fields match, including
        // null against null.
        return java.util.Objects.equals(serverId, other.serverId)
                && java.util.Objects.equals(type, other.type)
                && java.util.Objects.equals(body, other.body)
                && java.util.Objects.equals(timestamp, other.timestamp)
                && java.util.Objects.equals(number, other.number)
                && java.util.Objects.equals(callerName, other.callerName)
                && java.util.Objects.equals(calledDid, other.calledDid)
                && incoming == other.incoming;
    }

    public int hashCode() {
        // Calls hashCode directly on every field except callerName, so those fields must be
        // non-null here; only a null callerName is allowed, and it adds 0.
        int result = ((((serverId.hashCode() * 31 + type.hashCode()) * 31 + body.hashCode()) * 31
                + timestamp.hashCode()) * 31 + number.hashCode()) * 31;
        result = (result + (callerName == null ? 0 : callerName.hashCode())) * 31 + calledDid.hashCode();
        return result * 31 + Boolean.hashCode(incoming);
    }

    public String toString() {
        return "HistoryMessage(serverId=" + serverId + ", type=" + type + ", body=" + body + ", timestamp=" + timestamp
                + ", number=" + number + ", callerName=" + callerName + ", calledDid=" + calledDid + ", incoming="
                + incoming + ")";
    }
}

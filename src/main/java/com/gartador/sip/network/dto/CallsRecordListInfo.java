/*
 * Describes one call recording entry as Gson maps it from JSON: a content type, an integer date
 * and a file size. Equality covers all three fields.
 */
package com.gartador.sip.network.dto;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class CallsRecordListInfo {
    public static final int $stable = 0;

    @SerializedName("content_type")
    private String contentType;

    @SerializedName("date")
    private int date;

    @SerializedName("filesize")
    private int fileSize;

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof CallsRecordListInfo) {
            CallsRecordListInfo callsRecordListInfo = (CallsRecordListInfo) other;
            // The two int fields are compared first, and contentType only if both match; the
            // contentType comparison is null-safe.
            if (this.date == callsRecordListInfo.date && this.fileSize == callsRecordListInfo.fileSize) {
                return Intrinsics.areEqual(this.contentType, callsRecordListInfo.contentType);
            }
            return false;
        }
        return false;
    }

    public int hashCode() {
        // Example: date 10 and fileSize 5 give (10*31+5)*31 = 9765 before contentType's hash is
        // added. contentType must be non-null here.
        return (((Integer.hashCode(this.date) * 31) + Integer.hashCode(this.fileSize)) * 31) + this.contentType.hashCode();
    }

    public String toString() {
        return "CallsRecordListInfo(date=" + this.date + ", fileSize=" + this.fileSize + ", contentType=" + this.contentType + ")";
    }
}

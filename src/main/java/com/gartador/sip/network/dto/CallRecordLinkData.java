/*
 * Holds one link string that Gson reads from the JSON key "link". No constructor takes it, so the
 * value comes only from deserialization. Equality compares link null-safely.
 */
package com.gartador.sip.network.dto;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class CallRecordLinkData {
    public static final int $stable = 0;

    @SerializedName("link")
    private String link;

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof CallRecordLinkData) {
            return Intrinsics.areEqual(this.link, ((CallRecordLinkData) other).link);
        }
        return false;
    }

    public final String getLink() {
        return this.link;
    }

    public int hashCode() {
        // Calls link.hashCode() directly, so hashing requires link to be non-null.
        return this.link.hashCode();
    }

    public String toString() {
        return "CallRecordLinkData(link=" + this.link + ")";
    }
}

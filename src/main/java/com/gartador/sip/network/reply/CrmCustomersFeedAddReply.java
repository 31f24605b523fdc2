/*
 * Carries one customer feed entry that Gson reads from seven keys into mutable string fields. Some
 * keys are snake_case and some are plain. The class has no getters or setters, so within it the
 * values are read only by equals, hashCode and toString. Each of those three compares, hashes or
 * prints all seven fields.
 */
package com.gartador.sip.network.reply;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class CrmCustomersFeedAddReply extends BaseReply {
    public static final int $stable = 8;
    @SerializedName("call_id")
    private String callId;
    @SerializedName("content")
    private String content;
    @SerializedName("customer_id")
    private String customerId;
    @SerializedName("id")
    private String id;
    @SerializedName("time")
    private String time;
    @SerializedName("type")
    private String type;
    @SerializedName("user_id")
    private String userId;

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CrmCustomersFeedAddReply)) {
            return false;
        }
        CrmCustomersFeedAddReply crmCustomersFeedAddReply = (CrmCustomersFeedAddReply) other;
        // Fields are compared in the order id, customerId, type, content, userId, time, callId.
        // Intrinsics.areEqual treats two nulls as equal.
        return Intrinsics.areEqual(this.id, crmCustomersFeedAddReply.id) && Intrinsics.areEqual(this.customerId, crmCustomersFeedAddReply.customerId) && Intrinsics.areEqual(this.type, crmCustomersFeedAddReply.type) && Intrinsics.areEqual(this.content, crmCustomersFeedAddReply.content) && Intrinsics.areEqual(this.userId, crmCustomersFeedAddReply.userId) && Intrinsics.areEqual(this.time, crmCustomersFeedAddReply.time) && Intrinsics.areEqual(this.callId, crmCustomersFeedAddReply.callId);
    }

    @Override
    public int hashCode() {
        // The first six fields are dereferenced directly. Only callId is null-checked, and a
        // missing callId adds 0 to the hash.
        int hashCode = ((((((((((this.id.hashCode() * 31) + this.customerId.hashCode()) * 31) + this.type.hashCode()) * 31) + this.content.hashCode()) * 31) + this.userId.hashCode()) * 31) + this.time.hashCode()) * 31;
        String str = this.callId;
        return hashCode + (str == null ? 0 : str.hashCode());
    }

    @Override
    public String toString() {
        return "CrmCustomersFeedAddReply(id=" + this.id + ", customerId=" + this.customerId + ", type=" + this.type + ", content=" + this.content + ", userId=" + this.userId + ", time=" + this.time + ", callId=" + this.callId + ")";
    }
}

/*
 * Maps one entry of a customer's activity feed from JSON through Gson. Every field is a String and
 * is left null when its key is missing. The fields cover general entry data (id, customer, type,
 * content, time, user) plus call and deal details. Only content, time and userName have getters;
 * the other fields are reached only through equals, hashCode and toString, which visit all 20
 * fields in the same order.
 */
package com.gartador.sip.network.dto;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class CrmCustomerFeedItem {
    public static final int $stable = 0;

    @SerializedName("call_contact_name")
    private String callContactName;
    /**
     * Held as a String as received; nothing here converts it to a number or time span.
     */
    @SerializedName("call_duration")
    private String callDuration;
    @SerializedName("call_id")
    private String callId;
    @SerializedName("call_phone")
    private String callPhone;
    @SerializedName("call_record")
    private String callRecord;
    @SerializedName("call_status")
    private String callStatus;
    @SerializedName("call_type")
    private String callType;
    @SerializedName("content")
    private String content;
    @SerializedName("customer_id")
    private String customerId;
    /**
     * Kept as a String, so no numeric or currency handling happens in this class.
     */
    @SerializedName("deal_budget")
    private String dealBudget;
    @SerializedName("deal_currency")
    private String dealCurrency;
    @SerializedName("deal_id")
    private String dealId;
    @SerializedName("deal_responsible_user")
    private String dealResponsibleUser;
    @SerializedName("deal_status")
    private String dealStatus;
    @SerializedName("deal_title")
    private String dealTitle;
    @SerializedName("id")
    private String id;
    /**
     * Stored as a String; no parsing or time-zone handling is done here.
     */
    @SerializedName("time")
    private String time;
    @SerializedName("type")
    private String type;
    @SerializedName("user_id")
    private String userId;
    @SerializedName("user_name")
    private String userName;

    /**
     * Can return null when the JSON has no content key; hashCode guards this field for that
     * reason.
     */
    public final String getContent() {
        return this.content;
    }

    /**
     * Can be null, like content; callers formatting it must handle that.
     */
    public final String getTime() {
        return this.time;
    }

    /**
     * Nullable as well; hashCode falls back to 0 for it.
     */
    public final String getUserName() {
        return this.userName;
    }

    /**
     * Returns false at the first of the 20 fields that differ; Intrinsics.areEqual treats two
     * nulls as equal, so entries that both lack a key still match on it.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CrmCustomerFeedItem)) {
            return false;
        }
        CrmCustomerFeedItem crmCustomerFeedItem = (CrmCustomerFeedItem) other;
        if (!Intrinsics.areEqual(this.id, crmCustomerFeedItem.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.customerId, crmCustomerFeedItem.customerId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.type, crmCustomerFeedItem.type)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.content, crmCustomerFeedItem.content)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.time, crmCustomerFeedItem.time)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.userId, crmCustomerFeedItem.userId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.callId, crmCustomerFeedItem.callId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.dealId, crmCustomerFeedItem.dealId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.userName, crmCustomerFeedItem.userName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.callType, crmCustomerFeedItem.callType)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.callStatus, crmCustomerFeedItem.callStatus)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.callPhone, crmCustomerFeedItem.callPhone)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.callDuration, crmCustomerFeedItem.callDuration)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.callRecord, crmCustomerFeedItem.callRecord)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.callContactName, crmCustomerFeedItem.callContactName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.dealTitle, crmCustomerFeedItem.dealTitle)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.dealBudget, crmCustomerFeedItem.dealBudget)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.dealCurrency, crmCustomerFeedItem.dealCurrency)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.dealStatus, crmCustomerFeedItem.dealStatus)) {
            return false;
        }
        return Intrinsics.areEqual(this.dealResponsibleUser, crmCustomerFeedItem.dealResponsibleUser);
    }

    /**
     * Walks the fields in equals order so equal items hash equally. Each step adds a field's hash,
     * or 0 when the field is null, then multiplies by 31 ahead of the next field; only the final
     * step skips the multiply.
     */
    @Override
    public int hashCode() {
        // id, customerId and type are hashed without null checks, so an entry lacking any of them
        // throws NullPointerException here.
        int result = ((((this.id.hashCode() * 31) + this.customerId.hashCode()) * 31) + this.type.hashCode()) * 31;
        String content = this.content;
        int result2 = (result + (content != null ? content.hashCode() : 0)) * 31;
        String time = this.time;
        // userId is likewise unguarded, while time beside it falls back to 0 when null.
        int result3 = (((result2 + (time != null ? time.hashCode() : 0)) * 31) + this.userId.hashCode()) * 31;
        String callId = this.callId;
        // From callId onward every field is null-guarded, so missing call or deal details never
        // make hashing fail.
        int result4 = (result3 + (callId != null ? callId.hashCode() : 0)) * 31;
        String dealId = this.dealId;
        int result5 = (result4 + (dealId != null ? dealId.hashCode() : 0)) * 31;
        String userName = this.userName;
        int result6 = (result5 + (userName != null ? userName.hashCode() : 0)) * 31;
        String callType = this.callType;
        int result7 = (result6 + (callType != null ? callType.hashCode() : 0)) * 31;
        String callStatus = this.callStatus;
        int result8 = (result7 + (callStatus != null ? callStatus.hashCode() : 0)) * 31;
        String callPhone = this.callPhone;
        int result9 = (result8 + (callPhone != null ? callPhone.hashCode() : 0)) * 31;
        String callDuration = this.callDuration;
        int result10 = (result9 + (callDuration != null ? callDuration.hashCode() : 0)) * 31;
        String callRecord = this.callRecord;
        int result11 = (result10 + (callRecord != null ? callRecord.hashCode() : 0)) * 31;
        String callContactName = this.callContactName;
        int result12 = (result11 + (callContactName != null ? callContactName.hashCode() : 0)) * 31;
        String dealTitle = this.dealTitle;
        int result13 = (result12 + (dealTitle != null ? dealTitle.hashCode() : 0)) * 31;
        String dealBudget = this.dealBudget;
        int result14 = (result13 + (dealBudget != null ? dealBudget.hashCode() : 0)) * 31;
        String dealCurrency = this.dealCurrency;
        int result15 = (result14 + (dealCurrency != null ? dealCurrency.hashCode() : 0)) * 31;
        String dealStatus = this.dealStatus;
        int result16 = (result15 + (dealStatus != null ? dealStatus.hashCode() : 0)) * 31;
        String dealResponsibleUser = this.dealResponsibleUser;
        // If dealResponsibleUser is null the result is result16 unchanged, the previous sum
        // already multiplied by 31.
        return result16 + (dealResponsibleUser != null ? dealResponsibleUser.hashCode() : 0);
    }

    /**
     * Lists all 20 fields in equals order, including phone and call-record values, so the output
     * is not a short label.
     */
    @Override
    public String toString() {
        return "CrmCustomerFeedItem(id=" + this.id + ", customerId=" + this.customerId + ", type=" + this.type + ", content=" + this.content + ", time=" + this.time + ", userId=" + this.userId + ", callId=" + this.callId + ", dealId=" + this.dealId + ", userName=" + this.userName + ", callType=" + this.callType + ", callStatus=" + this.callStatus + ", callPhone=" + this.callPhone + ", callDuration=" + this.callDuration + ", callRecord=" + this.callRecord + ", callContactName=" + this.callContactName + ", dealTitle=" + this.dealTitle + ", dealBudget=" + this.dealBudget + ", dealCurrency=" + this.dealCurrency + ", dealStatus=" + this.dealStatus + ", dealResponsibleUser=" + this.dealResponsibleUser + ")";
    }
}

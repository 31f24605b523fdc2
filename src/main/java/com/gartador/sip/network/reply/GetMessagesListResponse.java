/*
 * A Gson reply that holds the message history list read from the "msg_list" JSON field. Equality
 * and hashing are based on that list alone.
 */
package com.gartador.sip.network.reply;

import com.google.gson.annotations.SerializedName;
import com.gartador.sip.network.dto.HistoryMessage;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class GetMessagesListResponse extends BaseReply {

    public static final int $stable = 8;

    @SerializedName("msg_list")
    private List<HistoryMessage> msgList;

    public final List getMsgList() {
        return this.msgList;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GetMessagesListResponse)) {
            return false;
        }
        // Intrinsics.areEqual treats two null lists as equal and otherwise defers to List.equals,
        // which compares elements in order.
        return Intrinsics.areEqual(this.msgList, ((GetMessagesListResponse) obj).msgList);
    }

    @Override
    public int hashCode() {
        // Unlike equals, this calls hashCode directly on msgList, so it needs a non-null list.
        return this.msgList.hashCode();
    }

    @Override
    public String toString() {
        return "GetMessagesListResponse(msgList=" + this.msgList + ")";
    }
}

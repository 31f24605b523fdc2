/*
 * Holds a page of message history that Gson reads from the "msg_list" key and that getMsgList
 * exposes. Equality, hash and text form all come from that list.
 */
package com.gartador.sip.network.reply;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import com.gartador.sip.network.dto.HistoryMessage;

import java.util.List;

public final class GetMessagesListReply extends BaseReply {
    public static final int $stable = 8;
    @SerializedName("msg_list")
    private List<HistoryMessage> msgList;

    public final List<HistoryMessage> getMsgList() {
        return this.msgList;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GetMessagesListReply)) {
            return false;
        }
        // Equality uses the list's own equals through Intrinsics.areEqual. Two replies match when
        // their lists hold equal messages in the same order.
        return Intrinsics.areEqual(this.msgList, ((GetMessagesListReply) other).msgList);
    }

    @Override
    public int hashCode() {
        return this.msgList.hashCode();
    }

    @Override
    public String toString() {
        return "GetMessagesListReply(msgList=" + this.msgList + ")";
    }
}

package com.gartador.sip.network.reply;

import com.gartador.sip.network.dto.CallsRecordListInfo;
import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.Map;

public final class GetCallsRecordListReply extends BaseReply {
    @SerializedName("records")
    private Map<String, CallsRecordListInfo> records;

    /** The calls that have a record, by unique id; none gives an empty map. */
    public final Map<String, CallsRecordListInfo> getRecords() {
        return this.records == null ? Collections.emptyMap() : this.records;
    }
}

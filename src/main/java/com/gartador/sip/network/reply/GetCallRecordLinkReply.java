/*
 * Gson fills data from the reply JSON; when the key is absent, getData returns null rather than an
 * empty CallRecordLinkData.
 */
package com.gartador.sip.network.reply;

import com.gartador.sip.network.dto.CallRecordLinkData;
import com.google.gson.annotations.SerializedName;

public final class GetCallRecordLinkReply extends BaseReply {
    @SerializedName("data")
    private CallRecordLinkData data;

    /** The record's link, under "data". */
    public final CallRecordLinkData getData() {
        return this.data;
    }
}

package com.gartador.sip.network.reply;

import com.google.gson.annotations.SerializedName;

public final class GetCallRecordLinkReply extends BaseReply {
    @SerializedName("link")
    private String link;

    public final String getLink() {
        return this.link;
    }
}

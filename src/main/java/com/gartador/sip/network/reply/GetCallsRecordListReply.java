package com.gartador.sip.network.reply;

import com.google.gson.annotations.SerializedName;

public final class GetCallsRecordListReply extends BaseReply {
    @SerializedName("content_type")
    private String contentType;
    @SerializedName("date")
    private String date;
    @SerializedName("filesize")
    private long fileSize;

    public final String getContentType() {
        return this.contentType;
    }

    public final String getDate() {
        return this.date;
    }

    public final long getFileSize() {
        return this.fileSize;
    }
}

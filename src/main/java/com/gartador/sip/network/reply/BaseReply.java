/*
 * Base class for every reply type here. Gson fills status and message from JSON, and the field
 * initializer sets status to 200 whenever a constructor runs.
 */
package com.gartador.sip.network.reply;

import com.google.gson.annotations.SerializedName;

public class BaseReply {
    public static final int $stable = 8;
    @SerializedName("status")
    private int status = 200;
    @SerializedName("message")
    private String message;

    public final String getMessage() {
        return this.message;
    }

    public final int getStatus() {
        return this.status;
    }
}

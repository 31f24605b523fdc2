package com.gartador.sip.network.reply;

import C8.c_2;

public class BaseReply {
    public static final int $stable = 8;
    /**
     * Stays 200 unless assigned; neither field here has a setter.
     */
    @c_2("status")
    private int status = 200;
    @c_2("message")
    private String message;

    public final String getMessage() {
        return this.message;
    }

    public final int getStatus() {
        return this.status;
    }
}

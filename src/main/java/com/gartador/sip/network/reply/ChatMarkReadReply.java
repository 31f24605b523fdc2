package com.gartador.sip.network.reply;

/**
 * Reply with no fields of its own; only the inherited status and message apply.
 */
public final class ChatMarkReadReply extends BaseReply {
    public static final int $stable = 8;
}

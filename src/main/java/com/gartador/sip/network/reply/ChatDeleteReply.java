package com.gartador.sip.network.reply;

/**
 * Reply with no fields of its own; only the inherited status and message apply.
 */
public final class ChatDeleteReply extends BaseReply {
    public static final int $stable = 8;
}

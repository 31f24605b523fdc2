/*
 * Adds no fields to BaseReply; it only gives this reply a type of its own.
 */
package com.gartador.sip.network.reply;

public final class RedirectionUpdateReply extends BaseReply {
    public static final int $stable = 8;
}

package com.gartador.sip.network.reply;

/**
 * Reply with no fields of its own; only BaseReply's status and message apply.
 */
public final class AnalyticsCallEventReply extends BaseReply {
    public static final int $stable = 8;
}

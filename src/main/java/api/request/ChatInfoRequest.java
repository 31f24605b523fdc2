/*
 * Request keyed by one chat id, which is appended to the superclass parameters.
 */
package api.request;


import kotlin.collections.MapsKt;

import java.util.Map;

public final class ChatInfoRequest extends SignedParamsRequest {

    public final String chatId;

    public ChatInfoRequest(final String number, final String token, final String chatId) {
        super(number, token, null, 4, null);
        this.chatId = chatId;
    }

    @Override
    public Map getParams() {
        // plus builds a new map in which a chatId already present in the superclass parameters is
        // replaced by this one.
        return MapsKt.plus(super.getParams(), MapsKt.mapOf(
            kotlin.TuplesKt.to("chatId", chatId)
        ));
    }
}

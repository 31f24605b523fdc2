/*
 * Request keyed by one chat id, which is added to the superclass parameters.
 */
package api.request;


import kotlin.collections.MapsKt;

import java.util.Map;

public final class ChatStatusRequest extends SignedParamsRequest {

    public final String chatId;

    public ChatStatusRequest(final String number, final String token, final String chatId) {
        super(number, token, null, 4, null);
        this.chatId = chatId;
    }

    @Override
    public Map getParams() {
        // plus leaves the superclass map as is and returns a new one; a same-named chatId entry
        // there is overridden.
        return MapsKt.plus(super.getParams(), MapsKt.mapOf(
            kotlin.TuplesKt.to("chatId", chatId)
        ));
    }
}

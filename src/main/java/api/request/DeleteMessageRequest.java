/*
 * Request naming a message by chat id and message id, both added to the superclass parameters.
 */
package api.request;

import kotlin.collections.MapsKt;

import java.util.Map;

public final class DeleteMessageRequest extends SignedParamsRequest {

    public final String chatId;
    public final String messageId;

    public DeleteMessageRequest(
        final String number,
        final String token,
        final String chatId,
        final String messageId
    ) {
        super(number, token, null, 4, null);
        this.chatId = chatId;
        this.messageId = messageId;
    }

    @Override
    public Map getParams() {
        // plus returns a new map; chatId and messageId override same-named superclass entries, and
        // null values stay as entries.
        return MapsKt.plus(super.getParams(), MapsKt.mapOf(
            kotlin.TuplesKt.to("chatId", chatId),
            kotlin.TuplesKt.to("messageId", messageId)
        ));
    }
}

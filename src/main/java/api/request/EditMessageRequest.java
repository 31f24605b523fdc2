/*
 * Request replacing a message's text, where the message is identified by chat id and message id.
 * All three values are added to the superclass parameters.
 */
package api.request;

import kotlin.collections.MapsKt;

import java.util.Map;

public final class EditMessageRequest extends SignedParamsRequest {

    public final String chatId;
    public final String messageId;
    public final String text;

    public EditMessageRequest(
        final String number,
        final String token,
        final String chatId,
        final String messageId,
        final String text
    ) {
        super(number, token, null, 4, null);
        this.chatId = chatId;
        this.messageId = messageId;
        this.text = text;
    }

    @Override
    public Map getParams() {
        // The superclass map is left as is; the result is a new map in which these three keys win
        // over any same-named superclass entries.
        return MapsKt.plus(super.getParams(), MapsKt.mapOf(
            kotlin.TuplesKt.to("chatId", chatId),
            kotlin.TuplesKt.to("messageId", messageId),
            kotlin.TuplesKt.to("text", text)
        ));
    }
}

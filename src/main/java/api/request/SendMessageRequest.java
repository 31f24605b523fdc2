/*
 * Request that sends a text message to a chat; the chat id and text are added to the superclass
 * parameters.
 */
package api.request;

import kotlin.collections.MapsKt;

import java.util.Map;

public final class SendMessageRequest extends SignedParamsRequest {

    public final String chatId;
    public final String text;

    public SendMessageRequest(
        final String number,
        final String token,
        final String chatId,
        final String text
    ) {
        super(number, token, null, 4, null);
        this.chatId = chatId;
        this.text = text;
    }

    @Override
    public Map getParams() {
        // plus returns a new map in which chatId and text replace any same-named entries from the
        // superclass.
        return MapsKt.plus(super.getParams(), MapsKt.mapOf(
            kotlin.TuplesKt.to("chatId", chatId),
            kotlin.TuplesKt.to("text", text)
        ));
    }
}

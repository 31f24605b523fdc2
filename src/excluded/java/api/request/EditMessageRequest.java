package api.request;

import Lb.K_2;

import java.util.Map;

/**
 * Signed request that replaces a message's text. It adds chatId, messageId and text to the
 * superclass params.
 */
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
        return K_2.n(super.getParams(), K_2.j(
            Kb.u_2.a("chatId", chatId),
            Kb.u_2.a("messageId", messageId),
            Kb.u_2.a("text", text)
        ));
    }
}

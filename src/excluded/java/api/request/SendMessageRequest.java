package api.request;

import Lb.K_2;

import java.util.Map;

/**
 * Signed request that posts text to a chat. It adds chatId and text to the superclass params.
 */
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
        return K_2.n(super.getParams(), K_2.j(
            Kb.u_2.a("chatId", chatId),
            Kb.u_2.a("text", text)
        ));
    }
}

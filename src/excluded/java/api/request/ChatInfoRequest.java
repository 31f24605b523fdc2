package api.request;

import Lb.J_2;
import Lb.K_2;

import java.util.Map;

/**
 * Signed request that adds a chatId param to the superclass params.
 */
public final class ChatInfoRequest extends SignedParamsRequest {

    public final String chatId;

    public ChatInfoRequest(final String number, final String token, final String chatId) {
        super(number, token, null, 4, null);
        this.chatId = chatId;
    }

    @Override
    public Map getParams() {
        return K_2.n(super.getParams(), J_2.f(
            Kb.u_2.a("chatId", chatId)
        ));
    }
}

package api.request;

import Lb.J_2;
import Lb.K_2;

import java.io.File;
import java.util.Map;

/**
 * Signed request that sends one file together with text to a chat.
 */
public final class SendFileRequest extends SignedParamsRequest {

    public final String chatId;
    public final String text;
    public final File file;

    public SendFileRequest(
        final String number,
        final String token,
        final String chatId,
        final String text,
        final File file
    ) {
        super(number, token, null, 4, null);
        this.chatId = chatId;
        this.text = text;
        this.file = file;
    }

    @Override
    public Map getFiles() {
        // Sent under the array-style key "files[]" even though only one file is attached.
        return J_2.f(Kb.u_2.a("files[]", file));
    }

    @Override
    public Map getParams() {
        return K_2.n(super.getParams(), K_2.j(
            Kb.u_2.a("chatId", chatId),
            Kb.u_2.a("text", text)
        ));
    }
}

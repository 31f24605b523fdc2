/*
 * Request that copies a list of messages from one chat to another. The two chat ids go into
 * getParams. The message list is exposed whole through getParts, and getContentString appends it
 * URL-encoded as repeated "messages[]" pairs.
 */
package api.request;


import kotlin.collections.MapsKt;

import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

public final class CopyMessagesRequest extends SignedParamsRequest {

    public final List<String> messages;
    public final String sourceChatId;
    public final String targetChatId;

    public CopyMessagesRequest(
        final String number,
        final String token,
        final List<String> messages,
        final String sourceChatId,
        final String targetChatId
    ) {
        super(number, token, null, 4, null);
        this.messages = messages;
        this.sourceChatId = sourceChatId;
        this.targetChatId = targetChatId;
    }

    public static CharSequence encodeMessage(final String message) {
        try {
            // URLEncoder turns spaces into "+" and escapes reserved characters, so "a b&c" gives
            // "messages[]=a+b%26c".
            return "messages[]=" + URLEncoder.encode(message, "UTF-8");
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public Map getParts() {
        // The list itself is placed in the map under "messages[]", not one entry per message.
        return MapsKt.mapOf(kotlin.TuplesKt.to("messages[]", messages));
    }

    @Override
    public String getContentString() {
        // With messages ["1", "2"] this appends "&messages[]=1&messages[]=2"; a limit of -1
        // disables truncation.
        return super.getContentString() + "&" + kotlin.collections.CollectionsKt.joinToString(
            messages,
            "&",
            "",
            "",
            -1,
            "...",
            it -> encodeMessage((String) it)
        );
    }

    @Override
    public Map getParams() {
        // Works on a copy of the superclass parameters; put then replaces any existing
        // sourceChatId or targetChatId key.
        Map params = MapsKt.toMutableMap(super.getParams());

        params.put("sourceChatId", sourceChatId);
        params.put("targetChatId", targetChatId);

        return params;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}

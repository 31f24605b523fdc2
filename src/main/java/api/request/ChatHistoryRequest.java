/*
 * Request for a chat's history. It extends the superclass parameters with the chat id, plus a
 * message id and a where value when they are given.
 */
package api.request;

import kotlin.collections.MapsKt;

import java.util.Map;

public final class ChatHistoryRequest extends SignedParamsRequest {

    public static final Companion Companion = new Companion(null);
    public static final int STABILITY;

    public final String chatId;
    public final String messageId;
    public final String where;

    static {
        STABILITY = 8;
    }

    public ChatHistoryRequest(
        final String number,
        final String token,
        final String chatId,
        final String messageId,
        final String where
    ) {
        super(number, token, null, 4, null);
        this.chatId = chatId;
        this.messageId = messageId;
        this.where = where;
    }

    @Override
    public Map getParams() {
        // Copies the superclass map into a new mutable one, so entries can be added without
        // changing the original.
        Map params = MapsKt.toMutableMap(super.getParams());

        // chatId is put even when null, but id and where are added only when non-null; for
        // example, messageId "42" with where null adds chatId and id only.
        params.put("chatId", chatId);

        if (messageId != null) {
            params.put("id", messageId);
        }

        if (where != null) {
            params.put("where", where);
        }

        return params;
    }

    public static final class Companion {
        /**
         * The marker argument is ignored; this only delegates to the no-argument constructor.
         */
        public Companion(final kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }
    }

}

/*
 * Request that sends one file with text to a chat. The chat id and text go into the parameters,
 * and the file goes into the files map.
 */
package api.request;


import kotlin.collections.MapsKt;

import java.io.File;
import java.util.Map;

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
        // Unlike the avatar in ChatUpdateRequest, there is no null check here, so the "files[]"
        // entry is present whatever file holds.
        return MapsKt.mapOf(kotlin.TuplesKt.to("files[]", file));
    }

    @Override
    public Map getParams() {
        // The result is a new map; chatId and text override same-named superclass entries.
        return MapsKt.plus(super.getParams(), MapsKt.mapOf(
            kotlin.TuplesKt.to("chatId", chatId),
            kotlin.TuplesKt.to("text", text)
        ));
    }
}

/*
 * Request that updates a chat's name, member list and avatar. The name, chat id and avatar-removal
 * flag go through getParams. The user ids go through getParts and getContentString as repeated
 * "users[]" entries, and the avatar file goes through getFiles. users must be non-null, because
 * getParts iterates it and getContentString joins it.
 */
package api.request;


import kotlin.collections.MapsKt;

import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public final class ChatUpdateRequest extends SignedParamsRequest {

    public final String chatId;
    public final String name;
    public final List<Long> users;
    public final boolean deleteAvatar;
    public final File avatar;

    public ChatUpdateRequest(
        final String number,
        final String token,
        final String chatId,
        final String name,
        final List<Long> users,
        final boolean deleteAvatar,
        final File avatar
    ) {
        super(number, token, null, 4, null);
        this.chatId = chatId;
        this.name = name;
        this.users = users;
        this.deleteAvatar = deleteAvatar;
        this.avatar = avatar;
    }

    // Bits 0x20 and 0x40 of the mask select the defaults for deleteAvatar and avatar.
    public ChatUpdateRequest(
        final String number,
        final String token,
        final String chatId,
        final String name,
        final List<Long> users,
        final boolean deleteAvatar,
        final File avatar,
        final int i, final kotlin.jvm.internal.DefaultConstructorMarker defaultConstructorMarker
    ) {
        // Example: a mask of 96 (0x20 | 0x40) sets both bits, so deleteAvatar becomes false and
        // avatar becomes null whatever was passed; a mask of 0 keeps both arguments.
        this(number,
            token, chatId, name, users, (i & 32) != 0 ? false : deleteAvatar, (i & 64) != 0 ? null : avatar
        );
    }

    private static CharSequence encodeUser(final long user) {
        try {
            // Gives one "users[]=<id>" pair; a decimal id needs no escaping, so 12 becomes
            // "users[]=12".
            return "users[]=" + URLEncoder.encode(String.valueOf(user), "UTF-8");
        } catch (Throwable thrown) {
            // encode declares the checked UnsupportedEncodingException, although UTF-8 is a
            // charset every Java platform must support.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public Map getParts() {
        // The list is sized from the user count, and each id is turned into its decimal string.
        final Collection<String> usersParams = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(users, 10));
        for (final Number user : users) {
            usersParams.add(String.valueOf(user.longValue()));
        }
        return MapsKt.mapOf(kotlin.TuplesKt.to("users[]", usersParams));
    }

    @Override
    public Map getFiles() {
        // Without an avatar an empty map is returned, so no file entry is sent.
        if (avatar != null) {
            return MapsKt.mapOf(kotlin.TuplesKt.to("avatar", avatar));
        } else {
            return MapsKt.emptyMap();
        }
    }

    @Override
    public String getContentString() {
        // Appends each user as its own encoded pair; users [5, 12] add "&users[]=5&users[]=12". A
        // limit of -1 disables truncation, so the "..." marker never appears. An empty list leaves
        // only a trailing "&".
        return super.getContentString() + "&" + kotlin.collections.CollectionsKt.joinToString(
            users,
            "&",
            "",
            "",
            -1,
            "...", it -> encodeUser((Long) it)
        );
    }

    @Override
    public Map getParams() {
        // name is included even when null; delete_avatar is added only when deleteAvatar is true.
        Map params = MapsKt.mutableMapOf(
            kotlin.TuplesKt.to("chatId", chatId),
            kotlin.TuplesKt.to("name", name)
        );

        if (deleteAvatar) {
            params.put("delete_avatar", "1");
        }

        // The superclass parameters sit on the left of plus, so any same-named key there is
        // overwritten by these entries.
        return MapsKt.plus(super.getParams(), params);
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable propagates unchanged. The
        // RuntimeException return type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}

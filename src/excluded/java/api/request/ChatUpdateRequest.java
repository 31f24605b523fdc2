package api.request;

import Lb.J_2;
import Lb.K_2;

import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Signed request that changes a chat's name, members and avatar. The users list is sent twice:
 * once as parts and once as form pairs in the content string.
 */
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
        final int i, final ac.h_2 defaultConstructorMarker
    ) {
        this(number,
            token, chatId, name, users, (i & 32) != 0 ? false : deleteAvatar, (i & 64) != 0 ? null : avatar
        );
    }

    /**
     * A long encodes to itself, so 42 gives "users[]=42". The catch only covers the checked
     * exception, which UTF-8 never raises.
     */
    private static CharSequence encodeUser(final long user) {
        try {
            return "users[]=" + URLEncoder.encode(String.valueOf(user), "UTF-8");
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public Map getParts() {
        // A null users list, or any null element in it, throws here.
        final Collection<String> usersParams = new ArrayList<>(Lb.u_2.w(users, 10));
        for (final Number user : users) {
            usersParams.add(String.valueOf(user.longValue()));
        }
        return J_2.f(Kb.u_2.a("users[]", usersParams));
    }

    @Override
    public Map getFiles() {
        // The avatar entry is built only when a file is set.
        if (avatar != null) {
            return J_2.f(Kb.u_2.a("avatar", avatar));
        } else {
            return K_2.h();
        }
    }

    @Override
    public String getContentString() {
        return super.getContentString() + "&" + Lb.B_2.e0(
            users,
            "&",
            null,
            null,
            0,
            null, it -> encodeUser((Long) it),
            30,
            null
        );
    }

    @Override
    public Map getParams() {
        Map params = K_2.k(
            Kb.u_2.a("chatId", chatId),
            Kb.u_2.a("name", name)
        );

        // Only a true value sends delete_avatar. A false value leaves the key out entirely.
        if (deleteAvatar) {
            params.put("delete_avatar", "1");
        }

        return K_2.n(super.getParams(), params);
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}

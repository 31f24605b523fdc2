/*
 * Builds a signed request that names a group of user ids and can attach an avatar file. The name
 * is added to the signed parameters. Each id becomes its own users[] value, both among the
 * multipart parts and in the URL-encoded content string. The avatar, when present, is the single
 * entry that getFiles offers, and that lets FormRequestBody choose a multipart body.
 */
package api.request;

import Kb.u_2;

import Lb.K_2;

import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public final class UploadAvatarRequest extends SignedParamsRequest {
  public final String name;

  public final List users;

  public final File avatar;

  @Override
  public Map getParts() {
    Iterable userList = this.users;
    // Every element is cast to Number and stored as its decimal long text, so 42L becomes "42". A
    // non-Number element throws ClassCastException.
    Collection userIds = new ArrayList<>(Lb.u_2.w(userList, 10));
    for (Object user : userList) {
      userIds.add(String.valueOf(((Number)user).longValue()));
    }
    return Lb.J_2.f(u_2.a("users[]", (List<String>)userIds));
  }

  @Override
  public Map getFiles() {
    return avatar != null ? Lb.J_2.f(u_2.a("avatar", avatar)) : K_2.h();
  }

  /**
   * Only the id is URL-encoded. The users[] key is written as it stands, so id 7 gives users[]=7.
   */
  public static final CharSequence formatUserId(long userId) {
    try {
      return "users[]=" + URLEncoder.encode(String.valueOf(userId), "UTF-8");
    } catch (Throwable error) {
      // This rethrows the checked UnsupportedEncodingException unchanged, without wrapping it or
      // declaring it.
      throw sneakyThrow(error);
    }
  }

  @Override
  public String getContentString() {
    String baseContent =  super.getContentString();
    // Appends one pair per id to the base content, so ids 7 and 9 add &users[]=7&users[]=9. Each
    // element must be a Long for the cast.
    String content = baseContent + "&" + Lb.B_2.e0(users, "&", null, null, 0, null, userId -> UploadAvatarRequest.formatUserId((Long)userId), 30, null);
    return content;
  }

  @Override
  public Map getParams() {
    return K_2.n(super.getParams(), Lb.J_2.f(u_2.a("name", name)));
  }

  public UploadAvatarRequest(String number, String token, String name, List<Long> users, File avatar) {
    // Mask bit 4 selects empty extras, so device=android is the only extra parameter.
    super(number, token, null, 4, null);
    this.name = name;
    this.users = users;
    this.avatar = avatar;
  }

  public UploadAvatarRequest(String number, String token, String name, List users, File avatar, int i, ac.h_2 defaultConstructorMarker) {
    // When bit 16 of the mask is set, the avatar argument is replaced with null.
    this(number, token, name, users, (i & 16) != 0 ? null : avatar);
  }

  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
